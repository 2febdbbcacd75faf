/*
 * Builds chat messages of five kinds (text, image, video, audio and file) from the current user
 * and hands them to MsgSender. Each builder puts its content into a MsgBody, stores that as a JSON
 * string in BaseMsg.msgBody, and stamps the message with App.currentUser's id and the current date
 * string. Text is sent at once. Media content that does not start with "http" is treated as a
 * local path: an IO coroutine uploads it and sends a copy carrying the remote url, while the
 * builder has already returned the unsent original.
 */
package app.msg

import app.im.MsgSender
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.FileUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MsgUtils {
    /**
     * 消息工具类，用来快速生成各类消息并直接发送
     */
    fun sendTextMsg(
        content: String,
        toId: String,
        targetId: String? = null,
        groupId: String? = null,
        cmd: Int = 3,
        layout: Int = 1,
        fromType: String = "2"
    ): BaseMsg {
        // The content always goes into txt. The kind of message is told apart only by msgType on
        // the BaseMsg, which is 1 here and 5, 4, 2 and 3 in the builders below.
        val msgBody = MsgBody(txt = content, fromType = fromType, layout = layout, targetId = targetId)
        val baseMsg = BaseMsg(
            msgBody = Gson().toJson(msgBody).toString(),
            cmd = cmd,
            sendId = App.currentUser.userId,
            receviceId = toId,
            msgType = 1,
            fromType = 1,
            groupId = groupId,
            serverTime = DateUtils.getCurrentDateStr()
        )
        // Sending happens on the caller's thread before returning, so the returned object is the
        // very instance that was sent.
        MsgSender.getInstance().sendMsg(baseMsg)
        return baseMsg
    }

    fun sendImageMsg(
        content: String,
        toId: String,
        targetId: String? = null,
        groupId: String? = null,
        cmd: Int = 3,
        layout: Int = 1,
        fromType: String = "2"
    ): BaseMsg {
        val msgBody = MsgBody(txt = content, fromType = fromType, layout = layout, targetId = targetId)
        val baseMsg = BaseMsg(
            msgBody = Gson().toJson(msgBody).toString(),
            cmd = cmd,
            sendId = App.currentUser.userId,
            receviceId = toId,
            msgType = 5,
            fromType = 1,
            groupId = groupId,
            serverTime = DateUtils.getCurrentDateStr()
        )
        // A local path is uploaded first; the message is then sent with the remote url
        if (content.startsWith("http")) {
            MsgSender.getInstance().sendMsg(baseMsg)
        } else {
            // The GlobalScope coroutine is not tied to any lifecycle, and this function returns
            // before the upload finishes. The BaseMsg handed back therefore still holds the local
            // path.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    updateMsgUrl(baseMsg, content)
                } catch (e: ClientException) {
                    // A ClientException is only logged and a ServiceException is dropped. In both
                    // cases nothing is sent and the caller is not told.
                    e.printStackTrace()
                } catch (e: ServiceException) {
                }
            }
        }
        return baseMsg
    }

    fun sendVideoMsg(
        content: String,
        toId: String,
        targetId: String? = null,
        groupId: String? = null,
        cmd: Int = 3,
        layout: Int = 1,
        fromType: String = "2"
    ): BaseMsg {
        val msgBody = MsgBody(txt = content, fromType = fromType, layout = layout, targetId = targetId)
        val baseMsg = BaseMsg(
            msgBody = Gson().toJson(msgBody).toString(),
            cmd = cmd,
            sendId = App.currentUser.userId,
            receviceId = toId,
            msgType = 4,
            fromType = 1,
            groupId = groupId,
            serverTime = DateUtils.getCurrentDateStr()
        )
        // Videos follow the same rule as images: a url is sent directly and anything else is
        // uploaded on the IO dispatcher.
        if (content.startsWith("http")) {
            MsgSender.getInstance().sendMsg(baseMsg)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    updateMsgUrl(baseMsg, content)
                } catch (e: ClientException) {
                    e.printStackTrace()
                } catch (e: ServiceException) {
                }
            }
        }
        return baseMsg
    }

    fun sendAudioMsg(
        content: String?,
        toId: String? = null,
        targetId: String? = null,
        groupId: String? = null,
        cmd: Int = 3,
        layout: Int = 1,
        fromType: String = "2"
    ): BaseMsg {
        val msgBody = MsgBody(txt = content, fromType = fromType, layout = layout, targetId = targetId)
        val baseMsg = BaseMsg(
            msgBody = Gson().toJson(msgBody).toString(),
            cmd = cmd,
            sendId = App.currentUser.userId,
            receviceId = toId,
            msgType = 2,
            fromType = 1,
            groupId = groupId,
            serverTime = DateUtils.getCurrentDateStr()
        )
        // A null content skips the upload and is sent with a null txt. In the else branch, content
        // is smart-cast to non-null for updateMsgUrl.
        if (content == null || content.startsWith("http")) {
            MsgSender.getInstance().sendMsg(baseMsg)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    updateMsgUrl(baseMsg, content)
                } catch (e: ClientException) {
                    e.printStackTrace()
                } catch (e: ServiceException) {
                }
            }
        }
        return baseMsg
    }

    fun sendFileMsg(
        content: String,
        toId: String,
        targetId: String? = null,
        groupId: String? = null,
        cmd: Int = 3,
        layout: Int = 1,
        fromType: String = "2"
    ): BaseMsg {
        // The fileName is taken from content even when content is already a url. After an upload
        // it keeps the local file's name.
        val msgBody =
            MsgBody(
                txt = content,
                fileName = FileUtils.getFileName(content),
                fromType = fromType,
                layout = layout,
                targetId = targetId
            )
        val body = Gson().toJson(msgBody).toString()
        // Only file messages set fileType, which is 3 here.
        val baseMsg = BaseMsg(
            msgBody = body,
            cmd = cmd,
            sendId = App.currentUser.userId,
            receviceId = toId,
            msgType = 3,
            fromType = 1,
            groupId = groupId,
            fileType = 3,
            serverTime = DateUtils.getCurrentDateStr()
        )
        if (content.startsWith("http")) {
            MsgSender.getInstance().sendMsg(baseMsg)
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    updateMsgUrl(baseMsg, content)
                } catch (e: ClientException) {
                    e.printStackTrace()
                } catch (e: ServiceException) {
                }
            }
        }
        return baseMsg
    }

    // Uploads the local file and sends a copy of the message whose body text is the uploaded url
    private fun updateMsgUrl(msg: BaseMsg, content: String) {
        // This call runs on the IO thread. Its ClientException or ServiceException reaches the
        // catch blocks of the builder that launched it, so a failed upload sends nothing.
        val url = OssFileClient.instance.uploadCommonFile(content)
        // msgNew is the object edited and sent, rather than msg, so the instance already returned
        // to the caller is not changed here.
        val msgNew = msg.copy()
        // The body is parsed back and only txt is replaced, so fromType, layout, targetId and
        // fileName keep the values set by the builder.
        val msgBodyNew = Gson().fromJson(msgNew.msgBody, MsgBody::class.java)
        msgBodyNew.txt = url
        msgNew.msgBody = Gson().toJson(msgBodyNew).toString()
        // The message is sent from the IO coroutine, so it can arrive after other messages built
        // later on the calling thread.
        MsgSender.getInstance().sendMsg(msgNew)
    }
}
