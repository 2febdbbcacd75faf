/*
 * Shows a web page inside the activity through AgentWeb and links it to native code over a
 * JavaScript bridge. The companion's start functions build a URL and put it, with a title, into
 * the intent; initView reads both back, clears the caches, loads the page and registers the bridge
 * under the name healthPlus. A web view client records each starting page in pageUrl. The bridge's
 * token methods check that value through isOwnPage before they read or write the stored token.
 * Activity lifecycle calls and back presses are passed on to AgentWeb.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding

import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

import com.gartalia.baselibrary.utils.AppConfig
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebActivity : BaseActivity<UserViewModel, ViewDataBinding>() {

    private lateinit var mAgentWeb: AgentWeb
    private var url: String = ""
    private var title: String = ""
    // The start URI is handed to the page only after the first page load
    private var isFrist = true
    // The page shown now (set as each page starts): the bridge hands the user's token only to the app's own pages
    @Volatile
    private var pageUrl: String? = null

    override fun layoutId(): Int = R.layout.activity_report_management

    override fun initView(savedInstanceState: Bundle?) {
        // Clears AgentWeb's disk cache before the view is built, and the web cache is cleared
        // again once it exists, so the page is fetched afresh.
        AgentWebConfig.clearDiskCache(this)
        // The url and title extras are the ones put into the intent by the companion's start
        // functions.
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        setTopBarTitle(title)
        // mAgentWeb is assigned before loadUrl is called, so onPageFinished can use it when the
        // first page ends.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<LinearLayout>(R.id.webView), LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebViewClient(object : com.just.agentweb.WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    pageUrl = url
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (isFrist) {
                        // Calls the page's vueHP.startHomeUri with the loaded URL as its one
                        // argument; the empty callback drops any result.
                        mAgentWeb.jsAccessEntrace.quickCallJs(
                            "vueHP.startHomeUri",
                            ValueCallback { },
                            url
                        )
                        isFrist = false
                    }
                }
            })
            .createAgentWeb()
            .ready()
            .get()
        mAgentWeb.clearWebCache()
        mAgentWeb.urlLoader.loadUrl(url)
        // Page scripts reach this object as healthPlus; WebView calls its annotated methods on a
        // background bridge thread, not the main thread.
        mAgentWeb.jsInterfaceHolder.addJavaObject("healthPlus", AndroidInterface())
    }

    override fun initData() {

    }

    override fun onPause() {
        // Each lifecycle call is passed to AgentWeb's web view along with the activity's own.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()

    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume();
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // back() steps back in the page history when it can; only when it returns false does the
        // default handling close the activity.
        if (!mAgentWeb.back()) {
            super.onBackPressed()
        }
    }


    inner class AndroidInterface {

        /**
         * Reads the volatile pageUrl, which onPageStarted writes on the main thread.
         */
        private fun isOwnPage() = isOwnPage(pageUrl)

        @JavascriptInterface
        fun setTitle(title: String) {
            // Bridge calls arrive off the main thread, so the title change is posted to
            // Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) {
                setTopBarTitle(title)
            }
        }


        @JavascriptInterface
        fun getBill(): String {
            // Joins the id and the token with a comma, so user 42 with token abc gives "42,abc";
            // any other page gets an empty string.
            if (!isOwnPage()) return ""
            return App.currentUser.userId + "," + SpUtil.getBill()
        }

        @JavascriptInterface
        fun setNewToken(bill: String) {
            if (!isOwnPage()) return
            // Stores the value under the key "bill"; the call is ignored unless the page shown now
            // is one of the app's own.
            SpUtil.saveValue("bill", bill)
        }

        @JavascriptInterface
        fun rechargeHealthyCoin() {
            OnIntent(InputCoinNumberActivity::class.java)
        }

        @JavascriptInterface
        fun goBack() {
            finish()
        }

        @JavascriptInterface
        fun doctorChatAction(url: String, type: Int) {

            // Only type 3 has an effect, a short toast on the main thread; every other type does
            // nothing.
            when (type) {
                3 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.shortToast("分享功能完善中，敬请期待")
                    }
                }
            }


        }
    }


    companion object {

        // the hosts of the app's own web pages, opened here
        private val OWN_HOSTS = listOf("portal.example", "passport.service.example", "passport.health.example")

        /** Whether [url] is one of the app's own pages, which the bridges hand the user's token to. */
        fun isOwnPage(url: String?) = Uri.parse(url ?: "").let { it.scheme == "https" && it.host in OWN_HOSTS }

        /**
         * Loads url unchanged.
         */
        fun start(context: Context, title: String, url: String) {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            val mIntent = Intent(context, WebActivity::class.java)
            mIntent.putExtras(bundle)
            context.startActivity(mIntent)
        }

        fun startWithUser(context: Context, title: String, url: String) {
            val bundle = Bundle()
            bundle.putString(
                "url",
                "$url&userId=${App.currentUser.userId}"
            )
            bundle.putString("title", title)
            val mIntent = Intent(context, WebActivity::class.java)
            mIntent.putExtras(bundle)
            context.startActivity(mIntent)
        }

        fun startWithRoleUrl(context: Context, title: String, url: String) {
            val bundle = Bundle()
            val basicUrl = if (AppConfig.isDoctor())
                "https://portal.example:8443//doctor/#/"
            else "https://portal.example:8443//patient/#/"

            bundle.putString(
                "url",
                "$basicUrl$url?userId=${App.currentUser.userId}"
            )
            bundle.putString("title", title)
            val mIntent = Intent(context, WebActivity::class.java)
            mIntent.putExtras(bundle)
            context.startActivity(mIntent)
        }

        /**
         * Same bases as startWithRoleUrl, but the user id is joined with "&", for routes that
         * already end in a query.
         */
        fun startWithAmpersandUser(context: Context, title: String, url: String) {
            val bundle = Bundle()
            val basicUrl = if (AppConfig.isDoctor())
                "https://portal.example:8443//doctor/#/"
            else "https://portal.example:8443//patient/#/"

            bundle.putString(
                "url",
                "$basicUrl$url&userId=${App.currentUser.userId}"
            )
            bundle.putString("title", title)
            val mIntent = Intent(context, WebActivity::class.java)
            mIntent.putExtras(bundle)
            context.startActivity(mIntent)
        }

        /**
         * Same role-based bases, with no user id added.
         */
        fun startWithoutUser(context: Context, title: String, url: String) {
            val bundle = Bundle()
            val basicUrl =
                if (AppConfig.isDoctor()) "https://portal.example:8443//doctor/#/" else "https://portal.example:8443//patient/#/"
            bundle.putString(
                "url",
                "$basicUrl$url"
            )
            bundle.putString("title", title)
            val mIntent = Intent(context, WebActivity::class.java)
            mIntent.putExtras(bundle)
            context.startActivity(mIntent)
        }
    }

}
