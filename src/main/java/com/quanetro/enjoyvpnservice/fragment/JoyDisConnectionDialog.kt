/*
 * Shows a full-screen disconnect confirmation dialog with a transparent window background and
 * reports to its host through a callback. The host sets callback before the dialog is shown. Once
 * the view exists, the callback receives false and adsContainer is ready to fill. "Yes" clears the
 * container, calls the callback with true and closes the dialog. "No" clears the container and
 * closes it without a call.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import com.quanetro.enjoyvpnservice.R

class JoyDisConnectionDialog : DialogFragment() {
   /**
    * Null until onViewCreated finds it in the layout; both buttons empty it before the dialog
    * closes.
    */
   var adsContainer:LinearLayout? = null
   /**
    * Receives false once when the view is ready and true only from the yes button; the no button
    * never calls it.
    */
   var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-screen size is applied here rather than
        // in onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_joy_dis_connected_dialog, container, false)
    }

    @SuppressLint("MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val noBtn = view.findViewById<AppCompatButton>(R.id.no)
        // Closing through "no" sends nothing to the callback, so the host only learns of the false
        // call made at view creation.
        noBtn.setOnClickListener {
            adsContainer?.removeAllViews()
            dismiss()
        }
        val yesBtn = view.findViewById<AppCompatButton>(R.id.yes)
        yesBtn.setOnClickListener {
            adsContainer?.removeAllViews()
            callback?.invoke(true)
            dismiss()
        }
        // Assigned before callback(false) runs, so a host filling the container in that call finds
        // it set.
        adsContainer=view.findViewById(R.id.adsContainerDisconnect)
        callback?.invoke(false)

    }


}
