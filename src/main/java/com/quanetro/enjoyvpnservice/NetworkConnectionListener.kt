package com.quanetro.enjoyvpnservice

/**
 * Called when the user chooses Retry in the network error dialog.
 */
interface NetworkConnectionListener {
    /**
     * JoySplashActivity reruns its whole network check from this call.
     */
    fun onRetry()
}
