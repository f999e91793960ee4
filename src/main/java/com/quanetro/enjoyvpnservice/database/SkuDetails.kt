/*
 * Room entity for the SkuDetails table, one row per product. Every column defaults to an empty
 * string or 0, so Room can build rows through the no-argument constructor.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SkuDetails")
class SkuDetails {

    /**
     * Primary key, so a DAO insert with an id already stored is skipped.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
     var id:String=""

    @ColumnInfo(name = "title")
     var title:String=""


    @ColumnInfo(name = "price")
     var price:String=""


    @ColumnInfo(name = "description")
     var description:String=""


    @ColumnInfo(name = "discount")
     var discount:String=""

    @ColumnInfo(name = "sku")
    var sku:String=""

    @ColumnInfo(name = "sku_default_value")
    var skuDefaultValue:String=""

    @ColumnInfo(name = "sku_validity")
    var skuValidity:String=""

    @ColumnInfo(name = "enable")
    var enable:Int=0

    @ColumnInfo(name = "default")
    var default:Int=0

}
