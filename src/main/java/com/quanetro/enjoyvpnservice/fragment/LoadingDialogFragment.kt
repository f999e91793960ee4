/*
 * Dialog that only inflates the loading layout with the CustomDialog style. Unlike the other
 * dialogs here, it sets no full-screen size or transparent background and stays cancelable; its
 * caller shows and dismisses it.
 */
package com.quanetro.enjoyvpnservice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quanetro.enjoyvpnservice.R
import com.quanetro.enjoyvpnservice.databinding.FragmentLoadingDialogJoyBinding

/**
 * Full-screen overlay the home screen shows while the connected layout waits for its ad.
 */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLoadingDialogJoyBinding.inflate(inflater, container, false).root
    }
}
