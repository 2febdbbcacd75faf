// Stands in for DBFlow 5 (com.dbflow5), which is not served: SQLite.selectCountOf().from(table).where(condition).hasData(db).
package com.dbflow5.query

import com.dbflow5.database.DatabaseWrapper

object SQLite {
    @JvmStatic
    fun selectCountOf() = Select("COUNT(*)")
}

class Select(private val columns: String) {
    /** A table is named after its class, as DBFlow does by default. */
    fun from(table: Class<*>) = From("SELECT $columns FROM `${table.simpleName}`")
}

class From(private val query: String) {
    fun where(condition: SQLOperator) = Where("$query WHERE ${condition.query}")
}

class Where(private val query: String) {
    fun hasData(databaseWrapper: DatabaseWrapper) = databaseWrapper.compileStatement(query).use { it.simpleQueryForLong() > 0 }
}
