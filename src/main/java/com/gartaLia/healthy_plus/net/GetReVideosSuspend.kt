package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator

suspend fun getReVideos(
    pageNo: Int,
    category: Int?,
    isAttention: Int,
    pageSize: Int,
    createdBy: String
) = ServiceLocator().mservice.getReVideos(
    pageNo,
    category,
    isAttention,
    pageSize, createdBy
)
