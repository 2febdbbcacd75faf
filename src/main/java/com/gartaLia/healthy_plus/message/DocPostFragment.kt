/*
 * Shows the recipe and sport lists for the id passed in the fragment arguments. Each list is
 * requested from CmsViewModel, and its observer fills a count label and a RecyclerView. Tapping a
 * count or "all" label opens the full list activity for the same id.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.RecipeAdapter
import com.gartaLia.healthy_plus.adapter.SportAdapter
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartalia.baselibrary.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_doc_post.*

//医生文章
class DocPostFragment : BaseFragment<CmsViewModel, ViewDataBinding>(), View.OnClickListener {
    var id=""
    override fun layoutId() = R.layout.fragment_doc_post

    override fun initData() {

    }

    override  fun initView(savedInstanceState: Bundle?, view: View) {
        // If there are no arguments or no "id" key, toString() on null gives the text "null",
        // which is stored and sent as the id.
        arguments?.getString("id").toString().let {
            id=it
            //文章列表
            viewModel.loadMyRecipes(1,it,3)

        }
      viewModel.recipeList.observe(this, Observer <BaseListBean<RecipeBean>>{
          it?.let {
              tv_num1.text=it.total.toString()
              // Each emission replaces the layout manager and adapter, so the list shows only the
              // latest result.
              rv1.layoutManager=LinearLayoutManager(context)
              rv1.adapter=RecipeAdapter(it.list,R.layout.item_recipe)
          }
      })

        //运动列表
        viewModel.loadMySports(1,id,3)
        viewModel.sportList.observe(this, Observer<BaseListBean<SportBean>>{
            it?.let {
                tv_num2.text=it.total.toString()
                rv2.layoutManager=LinearLayoutManager(context)
                rv2.adapter=SportAdapter(it.list,R.layout.item_recipe)
            }
        })
        tv_all1.setOnClickListener(this)
        tv_all2.setOnClickListener(this)
        tv_num1.setOnClickListener(this)
        tv_num2.setOnClickListener(this)
    }

    // The count label and the "all" label open the same activity, which receives the stored id.
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_all1,R.id.tv_num1->context?.let {
                RecipeListActivity.start(it,id)
            }
            R.id.tv_all2,R.id.tv_num2->context?.let {
                SportListActivity.start(it,id)
            }

        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
