/*
 * Lets the user rate a doctor. The portrait comes from the "docImg" extra, and submitting requires
 * text before content, score, doctor id and anonymity flag go through addComment. A commentAdded
 * emission shows a toast and closes the screen.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_evaluate.*

/** 评价医生：星级（likes 为 10 分制）、内容、是否匿名 */
class EvaluateActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    companion object {
        fun start(context: Context, docId: String, docImg: String) {
            context.startActivity(Intent(context, EvaluateActivity::class.java).apply {
                putExtra("id", docId)
                putExtra("docImg", docImg)
            })
        }
    }

    override fun layoutId() = R.layout.activity_evaluate

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("评价医生")
        // A missing extra becomes the text "null".
        val docId = intent.getStringExtra("id").toString()
        ImageLoader.loadPortrait(this, intent.getStringExtra("docImg"), iv)
        btn.setOnClickListener {
            // isBlank rejects whitespace-only text as well as empty text.
            if (et.text.isBlank()) {
                ToastUtil.shortToast("请输入评价内容")
                return@setOnClickListener
            }
            // The star value is doubled and truncated, so 3.5 stars gives 7 and 4 gives 8. The
            // anonymity flag is 1 when the box is checked, otherwise 0.
            viewModel.addComment(et.text.toString(), (rating.rating * 2).toInt(), docId, if (cb.isChecked) 1 else 0)
        }
    }

    override fun initData() {
        viewModel.commentAdded.observe(this) {
            ToastUtil.shortToast("评价成功")
            finish()
        }
    }
}
