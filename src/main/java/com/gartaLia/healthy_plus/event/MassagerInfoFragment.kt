/*
 * Shows a vertical list of massage body parts, each row an icon and a label, and opens
 * MassagerPartActivity for the tapped row. initView fills datas and then binds it to the rv
 * RecyclerView through an inline BaseQuickAdapter. Each one-entry map gives the row's label as its
 * key and its icon as its value. The tapped position is passed to the next screen in the bundle
 * under "type".
 */
package com.gartaLia.healthy_plus.event

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.device.MassagerPartActivity
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.NoViewModel
import kotlinx.android.synthetic.main.recycerview.*

class MassagerInfoFragment : BaseFragment<NoViewModel, ViewDataBinding>() {

    // Body parts shown in the list: part name to its icon resource
    var datas = ArrayList<Map<String, Int>>()

    override fun layoutId(): Int {
        return R.layout.recycerview
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        with(datas) {
            add(mapOf("肩部" to R.mipmap.icon_jianbu))
            add(mapOf("背部" to R.mipmap.icon_beibu))
            add(mapOf("腰部" to R.mipmap.icon_yaobu))
            add(mapOf("四肢" to R.mipmap.icon_sizhi))
        }

        rv.layoutManager = LinearLayoutManager(context)
        val adapter = object :
            BaseQuickAdapter<Map<String, Int>, BaseViewHolder>(R.layout.item_massager_info, datas) {
            override fun convert(helper: BaseViewHolder, item: Map<String, Int>) {
                var name = ""
                var res = 0
                // Each map holds one entry, so the loop leaves that entry's key and value; with
                // more entries, the last one would win.
                item.forEach {
                    name = it.key
                    res = it.value
                }
                helper.setImageResource(R.id.img, res).setText(R.id.part, name)
            }

        }
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The position follows the order of the adds, so 0 is 肩部 and 3 is 四肢.
            bundle.putInt("type", position)
            startActivity(MassagerPartActivity::class.java, bundle)
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
