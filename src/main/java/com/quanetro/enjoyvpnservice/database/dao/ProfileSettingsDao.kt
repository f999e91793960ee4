/*
 * Room DAO for the ProfileSettings table, with writes, a clear-all and reads of enabled rows or
 * one row by id.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.ProfileSettings

@Dao
interface ProfileSettingsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: ProfileSettings)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: ProfileSettings)

    @Query("DELETE FROM 'ProfileSettings'")
    fun delete()

    /**
     * Rows whose enable column is 0 or any value other than 1 are left out; no rows gives an empty
     * list.
     */
    @Query("SELECT * FROM 'ProfileSettings' WHERE enable=1")
    fun getData():List<ProfileSettings>?

    @Query("SELECT * FROM 'ProfileSettings' where id=:id limit 1")
    fun getProfileData(id: String?): ProfileSettings?

}
