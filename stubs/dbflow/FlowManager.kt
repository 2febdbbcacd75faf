// Stands in for DBFlow 5 (com.dbflow5), which is not served: FlowManager (init in Application.onCreate, then the
// database and each table's adapter, its generated <Model>_Table class) and databaseForTable<T>().
// One SQLite database file holds every table; a table is created when its adapter is first asked for.
package com.dbflow5.config

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.dbflow5.adapter.ModelAdapter

object FlowManager {
    private var context: Context? = null
    private var database: DBFlowDatabase? = null
    private val adapters = HashMap<Class<*>, ModelAdapter<*>>()

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        database = null
        adapters.clear()
    }

    /**
     * databaseClass is ignored, so one file holds every table, unlike DBFlow, which opens a file
     * per database class.
     */
    @JvmStatic
    fun getDatabase(databaseClass: Class<*>): DBFlowDatabase = synchronized(this) {
        database ?: object : DBFlowDatabase(context!!.openOrCreateDatabase("healthy_plus.db", Context.MODE_PRIVATE, null)) {}
            .also { database = it }
    }

    @JvmStatic
    fun getDatabaseForTable(table: Class<*>): DBFlowDatabase = getModelAdapter(table).databaseDefinition

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> getModelAdapter(table: Class<T>): ModelAdapter<T> = synchronized(this) {
        adapters.getOrPut(table) {
            val db = getDatabase(table)
            (Class.forName(table.name + "_Table").getConstructor(DBFlowDatabase::class.java).newInstance(db) as ModelAdapter<*>)
                .also { db.database.execSQL(it.getCreationQuery()) }
        } as ModelAdapter<T>
    }
}

inline fun <reified T : Any> databaseForTable(): DBFlowDatabase = FlowManager.getDatabaseForTable(T::class.java)
