/*
 * Lets the user edit one text field of App.currentUser, either the description or the "good at"
 * text, chosen by the "type" intent extra. initView fills the EditText from the current user and
 * adds a save action that sends the trimmed text to DoctorViewModel.updateDoctorInfo.
 * registerObserver listens to goodAtResult, copies the EditText's text into the matching field of
 * App.currentUser, then closes the screen.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.DoctorViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_input.*

class InputActivity : BaseActivity<DoctorViewModel, ViewDataBinding>() {

    companion object {
        const val TYPE_INTRODUCTION = 0
        const val TYPE_GOOD_AT = 1
    }

    // Both the save click and the result observer branch on this value, so initView must set it
    // before either can run. A value outside the two constants leaves the field empty and makes
    // save do nothing.
    var type = 0

    override fun layoutId(): Int {
        return R.layout.activity_input
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to TYPE_INTRODUCTION when the extra is missing.
        type = intent.getIntExtra("type", TYPE_INTRODUCTION)
        when (type) {
            TYPE_INTRODUCTION -> {
                setTopBarTitle(resources.getString(R.string.introduction))
                App.currentUser?.let {
                    et.setText(it.doctorDesc)
                }
            }
            TYPE_GOOD_AT -> {
                setTopBarTitle(resources.getString(R.string.good_at))
                App.currentUser?.let {
                    et.setText(it.goodAt)
                }
            }
        }
        setRightText(resources.getString(R.string.save), object : View.OnClickListener {
            override fun onClick(v: View?) {
                val txt = et.text.toString().trim()
                // Blank or whitespace-only input shows a toast and returns before the view model
                // is called.
                if(txt.isEmpty()){
                    ToastUtil.shortToast("请先输入再保存")
                    return
                }
                when (type) {
                    TYPE_INTRODUCTION -> {
                        // Only the named argument is passed, so each mode updates just its own
                        // field.
                        viewModel.updateDoctorInfo(doctorDesc = txt)
                    }
                    TYPE_GOOD_AT -> {
                        viewModel.updateDoctorInfo(goodAt = txt)
                    }
                }
            }
        })
    }

    override fun initData() {
    }

    override fun registerObserver() {
        super.registerObserver()
        viewModel.goodAtResult.observe(this, object : Observer<Boolean?> {
            // Runs on any emitted value, including false or null, so the screen closes whatever
            // the result.
            override fun onChanged(t: Boolean?) {
                when (type) {
                    TYPE_INTRODUCTION -> {
                        App.currentUser?.doctorDesc = et.text.toString()
                    }
                    TYPE_GOOD_AT -> {
                        App.currentUser?.goodAt = et.text.toString()
                    }

                }
                finish()
            }
        })
    }

}
