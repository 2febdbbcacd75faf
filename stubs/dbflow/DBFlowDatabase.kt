// Stands in for DBFlow 5 (com.dbflow5), which is not served: the database a ModelAdapter is made for (a DatabaseWrapper, as in DBFlow), with beginTransactionAsync.
package com.dbflow5.config

import android.database.sqlite.SQLiteDatabase
import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.transaction.ITransaction
import com.dbflow5.transaction.Transaction

abstract class DBFlowDatabase(database: SQLiteDatabase) : DatabaseWrapper(database) {
    fun <R> beginTransactionAsync(transaction: ITransaction<R>) = Transaction(transaction, this)
}
