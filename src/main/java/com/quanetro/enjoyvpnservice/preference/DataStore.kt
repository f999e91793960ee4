package com.quanetro.enjoyvpnservice.preference

import androidx.preference.PreferenceDataStore
import com.quanetro.enjoyvpnservice.database.KeyValuePair
import com.quanetro.enjoyvpnservice.database.PrivateDatabase

/**
 * The app's preferences, kept in the KeyValuePair table.
 */
object DataStore {
    /**
     * Every read and write goes straight to the database; nothing is cached here.
     */
    val publicStore = RoomPreferenceDataStore(PrivateDatabase.kvPairDao)

    /**
     * The Profile row the VPN service runs.
     */
    var profileId: Long
        get() = publicStore.getLong(Key.id, 0)
        set(value) = publicStore.putLong(Key.id, value)

    /**
     * Start the VPN again after a reboot.
     */
    val persistAcrossReboot get() = publicStore.getBoolean(Key.persistAcrossReboot, false)

    /**
     * Start it already on the locked boot, before the user unlocks the device.
     */
    val directBootAware get() = publicStore.getBoolean(Key.directBootAware, false)

    object Key {
        const val id = "profileId"
        // Stored rows use this key, not the property name; renaming it loses saved settings.
        const val persistAcrossReboot = "isAutoConnect"
        const val directBootAware = "directBootAware"
    }
}

/**
 * A PreferenceDataStore over KeyValuePair rows that tells its listeners of every change.
 */
class RoomPreferenceDataStore(private val kvPairDao: KeyValuePair.Dao) : PreferenceDataStore() {
    /**
     * A set, so registering the same listener twice still gives one call per change.
     */
    private val listeners = HashSet<OnPreferenceDataStoreChangeListener>()

    /**
     * Only "true", in any case, reads as true; any other stored text is false, not defValue.
     */
    override fun getBoolean(key: String, defValue: Boolean) = kvPairDao[key]?.value?.toBoolean() ?: defValue
    /**
     * An unparsable value falls back to defValue, like a missing row.
     */
    override fun getLong(key: String, defValue: Long) = kvPairDao[key]?.value?.toLongOrNull() ?: defValue

    override fun putBoolean(key: String, value: Boolean) = put(key, value.toString())
    override fun putLong(key: String, value: Long) = put(key, value.toString())

    private fun put(key: String, value: String) {
        kvPairDao.put(KeyValuePair(key, value))
        // Called after the row is written, so listeners read the new value; iterating a copy lets
        // a listener unregister itself meanwhile.
        listeners.toList().forEach { it.onPreferenceDataStoreChanged(this, key) }
    }

    fun registerChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.add(listener)
    }

    fun unregisterChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.remove(listener)
    }
}
