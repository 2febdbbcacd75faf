package com.gartaLia.healthy_plus.ui.viewmodel

import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.BaseMsg
import common.core.base.net.ApiClient
import common.core.base.upload.ImageUploader
import common.utils.isLocalFile
import kotlinx.coroutines.CoroutineScope

class DoctorViewModel{
    /**
     * 获取健康档案
     */
    class GetDoctorArchivesListCoroutine() : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ApiClient().create()
                .getDoctorArchivesList()
        }
    }

    class GetDocChooseArchiveListCoroutine() : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ApiClient().create()
                .getDocChooseArchiveList()
        }
    }

    class ChangeEnergyCoroutine(
        val archiveId: String,
        val createDate: Triple<Number, Number, Number>,
        val programmeId: String,
        val energy: Int
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ApiClient().create()
                .changeEnergy(
                    archiveId = archiveId,
                    createDate =
                    "${createDate.first.toInt()}${if (createDate.second.toInt() < 10) "-0" else "-"}${createDate.second.toInt()}${if (createDate.third.toInt() < 10) "-0" else "-"}${createDate.third.toInt()}",
                    programmeId = programmeId,
                    energy = energy
                )
        }
    }

    class PatientRecordCoroutine(val pageNo: Int, val userId: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ApiClient().create()
                .patientRecord(pageNo = pageNo, userId = userId)
        }
    }

    class AddEducationActivityCoroutine(
        val imgUrl: String,
        val activityDesc: String,
        val activityName: String,
        val startTime: String,
        val endTime: String,
        val remark: String,
        val conductName: String,
        val address: String,
        val participantType: Int,
        val participantIds: String,
        val hospitalId: Int,
        val deptId: Int,
        val isRemind: Int
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ApiClient().create()
                .addEducationActivity(
                    activityDesc = activityDesc,
                    activityName = activityName,
                    startTime = startTime,
                    endTime = endTime,
                    imgUrl = if (!imgUrl.startsWith("http") && imgUrl.isLocalFile())
                        ImageUploader.getInstance().upload(imgUrl)
                    else imgUrl,
                    remark = remark,
                    conductName = conductName,
                    address = address,
                    participantType = participantType,
                    participantIds = participantIds,
                    hospitalId = hospitalId,
                    deptId = deptId,
                    isRemind = isRemind
                )
        }
    }

    class QueryGroupHisMsgCoroutine(
        val keywords: String,
        val msgType: Int?,
        val pageNo: Int

    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ApiClient().create()
                .queryGroupHisMsg(
                    keywords = keywords,
                    msgType = msgType,
                    pageNo = pageNo
                )
        }
    }

    class DelMsgCoroutine(
        val msg: BaseMsg
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            val delMsgReqList = arrayListOf(
                hashMapOf(
                    // 自己发送的消息为 2，否则为 1
                    "delType" to if (msg.fromId == App.getUserInfo()?.userId) 2 else 1,
                    "msgId" to msg.id
                )
            )
            return ApiClient().create()
                .delMsg(delMsgReqList = Gson().toJson(delMsgReqList))
        }
    }

    class DateRecordCoroutine(val userId: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ApiClient().create()
                .dateRecord(userId = userId)
        }
    }
}
