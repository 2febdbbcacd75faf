/*
 * Converts the SDK's byte counts during an upload into whole-number percentages for an optional
 * UploadListener.
 */
package app.msg

import app.msg.OssFileClient.UploadListener
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

class ProgressHandler(private val iOssCallBack: UploadListener?) : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(
        request: PutObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        // For example, 512 of 2048 bytes gives 25.0 and is passed on as 25; a total of 0 reports
        // 0.
        val progress = if (totalSize > 0) currentSize * 100.0 / totalSize else 0.0
        iOssCallBack?.onProgress(progress.toInt())
    }
}
