/*
 * Provides the verification-code login screen, plus a button that opens registration. Tapping next
 * sends an SMS request for the entered phone. Once the view model's code LiveData holds a non-null
 * value, it opens GetCodeActivity with type 1 and the phone number.
 */
package com.gartaLia.healthy_plus.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.GetCodeActivity
import com.gartaLia.healthy_plus.ui.activity.RegisterActivity
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseFragment

/**
 * Login by verification code.
 */

class CodeLoginFragment : BaseFragment<UserViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_code_login
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {

        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            // the code of an earlier tap is dropped: only this request's answer opens the code screen
            viewModel.code.removeObservers(this)
            // Resets the held code so the observer attached below is not handed a value left over
            // from an earlier request; the null check inside the observer skips this reset value.
            viewModel.code.value = null
            viewModel.sendSms(requireView().findViewById<EditText>(R.id.et_phone).text.toString())
            viewModel.code.observe(this) {
                if (it == null) return@observe
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // The phone is read again when the code arrives, so the next screen gets whatever
                // text is in the field at that moment.
                bundle.putString("phone", requireView().findViewById<EditText>(R.id.et_phone).text.toString())
                startActivity(GetCodeActivity::class.java, bundle)
            }
        }

        requireView().findViewById<Button>(R.id.btn_register).setOnClickListener {
            OnIntent(RegisterActivity::class.java)
        }
    }

    override fun initData() {
    }

}
