/*
 * Shows one conversation as a web page in the top area with a list of stored chat messages below
 * it. initView reads the conversation id, type and ChatRecord from the intent, builds the list and
 * the web view, then loads saved messages from the database off the main thread. Incoming messages
 * arrive through ChatMsgEvent, and sent ones go through showMsg, which stores and appends them.
 * When fromType is 2 the chat is one-to-one and messages match on fromId/toId; any other type
 * treats id as a group id. The page calls back through the healthPlus bridge, and onPause writes
 * read state and the attention bit back to the ChatRecord.
 */
package com.gartaLia.healthy_plus.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dbflow5.config.databaseForTable
import com.dbflow5.query.and
import com.dbflow5.query.select
import com.dbflow5.structure.insert
import com.dbflow5.structure.update
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.adapter.ChatMessageAdapter
import com.gartaLia.healthy_plus.dialog.RewardDialogFragment
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseMsg_Table
import com.gartaLia.healthy_plus.entity.ChatRecord
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartaLia.healthy_plus.event.ChatMsgEvent
import com.gartaLia.healthy_plus.event.RefreshChatRecordEvent
import com.gartaLia.healthy_plus.helper.ImageLoader
import com.gartaLia.healthy_plus.helper.MediaPicker
import com.gartaLia.healthy_plus.helper.MsgFactory
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.base.BaseActivity
import com.gartalia.baselibrary.utils.AppConfig
import com.gartalia.baselibrary.utils.DensityUtils
import com.gartalia.baselibrary.utils.FileOpener
import com.gartalia.baselibrary.utils.FileUtils
import com.gartalia.baselibrary.utils.KeyBoardUtils
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.ViewUtils
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.android.synthetic.main.activity_hospital_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class HospitalDetailActivity : BaseActivity<UserViewModel, ViewDataBinding>() {
    /**
     * Assigned only by showRewardDialog; the donated observer in initData dismisses it, so a
     * dialog must have been shown before that emission arrives.
     */
    private lateinit var rewardDialogFragment: RewardDialogFragment

    private var mAgentWeb: AgentWeb? = null
    // The page shown now (set as each page starts): the bridge hands the user's token only to the app's own pages
    @Volatile
    private var pageUrl: String? = null
    /**
     * Full page address built in initTop from id, fromType and the current user id.
     */
    private var url: String? = null
    lateinit var adapter: ChatMessageAdapter
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call; every entry added is a BaseMsg.
     */
    lateinit var datas: ArrayList<MultiItemEntity>
    private var chatRecord: ChatRecord? = null
    /**
     * Starts from bit 2 of chatRecord.sort, is changed by the page through doctorChatAction type
     * 0, and is written back to sort in onPause.
     */
    private var isAttention = false
    //科室or医生
    private var fromType = 2
    /**
     * The peer's user id when fromType is 2, otherwise the group id; both the database query and
     * the page URL use it.
     */
    private var id = ""
    override var isNeedEventBus = true

    /**
     * Appends, persists and then redraws the whole list, scrolling to the new last item so the
     * sent message is visible.
     */
    private fun showMsg(msg: BaseMsg) {
        datas.add(msg)
        msg.insert()
        adapter.notifyDataSetChanged()
        rv.scrollToPosition(datas.size - 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatMsgEvent) {
        var msg = event.msg
        Log.e("aaa", id)
        // Group messages match on groupId; messages without a groupId match on sender. With id
        // "42", a message with groupId null and fromId "42" is shown, while one with groupId "7"
        // is dropped even if fromId is "42".
        if ((msg.groupId != null && msg.groupId == id) || (msg.groupId == null && msg.fromId == id)) {
            // Marked read and saved before display because the user is looking at this
            // conversation.
            msg.read = 1
            msg.update()
            datas.add(msg)
            adapter.notifyDataSetChanged()
            rv.scrollToPosition(datas.size - 1)
        }
    }

    /**
     * The web view is paused before super.onPause, mirroring onResume, which resumes it before
     * super.onResume.
     */
    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
        chatRecord?.apply {
            unReadNum = 0
            update()
            //关注状态与sort的第3位不一致时调整sort
            if ((1 == (sort shr 2 and 0x01) && !isAttention)
                || (0 == (sort shr 2 and 0x01) && isAttention)
            ) {
                // Bit 2 of sort holds the attention flag, so adding or removing 4 flips only that
                // bit: sort 5 (binary 101) with isAttention false becomes 1, and sort 1 with
                // isAttention true becomes 5.
                if (isAttention) {
                    sort += 4
                } else sort -= 4
                update()
            }
            // Posted after the record is saved, so any subscriber that reads ChatRecord sees the
            // cleared unread count and adjusted sort.
            EventBus.getDefault().post(RefreshChatRecordEvent())
        }
        // Only the last message is marked read here; the cast holds because datas only ever
        // receives BaseMsg objects.
        if (datas.size != 0) {
            var msg = datas[datas.size - 1] as BaseMsg
            msg.read = 1
            msg.update()
        }

    }

    override fun initOnClickListener() {
        super.initOnClickListener()
        // Swaps the plus button for the send button while the box has text; whitespace-only input
        // such as "  " counts as empty and keeps the plus button.
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.toString().trim().isNotEmpty()) {
                        ViewUtils.gone(iv_add)
                        ViewUtils.visible(btn_send)
                        // Return skips the reset below, which otherwise restores the plus button.
                        return
                    }

                }
                ViewUtils.visible(iv_add)
                ViewUtils.gone(btn_send)

            }
        })
        // No blank check is needed here because the watcher only shows btn_send for non-blank
        // text; non-2 conversations send to the group, with groupId equal to id.
        btn_send.setOnClickListener {
            if (fromType == 2)
                showMsg(
                    MsgFactory.createText(et_content.text.toString(), id)
                )
            else
                showMsg(
                    MsgFactory.createText(
                        et_content.text.toString(),
                        id,
                        groupId = id,
                        msgOutType = 5,
                        outType = 1,
                        extra = "1"
                    )
                )

            // Clearing the box fires the watcher again, which hides btn_send and shows iv_add.
            et_content.setText("")

        }

        // Toggles the attachment panel and closes the soft keyboard whenever the panel opens.
        iv_add.setOnClickListener {
            if (layout_add.visibility == View.VISIBLE) {
                ViewUtils.gone(layout_add)
            } else {
                ViewUtils.visible(layout_add)
                KeyBoardUtils.closeKeybord(et_content, this)
            }
        }

        layout_add.setOnClickListener {
            ViewUtils.gone(layout_add)
        }


        // The chosen media comes back through onActivityResult.
        tv_picture.setOnClickListener {
            MediaPicker.pickPicture(this@HospitalDetailActivity)
        }
        tv_video.setOnClickListener {
            MediaPicker.pickVideo(this@HospitalDetailActivity)
        }

        tv_file.setOnClickListener {

            MediaPicker.pickFile(this@HospitalDetailActivity, arrayListOf())
        }
        // Recording state kept outside the listener so it survives between clicks; starts false.
        val isRecordAudio = AtomicReference<Boolean?>(false)
        iv_audio.setOnClickListener(
            RecordClickListener(
                this,
                isRecordAudio)
        )

        // Same split as text: group conversations send the audio with groupId equal to id, while
        // one-to-one ones send only to id.
        btn_record.setOnFinishedRecordListener { audioPath, time ->
            // 科室会话：同文字消息，带 groupId 发到科室
            if (fromType != 2) return@setOnFinishedRecordListener showMsg(MsgFactory.createAudio(audioPath, id, groupId = id, msgOutType = 5, extra = "1"))
            showMsg(
                MsgFactory.createAudio(audioPath, id)
            )
        }


    }

    override fun layoutId(): Int {
        return R.layout.activity_hospital_detail

    }

    /**
     * id and fromType must be read before initRecyclerview and initTop, since the page URL and the
     * query below both use them; the "id" extra must be present because id is non-null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        et_content.filters = arrayOf(DensityUtils.inputFilter())
        id = intent.getStringExtra("id")
        fromType = intent.getIntExtra("type", 2)
        chatRecord = intent.getSerializableExtra("bean") as ChatRecord?
        chatRecord?.let {
            // Same bit test as onPause, so sort 4 or 5 gives isAttention true.
            isAttention = 1 == (it.sort shr 2 and 0x01)
        }
        initRecyclerview()
        initTop()
        // runBlocking only waits for launch to return, not for the launched job, so messages
        // finish loading after initView has returned.
        runBlocking {

            GlobalScope.launch(Dispatchers.Main) {
                // For fromType 2 this selects messages between the current user and id in either
                // direction that have no groupId; otherwise it selects every message whose groupId
                // equals id.
                val list = if (fromType == 2)
                    GlobalScope.async(Dispatchers.IO) {
                        (select from BaseMsg::class where
                                (((BaseMsg_Table.fromId eq App.currentUser.userId) and (BaseMsg_Table.toId eq id)) and BaseMsg_Table.groupId.isNull()) or
                                (((BaseMsg_Table.fromId eq id) and (BaseMsg_Table.toId eq App.currentUser.userId)) and BaseMsg_Table.groupId.isNull()))
                            .queryList(databaseForTable<BaseMsg>())
                    }.await()
                else
                    GlobalScope.async(Dispatchers.IO) {
                        (select from BaseMsg::class where (BaseMsg_Table.groupId eq id))
                            .queryList(databaseForTable<BaseMsg>())
                    }.await()

                list?.apply {
                    datas.addAll(list)
                    // StateObserver receives its own copy, so later changes to datas do not alter
                    // what it was given.
                    StateObserver.onChanged(ArrayList(list))
                }
                adapter.notifyDataSetChanged()
                rv.scrollToPosition(datas.size - 1)
            }
        }

    }

    /**
     * Open so a subclass can supply a different top area; disk and web caches are cleared so the
     * page is fetched fresh each time.
     */
    open fun initTop() {

        AgentWebConfig.clearDiskCache(this)
        val url1 =
            if (AppConfig.isDoctor())
                "https://passport.service.example:8443//doctor/#/"
            else
                "https://passport.service.example:8443//patient/#/"
        // With id "42", fromType 1 and user id "7", the query part becomes
        // doctorChat?id=42&type=1&userId=7 after the role-dependent base address.
        url = url1 + "doctorChat?" + "id=" + id + "&type=" + fromType + "&userId=" + App.currentUser.userId
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                webView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator()
            .setWebViewClient(object : com.just.agentweb.WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Recorded at every page start so getBill can check which page is asking.
                    pageUrl = url
                }
            })
            .createAgentWeb()
            .ready()
            .get()
        // Loads the page, then exposes AndroidInterface to its scripts under the name healthPlus.
        mAgentWeb?.apply {
            //无缓存
            clearWebCache()
            urlLoader?.loadUrl(url)
            jsInterfaceHolder?.addJavaObject("healthPlus", AndroidInterface(this@HospitalDetailActivity))
        }

    }

    inner class AndroidInterface(val context: Context) {

        @JavascriptInterface
        fun doctorChatAction(url: String, type: Int) {
            // Type 4 opens the reward dialog, 3 runs DoctorChatAction on the main thread, and 0
            // sets attention from url, so ("1", 0) gives true and any other url gives false; every
            // other type opens url under the role's base address in WebActivity.
            when (type) {
                4 -> {
                    showRewardDialog()
                }
                3 -> {
                    GlobalScope.launch(Dispatchers.Main, block = DoctorChatAction())

                }
                0 -> {
                    isAttention = url.equals("1")
                }
                else -> {
                    WebActivity.start(
                        context, "",
                        (if (AppConfig.isDoctor())
                            "https://passport.service.example:8443//doctor/#/"
                        else
                            "https://passport.service.example:8443//patient/#/") + url
                    )
                }
            }
        }


        /**
         * Returns an empty string to pages that fail WebActivity.isOwnPage; otherwise it returns
         * the prefix and suffix joined by one comma.
         */
        @JavascriptInterface
        fun getBill(): String {
            if (!WebActivity.isOwnPage(pageUrl)) return ""
            return AppConfig.billPrefix() + "," + AppConfig.billSuffix()
        }

        @JavascriptInterface
        fun doctorChatComment(ur:String) {
        }

        /**
         * The one-argument form always opens WebActivity, like the else branch of the two-argument
         * form.
         */
        @JavascriptInterface
        fun doctorChatAction(url: String) {
            WebActivity.start(
                context, "",
                (if (AppConfig.isDoctor())
                    "https://passport.service.example:8443//doctor/#/"
                else
                    "https://passport.service.example:8443//patient/#/") + url
            )
        }


    }


    /**
     * A new fragment replaces the field each time, so the donated observer dismisses only the most
     * recent dialog.
     */
    private fun showRewardDialog() {
        rewardDialogFragment = RewardDialogFragment()
        rewardDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Closes the reward dialog once the view model reports a completed donation.
     */
    override fun initData() {
        viewModel.donated.observe(this, Observer {
            rewardDialogFragment.dismiss()
        })
    }


    private fun initRecyclerview() {
        rv.layoutManager = LinearLayoutManager(HospitalDetailActivity@ this)
        datas = arrayListOf()
        // The adapter holds the same datas list, so showMsg and onEvent only need to add items and
        // then notify.
        adapter = ChatMessageAdapter(datas, this)
        rv.adapter = adapter
        adapter.setOnItemChildClickListener(
            ChildClickListener(this)
        )
    }


    /**
     * Cancelled results are ignored. Code 1 builds a video message, 2 an image and 3 a file; only
     * the first selection is used, and non-2 conversations return early with a group message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            lateinit var msg: BaseMsg
            when (requestCode) {
                1 -> {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    val media = selectList[0]
                    // From Android Q on, the path comes from androidQToPath instead of path.
                    val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        media.androidQToPath
                    } else {
                        media.path
                    }

                    ViewUtils.gone(layout_add)
                    if (fromType != 2) return showMsg(MsgFactory.createVideo(path, id, groupId = id, msgOutType = 5, extra = "1"))
                    msg = MsgFactory.createVideo(
                        path, id
                    )
                    showMsg(msg)
                }

                2 -> {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    val media = selectList[0]
                    val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        media.androidQToPath
                    } else {
                        media.path
                    }
                    ViewUtils.gone(layout_add)
                    if (fromType != 2) return showMsg(MsgFactory.createImage(path, id, groupId = id, msgOutType = 5, extra = "1"))
                    msg = MsgFactory.createImage(
                        path, id
                    )

                    showMsg(msg)
                }

                3 -> {
                    // Gathers paths from the SELECTED_DOCS extra and from the returned content
                    // address; docPaths[0] is read below, so an empty list throws
                    // IndexOutOfBoundsException.
                    var docPaths = arrayListOf<String>()
                    data?.let {
                        it.getStringArrayListExtra("SELECTED_DOCS")?.apply {
                            docPaths.addAll(this)
                        }
                    }
                    // 系统选择器答的是所选文件的 content 地址
                    data?.data?.let { docPaths.add(MediaPicker.pickedFile(this, it)) }
                    ViewUtils.gone(layout_add)
                    if (fromType != 2) return showMsg(MsgFactory.createFile(docPaths[0], id, groupId = id, msgOutType = 5, extra = "1"))
                    msg = MsgFactory.createFile(
                        docPaths[0], id
                    )
                    showMsg(msg)
                }
            }
        }
    }

    //文件下载
    fun downFile(msg: BaseMsg, msgBody: MsgBody) {
        // Saves the file named by the URL in msgBody.txt into the external cache directory,
        // creating the target file before the download starts.
        val filePath = App.instance.externalCacheDir.toString() + "/"
        val fileName = FileUtils.getFileName(msgBody.txt.toString())
        val file = filePath + fileName
        val file2 = FileUtils.createFile(filePath, fileName)
        ImageLoader.getInstance().download(msgBody.txt.toString(),
            file,
            object : ImageLoader.DownloadListener {
                override fun onProgress(progress: Int) {

                }

                // Switches to the main thread before the toast and before opening the file; a
                // failure to open is only printed.
                override fun onSuccess() {
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.shortToast("下载成功")
                        try {
                            FileOpener.openFile(this@HospitalDetailActivity, file2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure() {
                    // Failure handling also runs on the main thread, through
                    // DownFileFailureAction.
                    GlobalScope.launch(Dispatchers.Main, block = DownFileFailureAction())
                }
            })
    }

    //打赏医生
    fun RewarDoc(num: Int) {
        // Sends the amount with the conversation id; when donated changes, initData closes the
        // dialog.
        viewModel.rewardDoctor(num, id)
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Passes fromId as "id" and fromType as "type", and clears the record's unread count
         * before opening. FLAG_ACTIVITY_NEW_TASK lets any Context, not only an Activity, start the
         * screen.
         */
        fun start(context: Context, chatRecord: ChatRecord) {
            val msgBody = Gson().fromJson(chatRecord.msgBody, MsgBody::class.java)
            val intent = Intent(context, HospitalDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("id", chatRecord.fromId)
            bundle.putInt("type", chatRecord.fromType)
            bundle.putSerializable("bean", chatRecord)
            intent.putExtras(bundle)
            chatRecord.unReadNum = 0
            chatRecord.update()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Copies the department name and image from the parsed message body into the current
            // user, which this activity reads as App.currentUser.
            App.currentUser = App.currentUser.apply {
                orgName = msgBody.departmentName
                orgImg = msgBody.departmentImage
            }
            context.startActivity(intent)
        }
    }
}
