package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun updatePushMsgAll(msgType: String?) =
    ServiceLocator().mservice.updatePushMsgAll(msgType)
