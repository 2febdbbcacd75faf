/*
 * Factory object whose every call creates a fresh SingleLiveEvent carrying Message values.
 */
package com.gartalia.baselibrary.base

import com.gartalia.baselibrary.event.Message
import com.gartalia.baselibrary.event.SingleLiveEvent

//带消息提醒
object NewMsgEvent : () -> SingleLiveEvent<Message> {
    override fun invoke(): SingleLiveEvent<Message> = SingleLiveEvent()
}
