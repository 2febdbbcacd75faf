/*
 * A suspend function object that returns a list of at most one BaseMsg row, read from the database
 * that holds the BaseMsg table.
 */
package com.gartaLia.healthy_plus.ui.activity

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg

import com.dbflow5.query.SQLite

import kotlinx.coroutines.CoroutineScope

class MessageLoadCoroutine : suspend (CoroutineScope) -> Any? {

    // Queries the stored BaseMsg records
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return SQLite.select().from(BaseMsg::class).limit(1L).queryList(FlowManager.getDatabaseForTable(BaseMsg::class.java))
    }
}
