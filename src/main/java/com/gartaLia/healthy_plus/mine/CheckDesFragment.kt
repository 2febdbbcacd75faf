/*
 * Displays one checkup entry. It reads the CheckBean passed under "check" and fills the notice,
 * content, item and date labels from it.
 */
package com.gartaLia.healthy_plus.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.CheckBean
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.base.NoViewModel

class CheckDesFragment : BaseFragment<NoViewModel, ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_check
    }

    /**
     * Placeholder until initView replaces it with the argument bean.
     */
    private var check: CheckBean = CheckBean()
    override fun initView(savedInstanceState: Bundle?, view: View) {
        // Throws if the fragment was created without a "check" argument, so it must be built the
        // way CheckDesActivity builds it.
        check = arguments?.getParcelable<CheckBean>("check")!!
        requireView().findViewById<TextView>(R.id.text_mustknow).text=check.checkNotice
        requireView().findViewById<TextView>(R.id.text_info).text=check.checkContent
        requireView().findViewById<TextView>(R.id.text_item).text=check.checkItem
        // A record id of "-1" marks a check that has not happened yet
        if (check.recordId=="-1"){
            requireView().findViewById<TextView>(R.id.tv_name).text="预计"+check.checkDate + check.weeks
        }else{
            requireView().findViewById<TextView>(R.id.tv_name).text=check.checkDate + check.weeks
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
