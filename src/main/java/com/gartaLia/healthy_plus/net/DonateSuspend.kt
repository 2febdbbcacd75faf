package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun donate(amount: Int, otherUserName: String) =
    ServiceLocator().mservice.donate(amount, otherUserName)
