/*
 * Room table holding one integer count per name, with name as primary key.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AdsCounts(
    @PrimaryKey
    val name: String,
    @ColumnInfo(name = "count")
    val count: Int,
)
