/*
 * Room table describing one game entry, keyed by gameTitle, so titles must be unique.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AppGame {
    @PrimaryKey
    var gameTitle = ""
    var id = ""
    var gameDesc = ""
    var icon = ""
    var banner = ""
    var install = ""
    var enable = 0
    var color = ""
}
