/*
 * Full-screen summary dialog. onCreateView fills the traffic and location texts from the arguments
 * and the session length from the stored connect time, then assigns adsContainer. onViewCreated
 * runs the caller's callback so it can put an ad there, and onDestroyView empties the container.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.database.PrivateDatabase
import com.quanetro.enjoyvpnservice.databinding.FragmentSummaryJoyBinding

/**
 * Summary after a disconnect: download, upload and location from the arguments, and the time
 * since the connect stamp in AppConfig row 2. The callback runs once adsContainer exists.
 */
class JoySumDialog : DialogFragment() {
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
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSummaryJoyBinding.inflate(inflater, container, false)
        // Throws if the dialog was shown without arguments; a missing key leaves its text empty.
        val arguments = requireArguments()
        binding.actionDownTitleData.text = arguments.getString("download")
        binding.actionUpDownTitleData.text = arguments.getString("upload")
        binding.actionLocationTitleData.text = arguments.getString("location")
        // Null when row 2 is absent or not a whole number, which shows "-" instead of a time.
        val connectedAt = PrivateDatabase.appConfigDao.getData(2)?.toLongOrNull()
        // Milliseconds become whole seconds. For example, a connect 3,725,000 ms ago gives 3725 s,
        // shown as 1:02:05.
        binding.actionTimerTitleData.text = if (connectedAt == null) "-"
        else DateUtils.formatElapsedTime((System.currentTimeMillis() - connectedAt) / 1000)
        binding.actionClose.setOnClickListener { dismiss() }
        adsContainer = binding.adsContainer
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs only after adsContainer is set; without setCallback the container stays empty.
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
