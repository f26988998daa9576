/*
 * Room database for AdBizInfo rows whose wrapper methods each forward to the generated AdStatDao,
 * letting callers work through the database object alone. The companion migrations each add one
 * TEXT column, stepping schemas from version 1 up to 4; they apply only when registered on the
 * database builder.
 */
package com.synolia.sdk.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.synolia.sdk.stat.adinfo.AdBizInfo
import kotlin.jvm.JvmField

/**
 * Raising version past 4 needs a Migration from 4, or Room rejects older files unless destructive
 * fallback is enabled.
 */
@Database(entities = [AdBizInfo::class], version = 4, exportSchema = false)
abstract class AdStatDb : RoomDatabase() {
    abstract fun adStatDao(): AdStatDao
    fun putList(adBizList: List<AdBizInfo>) {
        adStatDao().putList(adBizList)
    }
    fun queryAll(): List<AdBizInfo> {
        return adStatDao().queryAll()
    }
    fun delete(adBizInfo: AdBizInfo) {
        adStatDao().delete(adBizInfo)
    }
    fun deleteList(adBizList: List<AdBizInfo>) {
        adStatDao().deleteList(adBizList)
    }
    fun put(adBizInfo: AdBizInfo) {
        adStatDao().put(adBizInfo)
    }
    // put replaces the row with the same id
    fun update(adBizInfo: AdBizInfo) {
        adStatDao().put(adBizInfo)
    }
    companion object {
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows get NULL here, so the entity field must be nullable to pass Room's
                // schema check.
                database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN transId TEXT")
            }
        }
        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN adUnitId TEXT")
            }
        }
        @JvmField
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AdBizInfo ADD COLUMN adnEcpm TEXT")
            }
        }
    }
}
