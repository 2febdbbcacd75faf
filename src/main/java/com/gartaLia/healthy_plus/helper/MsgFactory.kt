/*
 * Thin wrappers over the MsgUtils send calls. Each returned message also gets the fromId, toId and
 * read values that the local chat table and list use.
 */
package com.gartaLia.healthy_plus.helper

import app.msg.MsgUtils
import com.gartaLia.healthy_plus.entity.BaseMsg

/**
 * 聊天页发出的消息：经 MsgUtils 发送（图片、视频、语音、文件先上传再发地址），并带上本地聊天表按其查询的 fromId / toId。
 * 科室会话的消息另带 groupId，msgOutType / outType / extra 即 MsgUtils 的 cmd / layout / fromType。
 */
object MsgFactory {
    /**
     * Defaults are cmd 3 and fromType "2"; only text messages take a layout, which defaults to 1.
     */
    fun createText(content: String, toId: String, groupId: String? = null, msgOutType: Int = 3, outType: Int = 1, extra: String = "2") =
        MsgUtils.sendTextMsg(content, toId, groupId = groupId, cmd = msgOutType, layout = outType, fromType = extra).mine()

    fun createAudio(path: String?, toId: String, groupId: String? = null, msgOutType: Int = 3, extra: String = "2") =
        MsgUtils.sendAudioMsg(path, toId, groupId = groupId, cmd = msgOutType, fromType = extra).mine()

    fun createImage(path: String, toId: String, groupId: String? = null, msgOutType: Int = 3, extra: String = "2") =
        MsgUtils.sendImageMsg(path, toId, groupId = groupId, cmd = msgOutType, fromType = extra).mine()

    fun createVideo(path: String, toId: String, groupId: String? = null, msgOutType: Int = 3, extra: String = "2") =
        MsgUtils.sendVideoMsg(path, toId, groupId = groupId, cmd = msgOutType, fromType = extra).mine()

    fun createFile(path: String, toId: String, groupId: String? = null, msgOutType: Int = 3, extra: String = "2") =
        MsgUtils.sendFileMsg(path, toId, groupId = groupId, cmd = msgOutType, fromType = extra).mine()

    /**
     * fromId and toId copy sendId and receviceId, and ChatMessageAdapter uses fromId to choose a
     * side. read is set to 1.
     */
    private fun BaseMsg.mine() = apply {
        fromId = sendId
        this.toId = receviceId
        read = 1
    }
}
