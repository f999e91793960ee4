/*
 * Stores one text key with a nullable text value as a Room entity and declares its DAO. get
 * returns the row for a key or null; put inserts or replaces the row under that key and returns
 * its rowid.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * One stored preference of DataStore.publicStore, its value kept as text.
 */
@Entity
class KeyValuePair() {
    @PrimaryKey
    var key = ""
    var value: String? = null

    constructor(key: String, value: String?) : this() {
        this.key = key
        this.value = value
    }

    @androidx.room.Dao
    interface Dao {
        @Query("SELECT * FROM `KeyValuePair` WHERE `key` = :key")
        operator fun get(key: String): KeyValuePair?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun put(value: KeyValuePair): Long
    }
}
