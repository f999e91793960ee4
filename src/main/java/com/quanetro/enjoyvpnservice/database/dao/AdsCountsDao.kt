/*
 * Room DAO for the AdsCounts table. Inserts skip rows whose primary key already exists, and
 * updates match rows by primary key.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.AdsCounts

@Dao
interface AdsCountsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: AdsCounts)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: AdsCounts)

    /**
     * With no argument, every row is removed.
     */
    @Query("DELETE FROM 'AdsCounts'")
    fun delete()

    @Query("DELETE FROM 'AdsCounts' where 'ad_unit_name'=:name")
    fun delete(name:String)


    /**
     * Room returns null when the query yields no row.
     */
    @Query("SELECT 'ad_unit_last_index' FROM 'AdsCounts' where 'ad_unit_name'=:name")
    fun getData(name: String): Int?
}
