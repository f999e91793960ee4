package com.quanetro.enjoyvpnservice.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by failId, one row per tried unit; the empty-string defaults give Room a no-arg constructor.
 */
@Entity
class AdsLoadedId {
    var name = ""

    @ColumnInfo(name = "keyword")
    var keyword = ""

    @ColumnInfo(name = "id")
    var id = ""

    @PrimaryKey
    @ColumnInfo(name = "failId")
    var failId = ""
}
