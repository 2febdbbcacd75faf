/*
 * Builds the "mine" tab: a header with the current user's name, coin balance and avatar, a
 * four-column grid of service shortcuts, and an embedded web page shown through AgentWeb. initView
 * sets up the grid, then the web page, then pull-to-refresh, which asks UserViewModel to reload
 * the user. When viewModel.currentUser emits, the header is redrawn and the refresh spinner stops.
 * The page can call back into the app through a HealthPlusJsBridge registered as "healthPlus", and
 * the fragment calls into the page on every resume. AppConfig.isDoctor picks the doctor or patient
 * path both for the page and for links the bridge opens.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.dialog.DialogUtils
import com.gartaLia.healthy_plus.ui.activity.HealthCoinActivity
import com.gartaLia.healthy_plus.ui.activity.AttentionPeopleActivity
import com.gartaLia.healthy_plus.mine.MyCollectActivity
import com.gartaLia.healthy_plus.device.MassagerActivity
import com.gartaLia.healthy_plus.mine.MyPostActivity
import com.gartaLia.healthy_plus.mine.MyReserveActivity
import com.gartaLia.healthy_plus.ui.activity.PersonHomeActivity
import com.gartaLia.healthy_plus.mine.SettingActivity
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_mine.*
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.AppConfig
import java.util.concurrent.atomic.AtomicReference

class MineFragment : BaseFragment<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        initServiceRecyclerview()
        initWebView()
        refresh_layout.setOnRefreshListener {
            viewModel.getUsersBaseByUserName(App.currentUser.userName, AppConfig.isDoctor())
        }
        // The emitted value is not read; setUserData redraws from App.currentUser, then
        // finishRefresh ends the spinner started by the pull gesture.
        viewModel.currentUser.observe(this, Observer {
            setUserData()
            refresh_layout.finishRefresh()
        })
    }

    /**
     * Assigned in initWebView during initView; onResume dereferences it, so reading it before
     * initView runs throws UninitializedPropertyAccessException.
     */
    lateinit var agentWeb: AgentWeb

    private fun initWebView() {
        // The disk cache is cleared here and the web cache again after creation, so the page is
        // fetched fresh each time the view is built.
        AgentWebConfig.clearDiskCache(context)
        // For a patient with userId 42 this yields the patient base plus "#/recommend?&userId=42";
        // the role only changes the doctor/patient segment.
        val url = (if (AppConfig.isDoctor()) {
            "https://passport.health.example:8443//doctor/#/"
        } else {
            "https://passport.health.example:8443//patient/#/"
        }) + "recommend?" + "&userId=${App.currentUser.userId}"
        // -1 is MATCH_PARENT, so the web view fills the webView container in both directions.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(webView, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator() // 使用默认进度条
            .createAgentWeb() //创建AgentWeb。
            .ready()
            .get()
            .clearWebCache()
        agentWeb.urlLoader.loadUrl(url)
        // Page scripts reach the bridge as window.healthPlus; when the fragment has no context,
        // null is passed in place of a bridge.
        agentWeb.jsInterfaceHolder.addJavaObject("healthPlus", context?.let { HealthPlusJsBridge(it) })
    }

    // 网页通过 "healthPlus" 调用的接口
    class HealthPlusJsBridge(val context: Context) {

        /**
         * Returns the two AppConfig values joined by one comma, e.g. "A,B".
         */
        @JavascriptInterface
        fun getBill(): String {
            return "${AppConfig.billPrefix()},${AppConfig.billSuffix()}"
        }

        @JavascriptInterface
        fun doctorChatAction(url: String, type: Int) {
            // The page-supplied url is appended after the role's "#/" base, so "chat?id=7" on a
            // doctor account opens the doctor base plus "chat?id=7" in WebActivity.
            WebActivity.start(
                context,
                "",
                "${if (AppConfig.isDoctor()) "https://passport.health.example:8443//doctor/#/" else "https://passport.health.example:8443//patient/#/"}$url"
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshes the header on every return to the tab, not only after a pull-to-refresh.
        setUserData()
        // Runs vueHP.getCartItemAmount() inside the loaded page each time the fragment resumes.
        agentWeb.jsAccessEntrace.quickCallJs("vueHP.getCartItemAmount()")
    }

    override fun initOnClickListener() {

        // Opens PersonHomeActivity for the current user, passing the id under the key "id".
        iv.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", App.currentUser.userId)
            startActivity(PersonHomeActivity::class.java, bundle)
        }
        tv_coin.setOnClickListener {
            val bundle = Bundle()
            startActivity(HealthCoinActivity::class.java, bundle)
        }
        iv_setting.setOnClickListener {
            OnIntent(SettingActivity::class.java)
        }
        iv_service.setOnClickListener {
            context?.let {
                // Shows a confirmation dialog with the prompt text and number before dialing.
                DialogUtils.callPhone(it, "是否拨打客服电话", "10086")
            }
        }
        iv_cart.setOnClickListener {
            context?.let {
                // Opens the "cartList" route on the role-specific web base.
                WebActivity.startWithRoleUrl(it, "", "cartList")
            }
        }
    }

    override fun initData() {}

    private fun setUserData() {
        App.currentUser.let { userBean ->
            tv_name.text = userBean.nickName
            tv_coin.text = "健康币：${userBean.over}"
            // The avatar loads only while attached to a context; the name and coin text are set
            // regardless.
            context?.let {
                ImageLoader.loadCommon(it, userBean.userImg, iv)
            }
        }
    }

    private fun initServiceRecyclerview() {
        rv_service.layoutManager = GridLayoutManager(context, 4)
        // The adapter receives both the reference and the list it holds.
        val datas = AtomicReference<ArrayList<String>?>(ArrayList())
        val titles = arrayOf("我的预约", "我的订单", "我的发布", "我的收藏", "我的关注", "我的设备")
        datas.get()?.addAll(titles)
        // After the filter, six icons remain and pair by index with the six titles, e.g. index 1
        // "我的订单" gets icon_myoder.
        val images = arrayOf(
                R.mipmap.icon_my_subscribe,
                R.mipmap.icon_my_suggest,
                R.mipmap.icon_myoder,
                R.mipmap.my_post,
                R.mipmap.icon_my_collect,
                R.mipmap.icon_my_attention,
                R.mipmap.icon_my_equipment
        ).filter { it != R.mipmap.icon_my_suggest }.toTypedArray() // one icon per title: there is no 我的建议 here
        val adapter = MineFragmentInitServiceRecyclerviewAdapterClosure(
                titles,
                images,
                datas,
                R.layout.item_service, datas.get()
        )
        rv_service.adapter = adapter
        // Positions follow the titles array order, so reordering titles must be matched here;
        // position 5 opens MassagerActivity with type 3.
        adapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    OnIntent(MyReserveActivity::class.java)
                }
                1 -> context?.let { WebActivity.startWithRoleUrl(it, "", "orderList") }
                2 -> {
                    OnIntent(MyPostActivity::class.java)
                }
                3 -> {
                    OnIntent(MyCollectActivity::class.java)
                }
                4 -> {
                    OnIntent(AttentionPeopleActivity::class.java)
                }
                5 -> {
                    val bundle = Bundle()
                    bundle.putInt("type", 3)
                    startActivity(MassagerActivity::class.java, bundle)
                }
            }
        }

    }

    /**
     * Sets up four shop shortcuts; only the last, "更多", reacts to a click.
     */
    private fun initExchangeRecyclerview() {
        rv_exchange.layoutManager = GridLayoutManager(context, 4)
        val datas: ArrayList<String> = ArrayList<String>()
        val titles = arrayOf("特配营养品", "防过敏护肤品", "保健神器", "更多")
        datas.addAll(titles)
        val images =
                arrayOf(R.mipmap.icon_tpyyp, R.mipmap.icon_ffp, R.mipmap.icon_cjsq, R.mipmap.icon_more_shop)
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_service, datas
        ) {
            // Title and icon are read by adapterPosition, not from item, and
            // setIsRecyclable(false) keeps each holder bound to a single row.
            override fun convert(helper: BaseViewHolder, item: String) {
                helper?.let {
                    helper.setIsRecyclable(false)
                    val tvTitle = helper.getView<TextView>(R.id.tv_name)
                    tvTitle.text = titles[helper.adapterPosition]
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            images[helper.adapterPosition],
                            0,
                            0
                    )
                }
            }
        }
        rv_exchange.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                // Opens the "mall" route with "商城" as the second argument; positions 0 to 2 fall
                // through and do nothing.
                3 -> context?.let { WebActivity.startWithRoleUrl(it, "商城", "mall") }
            }
        }

    }

    /**
     * Fills a two-column grid with two empty-string rows; convert binds no content, so item_good
     * is shown as laid out.
     */
    private fun initGoodsRecyclerview() {
        rv_goods.layoutManager = GridLayoutManager(context, 2)
        val datas: ArrayList<String?> = ArrayList<String?>()
        datas.add("")
        datas.add("")
        val adapter: BaseQuickAdapter<String?, BaseViewHolder> =
                object : BaseQuickAdapter<String?, BaseViewHolder>(
                        R.layout.item_good, datas
                ) {
                    override fun convert(helper: BaseViewHolder, item: String?) {
                        helper?.let {
                            helper.setIsRecyclable(false)
                        }
                    }
                }
        rv_goods.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (position == datas.size - 1) {
                return@setOnItemChildClickListener
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
