/*
 * Shows one day's food intake split into six meal slots, lets the user add, swap or delete foods,
 * and compares total calories with a prescribed target. loadData reads the selected day from the
 * hosting RecordActivity and asks the view model for that day's meal record and prescription; the
 * two LiveData observers refill the shared meals list and update the totals, hint and score
 * circle. Adding and swapping foods go through other screens and come back as EventBus events,
 * which write into the slot or list remembered from the earlier click. saveMeals and
 * openTrophicAnalysis both read the same meals list.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.entity.Foods
import com.gartaLia.healthy_plus.entity.MealRecord
import com.gartaLia.healthy_plus.entity.MealRecordBean
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.record.AddFoodActivity
import com.gartaLia.healthy_plus.record.FoodSuggestActivity
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.widget.ScoreCircle
import com.gartaLia.healthy_plus.event.AddFoodsEvent
import com.gartaLia.healthy_plus.event.ChangeFoodEvent
import kotlinx.android.synthetic.main.fragment_mearl.*
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MealFragment : BaseFragment<HosViewModel, ViewDataBinding>() {

    /**
     * Set in loadData; the add-food click and saveMeals read it, so it must be loaded before
     * either runs.
     */
    lateinit var selectDay: Triple<Int, Int, Int>
    private lateinit var mealsAdapter: BaseQuickAdapter<MealRecordBean, BaseViewHolder>
    /**
     * changeFoods and changePosition remember which food list and index the change dialog was
     * opened for, and the ChangeFoodEvent handler writes the new food into that spot.
     */
    private lateinit var changeFoods: ArrayList<Foods>
    private var changePosition: Int = 0
    private var meals: ArrayList<MealRecordBean> = ArrayList()
    private var caroli: Double = 0.0
    /**
     * Set by a slot's add click; the AddFoodsEvent handler appends into it, so that event arriving
     * before any click would hit an uninitialized lateinit.
     */
    private lateinit var clickMealRecord: MealRecordBean
    private var prescription: Prescription? = null
    private var mealRecord: MealRecord? = null
    /**
     * Sum of key1 over the foods of the last loaded record; local adds, deletes and swaps do not
     * update it.
     */
    var countCalorie: Float = 0f

    override fun layoutId(): Int {
        return R.layout.fragment_mearl
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        initMeals()
        tv_suggest.setOnClickListener {
            prescription?.let {
                startActivity(FoodSuggestActivity::class.java, Bundle().apply {
                    putParcelable("bean", it)
                })
            }
        }
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.prescriptionLiveData().observe(this, Observer {
            it?.let {
                tv_suggest.text = "膳食建议"
                prescription = it
                updateHint(countCalorie)
            }
        })
        viewModel.mealRecordLiveData().observe(this, Observer {
            it?.let {
                mealRecord = it
                // Zero the total and empty every slot first, so a reload replaces the slot
                // contents instead of appending to them.
                countCalorie = 0F
                meals.forEach { m ->
                    m.foods.clear()
                }
                it.list.forEach { food ->
                    meals[food.foodMeals - 1].foods.add(food)
                    countCalorie += food.key1
                }
                mealsAdapter.notifyDataSetChanged()
                tv_cal.text = it.sumCalori.toString()
                // Replaces the text set on the line above with the locally summed total.
                tv_cal.text = NumberFormat.getInstance().format(countCalorie)
                updateHint(countCalorie)

                it.sumCalori?.toFloat()?.let { cumCal ->
                    if (cumCal != 0f)
                    scoreCircle.setScore(countCalorie / cumCal * 100)
                }
            }
        })
    }

    private fun initMeals() {
        // 初始化6餐数据
        meals.add(MealRecordBean("早餐", 1, ArrayList()))
        meals.add(MealRecordBean("早加餐", 2, ArrayList()))
        meals.add(MealRecordBean("午餐", 3, ArrayList()))
        meals.add(MealRecordBean("午加餐", 4, ArrayList()))
        meals.add(MealRecordBean("晚餐", 5, ArrayList()))
        meals.add(MealRecordBean("晚加餐", 6, ArrayList()))
        mealsAdapter = object :
            BaseQuickAdapter<MealRecordBean, BaseViewHolder>(R.layout.item_meals, meals) {
            override fun convert(holder: BaseViewHolder, item: MealRecordBean) {
                // The per-meal total is recomputed on every bind, so local edits show here even
                // though countCalorie stays unchanged.
                var cal = 0f
                item.foods.forEach {
                    cal += it.key1
                }
                // An empty slot shows the advice text and add icons; a slot with foods shows its
                // calorie total and divider instead.
                holder.setText(R.id.tv_meals, item.mealsName)
                    .setText(R.id.tv_advice, "建议摄入${adviceCalorie(holder.layoutPosition)}千卡")
                    .setText(R.id.tv_food_calori, "${NumberFormat.getInstance().format(cal)}千卡")
                    .setGone(R.id.tv_food_calori, item.foods.size == 0)
                    .setGone(R.id.line, item.foods.size == 0)
                    .setGone(R.id.iv_no_record, item.foods.size == 0)
                    .setGone(R.id.iv_add, item.foods.size != 0)
                    .setGone(R.id.tv_advice, item.foods.size != 0)
                val rv = holder.getView<RecyclerView>(R.id.rv_foods)
                // A fresh inner adapter is built on each bind around the slot's own foods list, so
                // deletions and swaps change meals directly.
                initFoodRv(rv, item.foods)
            }

            // Maps layout positions 0 to 5 onto sixMap fields 1 to 6, with any later position
            // falling to field 6; returns "0" when there is no record or no map.
            private fun adviceCalorie(position: Int): String {
                if (mealRecord != null && mealRecord!!.sixMap != null) {
                    val str = when (position + 1) {
                        1 -> NumberFormat.getInstance().format(mealRecord!!.sixMap?.`1`)
                        2 -> NumberFormat.getInstance().format(mealRecord!!.sixMap?.`2`)
                        3 -> NumberFormat.getInstance().format(mealRecord!!.sixMap?.`3`)
                        4 -> NumberFormat.getInstance().format(mealRecord!!.sixMap?.`4`)
                        5 -> NumberFormat.getInstance().format(mealRecord!!.sixMap?.`5`)
                        else -> NumberFormat.getInstance().format(mealRecord!!.sixMap?.`6`)
                    }
                    return str
                }
                return "0"
            }
        }

        rv_meal.layoutManager = LinearLayoutManager(context)
        rv_meal.adapter = mealsAdapter
        mealsAdapter.addChildClickViewIds(R.id.iv_add, R.id.iv_no_record)
        // Both the add icon and the empty-slot image open AddFoodActivity with the slot and the
        // selected day.
        mealsAdapter.setOnItemChildClickListener { adapter, view, position ->
            clickMealRecord = adapter.getItem(position) as MealRecordBean
            when (view.id) {
                R.id.iv_add, R.id.iv_no_record -> startActivity(
                    AddFoodActivity::class.java, Bundle().apply {
                        putParcelable("bean", clickMealRecord)
                        putSerializable("date", selectDay)
                    }
                )
            }
        }

    }

    private fun initFoodRv(rv: RecyclerView, foods: ArrayList<Foods>) {
        rv.layoutManager = LinearLayoutManager(context)
        FoodRecordAdapter(foods, R.layout.item_food_record, foods).let {
            rv.adapter = it
            it.setOnItemLongClickListener { adapter, view, position ->
                MaterialDialog(context!!)
                    .title(text = "是否删除")
                    .positiveButton {
                        // Removes the food from the shared list, then rebinds the outer list so
                        // the slot totals and visibility are redrawn.
                        foods.remove(adapter.getItem(position))
                        mealsAdapter.notifyDataSetChanged()
                    }
                    .negativeButton { dialog ->
                        dialog.dismiss()
                    }
                    .show()
                false
            }
            it.addChildClickViewIds(R.id.iv_change)
            it.setOnItemChildClickListener { adapter, view, position ->
                changeFoods = foods
                changePosition = position
                // Passes the tapped food's calories to RecordActivity's change dialog.
                caroli = foods[position].key1.toDouble()
                (activity as RecordActivity).showChangeFoodDialog(caroli.toString())
            }
        }
    }

    /**
     * With energy 2000 and aboveFloat 10, totals above 2200 report an excess measured from 2000,
     * so 2300 shows "100.00"; with underFloat 10, totals below 1800 count as too low; a zero total
     * shows the target instead.
     */
    private fun updateHint(count: Float) {
        prescription?.let {
            tv_hint.text =
                if (count == 0f) {
                    "建议摄入" + it.energy + "千卡"
                } else if (count > it.energy * (100 + it.aboveFloat) / 100) {
                    val excess: Float = count - it.energy
                    val df = DecimalFormat("#.00")
                    val str = df.format(excess)
                    "你的摄取总量已经超标" + str + "千卡，请及时控制"
                } else if (count < it.energy * (100 - it.underFloat) / 100) {
                    "你的摄取总量不足哦"
                } else
                    "你的摄取总量已达标"
        }
    }

    override fun initData() {
        loadData()
    }

    /**
     * Registers this fragment with EventBus so the two onEvent handlers below receive add and
     * change results.
     */
    override var isNeedEventBus: Boolean = true

    fun saveMeals() {
        val foods: ArrayList<Foods> = ArrayList()
        meals.forEach {
            foods.addAll(it.foods)
        }
        // Saving is refused while every slot is empty; otherwise the whole six-slot list is sent
        // with the selected day.
        if (foods.size == 0) {
            ToastUtil.shortToast("请先添加膳食")
            return
        }
        viewModel.saveMealRecord(selectDay, meals)
    }

    fun openTrophicAnalysis() {
        val foods: ArrayList<Foods> = ArrayList()
        meals.forEach {
            foods.addAll(it.foods)
        }
        if (foods.size == 0) {
            ToastUtil.shortToast("请先添加膳食")
            return
        }
        context?.let {
            // The foods are serialized as JSON straight into the page query; recommendIntake is
            // appended only when the prescription has an energy value.
            if (prescription?.energy == null)
                WebActivity.start(it, "", "trophicAnalysis?archiveId=" + App.currentUser.archiveId + "&foodJson=" + Gson().toJson(foods))
            else
                WebActivity.start(
                    it,
                    "",
                    "trophicAnalysis?archiveId=" + App.currentUser.archiveId + "&foodJson=" + Gson().toJson(foods) + "&recommendIntake=" + prescription?.energy
                )
        }
    }

    fun loadData() {
        // Casts the host activity, so this fragment only works inside RecordActivity.
        selectDay = (activity as RecordActivity).selectDay
        viewModel.getMealRecord(selectDay)
        viewModel.getPrescription(selectDay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddFoodsEvent) {
        // Appends the returned foods to the slot whose add icon was last clicked.
        clickMealRecord.foods.addAll(event.foods())
        mealsAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeFoodEvent) {
        val foods = event.food()
        // Copies the old food's slot number onto the replacement so it stays in the same meal,
        // then overwrites the remembered position.
        foods.foodMeals = changeFoods[changePosition].foodMeals
        changeFoods[changePosition] = event.food()
        mealsAdapter.notifyDataSetChanged()
    }

}
