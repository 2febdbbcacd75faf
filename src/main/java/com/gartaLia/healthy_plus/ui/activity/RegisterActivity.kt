/*
 * Registration screen. The "next" button needs the checkbox ticked, then asks the view model to
 * send an SMS to the typed phone number. When the view model's code value emits, the screen opens
 * GetCodeActivity with that phone number and type 0, then closes itself. The tv1 and tv2 links
 * open TextActivity, telling it apart by a "type" extra of 0 or 1.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity

import com.gartalia.baselibrary.utils.ToastUtil

class RegisterActivity : BaseActivity<UserViewModel, ViewDataBinding>() {


    override fun layoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView(savedInstanceState: Bundle?) {
          findViewById<Button>(R.id.btn_login).setOnClickListener {
              OnIntent(LoginActivity::class.java)
              // Finishing here keeps the registration screen from staying under the login screen
              // on the back stack.
              finish()
          }
          findViewById<Button>(R.id.btn_next).setOnClickListener {
              // If the box is unticked, only a toast is shown and no SMS request is made.
              if(!findViewById<CheckBox>(R.id.check).isChecked){
                   ToastUtil.shortToast("请先勾选同意用户协议")
                  return@setOnClickListener
              }
              // The raw field text goes to sendSms as typed; this screen neither trims nor checks
              // it.
              viewModel.sendSms(findViewById<EditText>(R.id.et_phone).text.toString())
          }
          findViewById<TextView>(R.id.tv1).setOnClickListener {
              var intent = Bundle()
              intent.putInt("type",0)
              startActivity(TextActivity::class.java,intent)
          }
          findViewById<TextView>(R.id.tv2).setOnClickListener {
              var intent = Bundle()
              intent.putInt("type",1)
              startActivity(TextActivity::class.java,intent)
          }
    }

    override fun initData() {
            // Each emission of code opens GetCodeActivity once, so a repeated emission would open
            // it again.
            viewModel.code.observe(this,{
                var intent = Bundle()
                intent.putInt("type",0)
                // The phone is read from the field when code emits, not when "next" was pressed,
                // so an edit made in between is what gets passed on.
                intent.putString("phone",findViewById<EditText>(R.id.et_phone).text.toString())
                startActivity(GetCodeActivity::class.java,intent)

                finish()
            })
    }
}
