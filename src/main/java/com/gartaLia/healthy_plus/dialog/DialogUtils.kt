/*
 * Builds the app's bottom-sheet and system dialogs for picking values. Most select* helpers build
 * a list of display strings, often with a matching list of integer codes, and pass them to a wheel
 * builder. Each wheel builder inflates a layout, wires cancel and confirm, and reports the choice
 * through one of the callback interfaces at the bottom. selectsexSingle is the hub for
 * single-wheel pickers, while the two- and three-wheel builders return one string per wheel.
 * typeSelectDialog turns a SysLableBean into a one- or two-level checklist, keeps selection state
 * in the beans' check flags and returns comma-joined names and ids. Each builder shows its dialog
 * at once and the wheels use a Handler, so calls belong on the main thread.
 */
package com.gartaLia.healthy_plus.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.ChildSysLableBean
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartaLia.healthy_plus.net.entity.Programme
import com.gartaLia.healthy_plus.net.entity.SportRecordRemark
import com.gartaLia.healthy_plus.net.entity.Type
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.widget.BottomDialogView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object DialogUtils {
    /**
     * Display labels for selectRelation. Their order matters because selectRelation pairs each
     * position with the code at the same position in its own list.
     */
    val relations = arrayListOf("父亲", "母亲", "公公", "婆婆", "丈夫", "母子", "母女")

    fun selectArrayList(
        activity: Activity,
        list: ArrayList<Programme>,
        title: String,
        callBack: CallBack,
    ) {
        // Shows programme names in list order. The code list holds each index, so the callback's
        // number is the programme's position in list, and row 0 is preselected.
        val data = ArrayList<String>()
        val num = ArrayList<Int>()
        list.forEachIndexed { index, programme ->
            data.add(programme.programmeName)
            num.add(index)
        }
        selectsexSingle(title, activity, callBack, data, 0, num)
    }


    /**
     * 选择身高
     */
    fun selectHeight(
        activity: Activity,
        callBack: CallBack,
    ) {
        // Heights 10 through 250 give 241 entries, and num holds the same numbers. The callback
        // therefore receives the height itself, not the row.
        val data = ArrayList<String>()
        val num = ArrayList<Int>()
        for (i in 10..250) {
            data.add(i.toString() + "cm")
            num.add(i)
        }
        // The start row is 241 - 75 = 166, which is the entry 10 + 166 = 176cm.
        selectsexSingle("选择身高", activity, callBack, data, data.size - 75, num)
    }

    /**
     * 选择身高 || 双选
     */
    fun selectHeight1(
        activity: Activity,
        callBack: CallBack2,
    ) {
        // The first wheel lists whole centimetres from 100 to 230 and the second a single digit
        // from 0 to 9. The callback gets both as strings, for example "172" and "5", and combining
        // them is up to the caller.
        val data = ArrayList<String>()
        val num2 = ArrayList<String>()
        for (i in 100..230) {
            data.add(i.toString())
        }
        for (i in 0..9) {
            num2.add(i.toString())
        }
        // Start position 0 selects 100 on the first wheel; the digit wheel keeps its own default
        // row.
        selectsTwoWheel("选择身高", activity, callBack, data, 0, num2,"cm")
    }

    /**
     * 选择关系
     */
    fun selectRelation(
        activity: Activity,
        callBack: CallBack,
    ) {
        // The seven codes pair by position with the seven relations labels, so the first label
        // reports 18 and the last reports 24. The two lists must stay the same length.
        selectsexSingle("选择关系", activity, callBack, relations, 0, arrayListOf(18, 19, 20, 21, 22, 23, 24))

    }

    /**
     * 选择体重 || 双选
     */
    fun selectWeight1(
        activity: Activity,
        callBack: CallBack2,
    ) {
        // Same two-wheel scheme as selectHeight1, with whole kilograms from 30 to 200 and one
        // decimal digit. The first wheel starts at 30.
        val data = ArrayList<String>()
        val num2 = ArrayList<String>()
        for (i in 30..200) {
            data.add(i.toString())
        }
        for (i in 0..9) {
            num2.add(i.toString())
        }
        selectsTwoWheel("选择体重", activity, callBack, data, 0, num2, "kg")
    }

    /**
     * 选择体重
     */
    fun selectWeight(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        val num = ArrayList<Int>()
        for (i in 10..250) {
            data.add(i.toString() + "kg")
            num.add(i)
        }
        // Index 40 in the 10..250 list is 10 + 40 = 50kg, and the callback gets that weight from
        // num.
        selectsexSingle("选择体重", activity, callBack, data, 40, num)
    }

    /**
     * 选择胎数
     */
    fun selectFetus(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        data.add("单胎")
        data.add("两胎")
        data.add("多胎")
        val num = ArrayList<Int>()
        num.add(13)
        num.add(14)
        num.add(15)
        // The three labels report the codes 13, 14 and 15 by position rather than their row index.
        selectsexSingle("请选择", activity, callBack, data, 0, num)
    }

    /**
     * 选择人群
     */
    fun selectPeople(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        val num = ArrayList<Int>()
        data.add("孕中晚期孕妈")
        data.add("高血压")
        data.add("糖尿病人群")
        num.add(1)
        num.add(2)
        num.add(3)
        // Codes 1 to 3 follow the labels' order.
        selectsexSingle("选择人群", activity, callBack, data, 0, num)
    }

    /**
     * 选择适用人群
     */
    fun selectPeople(
        forPeople: ArrayList<Type>,
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        val num = ArrayList<Int>()
        // Labels come from the supplied Type list, and each lableId is converted with toInt(), so
        // the callback's number is that id. The list should be non-empty, because confirm reads
        // the current row from it.
        forPeople.forEach {
            data.add(it.lableName)
            num.add(it.lableId.toInt())
        }
        selectsexSingle("选择适用人群", activity, callBack, data, 0, num)
    }

    /**
     * 选择食谱类型
     */
    fun selectRecipeType(
        list: ArrayList<Type>,
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        val num = ArrayList<Int>()
        // Same label-to-id mapping as the Type-based selectPeople, under a different title.
        list.forEach {
            data.add(it.lableName)
            num.add(it.lableId.toInt())
        }
        selectsexSingle("选择食谱类型", activity, callBack, data, 0, num)
    }

    fun selectAge(
        activity: Activity,
        callBack: CallBack,
    ) {
        val ages = ArrayList<String>()
        val num = ArrayList<Int>()
        // ages and num hold the same values, so the callback's number is the age itself rather
        // than its row.
        for (i in 18..80) {
            ages.add(i.toString())
            num.add(i)
        }
        //18-80 年龄范围默认选中24
        selectsexSingle("选择年龄", activity, callBack, ages, 6, num)
    }

    /**
     * 选择工作强度
     */
    fun selectIntensityOfWork(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        data.add("轻度疲劳")
        data.add("中度疲劳")
        data.add("重度疲劳")
        val num = ArrayList<Int>()
        num.add(16)
        num.add(213)
        num.add(214)
        // The codes are not consecutive, so callers get 16, 213 or 214; the middle entry, index 1,
        // is preselected.
        selectsexSingle("选择工作强度", activity, callBack, data, 1, num)
    }

    /**
     * 选择持续周数 : 1周 2周 3周
     */
    fun selectDurationWeeks(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        data.add("1周")
        data.add("2周")
        data.add("3周")
        val num = ArrayList<Int>()
        num.add(1)
        num.add(2)
        num.add(3)
        // Index 1 preselects the second entry, and each code equals its position plus one.
        selectsexSingle("选择持续周数", activity, callBack, data, 1, num)
    }

    /**
     * 选择持续周数 ：1-3周 3-6周 6-9周
     */
    fun selectDurationWeeks1(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        data.add("1-3周")
        data.add("3-6周")
        data.add("6-9周")
        val num = ArrayList<Int>()
        num.add(1)
        num.add(2)
        num.add(3)
        // Same codes as selectDurationWeeks with range labels. Callers get 1, 2 or 3, not the week
        // counts in the text.
        selectsexSingle("选择持续周数", activity, callBack, data, 1, num)
    }

    /**
     * 选择运动频次
     */
    fun selectSportFrequency(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        data.add("1周1次")
        data.add("2周1次")
        data.add("3周1次")
        data.add("4周1次")
        val num = ArrayList<Int>()
        num.add(1)
        num.add(2)
        num.add(3)
        num.add(4)
        // Four entries with codes 1 to 4 in order; the second entry is preselected.
        selectsexSingle("选择运动频次", activity, callBack, data, 1, num)
    }

    /**
     * 选择运动时间
     */
    fun selectSportTime(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        data.add("5分钟")
        data.add("15分钟")
        data.add("30分钟")
        data.add("45分钟")
        data.add("60分钟")
        data.add("90分钟")
        val num = ArrayList<Int>()
        num.add(1)
        num.add(2)
        num.add(3)
        num.add(4)
        num.add(5)
        num.add(6)
        // Six durations map to codes 1 to 6 by order, not to the minute counts shown. For example,
        // the third entry (30分钟) reports 3.
        selectsexSingle("选择运动时间", activity, callBack, data, 1, num)
    }

    /**
     * 选择性别
     */
    fun selectsex(
        activity: Activity,
        callBack: CallBack,
    ) {
        val data = ArrayList<String>()
        data.add("女")
        data.add("男")
        // No code list is passed, so the callback's number is the row: 0 for the first label and 1
        // for the second.
        selectsexSingle("选择性别", activity, callBack, data)
    }

    /**
     * 滚轮选择器
     *
     * selectedItemPosition 从0开始
     */
    fun selectsexSingle(
        title: String,
        activity: Activity,
        callBack: CallBack,
        datas: ArrayList<String>,
        selectedItemPosition: Int = 0,
        number: ArrayList<Int>? = null,
    ) {
        // Shared single-wheel builder. On confirm it reads the wheel's current row and reports
        // datas[row] together with number[row], or the row itself when number is null, then
        // dismisses; cancel only dismisses. datas must be non-empty and number at least as long as
        // datas, or the confirm lookup goes out of range.
        val contentView =
            activity.layoutInflater.inflate(R.layout.dialog_single_wheel, null)
        val dialog =
            BottomDialogView(
                activity,
                contentView,
                Gravity.BOTTOM,
            )
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val wheelPicker = contentView.findViewById<WheelPicker>(R.id.wheel)
        contentView.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener { dialog.dismiss() }
        contentView.findViewById<TextView>(com.gartalia.baselibrary.R.id.tv_confirm)
            .setOnClickListener {
                val position = wheelPicker.currentItemPosition
                callBack.callBack(datas[position], number?.get(position) ?: position)
                dialog.dismiss()
            }

        // Data is set before show so the wheel has rows to render when the dialog appears.
        wheelPicker.data = datas
        dialog.show()
        // The starting row is applied 50 ms after show, on a Handler bound to the calling thread's
        // looper, so that thread must have one. Until it runs the wheel shows its default row, and
        // a confirm tap in that window reports that row.
        Handler().postDelayed({ wheelPicker.selectedItemPosition = selectedItemPosition }, 50)

    }

    fun selectsTwoWheel(
        title: String,
        activity: Activity,
        callBack2: CallBack2,
        number1: ArrayList<String>,
        selectedItemPosition: Int = 0,
        number2: ArrayList<String>,
        unit: String,
    ) {
        // Two independent wheels with a fixed unit label beside them. Confirm reports the current
        // string of each wheel, so both lists must be non-empty. selectedItemPosition moves only
        // the first wheel.
        val contentView =
            activity.layoutInflater.inflate(R.layout.dialog_double_wheel, null)
        val dialog =
            BottomDialogView(
                activity,
                contentView,
                Gravity.BOTTOM,
            )
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val tvUnit = contentView.findViewById<TextView>(R.id.tv_unit)
        tvTitle.text = title
        tvUnit.text = unit
        val wheel1 = contentView.findViewById<WheelPicker>(R.id.wheel1)
        val wheel2 = contentView.findViewById<WheelPicker>(R.id.wheel2)
        contentView.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener { dialog.dismiss() }
        contentView.findViewById<TextView>(com.gartalia.baselibrary.R.id.tv_confirm)
            .setOnClickListener {
                callBack2.onSelected(
                    number1[wheel1.currentItemPosition],
                    number2[wheel2.currentItemPosition]
                )
                dialog.dismiss()
            }

        wheel1.data = number1
        wheel2.data = number2
        dialog.show()
        Handler().postDelayed({ wheel1.selectedItemPosition = selectedItemPosition }, 50)
    }

    fun selectsThreeWheel(
        title: String,
        activity: Activity,
        callBack: CallBack3,
        number1: ArrayList<String>,
        selectedItemPosition: Int = 0,
        number2: ArrayList<String>,
        number3: ArrayList<String>,
    ) {
        // Same pattern with a third wheel and no unit label. The three strings reach CallBack3 in
        // wheel order, and only the first wheel gets the delayed starting row.
        val contentView =
            activity.layoutInflater.inflate(R.layout.dialog_three_wheel, null)
        val dialog =
            BottomDialogView(
                activity,
                contentView,
                Gravity.BOTTOM,
            )
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val wheel1 = contentView.findViewById<WheelPicker>(R.id.wheel1)
        val wheel2 = contentView.findViewById<WheelPicker>(R.id.wheel2)
        val wheel3 = contentView.findViewById<WheelPicker>(R.id.wheel3)
        contentView.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener { dialog.dismiss() }
        contentView.findViewById<TextView>(com.gartalia.baselibrary.R.id.tv_confirm)
            .setOnClickListener {
                callBack.onSelected(
                    number1[wheel1.currentItemPosition],
                    number2[wheel2.currentItemPosition],
                    number3[wheel3.currentItemPosition]
                )
                dialog.dismiss()
            }

        wheel1.data = number1
        wheel2.data = number2
        wheel3.data = number3
        dialog.show()
        Handler().postDelayed({ wheel1.selectedItemPosition = selectedItemPosition }, 50)
    }

    fun selectdate(
        activity: Activity,
        callBack: DateCallBack,
        min: Triple<Int, Int, Int> = Triple(1900, 1, 1),
        max: Triple<Int, Int, Int> = DateUtils.getCurrentDate()
    ) {
        // Opens a holo-light DatePickerDialog preset to today. Calendar and DatePicker both number
        // months from 0, so the month is shifted by one before the callback. For example, picker
        // month 2 is reported as 3 in both the text and the month argument, and the text is not
        // zero-padded.
        var mYear: Int
        var mMonth: Int
        var mDay: Int
        val ca = Calendar.getInstance()
        mYear = ca.get(Calendar.YEAR)
        mMonth = ca.get(Calendar.MONTH)
        mDay = ca.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            activity, AlertDialog.THEME_HOLO_LIGHT,
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                mYear = year
                mMonth = month
                mDay = dayOfMonth
                callBack.onSelected("$mYear-${mMonth + 1}-$mDay", mYear, mMonth + 1, mDay)
            },
            mYear,
            mMonth,
            mDay
        )
        val datePicker: DatePicker = datePickerDialog.datePicker
        // Triple equality compares all three values, so only a max equal to
        // DateUtils.getCurrentDate() takes the current-time branch. Any other max is joined into a
        // year-month-day string and passed to DateUtils.getTime, whose result becomes the upper
        // bound.
        if (max == DateUtils.getCurrentDate()) datePicker.maxDate = Date().time //设置当前日期为最大
        else datePicker.maxDate =
            DateUtils.getTime(max.first.toString() + "-" + max.second + "-" + max.third)
        // min is converted the same way as a non-default max. Its default Triple(1900, 1, 1) uses
        // a 1-based month, unlike the picker.
        datePicker.minDate = //设置最小日期
            DateUtils.getTime(min.first.toString() + "-" + min.second + "-" + min.third)
        datePickerDialog.show()
    }

    /**
     * Builds but does not show a system AlertDialog; the caller must call show(). A null listener
     * still leaves its button in place, and tapping that button just closes the dialog.
     */
    fun getSystemInstance(
        context: Context,
        title: String,
        msg: String,
        positiveString: String,
        nativeString: String,
        onPositiveClickListener: DialogInterface.OnClickListener?,
        onNegativeButtonListener: DialogInterface.OnClickListener?,
    ): Dialog =
        AlertDialog
            .Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setNegativeButton(nativeString, onNegativeButtonListener)
            .setPositiveButton(positiveString, onPositiveClickListener)
            .create()

    fun callPhone(
        context: Context,
        hint: String,
        phoneNum: String,
    ) {
        // Asks for confirmation with an empty title and hint as the message. The positive button
        // starts ACTION_DIAL, which opens the dialer with the number filled in instead of placing
        // the call.
        getSystemInstance(
            context = context,
            "",
            hint,
            "确认呼叫",
            "取消",
            DialogInterface.OnClickListener { _, _ ->
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum")))
            },
            null,
        ).show()
    }

    /**
     * 多级选择菜单
     */
    fun typeSelectDialog(
        activity: Activity,
        sysLableBean: SysLableBean,
        callBack: CallBack2,
        isTwo: Boolean = false,
    ) {
        // The title is the root label's name. isTwo picks a flat checklist of the root's children
        // in the second list; otherwise the first list shows groups and the second shows their
        // children. Both modes report the checked items as comma-joined names and, in the same
        // order, comma-joined ids through CallBack2.
        val contentView =
            activity.layoutInflater.inflate(R.layout.dialog_type_filter, null)
        val dialog =
            BottomDialogView(
                activity,
                contentView,
                Gravity.BOTTOM,
            )
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val rvType1 = contentView.findViewById<RecyclerView>(R.id.rv_type1)
        val rvType2 = contentView.findViewById<RecyclerView>(R.id.rv_type2)
        tvTitle.text = sysLableBean.lableName

        if (isTwo) {
            initTwo(contentView, rvType2, activity, callBack, sysLableBean, dialog)
        } else {
            initThree(contentView, rvType1, rvType2, activity, callBack, sysLableBean, dialog)
        }


        dialog.show()
    }

    private fun initThree(
        contentView: View,
        rvType1: RecyclerView,
        rvType2: RecyclerView,
        activity: Activity,
        callBack: CallBack2,
        sysLableBean: SysLableBean,
        dialog: BottomDialogView,
    ) {
        // sysLableList is a separate list owned by this dialog that backs the second adapter. It
        // starts with the first group's children, and the first group is marked checked. With no
        // groups both lists stay empty. Root elements are cast to ChildSysLableBean throughout, so
        // any other element type fails with ClassCastException.
        var sysLableList = ArrayList<ChildSysLableBean>()
        if (!sysLableBean.sysLableList.isNullOrEmpty()) {
            (sysLableBean.sysLableList[0] as ChildSysLableBean).check = true
            sysLableList.addAll((sysLableBean.sysLableList[0] as ChildSysLableBean).sysLableList)
        }

        rvType1.layoutManager = LinearLayoutManager(activity)
        val adapter1 = object : BaseQuickAdapter<ChildSysLableBean, BaseViewHolder>(
            R.layout.item_type_leval1,
            sysLableBean.sysLableList
        ) {
            override fun convert(helper: BaseViewHolder, item: ChildSysLableBean) {
                (helper.itemView as TextView).text = item.lableName
                // check serves two roles: it is the single highlight on the first level and the
                // multi-select mark on the second.
                helper.itemView.isSelected = item.check
            }
        }
        rvType1.adapter = adapter1
        rvType2.layoutManager = LinearLayoutManager(activity)
        val adapter2 = object : BaseQuickAdapter<ChildSysLableBean, BaseViewHolder>(
            R.layout.item_type_leval2,
            sysLableList
        ) {
            override fun convert(helper: BaseViewHolder, item: ChildSysLableBean) {
                (helper.itemView as TextView).text = item.lableName
                helper.itemView.isSelected = item.check
            }
        }
        rvType2.adapter = adapter2

        // Tapping a child toggles check on the bean itself, so the mark survives switching groups
        // and later rebinding.
        adapter2.setOnItemClickListener { _, _, position ->
            val item = adapter2.data[position]
            item.check = !item.check
            adapter2.notifyItemChanged(position)
        }
        // 一级选择器点击加载二级
        adapter1.setOnItemClickListener { adapter, _, position ->
            sysLableBean.sysLableList.forEachIndexed { index, item ->
                (item as ChildSysLableBean).check = index == position
            }
            // Checking only the tapped group makes the first level single-select, and
            // notifyDataSetChanged redraws every group row.
            adapter.notifyDataSetChanged()
            // The backing list is cleared and refilled in place rather than replaced, because
            // adapter2 holds a reference to this same list instance.
            sysLableList.clear()
            sysLableList.addAll((sysLableBean.sysLableList[position] as ChildSysLableBean).sysLableList)
            adapter2.notifyDataSetChanged()
        }
        // 重置按钮
        contentView.findViewById<TextView>(R.id.btn_reset)
            .setOnClickListener {
                // Reset clears only second-level checks across every group. The highlighted group
                // and its shown children stay, so the user remains on the same group.
                sysLableBean.sysLableList.forEach { first ->
                    (first as ChildSysLableBean).sysLableList.forEach { it.check = false }
                }
                adapter1.notifyDataSetChanged()
                adapter2.notifyDataSetChanged()
            }
        // 确定按钮
        contentView.findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                // Confirm gathers checked children from all groups, not just the visible one, in
                // group order and then child order. With nothing checked, both strings are empty.
                val checked = ArrayList<ChildSysLableBean>()
                sysLableBean.sysLableList.forEach { first ->
                    (first as ChildSysLableBean).sysLableList.filterTo(checked) { it.check }
                }
                callBack.onSelected(
                    checked.joinToString(",") { it.lableName },
                    checked.joinToString(",") { it.lableId.toString() }
                )
                dialog.dismiss()
            }
    }

    private fun initTwo(
        contentView: View,
        rvType2: RecyclerView,
        activity: Activity,
        callBack: CallBack2,
        sysLableBean: SysLableBean,
        dialog: BottomDialogView,
    ) {

        // Flat variant: the root's own children back the single list directly, so toggle, reset
        // and confirm all act on sysLableBean.sysLableList.
        rvType2.layoutManager = LinearLayoutManager(activity)
        val adapter2 = object : BaseQuickAdapter<ChildSysLableBean, BaseViewHolder>(
            R.layout.item_type_leval2,
            sysLableBean.sysLableList
        ) {
            override fun convert(helper: BaseViewHolder, item: ChildSysLableBean) {
                (helper.itemView as TextView).text = item.lableName
                helper.itemView.isSelected = item.check
            }
        }
        rvType2.adapter = adapter2

        adapter2.setOnItemClickListener { _, _, position ->
            val item = adapter2.data[position]
            item.check = !item.check
            adapter2.notifyItemChanged(position)
        }
        // 重置按钮
        contentView.findViewById<TextView>(R.id.btn_reset)
            .setOnClickListener {
                sysLableBean.sysLableList.forEach { (it as ChildSysLableBean).check = false }
                adapter2.notifyDataSetChanged()
            }
        // 确定按钮
        contentView.findViewById<TextView>(R.id.btn_confirm)
            .setOnClickListener {
                // Checked items keep list order. For example, checking the second and fourth
                // children yields their two names joined as "name2,name4", with their ids joined
                // the same way.
                val checked = sysLableBean.sysLableList.filter { (it as ChildSysLableBean).check }
                callBack.onSelected(
                    checked.joinToString(",") { it.lableName },
                    checked.joinToString(",") { it.lableId.toString() }
                )
                dialog.dismiss()
            }

    }


    fun selectSportRecordRemark(
        title: String,
        remarks: List<SportRecordRemark>,
        activity: Activity,
        callBack: CallBack
    ) {
        // lableId is used directly as an Int, so the callback's number is the remark's id; row 0
        // is preselected.
        val data = ArrayList<String>()
        val num = ArrayList<Int>()
        remarks.forEach {
            data.add(it.lableName)
            num.add(it.lableId)
        }
        selectsexSingle(title, activity, callBack, data, 0, num)
    }

    /**
     * Single-wheel result: text is the shown label, and position is either the code from the
     * matching list or the row index, depending on what the builder received.
     */
    interface CallBack {
        fun callBack(
            text: String,
            position: Int = 0
        )
    }

    interface CallBackString {
        fun onSelected(text: String)
    }

    /**
     * Used by the two-wheel pickers, one string per wheel, and by typeSelectDialog, where text1 is
     * the joined names and text2 the joined ids.
     */
    interface CallBack2 {
        fun onSelected(
            text1: String,
            text2: String,
        )
    }

    /**
     * Receives the three wheels' current strings in wheel order.
     */
    interface CallBack3 {
        fun onSelected(
            text1: String,
            text2: String,
            text3: String
        )
    }

    /**
     * text is year-month-day with a 1-based month and no zero padding; year, month and day carry
     * the same values as numbers.
     */
    interface DateCallBack {
        fun onSelected(
            text: String,
            year: Int,
            month: Int,
            day: Int,
        )
    }

}
