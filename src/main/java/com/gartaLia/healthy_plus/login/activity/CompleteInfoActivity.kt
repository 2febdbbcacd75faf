/*
 * Collects profile fields, computes BMI from height and weight, and sends everything to
 * saveArchive. The screen closes when archiveCreated emits. The category decides which fields are
 * visible and which symptom options are loaded into rg_symptom.
 */
package com.gartaLia.healthy_plus.login.activity

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_complete_info.*

/**
 * 完善档案（extra "type" 为档案类别：417 孕期、418、419 备孕、420 产后；"id" 为档案 id，空则新建），
 * 保存后当前用户即为该类别
 */
class CompleteInfoActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    // Lazy, so the intent is read only on first use. Without the extra, the current user's
    // category is used.
    private val category by lazy { intent.getStringExtra("type") ?: App.currentUser.category }

    override fun layoutId() = R.layout.activity_complete_info

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("完善信息")
        et_phone.setText(App.currentUser.userName)
        // Only category "417" keeps the last-period and color inputs. For other categories they
        // are hidden but still read on save, sending empty text and -1.
        if (category != "417") listOf(et_last_period, tv_color, rg_color).forEach { it.visibility = View.GONE }
        btn_save.setOnClickListener {
            // Blank or non-numeric input becomes 0 for height and 0.0 for weight.
            val height = et_height.text.toString().toIntOrNull() ?: 0
            val weight = et_weight.text.toString().toDoubleOrNull() ?: 0.0
            // The BMI argument is weight divided by height in metres squared; for example, 160 and
            // 55.0 give 55 / 1.6 / 1.6 ≈ 21.48. A height of 0 sends 0.0 instead of Infinity or
            // NaN. A missing "id" extra is passed on as null.
            viewModel.saveArchive(intent.getStringExtra("id"), et_name.text.toString(), et_phone.text.toString(),
                et_id_card.text.toString(), et_birthday.text.toString(), rg_strength.checked(), height, weight,
                if (height == 0) 0.0 else weight / (height / 100.0) / (height / 100.0), rg_symptom.checked(), 0,
                et_last_period.text.toString(), 0, 0, rg_color.checked(), 0, 0, category)
        }
    }

    /** 选中项的 tag（类别 id），未选为 -1 */
    private fun RadioGroup.checked() = findViewById<RadioButton>(checkedRadioButtonId)?.tag?.toString()?.toInt() ?: -1

    override fun initData() {
        // Each symptom becomes a RadioButton whose tag is its symptomId, which checked() later
        // turns back into an Int.
        viewModel.symptomList.observe(this) { list ->
            list?.forEach { s -> rg_symptom.addView(RadioButton(this).apply { text = s.symptomName; tag = s.symptomId }) }
        }
        // Any emission closes the screen, whatever its value.
        viewModel.archiveCreated.observe(this) { finish() }
        viewModel.getSymptoms(category)
    }
}
