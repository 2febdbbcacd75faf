package app.wrapper

import com.gartaLia.healthy_plus.entity.ChatRecord

/** 新会话（第一次收到对方的消息），已存入 ChatRecord 表。 */
class ChatRecordWrapper(val chatRecord: ChatRecord)
