/*
 * Room DAO for the AppConfig table. Inserts skip an existing primary key; updates match by primary
 * key.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.AppConfig

@Dao
interface AppConfigDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: AppConfig)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: AppConfig)

    @Query("DELETE FROM 'AppConfig'")
    fun delete()

    /**
     * Room returns null when the query yields no row.
     */
    @Query("SELECT 'done' FROM 'AppConfig' where 'id'=:id")
    fun getData(id: Int): String?
}
