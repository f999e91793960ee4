/*
 * Full-screen dialog that renders stored policy HTML in a WebView and has a close action; the
 * window is stretched to full screen in onStart and made transparent in onViewCreated.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.databinding.FragmentPrivacyPolicyDialogJoyBinding

/**
 * Shows the privacy policy the backend sent (AppConfig row 3) in a WebView.
 */
class JoyPrivacyDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPrivacyPolicyDialogJoyBinding.inflate(inflater, container, false)
        binding.actionClose.setOnClickListener { dismiss() }
        // With no row 3 the WebView loads an empty string and shows a blank page; the null base
        // URL leaves relative links in the HTML without a base.
        binding.webView.loadDataWithBaseURL(
            null, PrivateDatabase.appConfigDao.getData(3) ?: "", "text/html", "UTF-8", null
        )
        // Hidden straight away instead of on a page-loaded event, because the HTML comes from the
        // database.
        binding.progressBar.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
