// Stands in for DBFlow 5 (com.dbflow5), which is not served: StringUtils.quoteIfNeeded, as the *_Table adapters call it.
@file:JvmName("StringUtils")

package com.dbflow5

/** The name in backquotes, unless it already is. */
fun String.quoteIfNeeded(): String = if (startsWith("`") && endsWith("`")) this else "`$this`"
