/*
 * Sends hospital-side requests and publishes their results through LiveData. Each load or save
 * method passes a request object to launchOnlyresult with a success lambda that writes one
 * LiveData. Some calls also set isShowDialog to false, and some add a third lambda that posts
 * null. Save methods chain into reloads: saveMealRecord calls getMealRecord and saveSportRecords
 * calls fetchSummary, so observers see fresh data. Date-based calls format a year, month, day
 * Triple with dateStr.
 */
package com.gartaLia.healthy_plus.net

import androidx.lifecycle.MutableLiveData
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.ActivityBean
import com.gartaLia.healthy_plus.net.entity.ActivityDetailBean
import com.gartaLia.healthy_plus.entity.BabyGrowBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.CheckBean
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartaLia.healthy_plus.entity.Requires
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartaLia.healthy_plus.entity.CurveData
import com.gartaLia.healthy_plus.entity.DocEvaluate
import com.gartaLia.healthy_plus.entity.DoctorInfo
import com.gartaLia.healthy_plus.entity.MealRecord
import com.gartaLia.healthy_plus.entity.MealRecordBean
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.SportRecordBackBean
import com.gartaLia.healthy_plus.entity.SportSuggest
import com.gartaLia.healthy_plus.entity.AppointmentBean
import com.gartaLia.healthy_plus.entity.DoctorSchedulesBean
import com.gartaLia.healthy_plus.entity.HospitalBean
import com.gartaLia.healthy_plus.entity.SchedulesBean
import com.gartaLia.healthy_plus.entity.doctorBean
import com.gartaLia.healthy_plus.entity.orgBean
import com.gartaLia.healthy_plus.net.entity.HisOrder
import com.gartalia.baselibrary.base.BaseViewModel

/**
 * 医院侧（记录、孕期、医生、活动）的 ViewModel：请求结果写入对应的 LiveData 供页面订阅。
 */
class HosViewModel : BaseViewModel() {
    /**
     * Set to null by the third lambda in loadDocActivityList.
     */
    val docActivityList = MutableLiveData<BaseListBean<ActivityBean>?>()
    val doctorInfoData = MutableLiveData<DoctorInfo>()
    /**
     * Private holders exposed through the getter functions below. The getters return the same
     * mutable objects, so callers can also post to them.
     */
    private val checkList = MutableLiveData<ArrayList<CheckBean>>()
    private val babyGrow = MutableLiveData<BabyGrowBean>()
    private val contrast = MutableLiveData<ContrastBean>()
    private val curve = MutableLiveData<CurveData>()
    private val recordDates = MutableLiveData<ArrayList<String>>()
    private val weightTrend = MutableLiveData<String>()
    private val mealRecord = MutableLiveData<MealRecord?>()
    private val prescription = MutableLiveData<Prescription?>()
    private val sportRecords = MutableLiveData<SportRecordBackBean?>()
    private val sportSuggest = MutableLiveData<SportSuggest?>()
    private val comments = MutableLiveData<BaseListBean<DocEvaluate>?>()
    /**
     * praise and signUp are only ever set to true in this class, so observers react to each
     * emission rather than to its value.
     */
    private val praise = MutableLiveData<Boolean>()
    private val activityDetail = MutableLiveData<ActivityDetailBean?>()
    private val signUp = MutableLiveData<Boolean>()
    /**
     * Public holders are written by this class and read directly by pages.
     */
    val cityList = MutableLiveData<List<CityBean>>()
    val requirePage = MutableLiveData<BaseListBean<Requires>?>()
    val weightSaved = MutableLiveData<Boolean>()
    val targetSaved = MutableLiveData<Boolean>()

    fun getCheckListData(): MutableLiveData<ArrayList<CheckBean>> = checkList
    fun babyGrowLiveData(): MutableLiveData<BabyGrowBean> = babyGrow
    fun getContrastData(): MutableLiveData<ContrastBean> = contrast
    fun getCurveData(): MutableLiveData<CurveData> = curve
    fun getRecordDatesData(): MutableLiveData<ArrayList<String>> = recordDates
    fun getWeightTrendData(): MutableLiveData<String> = weightTrend
    fun mealRecordLiveData(): MutableLiveData<MealRecord?> = mealRecord
    fun prescriptionLiveData(): MutableLiveData<Prescription?> = prescription
    fun sportRecordsLiveData(): MutableLiveData<SportRecordBackBean?> = sportRecords
    fun sportSuggestLiveData(): MutableLiveData<SportSuggest?> = sportSuggest
    fun commentList(): MutableLiveData<BaseListBean<DocEvaluate>?> = comments
    fun praiseResult(): MutableLiveData<Boolean> = praise
    fun activityDetailData(): MutableLiveData<ActivityDetailBean?> = activityDetail
    fun signUpResult(): MutableLiveData<Boolean> = signUp

    /** yyyy-MM-dd */
    private fun dateStr(day: Triple<Int, Int, Int>) = String.format("%d-%02d-%02d", day.first, day.second, day.third)

    // ─── 产检 / 孕期 ──────────────────────────────────────────────
    /** 城市列表（选择城市） */
    fun loadCities() {
        // A null result becomes an empty list, so this path never posts null.
        launchOnlyresult(GetCityLambda(null, null, null), success = { cityList.value = it?.list ?: emptyList() })
    }

    /** 需求列表：推荐的（isRecommend 1）或本人发布的 */
    fun loadRequires(pageNo: Int, mine: Boolean) {
        // With mine true, the list is filtered by the current userId and the recommend filter is
        // null. With mine false, userId is null and the recommend filter is 1.
        launchOnlyresult(UserRequiresFetch(pageNo, if (mine) App.currentUser.userId else null, if (mine) null else 1),
            success = { requirePage.value = it }, isShowDialog = false)
    }

    fun loadCheckList() {

        launchOnlyresult(QueryRecordList(), { checkList.value = it })
    }

    fun loadBabyGrow(days: Int) {
        // days is passed to BabyWeightFetch unchanged.
        launchOnlyresult(BabyWeightFetch(days), { babyGrow.value = it })
    }

    // ─── 记录 ────────────────────────────────────────────────────
    fun getContrast() {
        launchOnlyresult(UserContrastFetch(), { contrast.value = it })
    }

    fun getCurve() {
        launchOnlyresult(GetGainCurve(), { curve.value = it })
    }

    fun getRecordDates() {
        // Loads silently, without the progress dialog.
        launchOnlyresult(RecordDateList(), { recordDates.value = it }, isShowDialog = false)
    }

    /** 体重趋势（trend，kg）：无记录时为 "null" */
    fun getWeightTrend(day: Triple<Int, Int, Int>) {
        // Reads the "trend" member as a string. A null response or a missing member posts the text
        // "null", which observers must treat as no record.
        launchOnlyresult(GetPregWeightTrendCoroutine(day), { weightTrend.value = it?.get("trend")?.asString ?: "null" }, isShowDialog = false)
    }

    /** 记录今天的体重（手动输入） */
    fun saveWeight(weight: Double) {
        // Posts true on success and reloads nothing.
        launchOnlyresult(SaveUserIngredientsCoroutine(weight, 3), { weightSaved.value = true })
    }

    /** 设置目标体重 */
    fun saveTargetWeight(weight: String) {
        // Only cWeight is set, and every other ContrastBean field keeps its default.
        launchOnlyresult(AddUserContrastLoader(ContrastBean(cWeight = weight)), { targetSaved.value = true })
    }

    fun getMealRecord(day: Triple<Int, Int, Int>) {
        // dateStr pads month and day to two digits but not the year, so Triple(7, 3, 5) becomes
        // "7-03-05". The current userId is turned into text by the template.
        launchOnlyresult(GetMealRecord(dateStr(day), "${App.currentUser.userId}"), { mealRecord.value = it })
    }

    fun getPrescription(day: Triple<Int, Int, Int>) {
        launchOnlyresult(PrescriptionByDateLoader(dateStr(day), "${App.currentUser.userId}"), { prescription.value = it }, isShowDialog = false)
    }

    /** 保存当天的膳食记录，成功后重新加载 */
    fun saveMealRecord(day: Triple<Int, Int, Int>, meals: ArrayList<MealRecordBean>) {
        // On success, getMealRecord runs for the same day so mealRecord refreshes; the save itself
        // posts nothing.
        launchOnlyresult(InsertUmrBatch(dateStr(day), meals), { getMealRecord(day) })
    }

    /** 保存当天的运动记录，成功后重新加载 */
    fun saveSportRecords(day: Triple<Int, Int, Int>, sportList: ArrayList<SportBean>) {
        // On success, fetchSummary refreshes sportRecords; the suggestion is not reloaded.
        launchOnlyresult(SaveUsrBatch(dateStr(day), sportList), { fetchSummary(day) })
    }

    fun fetchSuggest(day: Triple<Int, Int, Int>) {
        launchOnlyresult(SportSuggestLoader(dateStr(day), "${App.currentUser.userId}"), { sportSuggest.value = it }, isShowDialog = false)
    }

    fun fetchSummary(day: Triple<Int, Int, Int>) {
        launchOnlyresult(SelectUsrList(dateStr(day)), { sportRecords.value = it })
    }

    // ─── 医生 / 评价 / 活动 ──────────────────────────────────────
    fun loadDocActivityList(pageNo: Int, pageSize: Int, createdBy: String) {
        launchOnlyresult(EducationActivityLoader(pageNo, createdBy, pageSize), { docActivityList.value = it }, { docActivityList.value = null })
    }

    fun loadDoctorInfo(doctorId: String) {
        launchOnlyresult(DoctorInfoFetch(doctorId), { doctorInfoData.value = it })
    }

    fun loadComments(pageNo: Int, docId: String) {
        // The third lambda posts null, in the same pattern as docActivityList.
        launchOnlyresult(HospitalCommentListLoader(pageNo, docId), { comments.value = it }, { comments.value = null })
    }

    fun praiseComment(sCommentId: String, type: Int) {
        launchOnlyresult(UpdateGradesCoroutine(sCommentId, type), { praise.value = true })
    }

    fun loadActivityDetail(activityId: String) {
        launchOnlyresult(ActivityDetailLoader(activityId), { activityDetail.value = it })
    }

    fun signUpActivity(activityId: String) {
        launchOnlyresult(ActivitySignUpLambda(activityId), { signUp.value = true })
    }

    // ─── 预约挂号 ────────────────────────────────────────────────
    val hospitalList = MutableLiveData<BaseListBean<HospitalBean>?>()
    /**
     * Booking holders are filled step by step: hospitals, orgs, doctors for a date, schedule
     * dates, time slots, then the saved appointment.
     */
    val orgList = MutableLiveData<ArrayList<orgBean>?>()
    val doctorList = MutableLiveData<ArrayList<doctorBean>?>()
    val scheduleDates = MutableLiveData<ArrayList<SchedulesBean>?>()
    val timeSlots = MutableLiveData<ArrayList<DoctorSchedulesBean>?>()
    val appointmentSaved = MutableLiveData<AppointmentBean?>()
    val appointmentList = MutableLiveData<BaseListBean<HisOrder>?>()
    val commentAdded = MutableLiveData<Boolean>()

    fun loadHospitals(pageNo: Int) {
        // Only pageNo varies, and every other filter is sent as an empty string.
        launchOnlyresult(HospitalListLoader("", "", pageNo, "", "", ""), { hospitalList.value = it })
    }

    fun loadOrgs(hosId: String) {
        launchOnlyresult(SmallOrgListFetch(hosId), { orgList.value = it })
    }

    fun loadDoctorsByDate(date: String, orgId: String) {
        launchOnlyresult(DoctorListByDateFetch(date, orgId), { doctorList.value = it })
    }

    fun loadScheduleDates(doctorId: String, orgId: String) {
        launchOnlyresult(ScheduleDateListLoader(doctorId, orgId), { scheduleDates.value = it })
    }

    fun loadTimeSlots(doctorId: String, orgId: String, date: String) {
        launchOnlyresult(TimeSlotListCoroutine(doctorId, orgId, date), { timeSlots.value = it })
    }

    fun saveAppointment(param: HashMap<String, Any?>) {
        // The map is passed unchanged, so its keys are set by the caller.
        launchOnlyresult(SaveAppointmentLambda(param), { appointmentSaved.value = it })
    }

    /** appointmentStatus / isComments null: all of them */
    fun loadMyAppointments(pageNo: Int, appointmentStatus: String?, isComments: Int?) {
        // Null filters are passed through unchanged, and the third lambda posts null.
        launchOnlyresult(MyAppointmentListFetch(pageNo, appointmentStatus, isComments), { appointmentList.value = it }, { appointmentList.value = null })
    }

    fun addComment(context: String, likes: Int, docId: String, isHide: Int) {
        // Posts true on success and does not reload any list.
        launchOnlyresult(AddHospitalComments(context, likes, docId, isHide), { commentAdded.value = true })
    }
}
