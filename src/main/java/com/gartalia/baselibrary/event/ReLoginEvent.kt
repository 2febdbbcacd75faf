package com.gartalia.baselibrary.event

/**
 * 登录过期，需要重新登录
 */
class ReLoginEvent
