/*
 * Stand-in for the APK download helper that MainActivity's app update calls (an obfuscated library, h.q.a.f.g, that
 * can't be had): downloads the file at the URL (here the backend stand-in's file store) on a background thread into a
 * temporary .apk file, reporting the percentage done, then the file's path or the failure on the main thread.
 */
package stubs.download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

object ApkDownloader {

    interface Listener {
        fun onProgress(i: Int)
        fun onSuccess(path: String)
        fun onFailure()
    }

    fun download(url: String, listener: Listener) {
        val main = Handler(Looper.getMainLooper())
        thread(isDaemon = true) {
            val file = runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                if (connection.responseCode != 200) error("HTTP ${connection.responseCode}")
                val total = connection.contentLengthLong
                val out = File.createTempFile("update", ".apk")
                connection.inputStream.use { input ->
                    out.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) listener.onProgress((done * 100 / total).toInt())
                        }
                    }
                }
                out
            }.getOrNull()
            main.post { if (file != null) listener.onSuccess(file.path) else listener.onFailure() }
        }
    }
}
