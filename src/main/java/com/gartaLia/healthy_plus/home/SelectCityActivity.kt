/*
 * Lists cities from HosViewModel and returns the tapped one to the caller. The observer is set in
 * initView before initData calls loadCities, and a tap ends the screen with RESULT_OK.
 */
package com.gartaLia.healthy_plus.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import kotlinx.android.synthetic.main.recycerview.*

/**
 * 选择城市：选中的城市以 "city"（CityBean）返回
 */
class SelectCityActivity : BaseActivity<HosViewModel, ViewDataBinding>() {

    private val adapter = object : BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_city) {
        override fun convert(holder: BaseViewHolder, item: CityBean) {
            holder.setText(R.id.tv, item.name)
        }
    }

    override fun layoutId() = R.layout.recycerview

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("选择城市")
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("city", adapter.getItem(position)))
            // Finishing at once means one city per launch. Leaving with back sends the default
            // RESULT_CANCELED with no data.
            finish()
        }
        // Each list received replaces all rows.
        viewModel.cityList.observe(this) { adapter.setList(it) }
    }

    override fun initData() {
        viewModel.loadCities()
    }
}
