// Stands in for DBFlow 5 (com.dbflow5), which is not served: ModelAdapter, the base of the generated *_Table classes;
// insert, update, delete and load run the statements and read the cursor that the subclass binds.
package com.dbflow5.adapter

import app.data.cursor.TypedCursor
import com.dbflow5.config.DBFlowDatabase
import com.dbflow5.database.DatabaseStatement
import com.dbflow5.database.DatabaseWrapper
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.property.IProperty
import com.dbflow5.query.property.Property

abstract class ModelAdapter<T : Any>(val databaseDefinition: DBFlowDatabase) {
    abstract fun getTable(): Class<T>
    abstract fun getTableName(): String
    abstract fun getProperty(columnName: String): Property<*>
    abstract fun getAllColumnProperties(): Array<IProperty<*>>
    abstract fun updateAutoIncrement(model: T, id: Number)
    abstract fun bindToInsertStatement(databaseStatement: DatabaseStatement, model: T)
    abstract fun bindToUpdateStatement(databaseStatement: DatabaseStatement, model: T)
    abstract fun bindToDeleteStatement(databaseStatement: DatabaseStatement, model: T)
    abstract fun getInsertStatementQuery(): String
    abstract fun getSaveStatementQuery(): String
    abstract fun getUpdateStatementQuery(): String
    abstract fun getDeleteStatementQuery(): String
    abstract fun getCreationQuery(): String
    abstract fun loadFromCursor(cursor: TypedCursor, databaseWrapper: DatabaseWrapper): T
    abstract fun exists(model: T, databaseWrapper: DatabaseWrapper): Boolean
    abstract fun getPrimaryConditionClause(model: T): OperatorGroup

    /** Inserts the model and gives it the new row id; answers the id (-1 on failure). */
    fun insert(model: T, databaseWrapper: DatabaseWrapper): Long =
        databaseWrapper.compileStatement(getInsertStatementQuery()).use { bindToInsertStatement(it, model); it.executeInsert() }
            .also { if (it > 0) updateAutoIncrement(model, it) }

    /** Updates the stored row, or inserts the model when it is not stored yet. */
    fun save(model: T, databaseWrapper: DatabaseWrapper): Boolean =
        if (exists(model, databaseWrapper)) update(model, databaseWrapper) else insert(model, databaseWrapper) > 0

    fun update(model: T, databaseWrapper: DatabaseWrapper): Boolean =
        databaseWrapper.compileStatement(getUpdateStatementQuery()).use { bindToUpdateStatement(it, model); it.executeUpdateDelete() > 0 }

    fun delete(model: T, databaseWrapper: DatabaseWrapper): Boolean =
        databaseWrapper.compileStatement(getDeleteStatementQuery()).use { bindToDeleteStatement(it, model); it.executeUpdateDelete() > 0 }
            .also { if (it) updateAutoIncrement(model, 0) }

    /** The stored row of the model (by its primary key), or null. */
    fun load(model: T, databaseWrapper: DatabaseWrapper): T? =
        databaseWrapper.rawQuery("SELECT * FROM ${getTableName()} WHERE ${getPrimaryConditionClause(model).query}", null)
            .use { if (it.moveToFirst()) loadFromCursor(it, databaseWrapper) else null }
}
