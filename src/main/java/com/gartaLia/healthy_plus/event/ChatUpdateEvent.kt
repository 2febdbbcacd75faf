package com.gartaLia.healthy_plus.event

/** 已有会话收到新消息，ChatRecord 表中的会话已更新。 */
class ChatUpdateEvent
