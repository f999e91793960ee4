/*
 * A full-screen dialog with a transparent background, shown over JoyHomeActivity, where the close
 * icon, the cancel button and the rate-now button each just dismiss it. The theme is set in
 * onCreate, the window is sized in onStart and the click handlers are attached in onViewCreated. A
 * listener can be stored through setListener before the dialog is shown.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.quanetro.enjoyvpnservice.AdsListener
import com.quanetro.enjoyvpnservice.JoyHomeActivity
import com.quanetro.enjoyvpnservice.R

class RewardDialog : DialogFragment() {

    var listenerMain: AdsListener? = null

    var hostActivity: Activity? = null

    fun setListener(listener: AdsListener){
        listenerMain = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is built, which happens after
        // onCreate, so it cannot move to a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    }
    override fun onStart() {
        super.onStart()
        // The dialog's window exists only once the dialog is created, so it is sized here in
        // onStart; MATCH_PARENT in both directions makes it fill the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reward_dialog_joy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This cast throws ClassCastException if the fragment is hosted by any activity other than
        // JoyHomeActivity.
        hostActivity = requireActivity() as JoyHomeActivity

        // Views are looked up through the dialog, and the safe calls mean that if an id is absent
        // from the layout, that control simply gets no handler.
        dialog?.findViewById<AppCompatImageView>(R.id.actionClose)?.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.findViewById<AppCompatButton>(R.id.btnCancel)?.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.findViewById<AppCompatButton>(R.id.btnRateNow)?.setOnClickListener {
            dialog?.dismiss()
        }

    }
}
