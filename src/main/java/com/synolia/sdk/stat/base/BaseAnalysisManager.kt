/*
 * Buffers stat records in two stores: newline-terminated lines in a cache file and AdBizInfo rows
 * in a Room database, with subclasses supplying the file locations and the send logic. init must
 * run first: it binds the files, counts the lines already buffered into mLogCount and calls
 * trySendStatInfo. Lines are added by saveStatInfo, read by statInfo at most LOG_MAX_COUNT at a
 * time, and dropped from the front by removeStatInfo, which copies the remaining lines to the temp
 * file and renames it over the cache file. All file and database access locks on the
 * BaseAnalysisManager class object, so every subclass instance shares one lock.
 */
package com.synolia.sdk.stat.base

import androidx.room.Room
import com.yw.core.SdkInitializer
import com.velraria.core.utils.FileUtils
import com.velraria.core.utils.IoUtils
import com.velraria.core.utils.LogUtils
import com.synolia.sdk.db.AdStatDb
import com.synolia.sdk.stat.adinfo.AdBizInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.LineNumberReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseAnalysisManager {

    /**
     * Stays null until init copies cacheFile into it.
     */
    protected var mLogCacheFile: File? = null
    /**
     * Scratch file that only removeStatInfo writes, holding the kept lines before it replaces the
     * cache file.
     */
    protected var mLogCacheTmpFile: File? = null

    private var isInit = false
    /**
     * Runs the submitted tasks one at a time, in submission order.
     */
    protected var mSinglePool: ExecutorService = Executors.newSingleThreadExecutor()

    // 总行数
    protected var mLogCount: AtomicInteger? = null
    // 当前缓存的行数
    protected var mCurrLogCount = 0

    // 请求锁
    @JvmField
    protected var isRequesting = false

    // 日志开关
    @JvmField
    protected var mLogSwitch = true

    // 日志最小发送数
    protected var LOG_MIN_COUNT = 0
    // 日志最大发送数
    protected var LOG_MAX_COUNT = 50
    // 日志发送间隔
    protected var LOG_SEND_INTERVAL = 0L

    /**
     * Start of the send interval for isNeedSend; this class only reads it, so at 0 the time test
     * passes once LOG_SEND_INTERVAL seconds of epoch time have elapsed.
     */
    @JvmField
    protected var mCurrTmpTime = 0L

    protected abstract val cacheFile: File?
    protected abstract val cacheTmpFile: File?
    abstract fun trySendStatInfo()
    protected abstract val statType: Int

    /**
     * Migrations cover versions 1 to 4 step by step; for any other version gap,
     * fallbackToDestructiveMigration drops the tables, losing any buffered rows.
     */
    @JvmField
    protected var adStatDb = Room.databaseBuilder(SdkInitializer.context, AdStatDb::class.java, "hz_ad_stat.db")
        .allowMainThreadQueries().fallbackToDestructiveMigration()
        .addMigrations(AdStatDb.MIGRATION_1_2)
        .addMigrations(AdStatDb.MIGRATION_2_3)
        .addMigrations(AdStatDb.MIGRATION_3_4)
        .build()

    fun executeSingleTask(
        worker: Runnable?
    ) {
        mSinglePool.execute(worker)
    }

    fun removeStatInfo(lines: Int) {
        // The shared lock keeps saveStatInfo from appending between the copy and the rename, which
        // would lose that line.
        synchronized(BaseAnalysisManager::class.java) {
            var reader: BufferedReader? = null
            var writer: FileWriter? = null
            try {
                FileUtils.ensureFile(mLogCacheFile)
                FileUtils.ensureFile(mLogCacheTmpFile)
                reader = BufferedReader(FileReader(mLogCacheFile))
                writer = FileWriter(mLogCacheTmpFile)
                var line: String?
                var curr = 0
                while (reader.readLine().also { line = it } != null) {
                    curr++
                    if (curr <= lines) continue
                    writer.append(line)
                    writer.append("\n")
                }
                writer.flush()
                IoUtils.closeQuietly(writer)
                IoUtils.closeQuietly(reader)
                // Clamped at 0, so removing 10 lines when 7 are counted leaves 0, not -3.
                mLogCount!!.set(Math.max(mLogCount!!.get() - lines, 0))
                mLogCacheFile!!.delete()
                mLogCacheTmpFile!!.renameTo(mLogCacheFile)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                System.gc()
            } catch (e: StackOverflowError) {
                e.printStackTrace()
                System.gc()
            } catch (t: Throwable) {
                LogUtils.e("<LOG> remove log fail", t)
            } finally {
                // Repeats the closes so the exception path also releases both streams.
                IoUtils.closeQuietly(writer)
                IoUtils.closeQuietly(reader)
            }
        }
    }

    /**
     * Unlike the save and remove methods, this lets database exceptions reach the caller.
     */
    fun updateDbStatInfo(adBizInfoList: List<AdBizInfo>) {
        synchronized(BaseAnalysisManager::class.java) {
            adStatDb.putList(adBizInfoList)
        }
    }

    /**
     * Only true after init and while mLogSwitch is on. With the default LOG_MIN_COUNT of 0, a
     * single buffered line is enough; with LOG_SEND_INTERVAL = 30, the time test needs 30000 ms
     * since mCurrTmpTime.
     */
    val isNeedSend: Boolean
        get() {
            if (!isInit) return false
            if (mLogSwitch) {
                // 1.日志总数超过 LOG_MIN_COUNT
                // 2.日志间隔时间到了
                if ((mLogCount != null && mLogCount!!.get() > LOG_MIN_COUNT) ||
                    System.currentTimeMillis() - mCurrTmpTime >= LOG_SEND_INTERVAL * 1000) {
                    return true
                }
            }
            return false
        }

    /**
     * Returns every row, with no LOG_MAX_COUNT limit.
     */
    val dbStatInfo: List<AdBizInfo>
        get() {
            synchronized(BaseAnalysisManager::class.java) {
                return adStatDb.queryAll()
            }
        }

    /**
     * Returns the oldest lines first, up to LOG_MAX_COUNT. With 50, the 51st read sees curr = 50
     * and stops. Read errors are logged and yield whatever was collected.
     */
    val statInfo: List<String>
        get() {
            val result = mutableListOf<String>()
            synchronized(BaseAnalysisManager::class.java) {
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(FileReader(mLogCacheFile))
                    var line: String?
                    var curr = 0
                    while (reader.readLine().also { line = it } != null) {
                        if (curr++ >= LOG_MAX_COUNT) break
                        result.add(line ?: continue)
                    }
                    IoUtils.closeQuietly(reader)
                } catch (t: Throwable) {
                    LogUtils.e("<LOG> read log fail", t)
                } finally {
                    IoUtils.closeQuietly(reader)
                }
            }
            return result
        }

    /**
     * LineNumberReader counts line terminators, so an unterminated last line is not counted;
     * saveStatInfo always writes "\n", which keeps the count in step.
     */
    fun init() {
        if (isInit) return
        isInit = true

        mLogCacheFile = cacheFile
        mLogCacheTmpFile = cacheTmpFile

        FileUtils.ensureFile(mLogCacheFile)

        var reader: LineNumberReader? = null
        try {
            reader = LineNumberReader(FileReader(mLogCacheFile))
            reader.skip(Long.MAX_VALUE)
            val count: Int = reader.lineNumber
            // A counter already set before init is kept rather than replaced.
            if (mLogCount == null) {
                mLogCount = AtomicInteger(count)
            }
            reader.close()
            LogUtils.d("<LOG> init cache file log count : " + mLogCount!!.get())
        } catch (t: Throwable) {
            LogUtils.e("<LOG> init read cache line fail", t)
        } finally {
            IoUtils.closeQuietly(reader)
        }
        // If reading failed, counting starts from 0.
        if (mLogCount == null) {
            mLogCount = AtomicInteger(0)
        }
        trySendStatInfo()
    }

    /**
     * Errors are logged or swallowed, so the rows may remain after a failure.
     */
    fun removeDbStatInfo(adBizInfoList: List<AdBizInfo>) {
        synchronized(BaseAnalysisManager::class.java) {
            try {
                adStatDb.deleteList(adBizInfoList)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                System.gc()
            } catch (e: StackOverflowError) {
                e.printStackTrace()
                System.gc()
            } catch (t: Throwable) {
                LogUtils.e("<LOG> remove db data fail", t)
            }
        }
    }

    /**
     * Appends one line and bumps mLogCount only after the write succeeds. A null log is written as
     * the text "null", because Writer.append does that. Every failure is swallowed silently,
     * leaving the count unchanged.
     */
    fun saveStatInfo(log: String?) {
        synchronized(BaseAnalysisManager::class.java) {
            System.currentTimeMillis()
            var writer: FileWriter? = null
            try {
                FileUtils.ensureFile(mLogCacheFile)
                writer = FileWriter(mLogCacheFile, true)
                writer.append(log)
                writer.append("\n")
                writer.flush()
                writer.close()
                mLogCount!!.incrementAndGet()
            } catch (e: OutOfMemoryError) {
                System.gc()
            } catch (e: StackOverflowError) {
                System.gc()
            } catch (e: Exception) {

            } catch (e: Error) {

            } finally {
                IoUtils.closeQuietly(writer)
            }
        }
    }

    /**
     * Any exception or error from the insert is swallowed without logging.
     */
    fun saveDbStatInfo(adBizInfo: AdBizInfo) {
        synchronized(BaseAnalysisManager::class.java) {
            try {
                adStatDb.put(adBizInfo)
            } catch (e: OutOfMemoryError) {
                System.gc()
            } catch (e: StackOverflowError) {
                System.gc()
            } catch (e: Exception) {

            } catch (e: Error) {

            }
        }
    }
}
