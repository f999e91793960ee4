/*
 * Room table recording a purchase per orderId along with day_pending and purchase_time columns.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class InAppPurchaseData {
    @PrimaryKey
    var orderId: String = ""

    @ColumnInfo(name = "day_pending")
    var dayPending: Int = 0

    @ColumnInfo(name = "purchase_time")
    var purchaseTime: Long = 0
}
