/*
 * Maps each VPN connection to one row of the Profile table and declares the queries run against
 * it, which Profile_Dao_Impl carries out with blocking SQLite calls. Reads and writes move whole
 * rows, so every field below is a column.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update

/**
 * The connection the VPN service runs: one row per backend server (idServer), with its address
 * and password kept in the encrypted form ProfileSettings holds them in.
 */
@Entity
class Profile {
    enum class SubscriptionStatus {
        UserConfigured
    }

    /**
     * Zero means the profile is not stored yet; the insert turns 0 into NULL so SQLite picks the
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L
    var idServer = ""
    var name: String? = null
    var host = ""
    var remotePort = 0
    var password = ""
    var method = ""
    var route = ""
    var remoteDns = ""
    var proxyApps = false
    var bypass = false
    var udpdns = false
    var ipv6 = false
    var metered = false
    var individual = ""
    var plugin: String? = null
    var udpFallback: Long? = null
    /**
     * Saved as its ordinal, so reordering the constants changes what already stored rows mean.
     */
    var subscription = SubscriptionStatus.UserConfigured
    var tx = 0L
    var rx = 0L
    var dirty = false
    var userOrder = 0L

    @androidx.room.Dao
    interface Dao {
        @Query("SELECT * FROM `Profile` WHERE `id` = :id")
        operator fun get(id: Long): Profile?

        @Insert
        fun create(value: Profile): Long

        /**
         * Matches the row by id, so a Profile whose id is still 0 updates nothing.
         */
        @Update
        fun update(value: Profile): Int

        @Query("SELECT MAX(`userOrder`) + 1 FROM `Profile`")
        fun nextOrder(): Long?

        @Query("SELECT `idServer` FROM `Profile` WHERE `idServer` = :idServer")
        fun getServerId(idServer: String): String?

        @Query("SELECT `id` FROM `Profile` WHERE `idServer` = :idServer")
        fun getSelectedServerId(idServer: String): Long?
    }
}
