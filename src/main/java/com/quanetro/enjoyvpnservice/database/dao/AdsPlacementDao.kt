/*
 * Room DAO for the single-record AdsPlacement table, with insert, update and clear-all plus reads.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.AdsPlacement

@Dao
interface AdsPlacementDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: AdsPlacement)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: AdsPlacement)

    @Query("DELETE FROM 'AdsPlacement'")
    fun delete()

    /**
     * The argument is matched against no column: since it is never null, every row qualifies, and
     * Room maps the first one into AdsPlacement.
     */
    @Query("SELECT den, fre, rev, cli, hoom, idd, tot, per, opm, cln, dis, con, lap, lay, scr, oonn, exp, ioos, tim FROM 'AdsPlacement' WHERE :name IS NOT NULL")
    fun getData(name: String): AdsPlacement

    @Query("SELECT 'tot' FROM 'AdsPlacement' where 'tot'=:name ")
    fun getCount(name: String?): Int

}
