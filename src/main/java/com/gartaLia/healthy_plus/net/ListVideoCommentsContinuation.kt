/*
 * Loads the comment list for one video through the service; like the other request objects here,
 * invoke takes a CoroutineScope it never uses and returns the response unchanged.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**视频评论列表*/
class ListVideoCommentsContinuation(
    private val videoId: String
) : suspend (CoroutineScope) -> BaseResponse<ArrayList<CommentBean>?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<CommentBean>?> {
        return ServiceLocator().mService.listVideoComments(videoId)
    }
}
