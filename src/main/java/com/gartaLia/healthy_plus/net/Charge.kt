package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun charge(
    amount: Number,
    payType: Int,
    userMobile: String
) = ServiceLocator().getMService().charge(amount, payType, userMobile)
