package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun getOrderRecordForApp(date: Pair<Number, Number>, transType: Int, pageNo: Int) = ("${date.first.toInt()}-" + (if(date.second.toInt() < 10) "0" else "")+ "${date.second.toInt()}").let {ym->
    ServiceLocator().getMService().getOrderRecordForApp(ym, date.first.toInt().toString(), transType, pageNo)
}
