/*
 * Takes a phone number to begin a password flow. When the extras carry TYPE_RESET, the hint text
 * changes. The next button asks UserViewModel to send an SMS. Once code emits, it opens
 * GetCodeActivity with type 2 and the typed phone, then finishes.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.activity_forget_password.*

class ForgetPasswordActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null){
            // getInt returns 0 when "type" is absent, so only an explicit TYPE_RESET changes the
            // hint.
            if (extras.getInt("type")== TYPE_RESET){
                tv_hint.text = "重置密码"
            }
        }
        btn_next.setOnClickListener(View.OnClickListener {
            viewModel.sendSms(et_phone.text.toString())
            // Clears the previous tap's observer so repeated taps don't stack observers that each
            // start GetCodeActivity.
            viewModel.code.removeObservers(this)
            // The emitted value is ignored; any emission moves on, and if code already holds a
            // value from an earlier request, LiveData delivers it to the new observer at once.
            viewModel.code.observe(this) {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putString("phone", et_phone.text.toString())
                startActivity(GetCodeActivity::class.java, bundle)
                finish()
            }
        })
    }

    override fun initData() {

    }

    companion object{
        const val TYPE_RESET = 1
    }
}
