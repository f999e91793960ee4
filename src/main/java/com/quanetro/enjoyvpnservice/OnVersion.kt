package com.quanetro.enjoyvpnservice

/**
 * Result of getVersionData: the placements were stored, or nothing changed.
 */
interface OnVersion {
    fun getVersionData()
    fun onCancel()
}
