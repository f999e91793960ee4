package com.quanetro.enjoyvpnservice.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by name; the empty-string defaults give Room a no-arg constructor.
 */
@Entity
class AdsLoadedId {
    @PrimaryKey
    var name = ""

    @ColumnInfo(name = "keyword")
    var keyword = ""

    @ColumnInfo(name = "id")
    var id = ""

    @ColumnInfo(name = "fail_id")
    var failId = ""
}
