package com.gartaLia.healthy_plus.ui.activity

import androidx.lifecycle.Observer

import com.dbflow5.config.FlowManager
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.HealthyPlusDatabase

import g.h.o.d_2
import g.h.o.l_2

object StateObserver:Observer<ArrayList<BaseMsg>> {
    @Override
    override fun onChanged(list:ArrayList<BaseMsg>?) {
        if (list != null) {
            for (msg in list){
                msg.setRead(1)
            }
            // Stores the messages marked as read in an async transaction
            l_2.a.h(FlowManager.h(HealthyPlusDatabase::class.java)
                .beginTransactionAsync(d_2.d_4.b(FlowManager.m(BaseMsg::class.java)).b(list).d()), null, null, null, 7,
                null)
        }

    }
}
