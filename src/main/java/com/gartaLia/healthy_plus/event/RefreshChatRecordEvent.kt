package com.gartaLia.healthy_plus.event

/** 离开聊天页后会话列表需要刷新（未读数、关注排序已改）。 */
class RefreshChatRecordEvent
