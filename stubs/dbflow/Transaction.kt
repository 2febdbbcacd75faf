// Stands in for DBFlow 5 (com.dbflow5), which is not served: database.beginTransactionAsync(transaction).execute() and
// FastStoreModelTransaction.saveBuilder(adapter).addAll(models).build(). The stand-in runs the transaction at once,
// on the calling thread, inside one SQLite transaction.
package com.dbflow5.transaction

import com.dbflow5.adapter.ModelAdapter
import com.dbflow5.database.DatabaseWrapper

fun interface ITransaction<R> {
    fun execute(databaseWrapper: DatabaseWrapper): R
}

class Transaction<R>(private val transaction: ITransaction<R>, private val databaseWrapper: DatabaseWrapper) {
    fun execute(): R = with(databaseWrapper.database) {
        beginTransaction()
        try {
            transaction.execute(databaseWrapper).also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    }
}

/** Saves (inserts, or updates when stored already) each model. */
class FastStoreModelTransaction<T : Any>(private val adapter: ModelAdapter<T>, private val models: List<T>) : ITransaction<Unit> {
    override fun execute(databaseWrapper: DatabaseWrapper) = models.forEach { adapter.save(it, databaseWrapper) }

    class Builder<T : Any>(private val adapter: ModelAdapter<T>) {
        private val models = ArrayList<T>()

        fun addAll(models: Collection<T>) = apply { this.models.addAll(models) }

        fun build() = FastStoreModelTransaction(adapter, models)
    }

    companion object {
        @JvmStatic
        fun <T : Any> saveBuilder(adapter: ModelAdapter<T>) = Builder(adapter)
    }
}
