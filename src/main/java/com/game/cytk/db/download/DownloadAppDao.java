/*
 * Declares the Room operations on the DownloadApp table: insert, replace, look up, list, update
 * and delete rows. Deletes and updates match rows on packageName. DownloadAppDaoImpl carries them
 * out.
 */
package com.game.cytk.db.download;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 下载应用的数据访问接口
 */
@Dao
public interface DownloadAppDao {
    /**
     * If an existing row conflicts, it is replaced, so inserting a stored package again overwrites
     * it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadApp downloadApp);

    @Query("select * from DownloadApp where packageName=:packageName")
    DownloadApp findByPackageName(String packageName);

    @Delete
    void delete(DownloadApp downloadApp);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DownloadApp> downloadAppList);

    @Query("select * from DownloadApp")
    List<DownloadApp> getAll();

    @Query("delete from DownloadApp where packageName=:packageName")
    void deleteByPackageName(String packageName);

    /**
     * Returns the number of rows changed, which is 0 when no row has the object's packageName.
     */
    @Update
    int update(DownloadApp downloadApp);
}
