/*
 * Room DAO for the SkuDetails table; the premium fragment reads its rows to fill the product list.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.SkuDetails

@Dao
interface SkuDetailsDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: SkuDetails)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: SkuDetails)

    @Query("DELETE FROM 'SkuDetails'")
    fun delete()

    /**
     * No ORDER BY, so rows come back in the order SQLite returns them, and an empty table gives an
     * empty list.
     */
    @Query("SELECT * FROM 'SkuDetails'")
    fun getData():List<SkuDetails>?

    @Query("SELECT price FROM 'SkuDetails' where id=:id ")
    fun getProduct(id: String?): String?


}
