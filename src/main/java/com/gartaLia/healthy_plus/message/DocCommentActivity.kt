/*
 * Lists paged doctor evaluations for the doctor id in the "id" extra, with pull-to-refresh,
 * load-more, a like toggle per item and a button that opens EvaluateActivity with the same id and
 * image. initView builds the adapter over listData, wires the listeners and requests page 1.
 * initData observes commentList and praiseResult from the HosViewModel. pageIndex is shared state:
 * the listeners set it before each request, and the list observer reads it to decide whether to
 * replace or append. clickEvaluate remembers the tapped item so the praise result can be applied
 * to it.
 */
package com.gartaLia.healthy_plus.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.DocEvaluate
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ImageLoader
import com.gartalia.baselibrary.utils.toGone
import com.gartalia.baselibrary.utils.toVisible
import com.gartalia.baselibrary.widget.QCheckBox
import com.gartalia.baselibrary.widget.RatingBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import androidx.databinding.ViewDataBinding

class DocCommentActivity : BaseActivity<HosViewModel, ViewDataBinding>() {
    private lateinit var adapter: BaseQuickAdapter<DocEvaluate, BaseViewHolder>
    /**
     * The page requested last; while it is 1, the next result replaces listData instead of being
     * appended to it.
     */
    var pageIndex: Int = 1
    /**
     * The adapter's backing list, changed in place and then redrawn with notifyDataSetChanged.
     */
    val listData = arrayListOf<DocEvaluate>()

    companion object {
        fun start(context: Context, docId: String, docImg: String) {
            context.run {
                startActivity(
                    Intent(this, DocCommentActivity::class.java).apply {
                        putExtra("id", docId)
                        putExtra("docImg", docImg)
                    }
                )
            }
        }
    }

    override fun layoutId() = R.layout.activity_doc_comment

    override fun initView(savedInstanceState: Bundle?) {
        setTopBarTitle("医生评价")
        // Calling toString() on a missing extra yields the text "null" rather than failing.
        val docId = intent.getStringExtra("id").toString()
        val docImg = intent.getStringExtra("docImg").toString()

        adapter = object : BaseQuickAdapter<DocEvaluate, BaseViewHolder>(
            R.layout.item_doc_comment,
            listData
        ) {
            override fun convert(holder: BaseViewHolder, item: DocEvaluate) {

                val rating = holder.getView<RatingBar>(R.id.rating)
                val tv_content = holder.getView<TextView>(R.id.tv_content).apply {
                    // Reset to 20 on every bind, so a recycled holder starts expanded and its real
                    // line count can be measured.
                    this.maxLines = 20
                }
                val tv_more = holder.getView<TextView>(R.id.tv_more)
                val tv_praiseNum = holder.getView<QCheckBox>(R.id.tv_praiseNum)
                tv_content.text = item.context
                holder.setText(R.id.tv_name, if (item.isHide == 1) "匿名" else item.userName)
                    .setText(R.id.tv_time, DateUtils.formatDate(item.createdTime))
                    .setText(R.id.tv_praiseNum, item.grades.toString())
                tv_praiseNum.setChecked(item.isGrade == 1)
                ImageLoader.loadPortrait(
                    this@DocCommentActivity,
                    item.userImg,
                    holder.getView<ImageView>(R.id.iv)
                )
                // Hidden on each bind; it is shown only if the delayed check finds more than three
                // lines.
                tv_more.toGone()
                tv_more.text = "查看全文"
                // Collapse long comments once the text has been laid out
                Handler().postDelayed({
                    if (tv_content.lineCount > 3) {
                        tv_content!!.maxLines = 3
                        tv_more.toVisible()
                    }
                }, 100)

                tv_more.setOnClickListener {
                    // The label itself holds the expanded state: "查看全文" means collapsed, so a tap
                    // expands to 20 lines and switches the label to "收起".
                    if (tv_more.text.toString() == "查看全文") {
                        tv_more.text = "收起"
                        tv_content!!.maxLines = 20
                    } else {
                        tv_more.text = "查看全文"
                        tv_content!!.maxLines = 3
                    }
                }
                // likes is halved for the star bar; for example, a likes value of 7 shows 3.5
                // stars.
                rating.setStar((item.likes/2.0).toFloat())

            }
        }

        adapter.addChildClickViewIds(R.id.tv_praiseNum)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Kept so that the praiseResult observer knows which item to update once the
                // request returns.
                clickEvaluate = adapter.getItem(position) as DocEvaluate
                // Sends 2 for an item already liked (isGrade 1) and 1 otherwise.
                viewModel.praiseComment(
                    clickEvaluate.scommentId,
                    if (clickEvaluate!!.isGrade == 1) 2 else 1
                )
            }
        })


        val rv = findViewById<RecyclerView>(R.id.rv).also {
            it.layoutManager = LinearLayoutManager(this)
        }
        adapter.setEmptyView(R.layout.empty_suggest)
        adapter.emptyLayout?.findViewById<TextView>(com.gartalia.baselibrary.R.id.tv)?.text = "暂无评价"
        rv.adapter = adapter

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Pull to refresh: reload from the first page
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A refresh resets paging, so the observer clears the list before adding the new
                // page.
                pageIndex = 1
                viewModel.loadComments(pageIndex, docId)
            }
        })
        // Load more: request the next page
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so the observer sees a value above 1 and appends
                // the result.
                pageIndex++
                viewModel.loadComments(pageIndex, docId)
            }
        })
        viewModel.loadComments(pageIndex, docId)
        findViewById<Button>(R.id.btn).setOnClickListener {
            EvaluateActivity.start(this, docId, docImg)
        }
    }

    private lateinit var clickEvaluate: DocEvaluate
    override fun initData() {
        viewModel.commentList().observe(this, Observer {
            // A null result skips the list update but still reaches the spinner-stopping block
            // below.
            it?.let { it ->
                if (pageIndex == 1) listData.clear()
                listData.addAll(it.list)
                // The third argument marks that no more data remains once the loaded count equals
                // the reported total; for example, 20 of 20 stops further load-more.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore(
                    0,
                    true,
                    listData.size == it.total
                )
                adapter.notifyDataSetChanged()
            }
            // Runs for every emission, including null, so the refresh and load-more indicators
            // always stop.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).run {
                finishRefresh()
                finishLoadMore()
            }
        })
        viewModel.praiseResult().observe(this, Observer {
            // Flips the stored item locally: a liked item loses one grade and becomes unliked, and
            // any other item gains one and becomes liked. grades must change before isGrade
            // because both lines read the old isGrade.
            clickEvaluate.grades += if (clickEvaluate!!.isGrade == 1) -1 else 1
            clickEvaluate.isGrade = if (clickEvaluate!!.isGrade == 1) 0 else 1
            adapter.notifyDataSetChanged()
        })

    }
}
