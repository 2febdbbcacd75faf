/*
 * Account management screen that shows the signed-in user's phone number, masked, as a hint and
 * opens the password reset flow.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.login.activity.ResetPwdActivity
import androidx.databinding.ViewDataBinding
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel

class AccountActivity : BaseActivity<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_account
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("账号管理")
    }

    /**
     * For example, 13812345678 becomes 138****5678. Each run of eleven digits is masked, and a
     * value without such a run is shown unchanged. The result is set as the hint, not the text.
     */
    override fun initData() {
        // Show the phone number with its middle four digits masked
        findViewById<TextView>(R.id.tv_phone).hint = App.currentUser.userMobile.replace(
                    "(\\d{3})\\d{4}(\\d{4})".toRegex(),
                    "$1****$2"
                )
        // Opens ResetPwdActivity through its start helper with the fixed argument 2.
        findViewById<TextView>(R.id.tv_rest).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                ResetPwdActivity.start(this@AccountActivity,2)
            }
        })
    }
}
