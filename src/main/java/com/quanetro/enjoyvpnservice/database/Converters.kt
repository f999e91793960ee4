/*
 * Converts AdsPlacementInfo lists to and from JSON text so Room can store each one in a single
 * column.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class Converters {
    @TypeConverter
    fun fromString(value: String): ArrayList<AdsPlacementInfo> {
        // The TypeToken keeps the element type; a plain ArrayList class would make Gson produce
        // map elements instead.
        val listType: Type = object : TypeToken<ArrayList<AdsPlacementInfo?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: ArrayList<AdsPlacementInfo>): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
