/*
 * Binds one meal section per PlanTitleBean. convert picks the meal's foods from the activity's
 * foodPlanListBean by item.sort, hands them to activity.initFoodRecyclerView for the nested list,
 * and shows their energy total beside a suggestion read from activity.foodSuggestJson. Toggling
 * the unfold box stores item.isCheck and rebinds the row through the payload overload, so all
 * visibility rules are recomputed.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView


import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.entity.FoodMeals
import com.gartaLia.healthy_plus.net.entity.PlanBean
import com.gartaLia.healthy_plus.net.entity.PlanTitleBean

import org.json.JSONObject

class DietPlanMealAdapter(val activity: DietPlanActivity, val meals:ArrayList<PlanTitleBean>, layoutResId: Int, data: MutableList<PlanTitleBean>?) :
    BaseQuickAdapter<PlanTitleBean, BaseViewHolder>(layoutResId, data) {
    // BRVAH 3 binds child clicks when it makes a holder: the views the activity's listener answers (2131297010: tv_edit)
    init { addChildClickViewIds(R.id.tv_add_food, 2131297010, R.id.tv_exist_diet, R.id.tv_complete_edit) }

    // notifyItemChanged(position, 100) binds through this overload only: redraw the whole item
    override fun convert(holder: BaseViewHolder, item: PlanTitleBean, payloads: List<Any>) = convert(holder, item)

    override fun convert(helper: BaseViewHolder, item: PlanTitleBean) {
        if (helper != null && item != null) {
            // While the activity has no foodPlanListBean, the row stays as inflated and no
            // listener is attached.
            val foodPlanListBean=activity.foodPlanListBean
            if(foodPlanListBean!=null){
            // item.sort is a zero-based index into foodMealsList and must be within its size.
            val planList: ArrayList<PlanBean> =foodPlanListBean.foodMealsList[item.sort].planList
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_food)
            activity.initFoodRecyclerView(recyclerView,planList,item.isEditState,helper.adapterPosition)
            // Sums the energy of all foods, e.g. 120.5 and 80.25 give "200.75".
            var total=0.0
            for(bean in planList){
                total+=bean.energyCount.toDouble()
            }
            var totalString=String.format("%.2f",total)
            helper.setIsRecyclable(false)
            // A collapsed meal with foods shows only tv_total1. An empty meal shows tv_add_food
            // and hides cb_unfold. Edit state swaps tv_add for iv_plan_change. The detail layout
            // shows when the meal is expanded with foods or while editing.
            helper.setText(R.id.tv_meal_name,item.desc)
                .setText(R.id.tv_meal_state,"建议摄取： ${getSuggestEnergy(item.sort)}千卡")
                .setText(R.id.tv_total,"总摄取：${totalString}千卡").setVisible(R.id.tv_total1,!item.isCheck&&planList.isNotEmpty()).setText(
                R.id.tv_total1,"${totalString}千卡").setVisible(R.id.tv_add_food,planList.isEmpty()).setGone(R.id.cb_unfold,planList.isEmpty()).setGone(R.id.tv_add,item.isEditState)
            .setGone(R.id.iv_plan_change,!item.isEditState)
                .setGone(R.id.layout,!(item.isCheck&&planList.isNotEmpty()||item.isEditState))
            val cbUnfold = helper.getView<CheckBox>(R.id.cb_unfold)
            // The listener is replaced on every bind, so it writes to the item bound most
            // recently.
            cbUnfold.setOnCheckedChangeListener{buttonView, isChecked->
                cbUnfold.setCompoundDrawablesWithIntrinsicBounds(if (isChecked)R.mipmap.icon_arrow_down1 else R.mipmap.icon_arrow_up,0,0,0)
                item.isCheck=isChecked
                notifyItemChanged(helper.adapterPosition,100)
            }
            }
        }
    }
    /**
     * Returns the calori of the last suggestion entry for the selected day and this meal, or "0".
     */
    private fun getSuggestEnergy(sort:Int): String {
        var suggestEnergy="0"
        val jsonObject=activity.foodSuggestJson
        if(jsonObject!=null){
            // The day key is selectDate with zero-padded month and day, e.g. (7, 3, 9) gives
            // "7-03-09".
            val juggestTime=jsonObject.optJSONObject("%d-%02d-%02d".format(activity.selectDate.first, activity.selectDate.second, activity.selectDate.third)) ?: return suggestEnergy
            // Meals are keyed by sort + 1, so sort 0 reads array "1".
            val timeList=juggestTime.optJSONArray((sort+1).toString())
            // no suggestion for this day or meal: "0"
            if (timeList == null || timeList.length() == 0) return suggestEnergy
            suggestEnergy= (timeList.get(timeList.length()-1) as JSONObject).optString("calori")
        }
        return suggestEnergy
    }

}
