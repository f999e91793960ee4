/*
 * Queues the remote-config job, then polls on the main thread until getNodeConnection returns a
 * non-empty value. It stores that value in nodeConnection and opens the home screen, going through
 * a LoaderDialog first when the splash placement is enabled. With no network it shows the retry
 * dialog instead, and Retry reruns the whole check.
 */
package com.quanetro.enjoyvpnservice

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.quanetro.enjoyvpnservice.databinding.ActivitySplashJoyBinding
import com.quanetro.enjoyvpnservice.fragment.LoaderDialog
import com.quanetro.enjoyvpnservice.job.RemoteConfigDataTask
import com.quanetro.enjoyvpnservice.rest.getNodeConnection
import com.quanetro.enjoyvpnservice.rest.nodeConnection

/**
 * The launcher: fetches the remote config in the background and opens the home screen once the
 * backend's address is known, after the splash ad where that placement is on. Without a network
 * it offers Retry.
 */
class JoySplashActivity : BaseRootActivity() {
    /**
     * Runs the polling Runnable; onDestroy clears it so that no late poll opens the home screen
     * after the activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashJoyBinding.inflate(layoutInflater).root)
        start()
    }

    private fun start() {
        if (!isNetworkConnected()) {
            networkError(object : NetworkConnectionListener {
                override fun onRetry() = start()
            })
            return
        }
        MyJoyApp.jobInstance?.addJobInBackground(RemoteConfigDataTask(true))
        handler.post(object : Runnable {
            override fun run() {
                val node = getNodeConnection()
                if (node.isEmpty()) {
                    // Empty means the config has not arrived yet. The same Runnable reposts itself
                    // every 250 ms, four checks a second, until a value appears or onDestroy
                    // removes it.
                    handler.postDelayed(this, 250)
                    return
                }
                nodeConnection = node
                getPrivacyPolicy()
                if (isAdsEnable(SPLASH_SCREEN_FULL)) {
                    val loader = LoaderDialog()
                    loader.arguments = Bundle().also {
                        it.putInt("isExit", 0)
                        it.putString("ads_name", SPLASH_SCREEN_FULL)
                    }
                    // openHome runs from the dialog's listener instead of here, so the home screen
                    // waits for the dialog.
                    loader.setListener { openHome() }
                    loader.show(supportFragmentManager, "ProgressDialog")
                } else {
                    openHome()
                }
            }
        })
    }

    private fun openHome() {
        startActivity(Intent(this, JoyHomeActivity::class.java))
        // finish drops the splash from the back stack.
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
