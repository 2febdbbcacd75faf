/*
 * Shows one day's exercise plan: a grid of the user's saved sports, a horizontal date strip, and a
 * single expandable "运动" card that lists the day's planned sports with their total and suggested
 * kcal. SportViewModel results reach LiveData observers, which refill baskets and recordDays or
 * rebuild the plan card. HisViewModel loads the day's prescription and then a JSON text, which is
 * parsed into suggestJsonArray to give the suggested total. selectDate is the shared state: each
 * date change sets it, clears the suggestion and requests that day's plan and prescription again.
 * Submitting an edit sends the plan list through coverUsersportPlans, and its result posts a
 * SportEvent that onEvent answers by reloading.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.DateAdapter
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.event.SportEvent
import com.gartaLia.healthy_plus.net.entity.Plan
import com.gartaLia.healthy_plus.net.entity.PlanTitleBean
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartaLia.healthy_plus.ui.viewmodel.SportViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.ViewModelFactory
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.ViewUtils
import com.gartalia.baselibrary.widget.MaxHeightRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import com.gartaLia.healthy_plus.record.AddSportActivity

/**
 * 运动规划
 */
class SportPlanActivity : BaseActivity<SportViewModel, ViewDataBinding>() {
    /**
     * Backing list of the collection grid, handed to its adapter by reference, so the observers
     * change this list and then notify the adapter.
     */
    var baskets = arrayListOf<SportBean>()
    private lateinit var adapter: BaseQuickAdapter<SportBean, BaseViewHolder>
    private lateinit var dateAdapter: DateAdapter
    /**
     * Position of the title item whose submit was tapped, kept until the coverUsersportPlans
     * result arrives so that item can leave edit state.
     */
    var editPosstion: Int = 0
    override var isNeedEventBus: Boolean = true

    override fun layoutId(): Int {
        return R.layout.activity_sport_plan

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("运动规划")
        // With extra "type" equal to 1 the saved-sports section is hidden; any other value, or no
        // extra (default 0), keeps it.
        if (intent.getIntExtra("type", 0) == 1) {
            ViewUtils.gone(findViewById<ConstraintLayout>(R.id.layout_collect))
        }
        val todayDate = DateUtils.getCurrentMonthDay()
        findViewById<TextView>(R.id.tv_today).text = todayDate
        initCollectionListRecyclerView()
        // recordDays must exist before initDateRecyclerView hands it to DateAdapter, and the empty
        // initSportPlan call gives rv_detail an adapter before any data arrives.
        recordDays = arrayListOf()
        initDateRecyclerView()
        initSportPlan(arrayListOf())
    }

    override fun registerObserver() {
        super.registerObserver()
        // initData and the date handlers use this lateinit field, so it must be set here before
        // they run; using it earlier throws UninitializedPropertyAccessException.
        hisViewModel = ViewModelProvider(this, ViewModelFactory()).get(HisViewModel::class.java)
        lifecycle.addObserver(hisViewModel)
        viewModel.deleteUserSportbasket.observe(this) {
            // Removes the emitted bean from the grid's list, so the title count and the grid
            // shrink together.
            baskets.remove(it)
            findViewById<TextView>(R.id.tv_num).text = "我的运动宝典 (${baskets.size})"
            adapter.notifyDataSetChanged()

        }
        viewModel.listUsersportPlan.observe(this) {
            // Every plan result builds a new card adapter around the new list, and the submit and
            // minus handlers hold on to that list.
            initSportPlan(it)
        }
        viewModel.planDateList.observe(this) {
            // Adds to the list already shared with dateAdapter, while the label counts only this
            // result: a result of 5 entries reads "未来规划5天".
            recordDays.addAll(it)
            findViewById<TextView>(R.id.tv_plan_days).text = "未来规划${it.size}天"
            dateAdapter.notifyDataSetChanged()
        }

        viewModel.listUserSportsByUserId.observe(this) {
            baskets.addAll(it)
            findViewById<TextView>(R.id.tv_num).text = "我的运动宝典 (${baskets.size})"
            adapter.notifyDataSetChanged()
        }
        viewModel.coverUsersportPlans.observe(this) {
            // Relies on editPosstion set by the submit click; this view model returns only after
            // coverUsersportPlans was called from there.
            val planTitleBean = plan1Adapter.getItem(editPosstion) as PlanTitleBean
            planTitleBean.isEditState = false
            plan1Adapter.notifyItemChanged(editPosstion, 100)
            // This activity's own onEvent also takes SportEvent when it is registered, so a saved
            // edit reloads the plan and the planned dates.
            EventBus.getDefault().post(SportEvent(0))

        }


        hisViewModel.sportPrescription.observe(this) {
            // A null prescription starts no JSON request, so suggestJsonArray stays null and the
            // suggested total stays 0.00.
            if (it != null) {
                hisViewModel.getJson(it.key2)
            }
        }

        hisViewModel.jsonResult.observe(this) {
            // JSONArray(String) throws JSONException if the text is not a JSON array; the card is
            // rebound so v() reads the new entries.
            suggestJsonArray = JSONArray(it)
            plan1Adapter.notifyDataSetChanged()

        }
    }

    override fun initData() {
        // The date is sent as first-second-third joined by hyphens, with no zero padding, since
        // each part is an Int.
        selectDate = DateUtils.getCurrentDate()
        hisViewModel.loadSportPrescription(selectDate)

        viewModel.listUserSportsByUserId()
        viewModel.listUsersportPlan(
            selectDate.first.toString() + "-" +
                    selectDate.second + "-" +
                    selectDate.third
        )
        viewModel.planDateList()

    }

    private lateinit var plan1Adapter: BaseQuickAdapter<PlanTitleBean, BaseViewHolder>
    /**
     * Wraps the day's plans in one PlanTitleBean, so the card list always has exactly one item;
     * plans is shared by the detail list, the kcal sum, the minus handler and submit.
     */
    private fun initSportPlan(plans: ArrayList<Plan>) {
        val planTitles = arrayListOf<PlanTitleBean>()
        planTitles.add(PlanTitleBean("运动", 0, null, plans, null, false, true))
        findViewById<RecyclerView>(R.id.rv_detail).layoutManager = LinearLayoutManager(this)
        plan1Adapter = object :
            BaseQuickAdapter<PlanTitleBean, BaseViewHolder>(R.layout.item_food_time, planTitles) {
            override fun convert(helper: BaseViewHolder, item: PlanTitleBean) {
                if (helper != null && item != null) helper.apply {
                    initDetailRecyclerView(
                        getView(R.id.rv_food), plans, item.isEditState,
                        helper.adapterPosition
                    )
                    // Sums energyCount over all plans: 120.5 and 80 give 200.5, shown as
                    // "200.50千卡" in tv_total and as the raw "200.5千卡" in tv_total1.
                    var count = 0.0
                    plans.forEach { ite ->
                        count += ite.energyCount
                    }
                    // The item is bound as not recyclable, so its nested list and checkbox
                    // listener stay tied to this holder.
                    setIsRecyclable(false)
                    helper.apply {
                        setText(R.id.tv_meal_name, item.desc)
                            .setText(R.id.tv_total, "总消耗：${String.format("%.2f", count)}千卡")
                            .setText(
                                R.id.tv_hint,
                                "建议消耗：${v(count)}千卡"
                            )
                            .setText(R.id.tv_total1, "${count}千卡")
                            .setVisible(R.id.add_food, plans.isEmpty())
                            .setGone(R.id.cb_unfold, plans.isEmpty())
                            .setGone(R.id.edit, item.isEditState)
                            .setGone(R.id.submit, !item.isEditState)
                            .setVisible(R.id.tv_total1, !item.isCheck && !plans.isEmpty())
                            .setGone(R.id.layout, item.isCheck && !plans.isEmpty())
                            .setGone(
                                R.id.layout,
                                !((item.isCheck && !plans.isEmpty()) or item.isEditState)
                            )
                    }
                    val cb_unfold = getView<CheckBox>(R.id.cb_unfold)
                    // Expanding or collapsing stores the state in item.isCheck and rebinds the
                    // item, so visibility is worked out again from that flag.
                    cb_unfold.setOnCheckedChangeListener { buttonView, isChecked ->
                        cb_unfold.setCompoundDrawablesWithIntrinsicBounds(
                            if (isChecked) R.mipmap.icon_arrow_down1 else R.mipmap.icon_arrow_up,
                            0,
                            0,
                            0
                        )
                        item.isCheck = isChecked
                        notifyItemChanged(helper.adapterPosition, 100)
                    }
                }
            }

            // BRVAH 3 binds notifyItemChanged(position, payload) through this overload only: redraw the whole item
            override fun convert(holder: BaseViewHolder, item: PlanTitleBean, payloads: List<Any>) = convert(holder, item)

            // Adds kcal over all suggestion entries whose "week" equals the week value of
            // selectDate, and reads selectDate only when suggestJsonArray is set. Two matching
            // entries of 100 and 50 give "150.00"; a count of 200 then picks "注意，超标了" and 120
            // picks "还不够喔". A count of 0.0 always reads "未做记录", whatever the suggestion.
            private fun v(count: Double): String {
                var totalkcal = 0.0
                suggestJsonArray?.let {
                    val week = DateUtils.getWeekOfDate(selectDate).second
                    for (i in 0 until it.length()) {
                        val js = it[i] as JSONObject
                        if (js.optInt("week") == week) {
                            totalkcal += js.optDouble("kcal")
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_hint).text = when {
                    count == 0.0 -> "未做记录"
                    count > totalkcal -> "注意，超标了"
                    count < totalkcal -> "还不够喔"
                    else -> "恭喜你，达标了"
                }

                return String.format("%.2f", totalkcal)
            }
        }
        findViewById<RecyclerView>(R.id.rv_detail).adapter = plan1Adapter
        // Both add_food and edit_sport open SportListActivity with the selected date as text.
        plan1Adapter.addChildClickViewIds(R.id.add_food, R.id.edit_sport, R.id.edit, R.id.submit)

        plan1Adapter.setOnItemChildClickListener { adapter, view, position ->
            val mealDetailBean = adapter.getItem(position) as PlanTitleBean
            when (view.id) {
                R.id.add_food, R.id.edit_sport -> {
                    val bundle = Bundle()
                    bundle.putString(
                        "date",
                        selectDate.first.toString() + "-" +
                                selectDate.second + "-" +
                                selectDate.third
                    )
                    startActivity(SportListActivity::class.java, bundle)
                }
                R.id.edit -> {
                    // Only the flag changes here; the payload rebind brings up submit and the
                    // editable detail list.
                    mealDetailBean.isEditState = true
                    adapter.notifyItemChanged(position, 100)

                }
                R.id.submit -> {
                    editPosstion = position
                    // Sends the whole shared plans list, including any removals made with the
                    // minus buttons, for the selected date.
                    viewModel.coverUsersportPlans(
                        plans,
                        selectDate.first.toString() + "-" +
                        selectDate.second + "-" +
                        selectDate.third
                    )
                }
            }
        }
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        findViewById<ImageView>(R.id.iv_add_collection).setOnClickListener {
            val bundle = Bundle()

            startActivity(SportActivity::class.java, bundle)
        }
        findViewById<TextView>(R.id.tv_suggest).setOnClickListener {
            val bundle = Bundle()
            // Here the date goes as the Triple itself (Serializable), not as the hyphen string
            // used elsewhere.
            bundle.putSerializable("date", selectDate)

            startActivity(SportSuggestActivity::class.java, bundle)
        }

        findViewById<LinearLayout>(R.id.layout_today).setOnClickListener {
            // Resets to today: highlights the today block, clears the old day's suggestion,
            // reloads plan and prescription, and builds a new date adapter over the same
            // recordDays.
            selectDate = DateUtils.getCurrentDate()
            findViewById<LinearLayout>(R.id.layout_today).setBackgroundResource(R.color.purple)
            findViewById<TextView>(R.id.tv).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.tv_today).setTextColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.tv_pregnancy).setTextColor(Color.parseColor("#ffffff"))

            viewModel.listUsersportPlan(
                selectDate.first.toString() + "-" +
                        selectDate.second + "-" +
                        selectDate.third
            )
            // the day's suggestion comes with its own prescription (none: no suggestion)
            suggestJsonArray = null
            hisViewModel.loadSportPrescription(selectDate)
            initDateRecyclerView()
        }
    }

    private fun initCollectionListRecyclerView() {
        // Four columns; each cell shows a sport's name and image, a delete icon and a tap target.
        findViewById<MaxHeightRecyclerView>(R.id.rv_collection).layoutManager =
            GridLayoutManager(this, 4)
        adapter = object :
            BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.item_diet_plan_food, baskets) {
            override fun convert(helper: BaseViewHolder, item: SportBean) {
                helper?.apply {
                    item?.let {
                        this
                            .setText(R.id.tv_title, it.sportName)
                        ImageLoader.loadCommon(
                            this@SportPlanActivity,
                            it.sportImg,
                            getView(R.id.iv)
                        )
                    }
                }
            }
        }
        findViewById<MaxHeightRecyclerView>(R.id.rv_collection).adapter = adapter
        adapter.addChildClickViewIds(R.id.iv_del)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val sportBean = adapter.getItem(position) as SportBean
            when (view.id) {
                R.id.iv_del -> {
                    // Only asks the view model to delete; the item leaves the grid when
                    // deleteUserSportbasket emits it.
                    viewModel.deleteUserSportbasket(sportBean)
                }
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val sportBean = adapter.getItem(position) as SportBean
            val bundle = Bundle()
            // Hands the sport's name, energy and id to AddSportActivity under "title", "data" and
            // "id".
            bundle.putString("title", (sportBean.sportName))
            bundle.putInt("data", sportBean.energy)
            bundle.putString("id", sportBean.sportId)
            startActivity(
                AddSportActivity::class.java,
                bundle
            )
        }
    }

    lateinit var selectDate: Triple<Int, Int, Int>
    private lateinit var recordDays: ArrayList<String>
    private fun initDateRecyclerView() {

        findViewById<RecyclerView>(R.id.rv_date).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Shares recordDays by reference, so entries added later by the planDateList observer
        // appear after notifyDataSetChanged.
        dateAdapter = DateAdapter(
            0, 302, recordDays, false,
            R.drawable.bg_purple_shape3,
            R.drawable.circle_purple
        )
        findViewById<RecyclerView>(R.id.rv_date).adapter = dateAdapter
        dateAdapter.setOnItemChildClickListener { _, _, _ -> }
        findViewById<RecyclerView>(R.id.rv_date).scrollToPosition(301)
        dateAdapter.setOnDateChangeListener(object : DateAdapter.DateChangeListener {
            override fun onDateSelected(date: Triple<Int, Int, Int>) {
                // Picking a day in the strip reloads that day's plan and prescription and turns
                // the today block white with dark text, the reverse of the today click.
                selectDate = date
                viewModel.listUsersportPlan(
                    selectDate.first.toString() + "-" +
                            selectDate.second + "-" +
                            selectDate.third
                )
                // the day's suggestion comes with its own prescription (none: no suggestion)
                suggestJsonArray = null
                hisViewModel.loadSportPrescription(selectDate)
                findViewById<LinearLayout>(R.id.layout_today).setBackgroundResource(R.color.white)
                findViewById<TextView>(R.id.tv).setTextColor(Color.parseColor("#000000"))
                findViewById<TextView>(R.id.tv_today).setTextColor(Color.parseColor("#000000"))
                findViewById<TextView>(R.id.tv_pregnancy).setTextColor(Color.parseColor("#808080"))
            }
        })
    }

    /**
     * Builds the nested list of planned sports inside the card; editState is passed to the item
     * adapter so the edit mode can change the rows.
     */
    private fun initDetailRecyclerView(
        rv: RecyclerView,
        plans: ArrayList<Plan>,
        editState: Boolean,
        adapterPosition: Int
    ) {
        rv.layoutManager = LinearLayoutManager(this)
        val planAdapter = SportPlanActivityInitDetailRecyclerViewPlanAdapterClosure(editState, plans, R.layout.item_food1, plans)
        rv.adapter = planAdapter
        planAdapter.addChildClickViewIds(R.id.iv_minus)
        planAdapter.setOnItemChildClickListener { adapter, view, position ->
            plans.removeAt(position)
            plan1Adapter.notifyItemChanged(adapterPosition, 100)
        }
    }

    lateinit var hisViewModel: HisViewModel
    private var suggestJsonArray: JSONArray? = null
    /**
     * Runs on the main thread, so it may touch view model calls directly; it reloads the selected
     * day's plan and the planned-date list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addFoodEvent: SportEvent) {

        viewModel.listUsersportPlan(
            selectDate.first.toString() + "-" +
                    selectDate.second + "-" +
                    selectDate.third
        )
        viewModel.planDateList()
    }
}
