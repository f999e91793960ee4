/*
 * Room DAO for the AdsLoadedId table, with insert, update, clear-all, and delete or lookup by id.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.AdsLoadedId

@Dao
interface AdsLoadedIdDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: AdsLoadedId)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: AdsLoadedId)

    @Query("DELETE FROM 'AdsLoadedId'")
    fun delete()

    /**
     * Deletes the row whose id equals name; with no match, nothing is deleted.
     */
    @Query("DELETE FROM 'AdsLoadedId' where :name=id")
    fun delete(name:String)

    /**
     * Room returns null when no row has this id.
     */
    @Query("SELECT * FROM 'AdsLoadedId' where :failId =id")
    fun getData(failId: String): AdsLoadedId?
}
