/*
 * Shows a diet plan for one chosen date: a grid of the user's food basket, a horizontal date
 * strip, a list of the meals the user ticked with their planned foods, and a hint comparing the
 * planned energy with a prescription. initData asks DietViewModel for the basket, the plan and the
 * planned dates, and the observers in registerObserver copy each result into shared lists or
 * fields and refresh the matching adapter. HisViewModel supplies the prescription for the selected
 * date and then a JSON document fetched from its recipeUrl. Picking a date, pressing today or
 * receiving an AddFoodEvent reloads the plan. The observers call notify on lateinit adapters, so
 * those adapters must already be built by initView.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.DateAdapter
import com.gartaLia.healthy_plus.entity.BasketBean
import com.gartaLia.healthy_plus.event.AddFoodEvent
import com.gartaLia.healthy_plus.net.entity.FoodPlanListBean
import com.gartaLia.healthy_plus.net.entity.PlanBean
import com.gartaLia.healthy_plus.net.entity.PlanTitleBean
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartaLia.healthy_plus.record.AddFoodActivity
import com.gartaLia.healthy_plus.record.FoodSuggestActivity
import com.gartaLia.healthy_plus.ui.viewmodel.DietViewModel
import com.gartaLia.healthy_plus.ui.viewmodel.HisViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.ViewModelFactory

import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.ViewUtils.show
import com.gartalia.baselibrary.widget.BottomDialogView

import kotlinx.android.synthetic.main.activity_diet_plan.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DietPlanActivity : BaseActivity<DietViewModel, ViewDataBinding>() {
    /**
     * Dates that have a plan, appended by the planDateList observer; DateAdapter gets this same
     * list, so appending and notifying is enough for it to see new dates.
     */
    internal val recordDays = ArrayList<String>()
    /**
     * Backing list of basketAdapter; observers change it in place and then notify the adapter.
     */
    internal val baskets = arrayListOf<BasketBean>()
    /**
     * All six meal slots, kept by sort index 0 to 5; isCheck decides which of them appear in the
     * detail list.
     */
    private lateinit var meals: ArrayList<PlanTitleBean>
    /**
     * Latest plan for selectDate; null until the first load, and calculateEnergy does nothing
     * while it is null.
     */
    internal var foodPlanListBean: FoodPlanListBean? = null
    lateinit var hisViewModel: HisViewModel
    internal lateinit var dateAdapter: DateAdapter
    internal lateinit var basketAdapter: BaseQuickAdapter<BasketBean, BaseViewHolder>
    internal lateinit var mealAdapter: BaseQuickAdapter<PlanTitleBean, BaseViewHolder>
    /**
     * Null until HisViewModel delivers it; while null, calculateEnergy leaves the hint text
     * unchanged.
     */
    internal var prescription: Prescription? = null
    /**
     * Row whose edits are being saved, so the coverUserrecipePlan observer knows which row to take
     * out of edit state.
     */
    internal var editPosition = 0
    internal var foodSuggestJson: JSONObject? = null
    override var isNeedEventBus: Boolean = true
    /**
     * Starts at today; its three parts are joined with dashes whenever a date string is sent with
     * a request or an extra.
     */
    var selectDate: Triple<Int, Int, Int> = DateUtils.getCurrentDate()


    /**
     * A "type" extra of 1 makes layout_collect visible. meals has to be filled before
     * initDetailRecyclerView, because that method builds its rows from the ticked entries in
     * meals.
     */
    override fun initView(savedInstanceState: Bundle?) {
        hisViewModel = ViewModelProvider(this, ViewModelFactory()).get(HisViewModel::class.java)
        if (intent.getIntExtra("type", 0) == 1) {
            show(layout_collect)
        }
        hisViewModel.getPrescription(selectDate)
        setTopBarTitle("膳食规划")
        tv_today.text = DateUtils.getCurrentMonthDay()
        initFoodListRecyclerView()
        initDateRecyclerView()
        meals = arrayListOf<PlanTitleBean>().apply {
            add(PlanTitleBean("早餐", 0, isCheck = true))
            add(PlanTitleBean("早加餐", 1))
            add(PlanTitleBean("午餐", 2, isCheck = true))
            add(PlanTitleBean("午加餐", 3))
            add(PlanTitleBean("晚餐", 4, isCheck = true))
            add(PlanTitleBean("晚加餐", 5))
        }
        initDetailRecyclerView()

    }

    override fun registerObserver() {
        super.registerObserver()
        hisViewModel = ViewModelProvider(this, ViewModelFactory()).get(HisViewModel::class.java)
        lifecycle.addObserver(hisViewModel)
        // When a prescription arrives, its recipe JSON is requested and the hint is recomputed
        // against whatever plan is already loaded.
        hisViewModel.getPrescription.observe(this, Observer {
            prescription = it
            hisViewModel.getJson(it.recipeUrl)
            calculateEnergy(foodPlanListBean)

        })

        viewModel.listUserFoodbasket.observe(this, Observer {
            // Appends the delivered items rather than replacing the list, then updates the count
            // label.
            baskets.addAll(it)
            tv_num.text = "我的菜篮子 (${baskets.size})"
            basketAdapter.notifyDataSetChanged()
        })

        viewModel.deleteUserFoodbasket.observe(this, Observer {
            // The emitted value is a basketId; every basket with that id is removed through the
            // iterator, which allows removal during the loop without a
            // ConcurrentModificationException.
            val iterator = baskets.iterator()
            while (iterator.hasNext()) {
                if (it == iterator.next().basketId) {
                    iterator.remove()
                }
            }
            tv_num.text = "我的菜篮子 (${baskets.size})"
            basketAdapter.notifyDataSetChanged()
        })
        viewModel.listUserrecipePlan.observe(this, Observer {
            foodPlanListBean = it
            mealAdapter.notifyDataSetChanged()
            calculateEnergy(it)
        })

        viewModel.planDateList.observe(this, Observer {
            // A null list is ignored, so the label and the date strip keep their previous state.
            it?.let {
                tv_plan_days.text = "未来规划${it.size}天"
                recordDays.addAll(it)
                dateAdapter.notifyDataSetChanged()
            }
        })

        // After a meal is saved, the hint is recomputed and the edited row is redrawn with payload
        // 100. The posted AddFoodEvent also reaches onEvent in this activity, which reloads the
        // plan.
        viewModel.coverUserrecipePlan.observe(this, Observer {
            calculateEnergy(foodPlanListBean)
            (mealAdapter.getItem(editPosition) as PlanTitleBean).isEditState = false
            mealAdapter.notifyItemChanged(editPosition, 100)
            EventBus.getDefault().post(AddFoodEvent(0))
        })



        // The parsed JSON is kept for the meal rows, and every row is redrawn so it can be used.
        hisViewModel.jsonResult.observe(this, Observer {
            foodSuggestJson = JSONObject(it)
            mealAdapter.notifyDataSetChanged()

        })
    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        iv_add_collection.setOnClickListener {
            val bundle = Bundle()
            startActivity(DietActivity::class.java, bundle)
        }
        tv_add_meal.setOnClickListener {
            showAddMealDialog()
        }

        tv_suggest.setOnClickListener {
            val bundle = Bundle()
            // Triple is Serializable, so the date can travel in the bundle as it is.
            bundle.putSerializable("date", selectDate)
            startActivity(FoodSuggestActivity::class.java, bundle)
        }

        // Resets to today, highlights the today header, reloads both the plan and the
        // prescription, and rebuilds the date strip, which discards the state of the previous
        // DateAdapter.
        layout_today.setOnClickListener {
            selectDate = DateUtils.getCurrentDate()
            layout_today.setBackgroundResource(R.color.main_color)
            tv.setTextColor(Color.parseColor("#ffffff"))
            tv_today.setTextColor(Color.parseColor("#ffffff"))
            tv_pregnancy.setTextColor(Color.parseColor("#ffffff"))
            viewModel.listUserrecipePlan("", selectDate)
            hisViewModel.getPrescription(selectDate)
            initDateRecyclerView()
        }
    }

    /**
     * Each checkbox listener writes isCheck straight into the shared meals items, so ticks are
     * kept even if the dialog is closed without OK; OK only rebuilds the detail list from them.
     */
    internal fun showAddMealDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_select_meals, null)
        dialogView.findViewById<RecyclerView>(R.id.rv_meals).apply {
            layoutManager = LinearLayoutManager(this@DietPlanActivity)
            adapter = object : BaseQuickAdapter<PlanTitleBean, BaseViewHolder>(
                R.layout.item_select_meal, meals
            ) {
                override fun convert(helper: BaseViewHolder, item: PlanTitleBean) {
                    if (helper != null && item != null) {
                        helper.setText(R.id.text, item.desc)
                            .apply { getView<CheckBox>(R.id.checkbox1).isChecked = item.isCheck }
                        val cb = helper.getView<CheckBox>(R.id.checkbox1)
                        cb.setOnCheckedChangeListener { _, isChecked -> item.isCheck = isChecked }
                    }
                }
            }
        }
        val dialog = BottomDialogView(this, dialogView, Gravity.BOTTOM)

        dialogView.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            initDetailRecyclerView()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun layoutId() = R.layout.activity_diet_plan
    override fun initData() {
        // Starts the three loads whose results the observers in registerObserver handle.
        viewModel.listUserFoodbasket()
        viewModel.listUserrecipePlan("", selectDate)
        viewModel.planDateList()
    }

    fun initFoodListRecyclerView() {
        // The basket is shown four items per row.
        rv_food.layoutManager = GridLayoutManager(this, 4)
        basketAdapter =
            object : BaseQuickAdapter<BasketBean, BaseViewHolder>(
                R.layout.item_diet_plan_food, baskets
            ) {
                override fun convert(helper: BaseViewHolder, item: BasketBean) {
                    if (helper != null && item != null) {
                        helper.setText(R.id.text, item.recipeName)
                        ImageLoader.loadCommon(
                            this@DietPlanActivity,
                            item.recipeImg,
                            helper.getView<ImageView>(R.id.iv)
                        )
                    }
                }
            }
        rv_food.adapter = basketAdapter
        basketAdapter.addChildClickViewIds(R.id.iv_del)
        // Tapping the delete icon asks the server to remove the basket; the list itself shrinks
        // only when deleteUserFoodbasket emits the id.
        basketAdapter.setOnItemChildClickListener { adapter, view, position ->
            val basketBean = adapter.getItem(position) as BasketBean
            when (view.id) {
                R.id.iv_del -> viewModel.deleteUserFoodbasket(basketBean.basketId)
            }
        }
        // Tapping an item opens AddFoodActivity with the recipe name, food id and type of that
        // basket entry.
        basketAdapter.setOnItemClickListener { adapter, view, position ->
            val basketBean = adapter.getItem(position) as BasketBean
            val bundle = Bundle()
            bundle.putString("title",basketBean.recipeName)
            bundle.putString("id",basketBean.foodId)
            bundle.putInt("type",basketBean.type)
            startActivity(AddFoodActivity::class.java,bundle)
        }
    }

    /**
     * Builds a new DateAdapter over the shared recordDays each time it is called.
     */
    internal fun initDateRecyclerView() {
        rv_date.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        dateAdapter = DateAdapter(recordDays = recordDays)
        rv_date.adapter = dateAdapter
        rv_date.scrollToPosition(301)
        // A picked date becomes selectDate and its plan is reloaded, and the today header loses
        // its highlight. Unlike the today button, this does not request the prescription again.
        dateAdapter.setOnDateChangeListener(object : DateAdapter.DateChangeListener {
            override fun onDateSelected(selectDate: Triple<Int, Int, Int>) {
                this@DietPlanActivity.selectDate = selectDate
                viewModel.listUserrecipePlan("", selectDate)
                layout_today.setBackgroundResource(R.color.white)
                tv.setTextColor(Color.parseColor("#000000"))
                tv_today.setTextColor(Color.parseColor("#000000"))
                tv_pregnancy.setTextColor(Color.parseColor("#808080"))
            }

        })
    }


    /**
     * Adapter positions count only the ticked meals, while sort is the index among all six. For
     * example, with breakfast, lunch and dinner ticked, lunch is position 1 but sort 2. It is
     * therefore sent as meal 3 and read from foodMealsList[2].
     */
    internal fun initDetailRecyclerView() {
        rv_detail.layoutManager = LinearLayoutManager(this)
        val checkMeals = ArrayList<PlanTitleBean>()
        for (meal in meals) {
            if (meal.isCheck) {
                checkMeals.add(meal)
            }
        }
        mealAdapter = DietPlanMealAdapter(this, checkMeals, R.layout.item_food_time, checkMeals)
        rv_detail.adapter = mealAdapter
        mealAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mealDetailBean = adapter.getItem(position) as PlanTitleBean

            when (view.id) {
                // Switches only this row into edit mode; payload 100 asks for a partial redraw of
                // that row.
                R.id.tv_edit -> {
                    mealDetailBean.isEditState = true
                    adapter.notifyItemChanged(position, 100)
                }

                R.id.tv_exist_diet, R.id.tv_add_food -> {
                    val bundle = Bundle()
                    bundle.putInt("type", FoodListActivity.planType)
                    bundle.putInt(FoodListActivity.mealKey, mealDetailBean.sort + 1)
                    bundle.putString("date", "${selectDate.first}-${selectDate.second}-${selectDate.third}")
                    startActivity(FoodListActivity::class.java, bundle)
                }

                // Sends the current planList of this meal, including any removals made in edit
                // mode. foodMealsList is indexed by sort, so it must hold all six meals in sort
                // order, and the plan must already be loaded.
                R.id.tv_complete_edit -> {
                    editPosition = position
                    viewModel.coverUserrecipePlan(
                        mealDetailBean.sort + 1,
                        "${selectDate.first}-${selectDate.second}-${selectDate.third}",
                        foodPlanListBean!!.foodMealsList[mealDetailBean.sort].planList
                    )
                }


            }
        }


    }

    /**
     * Any AddFoodEvent reloads the plan for the selected date, including the one this activity
     * posts after saving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(addFoodEvent: AddFoodEvent) {
        viewModel.listUserrecipePlan("", selectDate)
    }

    /**
     * Builds the food list inside one meal row. Removing a food changes planList in place and
     * redraws the parent row at adapterPosition. Nothing is saved until tv_complete_edit is
     * pressed.
     */
    fun initFoodRecyclerView(
        rv_food: RecyclerView,
        planList: ArrayList<PlanBean>,
        editState: Boolean,
        adapterPosition: Int
    ) {
        rv_food.layoutManager = LinearLayoutManager(this)
        val adapter = DietPlanFoodAdapter(
            editState,
            planList,
            R.layout.item_food1,
            planList
        )
        rv_food.adapter = adapter
        adapter.addChildClickViewIds(R.id.iv_minus)
        //change 动画持续时间设为 0
        val itemAnimator = rv_food.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.changeDuration = 0
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            planList.removeAt(position)
            //刷新父布局
            mealAdapter.notifyItemChanged(adapterPosition, 100)
        }
    }

    /**
     * The hint checks its cases in a fixed order: foods still under review, then nothing recorded,
     * then above the upper bound, then below the lower bound, otherwise met. The float fields act
     * as percentages. With energy 2000 and both ratios equal to 0.1, the bounds are 2200 and 1800,
     * so 2300 is over, 1700 is short and 2000 is met.
     */
    internal fun calculateEnergy(it: FoodPlanListBean?) {
        if (it == null) return
        val total = it.sumEnergyCount
        var isUnrelieved = false
        // Any plan item with checkStatus 0 sets the review flag, which overrides every energy
        // comparison.
        it.foodMealsList.forEach { fd ->
            fd.planList.forEach { plan ->
                if (plan.checkStatus == 0) {
                    isUnrelieved = true
                }
            }
        }

        prescription?.let { p ->
            Log.e(
                "aaa", (p.aboveFloat / 100).toString()
            )
            tv_hint.text = if (isUnrelieved) {
                "有食材在审核，请等待"
            } else if (total == 0.0) {
                "未做记录"
            } else if (total > p.energy * (p.aboveFloat / 100 + 1)) {
                "注意，超标了"
            } else if (total < p.energy * (1 - p.underFloat / 100)) {
                "还不够喔"
            } else {
                "恭喜你，达标了"
            }
        }
    }

}
