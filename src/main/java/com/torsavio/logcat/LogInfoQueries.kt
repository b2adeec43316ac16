/*
 * Declares the queries over stored log rows: reads by id, by type, by a time bound, or by both,
 * each with a variant that passes the seven columns to a caller-supplied mapper instead of
 * building a LogInfo, plus insert and delete calls. As a Transacter, these calls can be grouped in
 * one transaction.
 */
package com.torsavio.logcat

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface LogInfoQueries : Transacter {
  fun selectAll(): Query<LogInfo>

  fun selectByType(type: Int): Query<LogInfo>

  fun <T : Any> selectByTypeMapped(type: Int, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T>

  fun selectSinceTime(dateTime: Long): Query<LogInfo>

  fun selectSinceTimeAndType(dateTime: Long, type: Int): Query<LogInfo>

  fun <T : Any> selectSinceTimeAndTypeMapped(dateTime: Long, type: Int, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T>

  fun <T : Any> selectSinceTimeMapped(dateTime: Long, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T>

  fun <T : Any> selectAllMapped(mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T>

  fun insert(log_info: LogInfo)

  fun deleteByIds(id: Collection<Long>)

  /**
   * FileLogger calls this right after insert, on the same thread, to learn the row id the database
   * assigned.
   */
  fun selectLastInsertId(): Query<Long>

  fun selectById(id: Long): Query<LogInfo>

  fun <T : Any> selectByIdMapped(id: Long, mapper: (id: Long, type: Int, msg: String, exception: String, dateTime: Long, app: String, thread: Long) -> T): Query<T>

  fun deleteAll()
}
