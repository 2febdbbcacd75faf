/*
 * Hosts a RecipeFragment with type 0 under an app bar and lets callers reach that app bar through
 * getAppBarLayout.
 */
package com.gartaLia.healthy_plus.knowledge

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.fragment_diet2.*

/** 食谱：可收起的顶栏下是按标签筛选的食谱列表（[RecipeFragment]，其筛选弹窗打开时收起顶栏） */
class RecipeLibraryFragment : BaseFragment<CmsViewModel, ViewDataBinding>() {

    override fun layoutId() = R.layout.fragment_diet2

    override fun initView(savedInstanceState: Bundle?, view: View) {
        // The child is added only on a fresh start. After recreation the fragment manager restores
        // it, so it is kept rather than replaced by a new instance.
        if (savedInstanceState == null) {
            val recipes = RecipeFragment().apply { arguments = Bundle().apply { putInt("type", 0) } }
            // commitNow runs the transaction at once, so the child exists when initView returns.
            childFragmentManager.beginTransaction().replace(R.id.fl_recipe, recipes).commitNow()
        }
    }

    fun getAppBarLayout(): AppBarLayout = appbar_layout
}
