package com.gartaLia.healthy_plus.ui.activity

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gartalia.baselibrary.utils.DateUtils
import com.gartalia.baselibrary.utils.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dbflow5.config.FlowManager
import com.dbflow5.query.and
import com.dbflow5.query.select
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.R
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseMsg_Table
import com.gartaLia.healthy_plus.entity.MsgBody
import com.gartaLia.healthy_plus.net.entity.PatientBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Binds one patient row: mark list, avatar and profile fields right away, and the latest message
 * preview once it loads.
 */
class DiagnosticManagementActivityInitRecyclerviewClosure(private val activity: DiagnosticManagementActivity, layoutId:Int, data:MutableList<PatientBean>?)
    :BaseQuickAdapter<PatientBean,BaseViewHolder>(layoutId,data){
    override fun convert(baseViewHolder: BaseViewHolder, item: PatientBean) {
        if (baseViewHolder == null || item == null) return
        activity.initMarkRecyclerView(baseViewHolder.getView<RecyclerView>(R.id.rv),item.key6.toString())
        ImageLoader.loadCommon(activity,item.userImg, baseViewHolder.getView<ImageView>(R.id.iv_avatar))
        // the row's patient: a message read for an earlier patient of this (reused) row is not shown
        baseViewHolder.itemView.tag = item
        runBlocking {
            // Loads the latest message between the current user and this patient off the main thread
            GlobalScope.launch(Dispatchers.Main) {
                val msgs = GlobalScope.async(Dispatchers.IO) {
                    select.from(BaseMsg::class)
                            .where(BaseMsg_Table.fromId.eq(App.currentUser.userId) and BaseMsg_Table.toId.eq(item.userId))
                            .or(BaseMsg_Table.fromId.eq(item.userId) and BaseMsg_Table.toId.eq(App.currentUser.userId))
                            .groupBy(BaseMsg_Table.groupId.length())
                            .orderBy(BaseMsg_Table.msgId, false)
                            .limit(1)
                            .queryList(FlowManager.getDatabaseForTable(BaseMsg::class.java))
                }.await()
                // Identity check (!==): if the recycled holder was rebound to another patient
                // during the query, this result is dropped.
                if (baseViewHolder.itemView.tag !== item) return@launch
                if (!msgs.isNullOrEmpty()) {
                    // The stored body is JSON, and only its txt field is shown as the preview.
                    val msgBody = Gson().fromJson(msgs[0].msgBody, MsgBody::class.java)
                    baseViewHolder.setText(R.id.tv_time, DateUtils.getDateStr(msgs[0].createTime)).setText(R.id.tv_content, msgBody.txt)
                            .setGone(R.id.tv_red, msgs[0].read == 1)
                } else {
                    // Clears the preview and hides the dot so a recycled row keeps nothing from a
                    // previous patient.
                    baseViewHolder.setText(R.id.tv_time, "").setText(R.id.tv_content, "")
                            .setGone(R.id.tv_red, true)
                }
            }
        }

        baseViewHolder.setText(R.id.tv_name,item.realName).setText(R.id.tv_symptom,item.symptomName)
                        .setText(R.id.tv_state,
                                when (item.warningStatus) {
                                    0 -> "未记录"
                                    1 -> "膳食超标"
                                    2 -> "膳食不足"
                                    else -> ""
                                }
                        )
                        .setText(R.id.tv_sick_time, "病龄：" +(if (item.pregnancyStatus == 1)"孕期" else "非孕期")+item.diseaseAge+"个月\n诊时："+item.createDate)
                        .setText(R.id.tv_name,item.realName)
                        .setGone(R.id.iv_star,item.isAttention != 1)
    }
}
