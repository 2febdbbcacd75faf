// Stands in for DBFlow 5 (com.dbflow5), which is not served: SQLOperator, Operator (column = value, or IS NULL) and
// OperatorGroup (conditions joined by AND / OR, in brackets), with the infix `and` of com.dbflow5.query.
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
    private val conditions = mutableListOf<Pair<String, SQLOperator>>()

    infix fun and(condition: SQLOperator) = apply { conditions += "AND" to condition }

    infix fun or(condition: SQLOperator) = apply { conditions += "OR" to condition }

    override val query: String
        get() = conditions.mapIndexed { i, (op, c) -> (if (i > 0) " $op " else "") + "(${c.query})" }.joinToString("")

    companion object {
        @JvmStatic
        fun clause(vararg conditions: SQLOperator) = OperatorGroup().apply { conditions.forEach { and(it) } }
    }
}

infix fun SQLOperator.and(condition: SQLOperator) = OperatorGroup.clause(this, condition)
