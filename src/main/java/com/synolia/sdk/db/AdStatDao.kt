/*
 * Declares Room operations on the AdBizInfo table: inserts that overwrite any conflicting row,
 * singly or in batches, a full read, and deletes matched by primary key.
 */
package com.synolia.sdk.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synolia.sdk.stat.adinfo.AdBizInfo

@Dao
interface AdStatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: AdBizInfo)

    @Query("select * from AdBizInfo")
    fun queryAll(): List<AdBizInfo>

    @Delete
    fun delete(bean: AdBizInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun putList(adBizList: List<AdBizInfo>)

    @Delete
    fun deleteList(beans: List<AdBizInfo>)
}
