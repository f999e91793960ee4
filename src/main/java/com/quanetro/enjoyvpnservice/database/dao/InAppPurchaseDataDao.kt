/*
 * Room DAO for the InAppPurchaseData table. Inserts ignore an existing primary key; updates match
 * by primary key.
 */
package com.quanetro.enjoyvpnservice.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quanetro.enjoyvpnservice.database.InAppPurchaseData

@Dao
interface InAppPurchaseDataDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: InAppPurchaseData)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: InAppPurchaseData)

    @Query("DELETE FROM 'InAppPurchaseData'")
    fun delete()

    /**
     * Returns all rows; when the table is empty, Room gives an empty list, not null.
     */
    @Query("SELECT * FROM 'InAppPurchaseData'")
    fun getData():List<InAppPurchaseData>?

    @Query("SELECT 'price' FROM 'InAppPurchaseData' where 'id'=:id ")
    fun getProduct(id: String?): Int?
}
