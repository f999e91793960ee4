/*
 * Full-screen rate-us dialog. The close and cancel buttons just dismiss it. Rate now tries the
 * store app's market link, falls back to the store web page, and then dismisses.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.databinding.FragmentRateUsDialogJoyBinding

/**
 * Asks for a rating; "Rate now" opens the app's store page, in the store app when there is one.
 */
class RatingDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRateUsDialogJoyBinding.inflate(inflater, container, false)
        binding.actionClose.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnRateNow.setOnClickListener {
            // This app's own package name selects the store entry.
            val packageName = requireContext().packageName
            try {
                // Throws ActivityNotFoundException when no installed app handles the market
                // scheme, which sends control to the web link.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // Same details page over https, for devices without a store app.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            }
            // Runs after either link, so the dialog closes once the store page has been requested.
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
