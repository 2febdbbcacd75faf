/*
 * Pages through one chat's past messages, filtered by kind and keyword, into a ChatMessageAdapter
 * backed by datas. The chat id and whether it is private come from the host activity's intent,
 * while kind and keyword come from arguments. Each load-more raises pageNo and repeats the same
 * request, and every page received is appended. downFile saves a message's file into the app's
 * external cache and opens it once the download succeeds.
 */
package com.gartaLia.healthy_plus.message

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.ChatMessageAdapter
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartaLia.healthy_plus.helper.ImageLoader
import com.gartaLia.healthy_plus.net.UserViewModel
import com.gartaLia.healthy_plus.ui.fragment.DownFileFailureCoroutine
import com.gartaLia.healthy_plus.ui.fragment.ItemChildClickListener
import com.gartalia.baselibrary.base.BaseFragment
import com.gartalia.baselibrary.utils.FileOpener
import com.gartalia.baselibrary.utils.FileUtils
import com.gartalia.baselibrary.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 一场聊天的历史消息（聊天页所给的 id、type：2 医生私聊，否则科室群聊），arguments 的 type 为种类
 * （0 全部、1 图片、2 视频、3 文档），keywords 为要找的字；点开图片、视频、语音，确认后下载文件。
 */
class HistoryChatRecordFragment : BaseFragment<UserViewModel, ViewDataBinding>() {
    /**
     * Shared with the adapter, which shows it directly. Pages are only appended; nothing here
     * clears it.
     */
    private val datas = ArrayList<MultiItemEntity>()
    /**
     * The page to request next; it starts at 1 and only grows.
     */
    private var pageNo = 1

    override fun layoutId() = R.layout.activity_recycerview_refresh

    override fun initView(savedInstanceState: Bundle?, view: View) {
        // Maps the requested kind to the message type sent with the query: 1 becomes 5, 2 becomes
        // 4 and 3 becomes 3. Any other value, or no arguments, sends null.
        val msgType = when (arguments?.getInt("type")) { 1 -> 5; 2 -> 4; 3 -> 3; else -> null }
        val keywords = arguments?.getString("keywords") ?: ""
        // A missing id extra becomes the text "null".
        val id = requireActivity().intent.getStringExtra("id").toString()
        // Without a type extra the chat is treated as private.
        val isPrivate = requireActivity().intent.getIntExtra("type", 2) == 2
        // A local function, so the first load and every load-more use the same filters. It reads
        // pageNo at each call.
        fun load() = if (isPrivate) viewModel.getPrivateMsgs(id, msgType, pageNo, keywords) else viewModel.getMsgs(id, msgType, pageNo, keywords)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)
        val adapter = ChatMessageAdapter(datas, requireContext())
        adapter.setOnItemChildClickListener(ItemChildClickListener(this))
        rv.adapter = adapter
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNo++
                load()
            }
        })
        viewModel.msgPage.observe(viewLifecycleOwner) {
            // A null page adds nothing but still ends the load-more animation.
            it?.let { adapter.addData(it.list) }
            refresh.finishLoadMore()
        }
        load()
    }

    //文件下载到缓存目录，成功后打开
    fun downFile(msg: BaseMsg, msgBody: MsgBody) {
        // Files go directly under the app's external cache directory.
        val filePath = App.instance.externalCacheDir.toString() + "/"
        val fileName = FileUtils.getFileName(msgBody.txt.toString())
        // The download target is filePath + fileName, the same folder and name given to
        // createFile, and that file object is what gets opened.
        val file = FileUtils.createFile(filePath, fileName)
        ImageLoader.getInstance().download(msgBody.txt.toString(), filePath + fileName, object : ImageLoader.DownloadListener {
            override fun onProgress(progress: Int) {
            }

            override fun onSuccess() {
                // The toast and the opening of the file are posted to the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    ToastUtil.shortToast("下载成功")
                    // runCatching absorbs any failure while opening, including requireContext
                    // throwing if the fragment is no longer attached.
                    runCatching { FileOpener.openFile(requireContext(), file) }
                }
            }

            override fun onFailure() {
                // Failure handling also runs on the main thread, through the
                // DownFileFailureCoroutine block.
                GlobalScope.launch(Dispatchers.Main, block = DownFileFailureCoroutine())
            }
        })
    }
}
