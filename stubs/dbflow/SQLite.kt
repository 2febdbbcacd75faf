// Stands in for DBFlow 5 (com.dbflow5), which is not served: SQLite.select()/selectCountOf().from(table).where(condition)
// (.or(condition), .orderBy(column, ascending)) then queryList(db) or hasData(db); the Kotlin forms `select from X::class where (...)` as well.
package com.dbflow5.query

import com.dbflow5.config.FlowManager
import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.query.property.Property
import com.dbflow5.quoteIfNeeded
import kotlin.reflect.KClass

object SQLite {
    @JvmStatic
    fun select() = Select("*")

    @JvmStatic
    fun selectCountOf() = Select("COUNT(*)")
}

val select: Select get() = SQLite.select()

class Select(private val columns: String) {
    /** A table is named after its class, as DBFlow does by default. */
    fun <T : Any> from(table: Class<T>) = From(table, "SELECT $columns FROM `${table.simpleName}`")

    infix fun <T : Any> from(table: KClass<T>) = from(table.java)
}

class From<T : Any>(private val table: Class<T>, private val query: String) {
    infix fun where(condition: SQLOperator) = Where(table, query, OperatorGroup.clause(condition))
}

class Where<T : Any>(private val table: Class<T>, private val query: String, private val condition: OperatorGroup) {
    private var order = ""

    infix fun or(condition: SQLOperator) = apply { this.condition.or(condition) }

    fun orderBy(property: Property<*>, ascending: Boolean) =
        apply { order += (if (order.isEmpty()) " ORDER BY " else ", ") + property.name.quoteIfNeeded() + if (ascending) " ASC" else " DESC" }

    fun hasData(databaseWrapper: DatabaseWrapper) =
        databaseWrapper.compileStatement("$query WHERE ${condition.query}").use { it.simpleQueryForLong() > 0 }

    /** The rows found, read by the table's adapter. */
    fun queryList(databaseWrapper: DatabaseWrapper): MutableList<T> {
        val adapter = FlowManager.getModelAdapter(table)
        return databaseWrapper.rawQuery("$query WHERE ${condition.query}$order", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) adapter.loadFromCursor(cursor, databaseWrapper) else null }.toMutableList()
        }
    }
}
