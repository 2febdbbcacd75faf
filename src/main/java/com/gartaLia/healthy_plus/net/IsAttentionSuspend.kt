package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun isAttention(forId: String, attentionType: Int) =
    ServiceLocator().mservice.isAttention(forId, attentionType)
