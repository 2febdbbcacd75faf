// Stands in for AgentWeb (com.just.agentweb), which is not served: AgentWeb.with(activity or fragment).setAgentWebParent(parent, params)
// .useDefaultIndicator()[.setWebViewClient(client)].createAgentWeb().ready().get() puts an android.webkit.WebView (JavaScript on)
// under a progress bar into the parent; urlLoader loads the URL it is given, jsInterfaceHolder adds the JS interface,
// jsAccessEntrace calls the page's JS, back() goes back in the page's history, webLifeCycle passes pause/resume/destroy on.
package com.just.agentweb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import java.io.File

class AgentWeb private constructor(val webView: WebView) {

    val urlLoader = UrlLoader()
    val jsInterfaceHolder = JsInterfaceHolder()
    val jsAccessEntrace = JsAccessEntrace()
    val webLifeCycle = WebLifeCycle()

    fun clearWebCache() = apply { webView.clearCache(true) }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    fun back(): Boolean = webView.canGoBack().also { if (it) webView.goBack() }

    inner class UrlLoader {
        fun loadUrl(url: String?) = webView.loadUrl(url ?: "")
    }

    inner class JsInterfaceHolder {
        @SuppressLint("JavascriptInterface")
        fun addJavaObject(name: String, obj: Any?) = apply { obj?.let { webView.addJavascriptInterface(it, name) } }
    }

    inner class JsAccessEntrace {
        /** Calls the page's function [method] with the [params] as string arguments (a [method] written as a call runs as it is). */
        fun quickCallJs(method: String, callback: ValueCallback<String>? = null, vararg params: String?) = webView.evaluateJavascript(
            if (method.endsWith(")")) method else "$method(" + params.joinToString(",") { "'" + (it ?: "").replace("'", "\\'") + "'" } + ")", callback)
    }

    inner class WebLifeCycle {
        fun onPause() = webView.onPause()
        fun onResume() = webView.onResume()
        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    class AgentBuilder(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var indicator = false
        private var client: android.webkit.WebViewClient? = null

        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = apply { this.parent = parent; this.params = params }
        fun useDefaultIndicator() = apply { indicator = true }
        fun setWebViewClient(client: android.webkit.WebViewClient) = apply { this.client = client }
        fun createAgentWeb() = this
        fun ready() = this

        @SuppressLint("SetJavaScriptEnabled")
        fun get(): AgentWeb {
            val webView = WebView(activity)
            webView.settings.javaScriptEnabled = true
            client?.let { webView.webViewClient = it }
            val box = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            if (indicator) {
                val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
                box.addView(bar, LinearLayout.LayoutParams(-1, 6))
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        bar.progress = newProgress
                        bar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                    }
                }
            }
            box.addView(webView, LinearLayout.LayoutParams(-1, -1))
            parent!!.addView(box, params)
            return AgentWeb(webView)
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = AgentBuilder(activity)

        @JvmStatic
        fun with(fragment: Fragment) = AgentBuilder(fragment.requireActivity())
    }
}

object AgentWebConfig {
    /** Deletes the WebView's disk cache. */
    @JvmStatic
    fun clearDiskCache(context: Context?) {
        context?.let { File(it.cacheDir, "org.chromium.android_webview").deleteRecursively() }
    }
}

/** AgentWeb's WebViewClient: the pages' callbacks (onPageFinished ...), as android.webkit's. */
open class WebViewClient : android.webkit.WebViewClient()
