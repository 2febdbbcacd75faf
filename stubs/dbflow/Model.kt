// Stands in for DBFlow 5 (com.dbflow5), which is not served: the Kotlin extensions model.insert() / update() / save()
// of com.dbflow5.structure, through the model's table adapter.
package com.dbflow5.structure

import com.dbflow5.config.FlowManager
import com.dbflow5.config.databaseForTable
import com.dbflow5.database.DatabaseWrapper

inline fun <reified T : Any> T.insert(databaseWrapper: DatabaseWrapper = databaseForTable<T>()) =
    FlowManager.getModelAdapter(T::class.java).insert(this, databaseWrapper)

inline fun <reified T : Any> T.update(databaseWrapper: DatabaseWrapper = databaseForTable<T>()) =
    FlowManager.getModelAdapter(T::class.java).update(this, databaseWrapper)
