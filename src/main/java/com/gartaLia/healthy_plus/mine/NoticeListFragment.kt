package com.gartaLia.healthy_plus.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.ui.activity.WebActivity
import com.gartaLia.healthy_plus.entity.Message
import com.gartaLia.healthy_plus.knowledge.RecipeDetailActivity
import com.gartaLia.healthy_plus.knowledge.SportDetailActivity
import com.gartaLia.healthy_plus.message.DocActivityListActivity
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.video.VideoPlayActivity
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ImageLoader
import kotlinx.android.synthetic.main.recycerview_refresh.*
import org.json.JSONObject
import java.util.Date

class NoticeListFragment : BaseFragment<UserViewModel, ViewDataBinding>() {

    private val listDatas = ArrayList<Message>()
    private var pageIndex = 1
    private lateinit var adapter: BaseQuickAdapter<Message, BaseViewHolder>

    override fun layoutId() = R.layout.recycerview_refresh
    override fun initView(savedInstanceState: Bundle?, view: View) {

        var type = arguments?.getInt("type")
        var msgType = if (type == 0) "201,202" else "100,101,102,103"
        rv.layoutManager = LinearLayoutManager(context)
        adapter = object :
            BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_notice1, listDatas) {
            override fun convert(holder: BaseViewHolder, item: Message) {
                holder.setText(
                    R.id.tvTime,
                    DateUtils.formatDate(Date(item.createTime))
                )
                    .setText(R.id.tv, item.fromName)
                    .setText(R.id.tvContent, item.txt)
                ImageLoader.loadCommon(context, item.icon, holder.getView(R.id.iv))
                ImageLoader.loadCommon(context, item.fromImg, holder.getView(R.id.iv1))

            }
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            var item = adapter.getItem(position) as Message
            when (item.routeType) {
                //路由类型  1：路由 2：网页
                1 -> {
                    val json = JSONObject(item.params)
                    val id = json.getString("id")
                    when (item.routeUrl) {
                        //食物
                        "3" -> {
                            RecipeDetailActivity.launch(context, id, 1)
                        }
                        //运动
                        "7" -> {
                            SportDetailActivity.launch(context, id)

                        }
                        //食谱
                        "8", "15", "16" -> {
                            RecipeDetailActivity.launch(context, id, json.optInt("type"))

                        }
                        //视频
                        "14" -> {
                            viewModel.getVideoListByIds(id, position)
                        }
                    }
                }
                2 -> {
                    var url = item.routeUrl
                    val jsonInfo = JSONObject(item.params)
                    val keys: Iterator<String> = jsonInfo.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = jsonInfo.getString(key)
                        url?.let {
                            if (!it.endsWith("?")) {
                                url += "&";
                            }
                            url += key + "=" + value;
                        }
                    }
                    //跳转到WebActivity页面，需要传递一个url过去
                    val intent = Intent();
                    context?.let {
                        intent.setClass(it, WebActivity::class.java);
                    }

                    //创建Bundle对象，存储数据
                    val bundle = Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title","");
                    //将数据添加到inten里面
                    intent.putExtras(bundle);
                    //跳转界面
                    startActivity(intent);
                }
            }
        }
        rv.adapter = adapter

        refresh_layout.setOnLoadMoreListener {
            pageIndex++
            viewModel.getMessages(msgType, pageIndex)
        }
        refresh_layout.setOnRefreshListener {
            pageIndex = 1
            viewModel.getMessages(msgType, pageIndex)
        }

        viewModel.messagePage.observe(this) {
            it?.let {
                if (pageIndex == 1) {
                    listDatas.clear()
                    refresh_layout.setNoMoreData(false)
                }
                listDatas.addAll(it.list)
                adapter.notifyDataSetChanged()
                refresh_layout.finishLoadMore(0, true, listDatas.size == it.total)
            }
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
        }
        refresh_layout.autoRefresh()

    }

    override fun initData() {
        viewModel.videoListWithPosition.observe(this) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("data", it.first)
            startActivity(VideoPlayActivity::class.java, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun startDocActivity(context: Context, docId: String) {
            context.startActivity(Intent(context, DocActivityListActivity::class.java).apply {
                putExtra("id", docId)
            })
        }
    }
}
