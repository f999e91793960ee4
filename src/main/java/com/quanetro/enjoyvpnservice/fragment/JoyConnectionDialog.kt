/*
 * Full-screen dialog shown after a connect. Its OK button closes it, and a caller-supplied step
 * fills its ad container. The caller passes that step to setCallback before showing. onCreateView
 * assigns adsContainer and onViewCreated then runs the step, so the step can read the container
 * directly. onDestroyView empties the container again.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.databinding.FragmentJoyConnectedDialogJoyBinding

/**
 * Full-screen "connected" notice; the callback runs once adsContainer exists, to fill it.
 */
class JoyConnectionDialog : DialogFragment() {
    /**
     * Null until onCreateView assigns it, so it should be read only from inside the callback or
     * later.
     */
    var adsContainer: LinearLayout? = null
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Sized after super.onStart has shown the dialog, so the full-screen size replaces the
        // window's default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentJoyConnectedDialogJoyBinding.inflate(inflater, container, false)
        binding.btnOk.setOnClickListener { dismiss() }
        adsContainer = binding.adsContainerConnect
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Nothing is filled if setCallback was not called before the view was made; a recreated
        // view runs the callback again.
        callback?.invoke()
    }

    /**
     * Gives back the ad view the callback put in, so the next dialog can show it.
     */
    override fun onDestroyView() {
        adsContainer?.removeAllViews()
        super.onDestroyView()
    }
}
