package com.quanetro.enjoyvpnservice.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract
import com.quanetro.enjoyvpnservice.Core

/**
 * Asks for the user's VPN consent when the system has not given it yet, then starts the VPN
 * service. The result is true when the service could not be started.
 */
class StartService : ActivityResultContract<Void?, Boolean>() {
    private var cachedIntent: Intent? = null

    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
        // Null once the user has consented, so the service starts with no activity launched.
        val intent = VpnService.prepare(context)
        if (intent == null) {
            Core.startService()
            return SynchronousResult(false)
        }
        // Kept for createIntent, which the launcher calls right after a null result; it is cleared
        // there, so each intent is used once.
        cachedIntent = intent
        return null
    }

    override fun createIntent(context: Context, input: Void?) = cachedIntent!!.also { cachedIntent = null }

    /**
     * Any result but RESULT_OK, such as a refusal, reports true: not started.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = if (resultCode == Activity.RESULT_OK) {
        Core.startService()
        false
    } else true
}
