package com.gartaLia.healthy_plus.event

import com.gartaLia.healthy_plus.entity.BaseMsg

/** 从聊天 socket 收到的一条消息（已存入 BaseMsg 表）。 */
class ChatMsgEvent(val msg: BaseMsg)
