/*
 * Shows a vertical list of images and opens a larger view of the one tapped. initView builds a
 * fixed list holding a URL and an empty string. Each row loads its string through
 * ImageLoader.loadCommon into iv_image, and a tap passes the same string to
 * LargerImageActivity.start.
 */
package com.gartaLia.healthy_plus.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.LargerImageActivity
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.base.NoViewModel
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_report_detail.*

class ReportDetailActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_report_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("报告详情")
        // The list is built here; initData adds nothing to it.
        var url =  "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.08lr.cn%2Fuploads%2Fallimg%2F170513%2F1-1F513164126.jpg&refer=http%3A%2F%2Fwww.08lr.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1618039502&t=64015ff02c91530652ce7800ca912d96"
        val listOf = arrayListOf(url,"")
        rv.layoutManager = LinearLayoutManager(this)
        // convert runs for each bound row, with item being the list string at that position.
        val adapter = object: BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_iamge,listOf) {
            override fun convert(helper: BaseViewHolder, item: String) {
                ImageLoader.loadCommon(this@ReportDetailActivity, item, helper.getView<ImageView>(R.id.iv_image))
            }
        }
        rv.adapter =adapter

        adapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getItem returns the raw list entry, cast to String because the listener receives
                // BaseQuickAdapter<*, *>.
                LargerImageActivity.start(this@ReportDetailActivity,adapter.getItem(position) as String)

            }

        })
    }

    // Left empty; all content is set up in initView.
    override fun initData() {

    }
}
