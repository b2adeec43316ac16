/*
 * Stores each log record in a SQLite table, groups newly stored records by type and hands each
 * group to a subclass-built write task on an executor. Records go from write to DatabaseThread
 * (insert, fetch id), then to pendingLogs on the main thread, then into one timed flush per
 * timerDelay window. The write task reports back through deleteLogs, which removes the rows, or
 * scheduleRetry, which re-submits the batch later through CallbackThread and RetryThread. start
 * must run so these queues are drained.
 */
package com.torsavio.logcat.du98

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.torsavio.logcat.LogInfo
import com.torsavio.logcat.LogcatInfo
import com.torsavio.logcat.formatter.Formatter
import com.torsavio.logcat.logger.Logger
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.DelayQueue
import java.util.concurrent.Delayed
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

abstract class FileLogger(
    context: Context,
    private val timerDelay: Long = 2000,
    private val maxRetryCount: Int = 3
) : Logger() {
    companion object {
        const val ACTION_DELETE = 1
        const val ACTION_INSERT = 2
    }

    private val driver = AndroidSqliteDriver(
            Database.Schema,
            context,
            "logcat.db",
            callback = object : SupportSQLiteOpenHelper.Callback(Database.Schema.version) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    Database.Schema.create(AndroidSqliteDriver(db))
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    Database.Schema.migrate(AndroidSqliteDriver(db), oldVersion, newVersion)
                }
            })
    private val database = Database(driver)
    private val databaseThread = DatabaseThread()
    private val callbackThread = CallbackThread()
    private val retryThread = RetryThread()
    /**
     * Core size 1 with a queue of 5. Once the queue fills, extra tasks get new threads with no
     * practical limit, and idle extra threads end after 60 seconds.
     */
    private val executor = ThreadPoolExecutor(1, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(5))
    abstract fun toLogInfo(logcatInfo: LogcatInfo, formatter: Formatter?): LogInfo
    abstract fun createWriteTask(fileInfo: FileInfo): Runnable
    private val timer = Timer()
    /**
     * Ensures only one flush timer is armed at a time. scheduleFlush sets it, and the posted flush
     * clears it after draining pendingLogs.
     */
    private val flushScheduled = AtomicBoolean(false)
    /**
     * Added to and cleared only inside runnables posted to the main thread.
     */
    private val pendingLogs = Collections.synchronizedList(ArrayList<LogInfo>())
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun write(logcatInfo: LogcatInfo, formatter: Formatter?) {
        // toLogInfo runs on the caller's thread. The put does not block because the queue is
        // unbounded, and the insert happens later on DatabaseThread.
        databaseThread.queue.put(toLogInfo(logcatInfo, formatter))
    }

    override fun start() {
        databaseThread.start()
        callbackThread.start()
        retryThread.start()
        InitThread().start()
    }

    private fun scheduleFlush() {
        // The first record after a flush arms the timer. Records arriving within timerDelay (2000
        // ms by default) join the same batch.
        if (flushScheduled.compareAndSet(false, true)) {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The Timer fires on its own thread, so the work is posted to main, the thread
                    // that adds to pendingLogs.
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            val typeMap = HashMap<Int, FileInfo>()
                            val temp = ArrayList<LogInfo>()
                            temp.addAll(pendingLogs)
                            pendingLogs.clear()
                            // Group the pending logs by type
                            temp.forEach {
                                (typeMap[it.type]
                                    ?: FileInfo(it.type, ArrayList(), ACTION_INSERT).also { info ->
                                        typeMap[it.type] = info
                                    }).logInfoList.add(it)
                            }
                            typeMap.entries.forEach {
                                executor.execute(createWriteTask(it.value))
                            }
                            // Reset last; the next record added on main arms a fresh timer.
                            flushScheduled.compareAndSet(true, false)
                        }
                    })
                }
            }, timerDelay)
        }
    }

    fun deleteLogs(fileInfo: FileInfo) {
        callbackThread.queue.put(FileInfo(fileInfo.typeCode, fileInfo.logInfoList, ACTION_DELETE))
    }

    fun scheduleRetry(delay: Long, fileInfo: FileInfo) {
        // retryTime is now plus delay. For example, a delay of 5000 at time T gives T+5000, with
        // retryCount one higher. With the default maxRetryCount of 3, counts 1 and 2 are re-queued
        // and a request reaching count 3 is dropped.
        callbackThread.queue.put(
            FileInfo(
                fileInfo.typeCode,
                fileInfo.logInfoList,
                FileInfo.ACTION_RETRY,
                System.currentTimeMillis() + delay,
                fileInfo.retryCount + 1
            )
        )
    }

    /**
     * One batch of same-type records plus the action to take on it. As a Delayed, it orders by
     * retryTime, so DelayQueue releases the earliest due retry first.
     */
    data class FileInfo(
        val typeCode: Int,
        val logInfoList: ArrayList<LogInfo>,
        val actionCode: Int,
        val retryTime: Long = -1,
        val retryCount: Int = 0
    ) : Delayed {
        companion object {
            const val ACTION_DELETE = 1
            const val ACTION_INSERT = 2
            const val ACTION_RETRY = 4
        }

        override fun compareTo(other: Delayed): Int {
            return if (other is FileInfo) {
                if (retryTime < other.retryTime) {
                    -1
                } else if (retryTime == other.retryTime) {
                    0
                } else {
                    1
                }
            } else {
                -1
            }
        }

        /**
         * Returns the time left until retryTime; zero or less means due. The default retryTime of
         * -1 makes such an entry due at once.
         */
        override fun getDelay(unit: TimeUnit?): Long {
            val delayMillis = retryTime - System.currentTimeMillis()
            return unit?.convert(delayMillis, TimeUnit.MILLISECONDS) ?: delayMillis
        }
    }

    inner class DatabaseThread() : Thread() {
        val queue = LinkedBlockingQueue<LogInfo>()

        override fun run() {
            while (!isInterrupted) {
                var logInfo = queue.take()
                // An id of 0 marks a record not yet stored. It is inserted and its row id read
                // back here, so a later deleteByIds can find the row.
                if (logInfo.id == 0L) {
                    logInfo = logInfo.copy(
                        id = database.logInfoQueries.let {
                            it.insert(logInfo)
                            it.selectLastInsertId().executeAsOne()
                        }
                    )
                }
                mainHandler.post(object : Runnable {
                    override fun run() {
                        pendingLogs.add(logInfo)
                        scheduleFlush()
                    }
                })
            }
        }
    }

    inner class InitThread(private val limitTime: Long = System.currentTimeMillis()) : Thread() {
        override fun run() {
            // For type codes 1 and 2, stored rows are reloaded and any non-empty set is
            // resubmitted as an insert batch; the submit is posted to main like the other paths.
            listOf(1, 2).forEach { typeCode ->
                database.logInfoQueries.selectSinceTimeAndType(limitTime, typeCode).executeAsList().let {
                    if (it.isNotEmpty()) {
                        ArrayList<LogInfo>().also { copy ->
                            copy.addAll(it)
                        }
                    } else {
                        null
                    }
                }?.also {
                    val fileInfo = FileInfo(typeCode, it, ACTION_INSERT)
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            executor.execute(createWriteTask(fileInfo))
                        }
                    })
                }
            }
        }
    }

    inner class CallbackThread : Thread() {
        val queue = LinkedBlockingQueue<FileInfo>()
        override fun run() {
            while (!isInterrupted) {
                val fileInfo = queue.take()
                // Any other action code, such as insert, is ignored here.
                when (fileInfo.actionCode) {
                    ACTION_DELETE -> {
                        database.logInfoQueries.let { q ->
                            q.deleteByIds(fileInfo.logInfoList.map { logInfo -> logInfo.id })
                        }
                    }
                    FileInfo.ACTION_RETRY -> {
                        if (fileInfo.retryCount < maxRetryCount) {
                            retryThread.queue.put(fileInfo)
                        }
                    }
                }
            }
        }
    }

    inner class RetryThread : Thread() {
        val queue = DelayQueue<FileInfo>()

        override fun run() {
            while (!isInterrupted) {
                try {
                    // Blocks until the head entry's delay has passed.
                    val retryInfo = queue.take()
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            executor.execute(createWriteTask(retryInfo))
                        }
                    })
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
