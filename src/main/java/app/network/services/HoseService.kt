/*
 * Declares a second Retrofit interface built the same way. Every method except getJson is a
 * suspending POST to a relative path that returns the decoded BaseResult envelope. It is
 * form-encoded when it has @Field parameters and carries no @FormUrlEncoded when it has none. Null
 * arguments, including every Kotlin default of null, are left out of the form body, so one method
 * can serve calls that set different subsets of its fields. getJson stands apart. It takes its
 * address from the @Url argument, and an absolute one replaces the base URL. It does not suspend
 * and returns a Call<ResponseBody> that the caller must execute or enqueue and whose body it must
 * close.
 */
package app.network.services

import com.gartaLia.healthy_plus.entity.doctorBean
import com.gartaLia.healthy_plus.entity.orgBean
import com.gartaLia.healthy_plus.entity.ActivityBean
import com.gartaLia.healthy_plus.entity.AppointmentBean
import com.gartaLia.healthy_plus.entity.ArchiveCopyBean
import com.gartaLia.healthy_plus.entity.BACKBean
import com.gartaLia.healthy_plus.entity.BACKBloodPressureBean
import com.gartaLia.healthy_plus.entity.BACKBloodsBean
import com.gartaLia.healthy_plus.entity.BACKheartratesBean
import com.gartaLia.healthy_plus.entity.BabyGrowBean
import com.gartaLia.healthy_plus.entity.BabyInfoBean
import com.gartaLia.healthy_plus.entity.BabyWeightInfoBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.BaseResult
import com.gartaLia.healthy_plus.entity.CheckBean
import com.gartaLia.healthy_plus.entity.CityBean
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartaLia.healthy_plus.entity.CurveData
import com.gartaLia.healthy_plus.entity.DocAsk
import com.gartaLia.healthy_plus.entity.DocEvaluate
import com.gartaLia.healthy_plus.entity.DoctorInfo
import com.gartaLia.healthy_plus.entity.DoctorSchedulesBean
import com.gartaLia.healthy_plus.entity.FetalMovementRecord
import com.gartaLia.healthy_plus.entity.FoodsSimple
import com.gartaLia.healthy_plus.entity.HospitalBean
import com.gartaLia.healthy_plus.entity.FilterLabelGroup
import com.gartaLia.healthy_plus.entity.MealRecord
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.entity.Requires
import com.gartaLia.healthy_plus.entity.SchedulesBean
import com.gartaLia.healthy_plus.entity.SportRecordBackBean
import com.gartaLia.healthy_plus.entity.SportSuggest
import com.gartaLia.healthy_plus.net.entity.IntegralBean
import com.gartaLia.healthy_plus.net.entity.MealRecordBean
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.net.entity.ActivityDetailBean
import com.gartaLia.healthy_plus.net.entity.BabyCurve
import com.gartaLia.healthy_plus.net.entity.DetailMaskBean
import com.gartaLia.healthy_plus.net.entity.DiagnosisBean
import com.gartaLia.healthy_plus.net.entity.DocArchiveCondition
import com.gartaLia.healthy_plus.net.entity.HisOrder
import com.gartaLia.healthy_plus.net.entity.NewestBean
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartaLia.healthy_plus.net.entity.PatientDetailBean
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartaLia.healthy_plus.net.entity.SportDiagnosisBean
import com.gartaLia.healthy_plus.net.entity.SportPrescription
import com.gartaLia.healthy_plus.net.entity.SuggestItem
import com.gartaLia.healthy_plus.net.entity.SuggestPlanBean
import com.gartaLia.healthy_plus.net.entity.ZhouTianBean

/**
 * 医院、孕期、记录、活动等接口
 */
interface HoseService {

    /**
     * Sends activityId alone. The data slot is Any?, so no model is bound to the reply.
     */
    @FormUrlEncoded
    @POST("activitySignUp")
    suspend fun activitySignUp(@Field("activityId") activityId: String?): BaseResult<Any?>

    /**
     * The seven Any? parameters have no defaults, so Kotlin callers pass all seven. Each non-null
     * value is sent as its string-converter text, and each null one is omitted.
     */
    @FormUrlEncoded
    @POST("addBabyInfo")
    suspend fun addBabyInfo(@Field("sex2") sex2: Any?, @Field("babyBirthday") babyBirthday: Any?, @Field("headImg") headImg: Any?, @Field("babyHeight") babyHeight: Any?, @Field("mService") mService: Any?, @Field("mchId") mchId: Any?, @Field("arg6") arg6: Any?): BaseResult<Any?>

    /**
     * The two counts go out as separate integers. startTime and endTime are passed through as
     * strings whose format this interface does not fix.
     */
    @FormUrlEncoded
    @POST("addFetalMovementRecord")
    suspend fun addFetalMovementRecord(@Field("actualClick") actualClick: Int?, @Field("fetalMovementCount") fetalMovementCount: Int?, @Field("startTime") startTime: String?, @Field("endTime") endTime: String?): BaseResult<Any?>

    /**
     * likes and isHide are sent as integers next to the comment text and forId.
     */
    @FormUrlEncoded
    @POST("addHospitalComments")
    suspend fun addHospitalComments(@Field("context") context: String?, @Field("likes") likes: Int?, @Field("forId") forId: String?, @Field("isHide") isHide: Int?): BaseResult<Any?>

    /**
     * Sport comments are listed, detailed and deleted through CmsService, but added here. Unlike
     * addRecipeComments, this method has no createdId field.
     */
    @FormUrlEncoded
    @POST("addSportComments")
    suspend fun addSportComments(@Field("context") context: String?, @Field("forId") forId: String?, @Field("perentId") perentId: String?, @Field("answeredId") answeredId: String?): BaseResult<Any?>

    /**
     * key1 defaults to null, so a two-argument call sends only contrastId and cWeight.
     */
    @FormUrlEncoded
    @POST("addUserContrast")
    suspend fun addUserContrast(@Field("contrastId") contrastId: Any?, @Field("cWeight") cWeight: Any?, @Field("key1") key1: Int? = null): BaseResult<Any?>

    /**
     * None of the 31 String? parameters has a default, unlike the matching nutrient fields of
     * addFoodsBase. Callers pass every one, and the nulls are dropped from the form.
     */
    @FormUrlEncoded
    @POST("addUserNutrition")
    suspend fun addUserNutrition(@Field("img") img: String?, @Field("nutritionName") nutritionName: String?, @Field("nutritionNumber") nutritionNumber: String?, @Field("dueTime") dueTime: String?, @Field("nutritionCode") nutritionCode: String?, @Field("eatWay") eatWay: String?, @Field("nutritionSpecs") nutritionSpecs: String?, @Field("protein") protein: String?, @Field("carbohydrate") carbohydrate: String?, @Field("fat") fat: String?, @Field("calori") calori: String?, @Field("va") va: String?, @Field("vc") vc: String?, @Field("ve") ve: String?, @Field("vb1") vb1: String?, @Field("vb2") vb2: String?, @Field("niacin") niacin: String?, @Field("carotene") carotene: String?, @Field("ca") ca: String?, @Field("p") p: String?, @Field("k") k: String?, @Field("na") na: String?, @Field("mg") mg: String?, @Field("fe") fe: String?, @Field("zn") zn: String?, @Field("se") se: String?, @Field("cu") cu: String?, @Field("mn") mn: String?, @Field("iodine") iodine: String?, @Field("remake") remake: String?, @Field("id") id: String?): BaseResult<Any?>

    /**
     * coverUmrBatch and insertUmrBatch post to different paths with different field sets. This one
     * carries foodMeals, key2 and a listString payload, where insertUmrBatch sends only dateStr
     * and foods.
     */
    @FormUrlEncoded
    @POST("coverUmrBatch")
    suspend fun coverUmrBatch(@Field("dateStr") dateStr: String?, @Field("foodMeals") foodMeals: Int?, @Field("key2") key2: Int?, @Field("listString") listString: Any?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("deleteBabyArchive")
    suspend fun deleteBabyArchive(@Field("babyArchiveId") babyArchiveId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("deleteCheckRecord")
    suspend fun deleteCheckRecord(@Field("recordId") recordId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("deleteHospitalAppointment")
    suspend fun deleteHospitalAppointment(@Field("appointmentId") appointmentId: String?): BaseResult<Any?>

    /**
     * recordId is Any? here, while deleteCheckRecord takes a String recordId.
     */
    @FormUrlEncoded
    @POST("deleteUserMealrecord")
    suspend fun deleteUserMealrecord(@Field("recordId") recordId: Any?): BaseResult<Any?>

    /**
     * The data is nullable, so a successful envelope may still hold no activity.
     */
    @FormUrlEncoded
    @POST("detailEducationActivity")
    suspend fun detailEducationActivity(@Field("activityId") activityId: String?): BaseResult<ActivityDetailBean?>

    /**
     * Decodes into the same HisOrder type that myAppointmentList returns per item.
     */
    @FormUrlEncoded
    @POST("detailHospitalAppointment")
    suspend fun detailHospitalAppointment(@Field("appointmentId") appointmentId: String?): BaseResult<HisOrder>

    /**
     * Both maskType and forId are needed to select the record.
     */
    @FormUrlEncoded
    @POST("detailMask")
    suspend fun detailMask(@Field("maskType") maskType: Int?, @Field("forId") forId: String?): BaseResult<DetailMaskBean>

    /**
     * Has no parameters and untyped data, so the caller receives no model.
     */
    @POST("detailUserIngredients")
    suspend fun detailUserIngredients(): BaseResult<Any?>

    @FormUrlEncoded
    @POST("detailWebArchive")
    suspend fun detailWebArchive(@Field("archiveId") archiveId: String?): BaseResult<PatientDetailBean>

    /**
     * Paged by pageNo for the given doctorId, with a nullable page.
     */
    @FormUrlEncoded
    @POST("doctorAnswerRequireList")
    suspend fun doctorAnswerRequireList(@Field("pageNo") pageNo: Int?, @Field("doctorId") doctorId: String?): BaseResult<BaseListBean<DocAsk>?>

    /**
     * scheduleDateList and timeSlotList take the same doctorId and orgId fields. timeSlotList adds
     * date, and this call keys on date and orgId only.
     */
    @FormUrlEncoded
    @POST("doctorListByDate")
    suspend fun doctorListByDate(@Field("date") date: String?, @Field("orgId") orgId: String?): BaseResult<ArrayList<doctorBean>?>

    @FormUrlEncoded
    @POST("findSmallOrgBaseListByParentId")
    suspend fun findSmallOrgBaseListByParentId(@Field("parentId") parentId: String?): BaseResult<ArrayList<orgBean>?>

    @POST("getBabysByArchiveId")
    suspend fun getBabysByArchiveId(): BaseResult<ArrayList<BabyInfoBean>?>

    /**
     * getCity and getProvince send identical isHot, level and id integers and decode the same
     * CityBean page; only the path differs.
     */
    @FormUrlEncoded
    @POST("getCity")
    suspend fun getCity(@Field("isHot") isHot: Int?, @Field("level") level: Int?, @Field("id") id: Int?): BaseResult<BaseListBean<CityBean>?>

    @POST("getContrasts")
    suspend fun getContrasts(): BaseResult<ArrayList<ContrastBean>>

    /**
     * Shares archiveId, programmeId and userId with getWeekDiet. The third field differs (weekType
     * here, arg2 there), and so does the result: a Prescription model here, a raw JsonObject
     * there.
     */
    @FormUrlEncoded
    @POST("getDietPlan")
    suspend fun getDietPlan(@Field("archiveId") archiveId: String?, @Field("programmeId") programmeId: Int?, @Field("weekType") weekType: Int?, @Field("userId") userId: String?): BaseResult<Prescription>

    @POST("getDocArchiveCondition")
    suspend fun getDocArchiveCondition(): BaseResult<DocArchiveCondition>

    /**
     * Each Int filter that is null is dropped, so a call with only pageNo set sends no filters.
     */
    @FormUrlEncoded
    @POST("getDocArchiveList")
    suspend fun getDocArchiveList(@Field("pageNo") pageNo: Int?, @Field("ageTime") ageTime: Int?, @Field("conceptionMethod") conceptionMethod: Int?, @Field("diagnosisTime") diagnosisTime: Int?, @Field("strengthId") strengthId: Int?, @Field("symptomId") symptomId: Int?, @Field("searchValue") searchValue: String?): BaseResult<BaseListBean<PatientBean>>

    /**
     * Sends foodType and type and decodes the same FilterLabelGroup lists as getSportLable.
     */
    @FormUrlEncoded
    @POST("getFoodLable")
    suspend fun getFoodLable(@Field("foodType") foodType: Int?, @Field("type") type: Int?): BaseResult<ArrayList<FilterLabelGroup>?>

    /**
     * All three fields default to null. A call with no arguments therefore posts an empty form.
     */
    @FormUrlEncoded
    @POST("getGainCurve")
    suspend fun getGainCurve(@Field("typeValue") typeValue: String? = null, @Field("archiveId") archiveId: String? = null, @Field("userId") userId: String? = null): BaseResult<CurveData>

    /**
     * Latitude and longitude travel as strings, not numbers, alongside paging and three sort and
     * filter strings.
     */
    @FormUrlEncoded
    @POST("getHospitalList")
    suspend fun getHospitalList(@Field("latitude") latitude: String?, @Field("longitude") longitude: String?, @Field("pageNo") pageNo: Int?, @Field("hosGrade") hosGrade: String?, @Field("hosType") hosType: String?, @Field("sortType") sortType: String?): BaseResult<BaseListBean<HospitalBean>?>

    /**
     * Mirrors getHotSports, keyed by a single type integer and returning a nullable list.
     */
    @FormUrlEncoded
    @POST("getHotRecipes")
    suspend fun getHotRecipes(@Field("type") type: Int?): BaseResult<ArrayList<RecipeBean>?>

    @POST("getIntegralRank")
    suspend fun getIntegralRank(): BaseResult<ArrayList<IntegralBean>?>

    /** 取一个地址的原始内容 */
    @GET
    fun getJson(@Url url: String?): Call<ResponseBody>

    /**
     * Data is nullable, so a date with no record can come back as a successful envelope without a
     * MealRecord.
     */
    @FormUrlEncoded
    @POST("getMealRecord")
    suspend fun getMealRecord(@Field("dateStr") dateStr: String?, @Field("userId") userId: String?): BaseResult<MealRecord?>

    /**
     * Shares archiveId, type and arg2 with openDiagnosis. This one adds arg3, which defaults to
     * null, and returns a DiagnosisBean where openDiagnosis returns raw JSON.
     */
    @FormUrlEncoded
    @POST("getOpenDiagnosisId")
    suspend fun getOpenDiagnosisId(@Field("archiveId") archiveId: String?, @Field("type") type: Int?, @Field("arg2") arg2: Any?, @Field("arg3") arg3: Any? = null): BaseResult<DiagnosisBean>

    /**
     * programmeId is a String here but an Int in getDietPlan and getWeekDiet.
     */
    @FormUrlEncoded
    @POST("getOutPatientId")
    suspend fun getOutPatientId(@Field("archiveId") archiveId: String?, @Field("arg1") arg1: Any?, @Field("programmeId") programmeId: String?, @Field("type") type: Int?): BaseResult<SuggestPlanBean>

    /**
     * dateStr is Any? here, unlike the String dateStr of the neighbouring calls.
     */
    @FormUrlEncoded
    @POST("getPregWeightTrend")
    suspend fun getPregWeightTrend(@Field("dateStr") dateStr: Any?): BaseResult<JsonObject?>

    /**
     * getPrescription and getPrescription1 send the same dateStr and userId but decode into
     * different types, nullable Prescription and SportPrescription, so the path decides the model.
     */
    @FormUrlEncoded
    @POST("getPrescription")
    suspend fun getPrescription(@Field("dateStr") dateStr: String?, @Field("userId") userId: String?): BaseResult<Prescription?>

    @FormUrlEncoded
    @POST("getPrescription1")
    suspend fun getPrescription1(@Field("dateStr") dateStr: String?, @Field("userId") userId: String?): BaseResult<SportPrescription>

    /**
     * Same suggestId, dateStr and archiveId fields as getPrescriptionDoc, decoded into
     * SportPrescription instead of Prescription.
     */
    @FormUrlEncoded
    @POST("getPrescriptionDco1")
    suspend fun getPrescriptionDco1(@Field("suggestId") suggestId: String?, @Field("dateStr") dateStr: String?, @Field("archiveId") archiveId: String?): BaseResult<SportPrescription>

    @FormUrlEncoded
    @POST("getPrescriptionDoc")
    suspend fun getPrescriptionDoc(@Field("suggestId") suggestId: String?, @Field("dateStr") dateStr: String?, @Field("archiveId") archiveId: String?): BaseResult<Prescription>

    @FormUrlEncoded
    @POST("getProvince")
    suspend fun getProvince(@Field("isHot") isHot: Int?, @Field("level") level: Int?, @Field("id") id: Int?): BaseResult<BaseListBean<CityBean>?>

    @FormUrlEncoded
    @POST("getSportSuggest")
    suspend fun getSportSuggest(@Field("dateStr") dateStr: String?, @Field("userId") userId: String?): BaseResult<SportSuggest?>

    @POST("getSportsDiagnosisHome")
    suspend fun getSportsDiagnosisHome(): BaseResult<SportDiagnosisBean>

    @POST("getUserContrast")
    suspend fun getUserContrast(): BaseResult<ContrastBean?>

    /**
     * Uses the beginTime, endTime and pageNo trio shared with the sysUser heart-rate and
     * blood-pressure calls.
     */
    @FormUrlEncoded
    @POST("getUserTemperatures")
    suspend fun getUserTemperatures(@Field("beginTime") beginTime: String?, @Field("endTime") endTime: String?, @Field("pageNo") pageNo: Int?): BaseResult<BACKBean?>

    @POST("getViewArchiveForApplets")
    suspend fun getViewArchiveForApplets(): BaseResult<ArchiveCopyBean>

    @FormUrlEncoded
    @POST("getWeekDiet")
    suspend fun getWeekDiet(@Field("archiveId") archiveId: String?, @Field("programmeId") programmeId: Int?, @Field("arg2") arg2: Any?, @Field("userId") userId: String?): BaseResult<JsonObject?>

    /**
     * The whole batch travels as one Any? field converted to text.
     */
    @FormUrlEncoded
    @POST("insertMealRecordList")
    suspend fun insertMealRecordList(@Field("listString") listString: Any?): BaseResult<Any?>

    /**
     * The Double values are converted with toString, so 5.6 is sent as 5.6. Any null reading is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("insertSelectiveBloods")
    suspend fun insertSelectiveBloods(@Field("createdTime") createdTime: String?, @Field("monitorId") monitorId: String?, @Field("monitorValue") monitorValue: String?, @Field("key1") key1: String?, @Field("bloodValue") bloodValue: Double?, @Field("glucoseTolerance0") glucoseTolerance0: Double?, @Field("glucoseTolerance1") glucoseTolerance1: Double?, @Field("glucoseTolerance2") glucoseTolerance2: Double?, @Field("hbalc") hbalc: Double?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("insertSelectiveHeartrates")
    suspend fun insertSelectiveHeartrates(@Field("createdTime") createdTime: String?, @Field("rate") rate: Int?): BaseResult<Any?>

    /**
     * Systolic and diastolic values go out as integers in the shrink and diastolic fields.
     */
    @FormUrlEncoded
    @POST("insertSelectiveSphygmometers")
    suspend fun insertSelectiveSphygmometers(@Field("createdTime") createdTime: String?, @Field("shrink") shrink: Int?, @Field("diastolic") diastolic: Int?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("insertUmrBatch")
    suspend fun insertUmrBatch(@Field("dateStr") dateStr: String?, @Field("foods") foods: Any?): BaseResult<Any?>

    /**
     * insertUsrBatch sends only listString. saveUsrBatch posts dateStr and sport to its own path,
     * with an optional pageType.
     */
    @FormUrlEncoded
    @POST("insertUsrBatch")
    suspend fun insertUsrBatch(@Field("listString") listString: Any?): BaseResult<Any?>

    /**
     * createdBy, pageSize and status default to null, so a pageNo-only call sends one field.
     */
    @FormUrlEncoded
    @POST("listEducationActivity")
    suspend fun listEducationActivity(@Field("pageNo") pageNo: Int?, @Field("createdBy") createdBy: String? = null, @Field("pageSize") pageSize: Int? = null, @Field("status") status: Int? = null): BaseResult<BaseListBean<ActivityBean>?>

    @FormUrlEncoded
    @POST("listFetalMovementRecord")
    suspend fun listFetalMovementRecord(@Field("pageNo") pageNo: Int?): BaseResult<BaseListBean<FetalMovementRecord>?>

    @FormUrlEncoded
    @POST("listHospitalComments")
    suspend fun listHospitalComments(@Field("pageNo") pageNo: Int?, @Field("forId") forId: String?): BaseResult<BaseListBean<DocEvaluate>?>

    @FormUrlEncoded
    @POST("listSysContrasts")
    suspend fun listSysContrasts(@Field("pregType") pregType: Int?): BaseResult<List<ContrastBean>>

    @FormUrlEncoded
    @POST("listSysFoodsEstimate")
    suspend fun listSysFoodsEstimate(@Field("pageNo") pageNo: Int?, @Field("type") type: Int?): BaseResult<BaseListBean<FoodsSimple>?>

    /**
     * createdBy and isRecommend default to null and are sent only when given.
     */
    @FormUrlEncoded
    @POST("listUserRequires")
    suspend fun listUserRequires(@Field("pageNo") pageNo: Int?, @Field("createdBy") createdBy: String? = null, @Field("isRecommend") isRecommend: Int? = null): BaseResult<BaseListBean<Requires>?>

    /**
     * mealRecordDateList and sportRecordDateList both take one type integer and return date
     * strings.
     */
    @FormUrlEncoded
    @POST("mealRecordDateList")
    suspend fun mealRecordDateList(@Field("type") type: Int?): BaseResult<List<String>>

    /**
     * appointmentStatus and isComments default to null, so omitting them leaves the list
     * unfiltered by those fields.
     */
    @FormUrlEncoded
    @POST("myAppointmentList")
    suspend fun myAppointmentList(@Field("pageNo") pageNo: Int?, @Field("appointmentStatus") appointmentStatus: String? = null, @Field("isComments") isComments: Int? = null): BaseResult<BaseListBean<HisOrder>?>

    @POST("newest")
    suspend fun newest(): BaseResult<NewestBean>

    @FormUrlEncoded
    @POST("openDiagnosis")
    suspend fun openDiagnosis(@Field("archiveId") archiveId: String?, @Field("type") type: Int?, @Field("arg2") arg2: Any?): BaseResult<JsonObject?>

    @POST("queryRecordList")
    suspend fun queryRecordList(): BaseResult<ArrayList<CheckBean>?>

    @POST("recordDateList")
    suspend fun recordDateList(): BaseResult<ArrayList<String>?>

    @POST("returnLastPreg")
    suspend fun returnLastPreg(): BaseResult<PregnancyFilesBean>

    /**
     * Sends a map string plus userId, babyId and content. The two methods that follow post to
     * other paths.
     */
    @FormUrlEncoded
    @POST("saveBabyData")
    suspend fun saveBabyData(@Field("map") map: String?, @Field("userId") userId: String?, @Field("babyId") babyId: String?, @Field("content") content: String?): BaseResult<Any?>

    /**
     * Shares every body metric with saveUserIngredientsDetail, which adds state and archiveId.
     * viscera is the only integer metric in both.
     */
    @FormUrlEncoded
    @POST("saveBodyComposition")
    suspend fun saveBodyComposition(@Field("weight") weight: Double?, @Field("fat") fat: Double?, @Field("kcal") kcal: Double?, @Field("bone") bone: Double?, @Field("muscle") muscle: Double?, @Field("water") water: Double?, @Field("viscera") viscera: Int?, @Field("thin") thin: Double?): BaseResult<Any?>

    /**
     * The whole appointment goes out as a single param field, in its string-converter text.
     */
    @FormUrlEncoded
    @POST("saveHospitalAppointmentApp")
    suspend fun saveHospitalAppointmentApp(@Field("param") param: Any?): BaseResult<AppointmentBean>

    @FormUrlEncoded
    @POST("saveOrUpdateRecord")
    suspend fun saveOrUpdateRecord(@Field("checkDate") checkDate: String?, @Field("checkId") checkId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("saveOrUpdateReply")
    suspend fun saveOrUpdateReply(@Field("isOpen") isOpen: Int?, @Field("replyMsg") replyMsg: String?): BaseResult<Any?>

    /**
     * All ten parameters are Any? without defaults, so each one is sent as converted text or
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("saveSportsDiagnosis")
    suspend fun saveSportsDiagnosis(@Field("arg0") arg0: Any?, @Field("archiveId") archiveId: Any?, @Field("duration") duration: Any?, @Field("strength") strength: Any?, @Field("modus") modus: Any?, @Field("frequency") frequency: Any?, @Field("sportsTime") sportsTime: Any?, @Field("pulse") pulse: Any?, @Field("guideMeal") guideMeal: Any?, @Field("patientId") patientId: Any?): BaseResult<Any?>

    /**
     * Only map is required; the other seven fields default to null and are sent only when
     * supplied.
     */
    @FormUrlEncoded
    @POST("saveUserBabyData")
    suspend fun saveUserBabyData(@Field("map") map: String?, @Field("startDate") startDate: String? = null, @Field("text") text: String? = null, @Field("text1") text1: String? = null, @Field("data") data: String? = null, @Field("endDate") endDate: String? = null, @Field("days") days: Int? = null, @Field("key3") key3: Long? = null): BaseResult<Any?>

    /**
     * Retrofit sends each path exactly as written. This path and saveUserBabyData's differ only in
     * the case of one letter, so choosing the wrong method targets the other endpoint.
     */
    @FormUrlEncoded
    @POST("saveUserBabydata")
    suspend fun saveUserBabydata(@Field("archiveId") archiveId: Int?, @Field("babysJson") babysJson: Any?, @Field("arg2") arg2: Any?, @Field("type") type: Int?): BaseResult<Any?>

    /**
     * key2 and archiveId default to null, so a call with just weight and inType sends two fields.
     */
    @FormUrlEncoded
    @POST("saveUserIngredients")
    suspend fun saveUserIngredients(@Field("weight") weight: Double?, @Field("inType") inType: Int?, @Field("key2") key2: Int? = null, @Field("archiveId") archiveId: String? = null): BaseResult<Any?>

    @FormUrlEncoded
    @POST("saveUserIngredientsDetail")
    suspend fun saveUserIngredientsDetail(@Field("state") state: Int?, @Field("weight") weight: Double?, @Field("fat") fat: Double?, @Field("kcal") kcal: Double?, @Field("bone") bone: Double?, @Field("muscle") muscle: Double?, @Field("water") water: Double?, @Field("viscera") viscera: Int?, @Field("thin") thin: Double?, @Field("archiveId") archiveId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("saveUsrBatch")
    suspend fun saveUsrBatch(@Field("dateStr") dateStr: String?, @Field("sport") sport: Any?, @Field("pageType") pageType: Int? = null): BaseResult<Any?>

    @FormUrlEncoded
    @POST("scheduleDateList")
    suspend fun scheduleDateList(@Field("doctorId") doctorId: String?, @Field("orgId") orgId: String?): BaseResult<ArrayList<SchedulesBean>?>

    /**
     * selectBabyWeight and selectPostpartumBabyWeight both send days. They decode into nullable
     * BabyGrowBean and BabyCurve respectively.
     */
    @FormUrlEncoded
    @POST("selectBabyWeight")
    suspend fun selectBabyWeight(@Field("days") days: Int?): BaseResult<BabyGrowBean?>

    @FormUrlEncoded
    @POST("selectDoctorInfo")
    suspend fun selectDoctorInfo(@Field("doctorId") doctorId: String?): BaseResult<DoctorInfo?>

    @FormUrlEncoded
    @POST("selectPostpartumBabyWeight")
    suspend fun selectPostpartumBabyWeight(@Field("days") days: Int?): BaseResult<BabyCurve>

    @POST("selectPostpartumWeekDay")
    suspend fun selectPostpartumWeekDay(): BaseResult<ZhouTianBean>

    /**
     * selectUmrList needs all four fields positionally. selectUsrList defaults every field to
     * null, so it can be called with any subset.
     */
    @FormUrlEncoded
    @POST("selectUmrList")
    suspend fun selectUmrList(@Field("key2") key2: Int?, @Field("startDate") startDate: String?, @Field("endDate") endDate: String?, @Field("userId") userId: String?): BaseResult<BaseListBean<MealRecordBean>?>

    @FormUrlEncoded
    @POST("selectUserBabyDataList")
    suspend fun selectUserBabyDataList(@Field("babyArchiveId") babyArchiveId: String?): BaseResult<ArrayList<BabyWeightInfoBean>?>

    @FormUrlEncoded
    @POST("selectUsrList")
    suspend fun selectUsrList(@Field("dateStr") dateStr: String? = null, @Field("key2") key2: Int? = null, @Field("startDate") startDate: String? = null, @Field("endDate") endDate: String? = null, @Field("userId") userId: String? = null): BaseResult<SportRecordBackBean?>

    @FormUrlEncoded
    @POST("sportRecordDateList")
    suspend fun sportRecordDateList(@Field("type") type: Int?): BaseResult<List<String>>

    /**
     * weightFloat is Any?, so it goes out as its converted text.
     */
    @FormUrlEncoded
    @POST("startNewPreg")
    suspend fun startNewPreg(@Field("key1") key1: Int?, @Field("weightFloat") weightFloat: Any?, @Field("lastPeriod") lastPeriod: String?, @Field("duedate") duedate: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("suggestDateList")
    suspend fun suggestDateList(@Field("archiveId") archiveId: String?): BaseResult<ArrayList<String>>

    /**
     * arg2 defaults to null, so a two-argument call sends archiveId and arg1 only.
     */
    @FormUrlEncoded
    @POST("suggestList")
    suspend fun suggestList(@Field("archiveId") archiveId: String?, @Field("arg1") arg1: Any?, @Field("arg2") arg2: Any? = null): BaseResult<ArrayList<SuggestItem>>

    /**
     * Posts with no fields and decodes into the same BaseMsg type that MsgSender serialises for
     * the socket.
     */
    @POST("syncPatientMsg")
    suspend fun syncPatientMsg(): BaseResult<ArrayList<BaseMsg>>

    @FormUrlEncoded
    @POST("sysUserBloods")
    suspend fun sysUserBloods(@Field("beginTime") beginTime: String?, @Field("endTime") endTime: String?, @Field("pageNo") pageNo: Int?, @Field("mealTime") mealTime: String?, @Field("monitorId") monitorId: String?): BaseResult<BACKBloodsBean?>

    @FormUrlEncoded
    @POST("sysUserHeartrates")
    suspend fun sysUserHeartrates(@Field("beginTime") beginTime: String?, @Field("endTime") endTime: String?, @Field("pageNo") pageNo: Int?): BaseResult<BACKheartratesBean?>

    @FormUrlEncoded
    @POST("sysUserSphygmometers")
    suspend fun sysUserSphygmometers(@Field("beginTime") beginTime: String?, @Field("endTime") endTime: String?, @Field("pageNo") pageNo: Int?): BaseResult<BACKBloodPressureBean?>

    @FormUrlEncoded
    @POST("timeSlotList")
    suspend fun timeSlotList(@Field("doctorId") doctorId: String?, @Field("orgId") orgId: String?, @Field("date") date: String?): BaseResult<ArrayList<DoctorSchedulesBean>?>

    @FormUrlEncoded
    @POST("updateDoctorInfo")
    suspend fun updateDoctorInfo(@Field("goodAt") goodAt: String?, @Field("doctorDesc") doctorDesc: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("updateGrades")
    suspend fun updateGrades(@Field("sCommentId") sCommentId: String?, @Field("type") type: Int?): BaseResult<Any?>

    /**
     * illnessDesc defaults to null and is sent only when a caller supplies it with the flag.
     */
    @FormUrlEncoded
    @POST("updateHospitalAppointment")
    suspend fun updateHospitalAppointment(@Field("appointmentId") appointmentId: String?, @Field("flag") flag: Int?, @Field("illnessDesc") illnessDesc: String? = null): BaseResult<Any?>

    /**
     * A single type integer selects the ContrastBean returned.
     */
    @FormUrlEncoded
    @POST("userContrast")
    suspend fun userContrast(@Field("type") type: Int?): BaseResult<ContrastBean>
}
