// Stands in for DBFlow 5 (com.dbflow5), which is not served: IProperty and Property (a table's column), with eq and isNull.
package com.dbflow5.query.property

import com.dbflow5.query.Operator
import com.dbflow5.quoteIfNeeded

interface IProperty<T>

class Property<T>(val table: Class<*>?, val name: String) : IProperty<T> {
    infix fun eq(value: T?) = Operator(name.quoteIfNeeded(), value)

    fun isNull() = Operator<T>(name.quoteIfNeeded(), null)
}
