/*
 * Backs the doctor screens. Each public load, save or delete method hands a request object to
 * launchOnlyresult, and its success callback writes the response, or true for a write, into that
 * method's own MutableLiveData for the screens to observe. Each request object is a suspend
 * (CoroutineScope) -> BaseResponse function; the nested ones build a fresh ServiceLocator and call
 * one mService endpoint, some after reshaping inputs such as dates, image paths or delete lists.
 * Save methods check required fields first; the first missing field shows a toast and no request
 * is sent. Some LiveData fields are shared: suggestPlan by two loaders, msgPage by private and
 * group history, and syncResult by both bulk deletes, so they hold whichever success callback ran
 * last.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.BaseMsg
import app.network.services.ServiceLocator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.gartaLia.healthy_plus.entity.ActivityBean
import com.gartaLia.healthy_plus.net.entity.ActivityDetailBean
import com.gartaLia.healthy_plus.net.entity.AutoReply
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.DetailMaskBean
import com.gartaLia.healthy_plus.net.entity.DiagnosisBean
import com.gartaLia.healthy_plus.net.entity.DocArchiveCondition
import com.gartaLia.healthy_plus.net.entity.DoctorStatistical
import com.gartaLia.healthy_plus.net.entity.NewestBean
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartaLia.healthy_plus.net.entity.PatientDetailBean
import com.gartaLia.healthy_plus.net.entity.PatientListBean
import com.gartaLia.healthy_plus.net.entity.PatientRecordItem
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartaLia.healthy_plus.net.entity.ProgrammeBean
import com.gartaLia.healthy_plus.net.entity.SportDiagnosisBean
import com.gartaLia.healthy_plus.net.entity.SuggestItem
import com.gartaLia.healthy_plus.net.entity.SuggestPlanBean
import com.gartalia.baselibrary.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import com.gartalia.baselibrary.base.BaseResponse
import com.gartalia.baselibrary.utils.ToastUtil

class DoctorViewModel : BaseViewModel() {
    /**
     * 获取健康档案
     */
    class GetDoctorArchivesListCoroutine() : suspend (CoroutineScope) -> BaseResponse<ArrayList<PatientBean>> {
        /**
         * The scope argument is not used; the endpoint's BaseResponse is returned as is, and
         * anything the call throws passes to whoever invokes this.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<PatientBean>> {
            return ServiceLocator().mService
                .getDoctorArchivesList()
        }
    }

    class GetDocChooseArchiveListCoroutine() : suspend (CoroutineScope) -> BaseResponse<ArrayList<PatientListBean>> {
        /**
         * Used by loadPatientList to fill patientList.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<PatientListBean>> {
            return ServiceLocator().mService
                .getDocChooseArchiveList()
        }
    }

    /**
     * createDate is typed with Number, so it also accepts the Triple<Int, Int, Int> that
     * loadEnergySuggestPlan passes, because Triple's type parameters are covariant.
     */
    class ChangeEnergyCoroutine(
        val archiveId: String,
        val createDate: Triple<Number, Number, Number>,
        val programmeId: String,
        val energy: Int
    ) : suspend (CoroutineScope) -> BaseResponse<SuggestPlanBean> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<SuggestPlanBean> {
            // The date is built as first-second-third, with a leading zero on the second and third
            // parts when they are below 10. For example, first 12, second 4 and third 9 give
            // "12-04-09", while second 11 and third 10 give "12-11-10". Each part goes through
            // toInt(), so fractional Number values are truncated.
            return ServiceLocator().mService
                .changeEnergy(
                    archiveId = archiveId,
                    createDate =
                    "${createDate.first.toInt()}${if (createDate.second.toInt() < 10) "-0" else "-"}${createDate.second.toInt()}${if (createDate.third.toInt() < 10) "-0" else "-"}${createDate.third.toInt()}",
                    programmeId = programmeId,
                    energy = energy
                )
        }
    }

    class PatientRecordCoroutine(val pageNo: Int, val userId: String) : suspend (CoroutineScope) -> BaseResponse<ArrayList<PatientRecordItem>> {
        /**
         * Used by loadPatientRecords; pageNo and userId are forwarded unchanged.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<PatientRecordItem>> {
            return ServiceLocator().mService
                .patientRecord(pageNo = pageNo, userId = userId)
        }
    }

    /**
     * addEducationActivity passes these arguments by position, so their order must stay in step
     * with that call.
     */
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
    ) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        /**
         * A non-empty path that does not start with "http" and names an existing local file is
         * uploaded through OssFileClient first, and the value it returns is sent as imgUrl. Any
         * other value, such as a remote URL or a path with no file, is sent unchanged. The upload
         * runs inside this suspend call, before the request.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
            return ServiceLocator().mService
                .addEducationActivity(
                    activityDesc = activityDesc,
                    activityName = activityName,
                    startTime = startTime,
                    endTime = endTime,
                    imgUrl = if (!imgUrl.startsWith("http") && File(imgUrl).exists())
                        OssFileClient.instance.uploadCommonFile(imgUrl)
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

    ) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<BaseMsg>?> {
        /**
         * keywords can be an empty string (the default in loadGroupMsgs), and msgType can be null.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<BaseMsg>?> {
            return ServiceLocator().mService
                .queryGroupHisMsg(
                    keywords = keywords,
                    msgType = msgType,
                    pageNo = pageNo
                )
        }
    }

    class DelMsgCoroutine(
        val msg: BaseMsg
    ) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
            // The request is a list holding one map for this message. delType is 2 when the
            // message's fromId equals App.currentUser.userId and 1 otherwise; msgId is the message
            // id.
            val delMsgReqList = arrayListOf(
                hashMapOf(
                    // 自己发送的消息为 2，否则为 1
                    "delType" to if (msg.fromId == App.currentUser.userId) 2 else 1,
                    "msgId" to msg.id
                )
            )
            // Gson turns the list into a JSON array with a single object, and that array is sent
            // as the delMsgReqList string.
            return ServiceLocator().mService
                .delMsg(delMsgReqList = Gson().toJson(delMsgReqList))
        }
    }

    class DateRecordCoroutine(val userId: String) : suspend (CoroutineScope) -> BaseResponse<ArrayList<String>> {
        /**
         * Used by loadUserArchives to fill userIds.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<String>> {
            return ServiceLocator().mService
                .dateRecord(userId = userId)
        }
    }

    // region 教育活动
    val statistical: MutableLiveData<DoctorStatistical> = MutableLiveData()

    /** 加载统计 */
    fun loadStatistical(){
        // No error callback is passed here, so nothing in this method changes statistical when the
        // request fails.
        launchOnlyresult(EducationStatisticsTask(),{
            statistical.value = it
        })
    }
    val activityBean: MutableLiveData<BaseListBean<ActivityBean>?> = MutableLiveData()
    /** 加载教育活动列表 */
    fun loadActivities(pageNo:Int,status:Int){
        // pageNo and status go straight to the list request; each success replaces the whole page
        // in activityBean.
        launchOnlyresult(EducationActivityListCoroutine(pageNo,status),{
            activityBean.value = it
        })
    }

    val activityDetail: MutableLiveData<ActivityDetailBean?> = MutableLiveData()
    /** 获取教育活动详情 */
    fun loadActivityDetail(id:String){
        // The id is forwarded unchanged to the detail request.
        launchOnlyresult(DetailEducationActivityRoutine(id),{
            activityDetail.value = it
        })
    }
    /**
     * Only ever set to true, after a successful add, so observers react to a new value and not to
     * false.
     */
    val addActivityResult = MutableLiveData<Boolean>()
    /** 添加教育活动 */
    fun addEducationActivity(
        activityDesc:String,
        activityName:String,
        startTime:String,
        endTime:String,
        imgUrl:String,
        remark:String,
        conductName:String,
        address:String,
        participantType:Int,
        participantIds:String,
        hospitalId:Int,
        deptId:Int,
        isRemind:Int
    ){
        // Checks run in this order and stop at the first failure with its toast: description,
        // title, start time, end time, time order, cover image, organiser, then invitees.
        if (activityDesc.isEmpty()) {
            ToastUtil.shortToast("活动描述不能为空")
            return
        }
        if(activityName.isEmpty()){
            ToastUtil.shortToast("活动标题不能为空")
            return
        }
        if(startTime.isEmpty()){
            ToastUtil.shortToast("请先选择开始时间")
            return
        }
        if(endTime.isEmpty()){
            ToastUtil.shortToast("请先选择结束时间")
            return
        }
        // Both times must match this pattern from their first character; otherwise parse throws
        // ParseException, which this method does not catch.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // Equal times are rejected as well as reversed ones. A start of 10:00:00 and an end of
        // 10:00:00 on the same day give equal milliseconds, so the toast shows.
        if (formatter.parse(startTime).time >= formatter.parse(endTime).time) {
            // Logs both parsed millisecond values under the "aaa" tag before the toast.
            Log.e("aaa", formatter.parse(startTime).time.toString() + ","+formatter.parse(endTime).time.toString())
            ToastUtil.shortToast("活动结束时间必须大于开始时间")
            return
        }
        if(imgUrl.isEmpty()){
            ToastUtil.shortToast("活动封面不能为空")
            return
        }
        if(conductName.isEmpty()){
            ToastUtil.shortToast("举办方不能为空")
            return
        }
        // participantType 0 always fails. Type 3 also needs a non-empty participantIds, and any
        // other type passes even with empty ids.
        if(participantType == 0 || (participantType == 3 && participantIds.isEmpty())){
            ToastUtil.shortToast("邀请人不能为空")
            return
        }
        // remark and address were not checked above and may be empty when sent.
        launchOnlyresult(AddEducationActivityCoroutine(
                imgUrl,activityDesc,activityName,startTime,endTime,remark,conductName,address,participantType,participantIds,hospitalId,deptId,isRemind
            ),{
            addActivityResult.value = true
        })
    }
    // endregion
    val newest: MutableLiveData<NewestBean?> = MutableLiveData()
    /** 获取最新资讯 */
    fun loadNewest(){
        // Each success replaces newest with the returned value, which may be null.
        launchOnlyresult(NewestCoroutine(),{
            newest.value = it
        })
    }

    // region 蒙层
    val detailMask = MutableLiveData<DetailMaskBean?>()
    /** 加载蒙层数据 */
    fun loadDetailMask(maskType:Int = -1,forId:String = ""){
        // By default maskType -1 and an empty forId are forwarded, so calls with no arguments
        // still send both values.
        launchOnlyresult(DetailMaskRoutine(maskType,forId),{
            detailMask.value = it
        })
    }
    val saveMaskResult = MutableLiveData<Boolean>()
    // 添加蒙层数据
    fun saveOrUpdateMask(isOpen:Int,maskType:Int = -1,msgType:Int?=null,forId:String? = null){
        // msgType and forId are forwarded as given, null included; saveMaskResult is set to true
        // only on success.
        launchOnlyresult(SaveOrUpdateMaskTask(isOpen,maskType, msgType, forId),{
            saveMaskResult.value = true
        })
    }
    // endregion

    val goodAtResult = MutableLiveData<Boolean>()
    /** 更新医生信息 */
    fun updateDoctorInfo(goodAt:String? = null,doctorDesc:String? = null){
        // Either field may be null and is forwarded as given; goodAtResult only ever receives
        // true.
        launchOnlyresult(UpdateDoctorInfoCoroutine(goodAt,doctorDesc),{
            goodAtResult.value = true
        })
    }

    val patientList = MutableLiveData<ArrayList<PatientListBean>?>()
    /** 获取医生可选的病患列表 */
    fun loadPatientList(){
        // Replaces patientList with the selectable patients the response returns.
        launchOnlyresult(GetDocChooseArchiveListCoroutine(),{
            patientList.value = it
        })
    }
    val archiveCondition: MutableLiveData<DocArchiveCondition?> = MutableLiveData()
    /** 加载病患搜索条件 */
    fun loadDocArchiveCondition(){
        // The error callback sets archiveCondition to null, so observers also get a value when the
        // load fails.
        launchOnlyresult(DocArchiveConditionCoroutine(),{
            archiveCondition.value = it
        },{
            archiveCondition.value = null
        })
    }
    val patientPage: MutableLiveData<BaseListBean<PatientBean>?> = MutableLiveData()
    /** 获取病患列表 */
    fun loadDocArchiveList(pageNo:Int,ageTime:Int? = null,conceptionMethod:Int? = null,diagnosisTime:Int? = null,strengthId:Int? = null,symptomId:Int? = null,searchValue:String? = null){
        // Every filter except pageNo is optional and forwarded as given; a failure sets
        // patientPage to null so the list can be cleared.
        launchOnlyresult(DocArchiveListLoader(pageNo,ageTime,conceptionMethod,diagnosisTime,strengthId,symptomId,searchValue),{
            patientPage.value = it
        },{
            patientPage.value = null
        })
    }

    val autoReply: MutableLiveData<AutoReply?> = MutableLiveData()
    /** 加载自动回复 */
    fun loadAutoReply(){
        // Each success replaces autoReply with the returned value, which may be null.
        launchOnlyresult(DetailAutoReplyTask(),{
            autoReply.value = it
        })
    }

    val replyResult = MutableLiveData<Boolean>()
    /** 保存自动回复 */
    fun saveOrUpdateReply(isOpen:Int,replyMsg:String?){
        // replyMsg may be null; replyResult only ever receives true.
        launchOnlyresult(SaveOrUpdateReplyRoutine(isOpen,replyMsg),{
            replyResult.value = true
        })
    }

    /** 获取可用的日期列表 */
    val archiveIdList: MutableLiveData<ArrayList<String>?> = MutableLiveData()
    /**
     * Fills archiveIdList with the list that SuggestDateListRoutine returns for this archiveId.
     */
    fun loadArchiveIds(archiveId:String){
        launchOnlyresult(SuggestDateListRoutine(archiveId),{
            archiveIdList.value = it
        })
    }

    /** 获取指定数据的建议 */
    val suggestItems = MutableLiveData<ArrayList<SuggestItem>?>()
    /**
     * suggestDate is passed as the whole Triple, and the result replaces suggestItems.
     */
    fun loadSuggestDates(archiveId:String,suggestDate:Triple<Int,Int,Int>){
        launchOnlyresult(SuggestListCoroutine(archiveId,suggestDate),{
            suggestItems.value = it
        })
    }

    val programme = MutableLiveData<ProgrammeBean?>()
    /** 获取方案 */
    fun loadProgramme(archiveId:String){
        // Replaces programme with the response for this archiveId.
        launchOnlyresult(FoodPlanTask(archiveId),{
            programme.value = it
        })
    }

    val diagnosis = MutableLiveData<DiagnosisBean?>()
    /** 获取诊断数据 */
    fun loadDiagnosis(archiveId:String,type:Int,createDate:Triple<Int,Int,Int>){
        // type and createDate are forwarded to OpenDiagnosisIdCoroutine; the result replaces
        // diagnosis.
        launchOnlyresult(OpenDiagnosisIdCoroutine(archiveId,type,createDate),{
            diagnosis.value = it
        })
    }

    val recipeUrl = MutableLiveData<String?>()
    /** 加载每周菜谱 */
    fun loadRecipeUrl(archiveId:String,programmeId:Int,createDate:Triple<Int,Int,Int>,userId:String){
        launchOnlyresult(GetWeekDietRoutine(
                archiveId,
                programmeId,
                createDate,
                userId
            ),{
            // Only the "recipeUrl" member is kept as a string; a null result or an absent member
            // leaves recipeUrl null.
            recipeUrl.value = it?.get("recipeUrl")?.asString
        })
    }

    val outpatientId= MutableLiveData<Int?>()
    /** 加载outpatientId */
    fun loadOutpatientId(archiveId:String,createDate:Triple<Int,Int,Int>,type:Int = 2){
        launchOnlyresult(OpenDiagnosisCoroutine(archiveId,type,createDate),{
            // By default type is 2. Only the "outpatientId" member is kept as an Int, and a null
            // result or an absent member gives null.
            outpatientId.value = it?.get("outpatientId")?.asInt
        })
    }

    val prescription = MutableLiveData<Prescription?>()
    /**
     * Replaces prescription with the plan for this archiveId, programmeId, weekType and userId.
     */
    fun loadPrescription(archiveId:String,programmeId:Int,weekType:Int,userId:String){
        launchOnlyresult(DietPlanCoroutine(archiveId,programmeId,weekType,userId),{
            prescription.value = it
        })
    }

    val saveDiagnosisResult = MutableLiveData<Boolean>()
    /** 保存诊断内容 */
    fun saveDiagnosis(
        createDate:Triple<Int,Int,Int>,
        archiveId:String,
        programmeId:Int,
        intakeValue:Int,
        duration:Int,
        aboveFloat:String,
        underFloat:String,
        recipeUrl:String,
        guideMeal:String,
        patientId:String){
        // The upper value, the lower value and a non-zero duration are required, checked in that
        // order; recipeUrl and guideMeal are sent even when empty.
        if (aboveFloat.isEmpty()) {
            ToastUtil.shortToast("请先输入上浮值")
            return
        }
        if(underFloat.isEmpty()){
            ToastUtil.shortToast("请先输入下浮值")
            return
        }
        if(duration == 0){
            ToastUtil.shortToast("请先选择持续时间")
            return
        }
        // saveDiagnosisResult is set to true only after the save succeeds.
        launchOnlyresult(SaveDiagnosisTask(
                createDate,
                archiveId, programmeId, intakeValue, duration, aboveFloat, underFloat, recipeUrl, guideMeal, patientId
            ),{
            saveDiagnosisResult.value = true
        })
    }

    /** 保存运动 */
    val saveSportsResult = MutableLiveData<Boolean>()
    /** 保存运动 */
    fun saveSportsDiagnosis(
     createDate:Triple<Int,Int,Int>,
     archiveId:String,
     duration:String,
     strength:String,
     modus:String,
     frequency:String,
     sportsTime:String,
     pulse:String ,
     guideMeal:String,
     patientId:String
    ){
        // The first empty field in the order duration, strength, frequency, sportsTime, guideMeal,
        // modus stops the save with its toast; pulse is never checked.
        when {
            duration.isEmpty() -> {
                ToastUtil.shortToast("请先选择运动时间")
                return
            }
            strength.isEmpty() -> {
                ToastUtil.shortToast("请先选择运动强度")
                return
            }
            frequency.isEmpty() -> {
                ToastUtil.shortToast("请先选择运动频率")
                return
            }
            sportsTime.isEmpty() -> {
                ToastUtil.shortToast("请先设置运动时间")
                return
            }
            guideMeal.isEmpty() -> {
                ToastUtil.shortToast("请先填写运动建议")
                return
            }
            modus.isEmpty() -> {
                ToastUtil.shortToast("运动形式还没选择")
                return
            }
            else -> {
            }
        }
        // saveSportsResult is set to true only after the save succeeds.
        launchOnlyresult(SaveSportsDiagnosisRoutine(
                createDate,
                archiveId,duration,strength,modus,frequency,sportsTime,pulse,guideMeal,patientId
            ),{
            saveSportsResult.value = true
        })
    }

    /** 获取运动首页 */
    val sportsDiagnosis = MutableLiveData<SportDiagnosisBean?>()
    /** 加载运动首页数据 */
    fun loadSportsDiagnosis(){
        // Replaces sportsDiagnosis with the home data.
        launchOnlyresult(GetSportsDiagnosisHomeRoutine(),{
            sportsDiagnosis.value = it
        })
    }

    /** 加载url */
    val urlResult = MutableLiveData<String?>()
    fun loadUrl(url:String){
        launchOnlyresult(JsonFetchTask(url),{
            // The empty error callback means a failed fetch does nothing here, and urlResult keeps
            // its earlier value.
            urlResult.value = it
        },error = {})
    }

    /** 获取病患详情 */
    val patientDetail: MutableLiveData<PatientDetailBean?> = MutableLiveData()
    fun loadPatientDetail(archiveId:String){
        // Replaces patientDetail with the detail for archiveId.
        launchOnlyresult(DetailWebArchiveRoutine(archiveId),{
            patientDetail.value = it
        })
    }

    /** 加载病患记录 */
    val patientRecords: MutableLiveData<ArrayList<PatientRecordItem>?> = MutableLiveData()
    fun loadPatientRecords(pageNo:Int,userId:String){
        // A success replaces patientRecords with that page only, and a failure sets it to null.
        launchOnlyresult(PatientRecordCoroutine(pageNo, userId),{
            patientRecords.value = it
        },{
            patientRecords.value = null
        })
    }

    /** 查询日期数据 */
    val userIds: MutableLiveData<ArrayList<String>?> = MutableLiveData()
    fun loadUserArchives(userId:String){
        // Replaces userIds with the strings DateRecordCoroutine returns for userId.
        launchOnlyresult(DateRecordCoroutine(userId),{
            userIds.value = it
        })
    }

    /** 获取医生的消息列表 */
    val doctorMsgs: MutableLiveData<ArrayList<BaseMsg>?> = MutableLiveData()
    fun loadDoctorMsgs(){
        // Replaces doctorMsgs with the list SyncPatientMsgCoroutine returns.
        launchOnlyresult(SyncPatientMsgCoroutine(),{
            doctorMsgs.value = it
        })
    }

    /** 获取医生的患者列表 */
    val patients: MutableLiveData<ArrayList<PatientBean>?> = MutableLiveData()
    /** 加载医生的病患列表 */
    fun loadPatients(){
        // Replaces patients with the archive list from GetDoctorArchivesListCoroutine.
        launchOnlyresult(GetDoctorArchivesListCoroutine(),{
            patients.value = it
        })
    }

    /** 获取建议方案 */
    val suggestPlan: MutableLiveData<SuggestPlanBean?> = MutableLiveData()
    fun loadSuggestPlan(archiveId:String,createDate:Triple<Int,Int,Int>,programmeId:String,type:Int){
        // Shares suggestPlan with loadEnergySuggestPlan, so the plan from whichever success ran
        // last is shown.
        launchOnlyresult(GetOutPatientIdRoutine(archiveId, createDate,programmeId,type),{
            suggestPlan.value = it
        })
    }
    fun loadEnergySuggestPlan(archiveId:String,createDate:Triple<Int,Int,Int>,programmeId:String,energy:Int){
        // Sends the chosen energy together with the date, which ChangeEnergyCoroutine formats with
        // zero padding.
        launchOnlyresult(ChangeEnergyCoroutine(
                archiveId, createDate, programmeId, energy
            ),{
            suggestPlan.value = it
        })
    }

    /** 加载聊天记录 */
    val msgPage: MutableLiveData<BaseListBean<BaseMsg>?> = MutableLiveData()
    /** 加载私聊信息 */
    fun loadPrivateMsgs(toId:String,msgType:Int?,pageNo:Int,keywords:String = ""){
        // PrivateHisMsgQueryTask takes keywords before msgType, unlike this method's parameter
        // order. Private and group history both write msgPage, and a failure sets it to null.
        launchOnlyresult(PrivateHisMsgQueryTask(toId, keywords,msgType, pageNo),{
            msgPage.value = it
        },{
            msgPage.value = null
        })
    }

    /** 加载群聊信息 */
    fun loadGroupMsgs(msgType:Int?,pageNo:Int,keywords:String = ""){
        // Arguments follow the QueryGroupHisMsgCoroutine constructor order: keywords, msgType,
        // pageNo.
        launchOnlyresult(QueryGroupHisMsgCoroutine(
                keywords, msgType, pageNo
            ),{
            msgPage.value = it
        },{
            msgPage.value = null
        })
    }

    /** 删除某一条消息 */
    val msgId = MutableLiveData<String>()
    fun deleteMsg(msg:BaseMsg){
        launchOnlyresult(DelMsgCoroutine(msg),{
            // The deleted message's id is published only after the server call succeeds, so
            // observers can drop that item.
            msgId.value = msg.id
        })
    }

    val syncResult = MutableLiveData<Boolean>()
    /** 删除和指定人员的全部聊天 */
    fun deletePrivateMsgs(toId:String){
        // deletePrivateMsgs and deleteAllMsgs both set syncResult to true, so an observer cannot
        // tell which delete finished.
        launchOnlyresult(DelPrivateMsgAllTask(toId),{
            syncResult.value = true
        })
    }

    /** 删除所有聊天信息 */
    fun deleteAllMsgs(){
        launchOnlyresult(DelMsgAllTask(),{
            syncResult.value = true
        })
    }
}
