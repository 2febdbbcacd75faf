/*
 * Runs the sport screen: a banner, a horizontal list of today's sport plan, a collected-items
 * badge, and a paged sport list that can be filtered and searched, with a star to collect each
 * item. Clicks, filter dialogs, search and load-more each set a filter field or pageIndex and then
 * call loadSportData, and the observers registered in initData apply what the view model returns.
 * The shared sports list backs the main adapter: page 1 replaces its contents and later pages
 * append to it. tempSport holds the last clicked item, so a collect result or a detail-screen
 * result is written into that item. The userSportsList observer calls into adapter, which is
 * lateinit and is only created in initSportRecyclerView.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.dialog.DialogUtils
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartaLia.healthy_plus.event.SportEvent
import com.gartaLia.healthy_plus.knowledge.CreateSportActivity
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.gartaLia.healthy_plus.net.entity.Plan
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartaLia.healthy_plus.ui.viewmodel.SportViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.dip2px
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.KeyBoardUtils
import com.gartalia.baselibrary.utils.ViewUtils
import com.gartalia.baselibrary.widget.DragRelativeLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SportActivity : BaseActivity<SportViewModel, ViewDataBinding>() {
    /**
     * The item most recently clicked (star or row); the collect observer and onActivityResult
     * write into it, so a click must set it before either of them runs.
     */
    private lateinit var tempSport: SportBean
    private lateinit var adapter: BaseQuickAdapter<SportBean, BaseViewHolder>
    /**
     * Local copy of the collected count: querySportCount replaces it, and each collect result
     * moves it by one instead of fetching it again.
     */
    private var basketCount = 0
    var tempSportBean: SportBean? = null

    override var isNeedEventBus = true
    override fun layoutId(): Int {
        return R.layout.activity_sport
    }

    /**
     * Backing list handed to the main adapter, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    var sports = ArrayList<SportBean>()

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("运动")
        // doctors do not see the plan and collection sections
        if (App.currentUser.isDoc) {
            ViewUtils.gone(findViewById<TextView>(R.id.tv_plan_more))
            ViewUtils.gone(findViewById<RecyclerView>(R.id.rv_plan))
            ViewUtils.gone(findViewById<TextView>(R.id.tv))
            ViewUtils.gone(findViewById<DragRelativeLayout>(R.id.layout_collect))
        }
        // Tapping the camera icon opens CreateSportActivity; a long press opens PostNewsActivity
        // with type 0 and an empty image list, and returning true consumes the long press.
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.icon_camer)
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            OnIntent(CreateSportActivity::class.java)
        }
        findViewById<ImageView>(R.id.iv_right).setOnLongClickListener {
            go2PostNews(0, ArrayList())
            true
        }
        initBanner()
        initSportRecyclerView()
    }

    /**
     * Last submitted query, sent with every later page load, filter change and load-more until it
     * is replaced.
     */
    var searchStr = ""
    /**
     * Starts at 1; every filter or search change resets it to 1 so the list observer clears old
     * rows instead of appending to them.
     */
    var pageIndex = 1//页数
    override fun initOnClickListener() {
        super.initOnClickListener()
        // Both entry points open SportPlanActivity, with type 0 from the "more plans" link and
        // type 1 from the collection button.
        findViewById<TextView>(R.id.tv_plan_more).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 0)
            startActivity(SportPlanActivity::class.java, bundle)
        }

        findViewById<DragRelativeLayout>(R.id.layout_collect).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            startActivity(SportPlanActivity::class.java, bundle)
        }
        findViewById<AutoCompleteTextView>(R.id.et_tittle_bar_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //  点击搜索按钮
                doSearch()
                // 返回true
                return@setOnEditorActionListener true
            }
            // 否则一律返回false
            return@setOnEditorActionListener false
        }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            doSearch()
        }

    }

    private fun doSearch() {
        // The field is overwritten before the emptiness check, so an empty box clears the query
        // without reloading; the cleared query only takes effect on the next filter change or
        // load-more.
        searchStr = findViewById<AutoCompleteTextView>(R.id.et_tittle_bar_search).text.toString()
        if (searchStr.isEmpty()) {
            return
        }
        KeyBoardUtils.closeKeybord(findViewById<AutoCompleteTextView>(R.id.et_tittle_bar_search), this)
        // Back to the first page so the observer replaces the list rather than appending to it.
        pageIndex = 1
        loadSportData()
    }

    override fun initData() {
        // Requests the filter labels; the observer below passes them to initTypeSelsct to fill the
        // four filter headers.
        viewModel.sysLableList(1, 1)
        viewModel.sysLableList.observe(this, Observer {
            initTypeSelsct(it)
        })
        //查询课程 收藏数量
        viewModel.querySportCount.observe(this, Observer {
            basketCount = it
            setCollectNum()
        })

        // Today's date is built by joining the three parts from DateUtils with hyphens, and the
        // same format is rebuilt in onEvent.
        val date = DateUtils.getCurrentDate()
        viewModel.listUsersportPlan(
            "${date.first}-${date.second}-${date.third}"
        )

        viewModel.listUsersportPlan.observe(this, Observer {
            initPlanRecyclerview(it)
        })

        loadSportData()
        viewModel.userSportsList.observe(this, Observer {
            // A null value skips the list update, but finishLoadMore still runs, so the load-more
            // footer never stays spinning. Example: page 1 returns 10 rows, giving 10; a load-more
            // of page 2 with 10 rows gives 20.
            it?.run {
                if (this@SportActivity.pageIndex == 1) {
                    this@SportActivity.sports.clear()
                }
                this@SportActivity.sports.addAll(list)
                adapter.notifyDataSetChanged()
            }
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        })
        viewModel.addUserSportbasket.observe(this, Observer {
            // A result of 0 means the item was removed: the count drops and its status becomes 0.
            // Any other value, including null, counts as collected. Example: a count of 3 and an
            // item toggled off gives 2, and the badge shows 2.
            if (it != null && it == 0) {
                basketCount -= 1
                tempSport.let {
                    it.basketStatus = 0
                }
            } else {
                //收藏
                basketCount += 1
                tempSport.let {
                    it.basketStatus = 1
                }
            }
            setCollectNum()
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * The four filter values start empty and are always sent together with the page and the query.
     */
    var forPeople = ""

    var sportType = ""
    var targetType = ""
    var courseType = ""
    /**
     * Reads indexes 0 to 3, so the label list needs at least four entries. Each header opens a
     * selection dialog whose callback sets one filter from info (info2 is unused), resets the page
     * and reloads. The second and fourth dialogs pass an extra true.
     */
    private fun initTypeSelsct(sysLableBeans: ArrayList<SysLableBean>) {

        findViewById<TextView>(R.id.tv_type1).text = sysLableBeans[0].lableName
        findViewById<TextView>(R.id.tv_type2).text = sysLableBeans[1].lableName
        findViewById<TextView>(R.id.tv_type3).text = sysLableBeans[2].lableName
        findViewById<TextView>(R.id.tv_type4).text = sysLableBeans[3].lableName


        findViewById<TextView>(R.id.tv_type1).setOnClickListener {
            DialogUtils.typeSelectDialog(this, sysLableBeans[0], object : DialogUtils.CallBack2 {
                override fun onSelected(info: String, info2: String) {
                    forPeople = info
                    pageIndex = 1
                    loadSportData()
                }
            })
        }

        findViewById<TextView>(R.id.tv_type2).setOnClickListener {
            DialogUtils.typeSelectDialog(this, sysLableBeans[1], object : DialogUtils.CallBack2 {
                override fun onSelected(info: String, info2: String) {
                    targetType = info
                    pageIndex = 1
                    loadSportData()
                }
            }, true)
        }


        findViewById<TextView>(R.id.tv_type3).setOnClickListener {
            DialogUtils.typeSelectDialog(this, sysLableBeans[2], object : DialogUtils.CallBack2 {
                override fun onSelected(info: String, info2: String) {
                    sportType = info
                    pageIndex = 1
                    loadSportData()
                }
            })
        }

        findViewById<TextView>(R.id.tv_type4).setOnClickListener {
            DialogUtils.typeSelectDialog(this, sysLableBeans[3], object : DialogUtils.CallBack2 {
                override fun onSelected(info: String, info2: String) {
                    courseType = info
                    pageIndex = 1
                    loadSportData()
                }
            }, true)
        }


    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, so collections changed on other screens
        // refresh the badge.
        viewModel.querySportCount()
    }

    private fun loadSportData() {
        // Every load path goes through this single request with the current filters, page and
        // query.
        viewModel.userSportsList(
            sportType, forPeople, targetType, courseType, pageIndex, searchStr
        )
    }

    private fun setCollectNum() {
        val tv_collect_num = findViewById<TextView>(R.id.tv_collect_num)
        // The badge is hidden at zero and shown otherwise; its text is set in both cases.
        if (basketCount == 0) {
            ViewUtils.gone(tv_collect_num)
        } else {
            ViewUtils.visible(tv_collect_num)
        }
        findViewById<TextView>(R.id.tv_collect_num).text = basketCount.toString()
    }

    private fun initPlanRecyclerview(it: MutableList<Plan>?) {

        // A new adapter is built each time plan data arrives, including after a SportEvent. When
        // the list is empty, this 200dp centred hint is shown instead.
        var contentView = TextView(this)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dip2px(this, 200)
        )
        contentView.text = "你还没有规划哦，请先规划"
        contentView.layoutParams = params
        contentView.gravity = Gravity.CENTER
        contentView.textSize = 12f

        findViewById<RecyclerView>(R.id.rv_plan).layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL,
            false
        )
        val adapter =
            object : BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_diet_plan, it) {
                @SuppressLint("SetTextI18n")
                override fun convert(helper: BaseViewHolder, item: Plan) {
                    item?.let {
                        helper?.run {
                            // Energy is formatted to two decimals, so 123.456 becomes "123.46",
                            // followed by the duration in minutes.
                            val calorie = String.format("%.2f", it.energyCount)
                            setText(R.id.tv_unit, "${calorie}千卡/${it.duration}分钟")
                                .setText(R.id.tv_food_name, it.sportName)

                            ImageLoader.loadCommon(
                                this@SportActivity,
                                it.sportImg,
                                getView<ImageView>(R.id.iv)
                            )


                        }
                    }
                }
            }
        adapter.setEmptyView(contentView)
        findViewById<RecyclerView>(R.id.rv_plan).adapter = adapter

        // Opens the detail screen by sportId without asking for a result, unlike a click in the
        // main list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val plan = adapter.getItem(position) as Plan
            val bundle = Bundle()
            bundle.putString("id", plan.sportId)
            startActivity(SportDetailActivity::class.java, bundle)
        }
    }

    private fun initSportRecyclerView() {
        // Pull-to-refresh is off; more rows arrive only by load-more, which moves on one page each
        // time.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex += 1
                loadSportData()
            }
        })
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        adapter = object :
            BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_sport1, sports) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: SportBean) {
                item?.let {
                    helper?.run {

                        val user: UserBean? = App.currentUser
                        // The star state and the text fields are bound only when a current user
                        // exists. The star is checked when basketStatus is 1 and hidden for
                        // doctors.
                        if (user != null) {
                            apply { getView<CheckBox>(R.id.check_star).isChecked = item.basketStatus == 1 }
                                .setGone(R.id.check_star, user.isDoc)
                                .setText(R.id.tv_food_name, it.sportName)
                                .setText(
                                    R.id.tv_amount,
                                    ("${it.duration}分钟 ≈ ${it.energy}千卡")
                                )
                                .setText(
                                    R.id.tv_collect,
                                    it.collectsCount.toString() + "人收藏  " + it.clicksCount + "次浏览"
                                )
                        }

                        // The image is loaded whether or not a user exists.
                        val iv_avatar = getView<ImageView>(R.id.iv_avatar)

                        ImageLoader.loadCommon(this@SportActivity, it.sportImg, iv_avatar)


                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Tapping the star sends 1 to add the item when its status is 0, and 0 otherwise. The
        // addUserSportbasket observer then applies the outcome to tempSport.
        adapter.addChildClickViewIds(R.id.check_star)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val sport = adapter.getItem(position) as SportBean
            tempSport = sport
            viewModel.addOrDelUserSportbasket(
                if (tempSport.basketStatus == 0) 1 else 0,
                tempSport.sportId.toString()
            )
        }

        // Stores the clicked item and opens its detail screen with request code 10086, so
        // onActivityResult can write updated counts back into it.
        adapter.setOnItemClickListener { adapter, view, position ->
            val sport = adapter.getItem(position) as SportBean
            tempSport = sport
            val bundle = Bundle()
            bundle.putString("id", sport.sportId)
            startActivityForResult(SportDetailActivity::class.java, bundle, 10086)
        }
    }

    /**
     * Delivered on the main thread; reloads today's plan for the current date, and the plan
     * observer rebuilds that list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addFoodEvent: SportEvent) {
        val date = DateUtils.getCurrentDate()
        viewModel.listUsersportPlan(
            "${date.first}-${date.second}-${date.third}"
        )
    }

    private fun initBanner() {
        // Requests the banner items. The LiveData is cast to a mutable type that allows null
        // elements, and that data is observed by BannerObserver.
        viewModel.userSportsListBanner()
        (viewModel.userSportsListBanner as MutableLiveData<ArrayList<SportBean?>?>).observe(this,
            BannerObserver(this@SportActivity)
        )
    }

    private fun go2PostNews(type: Int, images: ArrayList<String>) {
        val bundle = Bundle()
        // Sends the type and the image paths in the bundle; the image list is stored as a
        // Serializable.
        bundle.putInt("type", type)
        bundle.putSerializable("data", images)
        startActivity(PostNewsActivity::class.java, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without checking the request code, copies the click and collect counts into tempSport; a
        // missing extra becomes 0. The whole list is then redrawn.
        if (resultCode == RESULT_OK && data != null) {
            tempSport.clicksCount = data.getIntExtra("clicksCount", 0)
            tempSport.collectsCount = data.getIntExtra("collectsCount", 0)
            adapter.notifyDataSetChanged()

        }
    }
}
