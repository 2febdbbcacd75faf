/*
 * A LiveData observer for message lists. For each non-null list it sets read to 1 on every
 * message, then saves them all in one asynchronous FastStoreModelTransaction on
 * HealthyPlusDatabase.
 */
package com.gartaLia.healthy_plus.ui.activity

import androidx.lifecycle.Observer

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.HealthyPlusDatabase

import com.dbflow5.transaction.FastStoreModelTransaction

object StateObserver:Observer<ArrayList<BaseMsg>?> {
    @Override
    override fun onChanged(list:ArrayList<BaseMsg>?) {
        // A null list does nothing, and an empty list still starts an empty transaction.
        if (list != null) {
            for (msg in list){
                msg.read = 1
            }
            // Stores the messages marked as read in an async transaction
            FlowManager.getDatabase(HealthyPlusDatabase::class.java)
                .beginTransactionAsync(FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(BaseMsg::class.java)).addAll(list).build())
                .execute()
        }

    }
}
