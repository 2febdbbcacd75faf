/*
 * Uploads local files to cloud object storage buckets and downloads them back, all through one
 * OSSClient that is built once per lazily created singleton. Each public upload method passes a
 * fixed bucket name and its matching URL prefix to uploadFile. uploadFile builds a unique object
 * key, sends a blocking put with a public-read ACL, and reports progress through ProgressHandler.
 * It returns the prefix plus the key. downloadFile fetches from the data-files bucket
 * asynchronously, buffers the whole body in memory, writes it to a path and then signals its
 * DownloadListener. Credentials come from TokenProvider.
 */
package app.msg

import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.CannedAccessControlList
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.gartaLia.healthy_plus.App
import com.gartalia.baselibrary.utils.FileUtils
import com.gartalia.baselibrary.utils.NumberUtils
import java.io.EOFException
import java.io.FileOutputStream

class OssFileClient {
    /**
     * Built when the singleton is first created, so App.instance must already be set by then.
     */
    private val ossClient: OSSClient = createOssClient()

    companion object {
        // SYNCHRONIZED makes concurrent first accesses share a single client instead of building
        // two.
        val instance: OssFileClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OssFileClient()
        }
    }

    /**
     * Receives whole-number percentages computed by ProgressHandler.
     */
    interface UploadListener {
        fun onProgress(progress: Int)
    }

    /**
     * For each downloadFile call, it receives onSuccess after the file is written, or onFailure on
     * any error; onProgress is not called by downloadFile.
     */
    interface DownloadListener {
        fun onProgress(progress: Int)
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Lets other code send requests with the same credentials, timeouts and retry settings.
     */
    fun getOssClient(): OSSClient {
        return ossClient
    }

    /**
     * Blocks until the upload finishes and throws on failure, so call it off the main thread; the
     * returned URL is only produced after a successful put.
     */
    fun uploadFoodImage(uploadFilePath: String, iOssCallBack: UploadListener? = null): String {
        return uploadFile(
            uploadFilePath,
            iOssCallBack,
            urlPath = "http://food-imgs.files.example/",
            "sayes-food-imgs"
        )
    }

    fun uploadUserPic(uploadFilePath: String, iOssCallBack: UploadListener? = null): String {
        return uploadFile(
            uploadFilePath,
            iOssCallBack,
            urlPath = "http://user-pics.files.example/",
            "sayes-user-pics"
        )
    }

    fun uploadDataFile(uploadFilePath: String, iOssCallBack: UploadListener? = null): String {
        return uploadFile(
            uploadFilePath,
            iOssCallBack,
            urlPath = "http://data-files.files.example/",
            "sayes-data-files"
        )
    }

    fun uploadUserReport(uploadFilePath: String, iOssCallBack: UploadListener? = null): String {
        return uploadFile(
            uploadFilePath,
            iOssCallBack,
            urlPath = "http://user-reports.files.example/",
            "sayes-user-reports"
        )
    }

    fun uploadUserVideo(uploadFilePath: String, iOssCallBack: UploadListener? = null): String {
        return uploadFile(
            uploadFilePath,
            iOssCallBack,
            urlPath = "http://user-videos.files.example/",
            "sayes-user-videos"
        )
    }

    /**
     * The same pattern as the other upload methods, targeting the general bucket; each prefix must
     * point at the domain of the bucket paired with it.
     */
    fun uploadCommonFile(uploadFilePath: String, iOssCallBack: UploadListener? = null): String {
        return uploadFile(
            uploadFilePath,
            iOssCallBack,
            urlPath = "http://main.files.example/",
            "sayesmed"
        )
    }

    /**
     * 返回文件在对应Bucket Domain下的地址
     */
    private fun uploadFile(
        uploadFilePath: String,
        iOssCallBack: UploadListener?,
        urlPath: String,
        bucketName: String
    ): String {
        // 构造上传请求。
        @Suppress("SpellCheckingInspection")
        val objectKey = "client${System.currentTimeMillis()}_android_${NumberUtils.getStringRandom(6)}/${
            FileUtils.getFileName(uploadFilePath)
        }"
        // 创建上传请求，并设置文件被上传到OSS之后的ACL为公共读
        val metadata = ObjectMetadata()
        metadata.setHeader("x-oss-object-acl", CannedAccessControlList.PublicRead)
        // The key is a folder-like prefix of the current millis and six random characters,
        // followed by the file name, e.g. client1700000000000_android_ab12cd/photo.jpg, so
        // re-uploading the same file name does not overwrite earlier objects.
        val put = PutObjectRequest(bucketName, objectKey, uploadFilePath, metadata)
        // 设置进度回调。
        put.setProgressCallback(ProgressHandler(iOssCallBack))
        // putObject is synchronous; on success the ETag and request id are only logged.
        try {
            val putResult = ossClient.putObject(put)
            Log.d("PutObject", "UploadSuccess")
            Log.d("ETag", putResult.getETag())
            Log.d("RequestId", putResult.getRequestId())
        } catch (e: ClientException) {
            e.printStackTrace()
            // 上传失败：不答一个不存在的地址，交给调用方
            throw e
        } catch (e: ServiceException) {
            // 服务异常。
            // 请求ID，用于排查服务端问题。
            Log.e("RequestId", e.getRequestId())
            // 服务端返回的具体错误码，例如AccessDenied。
            Log.e("ErrorCode", e.getErrorCode())
            // 服务端主机ID。
            Log.e("HostId", e.getHostId())
            // 异常的错误信息。
            Log.e("RawMessage", e.getRawMessage())
            // Service errors are rethrown after logging, just like client errors.
            throw e
        }

        // The prefix ends with a slash, so e.g. prefix + client1_android_ab12cd/photo.jpg yields a
        // directly readable public URL.
        return urlPath + objectKey
    }


    /**
     * 创建OSS客户端
     */
    private fun createOssClient(): OSSClient {
        //Get it from the server
        @Suppress("DEPRECATION")
        val ossFederationCredentialProvider = TokenProvider()
        // Turns on the SDK's own logging for every request this client makes.
        OSSLog.enableLog()
        val conf = ClientConfiguration()
        // Connect and socket timeouts are 15 seconds each, with at most 5 parallel requests and up
        // to 2 retries per failed request.
        conf.setConnectionTimeout(15 * 1000)
        conf.setSocketTimeout(15 * 1000)
        conf.setMaxConcurrentRequest(5)
        conf.setMaxErrorRetry(2)
        // The endpoint can be overridden by a system property; otherwise the default regional
        // endpoint is used. The provider is asked for a token whenever credentials are needed.
        return OSSClient(
            App.instance.applicationContext,
            System.getProperty("healthy_plus.oss_endpoint") ?: "https://oss-cn-shenzhen.aliyuncs.com",
            ossFederationCredentialProvider,//使用Token
            conf
        )
    }


    /**
     * 文件下载
     */
    fun downloadFile(url: String, filePath: String, downFileCallBack: DownloadListener) {
        //创建下载请求
        val get = GetObjectRequest("sayes-data-files", FileUtils.getFileName(url))
        // 对象名是地址在域名之后的整段（上传时带的目录在内）
        get.objectKey = url.substringAfter("://").substringAfter('/')
        ossClient.asyncGetObject(get, object :
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                //读取服务端的数据
                var byte: ByteArray? = null
                // A missing result or content length ends the download with onFailure.
                val bytes = result?.getContentLength()
                var start = 0
                if (bytes == null) return downFileCallBack.onFailure()
                if (bytes != null) {
                    // The whole object is held in memory, sized by its content length.
                    byte = ByteArray(bytes.toInt())
                }
                // read may return fewer bytes than asked for, so the loop repeats until the buffer
                // is full, e.g. a length of 10 filled by reads of 4 and then 6.
                while (start < bytes!!) {
                    try {
                        val before = start
                        // At end of stream read returns -1, which moves start backwards; the check
                        // that follows turns that into an EOFException.
                        start += result?.getObjectContent()?.read(
                            byte!!,
                            start,
                            bytes.toInt() - start
                        )!!
                        // 流在给出的长度之前就结束了（read 答 -1）
                        if (start < before) throw EOFException()
                    } catch (e: Exception) {
                        // Any read error reports a single onFailure and skips writing the file.
                        e.printStackTrace()
                        downFileCallBack.onFailure()
                        return
                    }
                }
                try {//写入到指定的文件中
                    // Creates or overwrites the file at filePath with the full buffer.
                    val fout = FileOutputStream(filePath)
                    fout.write(byte!!)
                    fout.close()
                    downFileCallBack.onSuccess()
                } catch (e: Exception) {
                    downFileCallBack.onFailure()
                    OSSLog.logError(e.toString())
                }
            }

            // SDK failures reach the listener without the exception details.
            override fun onFailure(
                request: GetObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                downFileCallBack.onFailure()
            }
        })
    }
}
