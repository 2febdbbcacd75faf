// Stands in for DBFlow 5 (com.dbflow5), which is not served: IProperty and Property (a table's column), with eq.
package com.dbflow5.query.property

import com.dbflow5.query.Operator
import com.dbflow5.quoteIfNeeded

interface IProperty<T>

class Property<T>(val table: Class<*>?, val name: String) : IProperty<T> {
    fun eq(value: T?) = Operator(name.quoteIfNeeded(), value)
}
