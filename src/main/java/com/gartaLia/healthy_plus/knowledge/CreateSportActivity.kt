/*
 * A form that creates a sport, or edits one when a "bean" extra is passed. initView fills the
 * fields from that bean and wires the submit button to addUserSport. initData closes the screen
 * once sportAdded emits.
 */
package com.gartaLia.healthy_plus.knowledge

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.SportDetail
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_create_sport.*

/** 创建运动（带 "bean" 时编辑该运动）：填写封面、名称、分类、强度、功效、人群、时长、MET、能耗与提示后提交。 */
class CreateSportActivity : BaseActivity<CmsViewModel, ViewDataBinding>() {

    // Null when creating. When editing, its sportId and step list are sent along with the form.
    private var sport: SportDetail? = null

    override fun layoutId() = R.layout.activity_create_sport

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("创建运动")
        sport = intent.getParcelableExtra("bean")
        sport?.let {
            et_img.setText(it.sportImg)
            et_name.setText(it.sportName)
            et_type.setText(it.sportType)
            et_strength.setText(it.sportStrength)
            et_target.setText(it.targetType)
            et_people.setText(it.forPeople)
            et_met.setText(it.met)
            et_duration.setText(it.duration.toString())
            et_energy.setText(it.energy.toString())
            et_reminder.setText(it.reminder)
        }
        tv_submit.setOnClickListener {
            // Type, target and people must parse as whole numbers, and blank or non-numeric text
            // such as "abc" is sent as -1. A null sportId means a new sport. Steps are not edited
            // on this screen, so an edited sport keeps its own list and a new one sends an empty
            // list.
            viewModel.addUserSport(
                et_img.text.toString(), et_name.text.toString(),
                et_type.text.toString().toIntOrNull() ?: -1, et_strength.text.toString(),
                et_target.text.toString().toIntOrNull() ?: -1, et_people.text.toString().toIntOrNull() ?: -1,
                et_duration.text.toString(), et_met.text.toString(), et_energy.text.toString(),
                sport?.sportStepsList ?: arrayListOf(), et_reminder.text.toString(), sport?.sportId
            )
        }
    }

    override fun initData() {
        // Any emission counts as success: a toast is shown and the activity finishes.
        viewModel.sportAdded.observe(this) {
            ToastUtil.shortToast("保存成功")
            finish()
        }
    }
}
