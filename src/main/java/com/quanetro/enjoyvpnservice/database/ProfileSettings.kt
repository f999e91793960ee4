/*
 * Stores one VPN server profile as a Room table row, holding its display, server address, port and
 * encryption settings in mutable fields.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ProfileSettings {
    /**
     * The id is the table's primary key, so each stored profile needs a distinct id.
     */
    @PrimaryKey
    var id: String = ""
    var title: String = ""
    var position: Int = 0
    var enable: Int = 0
    var default: Int = 0
    var free: Int = 0
    var serverIp: String = ""
    var serverPortNumber: String = ""
    var countryFlag: String = ""
    var localPortNumber: String = ""
    var vpnPassword: String = ""
    var encryptionMethod: String = ""
}
