/*
 * Edits a nickname, with two save paths chosen by the intent's type extra. Type 0 hands the name
 * back to the caller as an activity result. Any other value, which is 1 by default, updates the
 * name through the view model. Once nickNameUpdated emits, it stores the name on the app's current
 * user and closes the screen.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

class SetNameActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_set_name
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("昵称")
        setRightText("保存") {
            val nickName =findViewById<EditText>(R.id.et).text.toString()
            if (intent.getIntExtra("type", 1) == 0) {
                val data=Intent()
                data.putExtra("name", nickName)
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                viewModel.updateUsersNickName(nickName)
                viewModel.nickNameUpdated.observe(this, Observer {
                    // The locally typed name is applied, not any value carried by the emission.
                    App.currentUser = App.currentUser.apply { this.nickName = nickName }
                    finish()
                })
            }
        }
    }

    override fun initData() {
    }
}
