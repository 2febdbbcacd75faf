package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun signIn() = ServiceLocator().getMService().signIn()
