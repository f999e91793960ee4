/*
 * Non-cancelable loading dialog. onViewCreated asks the host activity to load the ad named in the
 * arguments and posts a one-second timer on the main thread. When the timer fires, the dialog
 * closes and the listener runs. onDestroyView drops a pending timer, so the listener is skipped if
 * the view goes first.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quanetro.enjoyvpnservice.BaseRootActivity
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.databinding.DialogLoadingBinding

/**
 * Shown before a screen change: loads the full-screen ad of the "ads_name" argument, then closes
 * and calls the listener so the caller goes on.
 */
class LoaderDialog : DialogFragment() {
    private var listener: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
        // Back and outside touches cannot close it, so the user cannot skip the wait.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogLoadingBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (requireActivity() as BaseRootActivity).loadingAds(requireArguments().getString("ads_name") ?: "", false)
        handler.postDelayed({
            // Allows state loss because the timer can fire after the activity has saved its state.
            dismissAllowingStateLoss()
            listener?.invoke()
        }, LOADING_TIME)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        private const val LOADING_TIME = 1000L
    }
}
