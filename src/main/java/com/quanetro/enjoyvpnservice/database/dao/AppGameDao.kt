/*
 * Room DAO for the AppGame table, with insert, update, clear-all and a full read.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.AppGame

@Dao
interface AppGameDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: AppGame)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: AppGame)

    @Query("DELETE FROM 'AppGame'")
    fun delete()

    /**
     * Returns every row; for an empty table, Room gives an empty list rather than null.
     */
    @Query("SELECT * FROM 'AppGame'")
    fun getData():List<AppGame>?
}
