// Stands in for DBFlow 5 (com.dbflow5), which is not served: DatabaseWrapper over android's SQLiteDatabase (cursors are app.data.cursor.TypedCursor).
package com.dbflow5.database

import android.database.sqlite.SQLiteDatabase
import app.data.cursor.TypedCursor

open class DatabaseWrapper(val database: SQLiteDatabase) {
    fun compileStatement(rawQuery: String) = DatabaseStatement(database.compileStatement(rawQuery))

    fun rawQuery(query: String, selectionArgs: Array<String>?) = TypedCursor.wrap(database.rawQuery(query, selectionArgs))
}
