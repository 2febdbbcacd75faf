package com.gartaLia.healthy_plus.event

/** 聊天设置里清空了聊天记录：聊天页删掉这场聊天存下的消息。 */
class ClearChatRecordEvent
