/*
 * Posts a sport update. The typed text and the media paths from the "data" extra go to
 * SportViewModel.addUserSporttrend, and a result shows a toast and closes the page.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.viewmodel.SportViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_post_news.*

/** 发布运动动态：写下内容，与传来的图片/视频（"data"）一起发布。 */
class PostNewsActivity : BaseActivity<SportViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.activity_post_news

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("发布动态")
        @Suppress("UNCHECKED_CAST")
        val images = intent.getSerializableExtra("data") as? ArrayList<String>
        tv_post.setOnClickListener { viewModel.addUserSporttrend(et_content.text.toString(), images) }
    }

    override fun initData() {
        // The page closes only once this result arrives.
        viewModel.addUserSporttrend.observe(this) {
            ToastUtil.shortToast("发布成功")
            finish()
        }
    }
}
