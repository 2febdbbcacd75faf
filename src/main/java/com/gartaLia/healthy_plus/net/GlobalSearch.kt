package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun globalSearch(keyword:String, pageNo:Int, searchLabels:Int) = ServiceLocator().getMService().globalSearch(keyword, pageNo, searchLabels)
