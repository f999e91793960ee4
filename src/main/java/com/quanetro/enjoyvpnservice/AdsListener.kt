/*
 * Callback interface with one hook, called when an ad is selected.
 */
package com.quanetro.enjoyvpnservice

interface AdsListener {
    fun onAdSelected()
}
