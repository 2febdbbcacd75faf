// Stands in for DBFlow 5 (com.dbflow5), which is not served: DatabaseStatement over android's SQLiteStatement.
package com.dbflow5.database

import android.database.sqlite.SQLiteStatement
import java.io.Closeable

/**
 * A concrete class over one SQLiteStatement here; in DBFlow, DatabaseStatement is an interface.
 */
class DatabaseStatement(private val statement: SQLiteStatement) : Closeable {
    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    fun bindString(index: Int, value: String) = statement.bindString(index, value)

    fun bindStringOrNull(index: Int, value: String?) = if (value != null) bindString(index, value) else statement.bindNull(index)

    fun bindNumberOrNull(index: Int, value: Number?) = if (value != null) bindLong(index, value.toLong()) else statement.bindNull(index)

    fun executeInsert(): Long = statement.executeInsert()

    fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun close() = statement.close()
}
