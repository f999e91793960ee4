/*
 * Room table keyed by name; subList is stored as JSON text through Converters.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AdsPlacement {

    @PrimaryKey
    var name = ""
    var count = 0
    var enable = 0
    var subList = ArrayList<AdsPlacementInfo>()
}
