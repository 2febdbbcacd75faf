// Stands in for DBFlow 5 (com.dbflow5), which is not served: SQLOperator, Operator (column = value) and OperatorGroup (AND of them).
package com.dbflow5.query

import android.database.DatabaseUtils

interface SQLOperator {
    val query: String
}

class Operator<T>(private val column: String, private val value: T?) : SQLOperator {
    override val query: String
        get() = if (value == null) "$column IS NULL" else "$column=" + if (value is Number) value else DatabaseUtils.sqlEscapeString(value.toString())
}

class OperatorGroup : SQLOperator {
    private val conditions = mutableListOf<SQLOperator>()

    fun and(condition: SQLOperator) = apply { conditions += condition }

    override val query: String
        get() = conditions.joinToString(" AND ") { it.query }

    companion object {
        @JvmStatic
        fun clause() = OperatorGroup()
    }
}
