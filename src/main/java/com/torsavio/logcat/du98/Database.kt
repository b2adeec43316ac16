/*
 * Creates the log_info table through the SqlDriver and serves LogInfoQueries over it. Each select
 * builds a Select holding its SQL, its argument binder and a row mapper, and reaches the driver
 * only when the Query is executed. toLogInfo keeps app and thread nullable, while mapped hands
 * them to the caller's lambda with null turned into "" and 0. Inserts and deletes go straight to
 * driver.execute.
 */
package com.torsavio.logcat.du98

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement
import com.torsavio.logcat.LogInfo
import com.torsavio.logcat.LogInfoQueries

/**
 * The log database (logcat.db), written by hand in the shape SQLDelight generates from its .sq
 * file: one table, log_info, and its queries.
 */
class Database(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * The queries share this Database's driver.
     */
    val logInfoQueries: LogInfoQueries = LogInfoQueriesImpl(driver)

    object Schema : SqlDriver.Schema {
        override val version: Int = 1

        override fun create(driver: SqlDriver) {
            // Inserts leave id out, so SQLite assigns it; with AUTOINCREMENT, ids only grow and
            // are not reused after deletes.
            driver.execute(null, """
                |CREATE TABLE log_info (
                |  id INTEGER PRIMARY KEY AUTOINCREMENT,
                |  type INTEGER NOT NULL,
                |  msg TEXT NOT NULL,
                |  content TEXT NOT NULL,
                |  dateTime INTEGER NOT NULL,
                |  app TEXT,
                |  thread INTEGER
                |)
                """.trimMargin(), 0)
        }

        // With version 1 as the only schema, there is nothing to migrate.
        override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
        }
    }
}

private class LogInfoQueriesImpl(private val driver: SqlDriver) : TransacterImpl(driver), LogInfoQueries {
    /**
     * The registry every Select is built with, as SQLDelight's Query requires.
     */
    private val queries = mutableListOf<Query<*>>()

    /**
     * Columns are read by position in CREATE TABLE order: 0 id, 1 type, 2 msg, 3 content, 4
     * dateTime, 5 app, 6 thread. SELECT * depends on that order. A row whose app and thread are
     * NULL reaches the mapper as "" and 0L.
     */
    private fun <T : Any> mapped(mapper: (Long, Int, String, String, Long, String, Long) -> T): (SqlCursor) -> T = {
        mapper(it.getLong(0)!!, it.getLong(1)!!.toInt(), it.getString(2)!!, it.getString(3)!!,
            it.getLong(4)!!, it.getString(5) ?: "", it.getLong(6) ?: 0L)
    }

    /**
     * Unlike mapped, this keeps a NULL app or thread as null in the LogInfo.
     */
    private val toLogInfo = { c: SqlCursor ->
        LogInfo(c.getLong(0)!!, c.getLong(1)!!.toInt(), c.getString(2)!!, c.getString(3)!!,
            c.getLong(4)!!, c.getString(5), c.getLong(6))
    }

    /**
     * parameters must equal the number of ? placeholders in sql, and binders fills them; queries
     * without arguments leave both at their defaults.
     */
    private inner class Select<T : Any>(
        private val sql: String,
        mapper: (SqlCursor) -> T,
        private val binders: (SqlPreparedStatement.() -> Unit)? = null,
        private val parameters: Int = 0
    ) : Query<T>(queries, mapper) {
        /**
         * The SQL runs afresh on each execute, so every read sees the table as it is then.
         */
        override fun execute(): SqlCursor = driver.executeQuery(null, sql, parameters, binders)
    }

    private fun <T : Any> all(mapper: (SqlCursor) -> T) =
        Select("SELECT * FROM log_info", mapper)

    private fun <T : Any> byType(type: Int, mapper: (SqlCursor) -> T) =
        Select("SELECT * FROM log_info WHERE type = ?", mapper, { bindLong(1, type.toLong()) }, 1)

    /** Rows stored before the given time: what is left over from earlier runs. */
    private fun <T : Any> sinceTime(dateTime: Long, mapper: (SqlCursor) -> T) =
        Select("SELECT * FROM log_info WHERE dateTime < ?", mapper, { bindLong(1, dateTime) }, 1)

    private fun <T : Any> sinceTimeAndType(dateTime: Long, type: Int, mapper: (SqlCursor) -> T) =
        Select("SELECT * FROM log_info WHERE dateTime < ? AND type = ?", mapper, {
            bindLong(1, dateTime)
            bindLong(2, type.toLong())
        }, 2)

    private fun <T : Any> byId(id: Long, mapper: (SqlCursor) -> T) =
        Select("SELECT * FROM log_info WHERE id = ?", mapper, { bindLong(1, id) }, 1)

    override fun selectAll(): Query<LogInfo> = all(toLogInfo)

    /**
     * The mapper's parameter named exception receives the content column.
     */
    override fun <T : Any> selectAllMapped(mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T> = all(mapped(mapper))

    override fun selectByType(type: Int): Query<LogInfo> = byType(type, toLogInfo)

    override fun <T : Any> selectByTypeMapped(type: Int, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T> = byType(type, mapped(mapper))

    override fun selectSinceTime(dateTime: Long): Query<LogInfo> = sinceTime(dateTime, toLogInfo)

    override fun <T : Any> selectSinceTimeMapped(dateTime: Long, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T> = sinceTime(dateTime, mapped(mapper))

    override fun selectSinceTimeAndType(dateTime: Long, type: Int): Query<LogInfo> = sinceTimeAndType(dateTime, type, toLogInfo)

    override fun <T : Any> selectSinceTimeAndTypeMapped(dateTime: Long, type: Int, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T> = sinceTimeAndType(dateTime, type, mapped(mapper))

    override fun selectById(id: Long): Query<LogInfo> = byId(id, toLogInfo)

    override fun <T : Any> selectByIdMapped(id: Long, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T> = byId(id, mapped(mapper))

    override fun selectLastInsertId(): Query<Long> =
        Select("SELECT last_insert_rowid()", { it.getLong(0)!! })

    override fun insert(log_info: LogInfo) {
        driver.execute(null, "INSERT INTO log_info (type, msg, content, dateTime, app, thread) VALUES (?, ?, ?, ?, ?, ?)", 6) {
            bindLong(1, log_info.type.toLong())
            bindString(2, log_info.msg)
            bindString(3, log_info.content)
            bindLong(4, log_info.dateTime)
            // A null app or thread is bound as SQL NULL, which the nullable columns accept.
            bindString(5, log_info.app)
            bindLong(6, log_info.thread)
        }
    }

    override fun deleteByIds(id: Collection<Long>) {
        // createArguments(n) builds the placeholder list, e.g. "(?,?)" for two ids. For ids [4,
        // 9], index 1 binds 4 and index 2 binds 9.
        driver.execute(null, "DELETE FROM log_info WHERE id IN ${createArguments(id.size)}", id.size) {
            id.forEachIndexed { index, value -> bindLong(index + 1, value) }
        }
    }

    override fun deleteAll() {
        // Clears every row; SQLite's AUTOINCREMENT counter is kept, so new ids continue above the
        // old ones.
        driver.execute(null, "DELETE FROM log_info", 0)
    }
}
