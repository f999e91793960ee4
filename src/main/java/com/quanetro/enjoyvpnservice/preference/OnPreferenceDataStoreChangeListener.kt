/*
 * Receives the changed key after each write RoomPreferenceDataStore makes.
 */
package com.quanetro.enjoyvpnservice.preference

import androidx.preference.PreferenceDataStore

interface OnPreferenceDataStoreChangeListener {
    fun onPreferenceDataStoreChanged(store: PreferenceDataStore, key: String)
}
