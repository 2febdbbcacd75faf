/*
 * Declares the server's endpoints for Retrofit, which turns each method into a request against the
 * base URL of the Retrofit instance that builds it. Nearly all are form-encoded POSTs written as
 * suspend functions, so a coroutine caller gets the parsed BaseResult envelope directly and a
 * failed request surfaces as a thrown exception. login, getBill, getStatus and getOssToken instead
 * return a Call that the caller must execute or enqueue, and the three ticket calls hand back the
 * raw ResponseBody rather than an envelope. A null field argument is left out of the form body
 * entirely.
 */
package app.network.services

import com.gartaLia.healthy_plus.entity.ApkInfo
import com.gartaLia.healthy_plus.entity.ArchiveBean
import com.gartaLia.healthy_plus.entity.ArchiveDetailBean
import com.gartaLia.healthy_plus.entity.Attention
import com.gartaLia.healthy_plus.entity.AttentionUserBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.entity.BaseResult
import com.gartaLia.healthy_plus.entity.CollectionItemBean
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.entity.Department
import com.gartaLia.healthy_plus.entity.Friend
import com.gartaLia.healthy_plus.entity.LableType
import com.gartaLia.healthy_plus.entity.Message
import com.gartaLia.healthy_plus.entity.MessageCount
import com.gartaLia.healthy_plus.entity.Module
import com.gartaLia.healthy_plus.entity.PeVideo
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartaLia.healthy_plus.entity.SearchBean
import com.gartaLia.healthy_plus.entity.SetMeal
import com.gartaLia.healthy_plus.entity.SignList
import com.gartaLia.healthy_plus.entity.SportSuggest
import com.gartaLia.healthy_plus.entity.Suggest
import com.gartaLia.healthy_plus.entity.Symptom
import com.gartaLia.healthy_plus.entity.WxLoginInfo
import com.gartaLia.healthy_plus.net.entity.BillItemBean
import com.gartaLia.healthy_plus.net.entity.DeviceBean
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.google.gson.JsonObject
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.gartaLia.healthy_plus.entity.ChatRecordBean
import com.gartaLia.healthy_plus.entity.ProductCatalog
import com.gartaLia.healthy_plus.net.entity.AutoReply
import com.gartaLia.healthy_plus.net.entity.BannerBean
import com.gartaLia.healthy_plus.net.entity.DoctorStatistical
import com.gartaLia.healthy_plus.net.entity.FunctionModulBean
import com.gartaLia.healthy_plus.net.entity.IntegralBean
import com.gartaLia.healthy_plus.net.entity.PatientBean
import com.gartaLia.healthy_plus.net.entity.PatientListBean
import com.gartaLia.healthy_plus.net.entity.PatientRecordItem
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartaLia.healthy_plus.net.entity.ProgrammeBean
import com.gartaLia.healthy_plus.net.entity.SuggestPlanBean

/**
 * 用户、视频、消息、钱包、档案等接口
 */
interface MService {

    /**
     * password is Any?, so whatever object is passed is written as its toString text;
     * modifyPassword posts these same three keys to another path.
     */
    @FormUrlEncoded
    @POST("UpdateMobilePwd")
    suspend fun UpdateMobilePwd(@Field("phone") phone: String?, @Field("password") password: Any?, @Field("code") code: String?): BaseResult<Any?>

    /**
     * updateUserArchivesByUserId posts exactly this key set; the key here is lowercase uHeight,
     * while addUserArchives and updateUserArchives send UHeight, and form keys are case-sensitive.
     */
    @FormUrlEncoded
    @POST("addArchives")
    suspend fun addArchives(@Field("sex") sex: Int?, @Field("uHeight") uHeight: Double?, @Field("birthday") birthday: String?, @Field("strengthId") strengthId: Int?, @Field("weight") weight: Double?, @Field("lastPeriod") lastPeriod: String?, @Field("duedate") duedate: String?, @Field("key1") key1: Int?): BaseResult<Any?>

    /**
     * All thirteen parameters are required but nullable; passing null leaves that key out of the
     * form, and imgUrl, typed Any?, is sent as its toString text.
     */
    @FormUrlEncoded
    @POST("addEducationActivity")
    suspend fun addEducationActivity(@Field("activityDesc") activityDesc: String?, @Field("activityName") activityName: String?, @Field("startTime") startTime: String?, @Field("endTime") endTime: String?, @Field("imgUrl") imgUrl: Any?, @Field("remark") remark: String?, @Field("conductName") conductName: String?, @Field("address") address: String?, @Field("participantType") participantType: Int?, @Field("participantIds") participantIds: String?, @Field("hospitalId") hospitalId: Int?, @Field("deptId") deptId: Int?, @Field("isRemind") isRemind: Int?): BaseResult<Any?>

    /**
     * Most parameters default to null, so a Kotlin caller names only what it has and the rest are
     * omitted; realName, birthday and UHeight have no default and must be passed, even if as null.
     */
    @FormUrlEncoded
    @POST("addUserArchives")
    suspend fun addUserArchives(@Field("category") category: Any? = null, @Field("realName") realName: String?, @Field("telephone") telephone: String? = null, @Field("idCard") idCard: String? = null, @Field("birthday") birthday: String?, @Field("strengthId") strengthId: Int? = null, @Field("UHeight") UHeight: Any?, @Field("weight") weight: Double? = null, @Field("beforeWeight") beforeWeight: Any? = null, @Field("beforeBmi") beforeBmi: Double? = null, @Field("symptomId") symptomId: Int? = null, @Field("conceptionMethod") conceptionMethod: Int? = null, @Field("lastPeriod") lastPeriod: String? = null, @Field("symptomId1") symptomId1: Int? = null, @Field("symptomId2") symptomId2: Int? = null, @Field("colorGrade") colorGrade: Int? = null, @Field("historyPre") historyPre: Int? = null, @Field("historyPro") historyPro: Int? = null, @Field("duedate") duedate: String? = null, @Field("pregImg") pregImg: String? = null, @Field("sex") sex: Int? = null, @Field("relationid") relationid: String? = null, @Field("isSelf") isSelf: Int? = null, @Field("relativesTest") relativesTest: Int? = null): BaseResult<Any?>

    /**
     * The comment text travels under the key context, and the answer is typed as a nullable
     * PeVideo envelope rather than a comment object.
     */
    @FormUrlEncoded
    @POST("addVideoComments")
    suspend fun addVideoComments(@Field("context") context: String?, @Field("forId") forId: String?, @Field("perentId") perentId: String?, @Field("answeredId") answeredId: String?, @Field("createdId") createdId: String?): BaseResult<PeVideo?>

    /**
     * Uses the same sendPhones and code keys as checkSMS and getCode, adds password, and answers
     * with a UserBean.
     */
    @FormUrlEncoded
    @POST("adds")
    suspend fun adds(@Field("sendPhones") sendPhones: String?, @Field("code") code: String?, @Field("password") password: String?): BaseResult<UserBean>

    @FormUrlEncoded
    @POST("allRecommended")
    suspend fun allRecommended(@Field("category") category: Int?): BaseResult<Any?>

    /**
     * Sends both equipmentId and equipmentCode; the result is untyped.
     */
    @FormUrlEncoded
    @POST("bindEquipment")
    suspend fun bindEquipment(@Field("equipmentId") equipmentId: String?, @Field("equipmentCode") equipmentCode: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("bindUserMobile")
    suspend fun bindUserMobile(@Field("code") code: String?, @Field("mobile") mobile: String?, @Field("openId") openId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("buyPackage")
    suspend fun buyPackage(@Field("currency") currency: Int?, @Field("packageId") packageId: String?): BaseResult<Any?>

    @POST("cartItemAmount")
    suspend fun cartItemAmount(): BaseResult<JsonObject>

    @FormUrlEncoded
    @POST("changeEnergy")
    suspend fun changeEnergy(@Field("archiveId") archiveId: String?, @Field("createDate") createDate: String?, @Field("programmeId") programmeId: String?, @Field("energy") energy: Int?): BaseResult<SuggestPlanBean>

    /**
     * amount accepts any Number and is posted as its toString text, so 12.5 goes out as 12.5 and
     * 12 as 12; the data comes back as a nullable JsonObject.
     */
    @FormUrlEncoded
    @POST("charge")
    suspend fun charge(@Field("amount") amount: Number?, @Field("payType") payType: Int?, @Field("userMobile") userMobile: String?): BaseResult<JsonObject?>

    /**
     * Same as chargeForSelf plus otherUserName; both take a Double amount and declare a non-null
     * JsonObject, unlike charge.
     */
    @FormUrlEncoded
    @POST("chargeForOther")
    suspend fun chargeForOther(@Field("amount") amount: Double?, @Field("payType") payType: Int?, @Field("otherUserName") otherUserName: String?): BaseResult<JsonObject>

    @FormUrlEncoded
    @POST("chargeForSelf")
    suspend fun chargeForSelf(@Field("amount") amount: Double?, @Field("payType") payType: Int?): BaseResult<JsonObject>

    /**
     * Posts the same two keys as adds minus the password; the result is untyped.
     */
    @FormUrlEncoded
    @POST("checkSMS")
    suspend fun checkSMS(@Field("sendPhones") sendPhones: String?, @Field("code") code: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("dateRecord")
    suspend fun dateRecord(@Field("userId") userId: String?): BaseResult<ArrayList<String>>

    /**
     * Because the declared type is Any?, Retrofit converts the argument with a single toString
     * call instead of repeating the field per element, so a list is posted as one value such as
     * [a, b].
     */
    @FormUrlEncoded
    @POST("delMsg")
    suspend fun delMsg(@Field("delMsgReqList") delMsgReqList: Any?): BaseResult<Any?>

    @POST("delMsgAll")
    suspend fun delMsgAll(): BaseResult<Any?>

    /**
     * Scoped to one toId, whereas delMsgAll sends no key at all.
     */
    @FormUrlEncoded
    @POST("delPrivateMsgAll")
    suspend fun delPrivateMsgAll(@Field("toId") toId: String?): BaseResult<Any?>

    /**
     * archiveId is an Int here but a String in getArchiveDetail and updateUserArchiveRecord;
     * either way it reaches the form as text.
     */
    @FormUrlEncoded
    @POST("deleteUserArchives")
    suspend fun deleteUserArchives(@Field("archiveId") archiveId: Int?): BaseResult<Any?>

    @POST("detailAutoReply")
    suspend fun detailAutoReply(): BaseResult<AutoReply>

    @FormUrlEncoded
    @POST("detailPeVideo")
    suspend fun detailPeVideo(@Field("videoId") videoId: String?): BaseResult<PeVideo?>

    /**
     * Looks a user up by userId, while getUsersBaseByUserName and getDocsBaseByUserName take a
     * userName; all three answer with a UserBean.
     */
    @FormUrlEncoded
    @POST("detailUsersBase")
    suspend fun detailUsersBase(@Field("userId") userId: String?): BaseResult<UserBean>

    @FormUrlEncoded
    @POST("donate")
    suspend fun donate(@Field("amount") amount: Int?, @Field("otherUserName") otherUserName: String?): BaseResult<Any?>

    @POST("getApkInfo")
    suspend fun getApkInfo(): BaseResult<ApkInfo?>

    /**
     * The data type is nullable, so a successful envelope can still carry no WxLoginInfo.
     */
    @FormUrlEncoded
    @POST("getAppWXInfo")
    suspend fun getAppWXInfo(@Field("code") code: String?): BaseResult<WxLoginInfo?>

    @FormUrlEncoded
    @POST("getArchiveDetail")
    suspend fun getArchiveDetail(@Field("archiveId") archiveId: String?): BaseResult<ArchiveDetailBean>

    @POST("getArchiveHistoryList")
    suspend fun getArchiveHistoryList(): BaseResult<ArrayList<PregnancyFilesBean>>

    /**
     * forId defaults to null and is then left out, so callers can pass only userId.
     */
    @FormUrlEncoded
    @POST("getAttentionUsers")
    suspend fun getAttentionUsers(@Field("userId") userId: String?, @Field("forId") forId: String? = null): BaseResult<AttentionUserBean?>

    /**
     * getUserArchivesForUser has the same empty form and the same nullable list type, only the
     * path differs.
     */
    @POST("getArchives")
    suspend fun getArchives(): BaseResult<ArrayList<ArchiveBean>?>

    /**
     * Paged through BaseListBean, unlike the plain lists that many lookups here return.
     */
    @FormUrlEncoded
    @POST("getAttentions")
    suspend fun getAttentions(@Field("userId") userId: String?, @Field("targetId") targetId: String?): BaseResult<BaseListBean<Attention>>

    @POST("getBanner")
    suspend fun getBanner(): BaseResult<List<BannerBean>>

    /**
     * Typed with org.json's JSONObject, whereas the other untyped responses here use Gson's
     * JsonObject.
     */
    @FormUrlEncoded
    @POST("getCode")
    suspend fun getCode(@Field("sendPhones") sendPhones: String?): BaseResult<JSONObject>

    @FormUrlEncoded
    @POST("getCollectResByUserId")
    suspend fun getCollectResByUserId(@Field("name") name: String?, @Field("type") type: Int?, @Field("pageNo") pageNo: Int?): BaseResult<BaseListBean<CollectionItemBean>>

    @POST("getDocChooseArchiveList")
    suspend fun getDocChooseArchiveList(): BaseResult<ArrayList<PatientListBean>>

    @FormUrlEncoded
    @POST("getDocsBaseByUserName")
    suspend fun getDocsBaseByUserName(@Field("userName") userName: String?): BaseResult<UserBean>

    @POST("getDoctorArchivesList")
    suspend fun getDoctorArchivesList(): BaseResult<ArrayList<PatientBean>>

    /**
     * type is Any? and goes out as its toString text; pageNo and pageSize size the page, and the
     * whole list wrapper may be null.
     */
    @FormUrlEncoded
    @POST("getDoctorSuggest")
    suspend fun getDoctorSuggest(@Field("pageNo") pageNo: Int?, @Field("type") type: Any?, @Field("ds") ds: String?, @Field("doctorId") doctorId: String?, @Field("pageSize") pageSize: Int?): BaseResult<BaseListBean<Suggest>?>

    @POST("getEducationStatistics")
    suspend fun getEducationStatistics(): BaseResult<DoctorStatistical>

    @FormUrlEncoded
    @POST("getFansList")
    suspend fun getFansList(@Field("userId") userId: String?): BaseResult<BaseListBean<Attention>>

    @FormUrlEncoded
    @POST("getFoodPlan")
    suspend fun getFoodPlan(@Field("archiveId") archiveId: String?): BaseResult<ProgrammeBean>

    /**
     * getFriends and listFriend both post queryId but map the answer to different element types,
     * Friend and ChatRecordBean.
     */
    @FormUrlEncoded
    @POST("getFriends")
    suspend fun getFriends(@Field("queryId") queryId: String?): BaseResult<ArrayList<Friend>>

    /**
     * Answers with a raw JsonObject, so the goods data is read by key rather than mapped to a
     * bean.
     */
    @FormUrlEncoded
    @POST("getGoods")
    suspend fun getGoods(@Field("pageNo") pageNo: Int?, @Field("catalog") catalog: Int?, @Field("keyword") keyword: String?, @Field("show") show: Int?): BaseResult<JsonObject>

    @FormUrlEncoded
    @POST("getLabelList")
    suspend fun getLabelList(@Field("labelType") labelType: Int?): BaseResult<ArrayList<LableType>?>

    /**
     * Returns a List of BillItemBean for one detailId, the same item type getOrderRecordForApp
     * pages through.
     */
    @FormUrlEncoded
    @POST("getOrderDetailForApp")
    suspend fun getOrderDetailForApp(@Field("detailId") detailId: String?): BaseResult<List<BillItemBean>>

    /**
     * ym is required though typed Any?; year and pageNo default to null and drop out, so a call
     * with only ym and transType posts two keys.
     */
    @FormUrlEncoded
    @POST("getOrderRecordForApp")
    suspend fun getOrderRecordForApp(@Field("ym") ym: Any?, @Field("year") year: String? = null, @Field("transType") transType: Int?, @Field("pageNo") pageNo: Int? = null): BaseResult<BaseListBean<BillItemBean>>

    /**
     * Not suspending: the returned Call must be run either with enqueue or with execute off the
     * main thread, since Android forbids network access on it.
     */
    @POST("getOssToken")
    fun getOssToken(): Call<BaseResult<JsonObject>>

    /**
     * ids is a single string value, so several ids travel together inside it.
     */
    @FormUrlEncoded
    @POST("getPeVideoByIds")
    suspend fun getPeVideoByIds(@Field("ids") ids: String?): BaseResult<ArrayList<PeVideo>?>

    /**
     * Same element type as getArchiveHistoryList but declared as List, and neither takes fields.
     */
    @POST("getPregArchiveByUserId")
    suspend fun getPregArchiveByUserId(): BaseResult<List<PregnancyFilesBean>>

    /**
     * All five fields are nullable and any left null is dropped; the page itself may also come
     * back null.
     */
    @FormUrlEncoded
    @POST("getReVideos")
    suspend fun getReVideos(@Field("pageNo") pageNo: Int?, @Field("category") category: Int?, @Field("isAttention") isAttention: Int?, @Field("pageSize") pageSize: Int?, @Field("createdBy") createdBy: String?): BaseResult<BaseListBean<PeVideo>?>

    @FormUrlEncoded
    @POST("getRecommendList")
    suspend fun getRecommendList(@Field("category") category: Int?): BaseResult<ArrayList<PeVideo>?>


    @FormUrlEncoded
    @POST("getSportSuggestById")
    suspend fun getSportSuggestById(@Field("outpatientId") outpatientId: String?): BaseResult<SportSuggest?>

    /**
     * getSportSuggestById posts the same outpatientId key; only that variant declares its data
     * nullable.
     */
    @FormUrlEncoded
    @POST("getSuggestById")
    suspend fun getSuggestById(@Field("outpatientId") outpatientId: String?): BaseResult<Prescription>

    @POST("getUserArchivesForUser")
    suspend fun getUserArchivesForUser(): BaseResult<ArrayList<ArchiveBean>?>

    @FormUrlEncoded
    @POST("getUserHomeByUserId")
    suspend fun getUserHomeByUserId(@Field("sysRoles") sysRoles: Int?): BaseResult<ArrayList<Module>>

    @FormUrlEncoded
    @POST("getUserInfo")
    suspend fun getUserInfo(@Field("account") account: String?): BaseResult<UserBean>

    @FormUrlEncoded
    @POST("getUserOrgs")
    suspend fun getUserOrgs(@Field("userId") userId: String?): BaseResult<ArrayList<Department>?>

    @FormUrlEncoded
    @POST("getUsersBaseByUserName")
    suspend fun getUsersBaseByUserName(@Field("userName") userName: String?): BaseResult<UserBean>

    /**
     * searchLabels is an Int posted alongside keyword and pageNo; the result may be null.
     */
    @FormUrlEncoded
    @POST("globalSearch")
    suspend fun globalSearch(@Field("keyword") keyword: String?, @Field("pageNo") pageNo: Int?, @Field("searchLabels") searchLabels: Int?): BaseResult<SearchBean?>

    /**
     * num is Any? and sent as its toString text, so 5 and 5.0 reach the server as different
     * strings.
     */
    @FormUrlEncoded
    @POST("healthCoinToPoint")
    suspend fun healthCoinToPoint(@Field("num") num: Any?): BaseResult<Any?>

    /**
     * integral is a String here, so the caller formats the number before the call.
     */
    @FormUrlEncoded
    @POST("integralToPurse")
    suspend fun integralToPurse(@Field("integral") integral: String?): BaseResult<Any?>

    /**
     * Answers with a nullable Int rather than a Boolean, so the caller interprets the code itself.
     */
    @FormUrlEncoded
    @POST("isAttention")
    suspend fun isAttention(@Field("forId") forId: String?, @Field("attentionType") attentionType: Int?): BaseResult<Int?>

    /**
     * Unlike isAttention, the Int here is declared non-null.
     */
    @FormUrlEncoded
    @POST("isChat")
    suspend fun isChat(@Field("orgId") orgId: String?): BaseResult<Int>

    /**
     * signIn and signInList share this empty form; this check answers with a Boolean.
     */
    @POST("isSignIn")
    suspend fun isSignIn(): BaseResult<Boolean>

    @FormUrlEncoded
    @POST("listFriend")
    suspend fun listFriend(@Field("queryId") queryId: String?): BaseResult<ArrayList<ChatRecordBean>>

    @POST("listGoodsCatalog")
    suspend fun listGoodsCatalog(): BaseResult<BaseListBean<ProductCatalog>>

    @FormUrlEncoded
    @POST("listIntegralDetails")
    suspend fun listIntegralDetails(@Field("createTime") createTime: String?, @Field("sourceType") sourceType: Int?): BaseResult<BaseListBean<IntegralBean>>

    @FormUrlEncoded
    @POST("listManagerInfo")
    suspend fun listManagerInfo(@Field("userId") userId: String?): BaseResult<JsonObject>

    /**
     * Paged orders for one orgId, while listPackage returns its whole list for the same key
     * without paging.
     */
    @FormUrlEncoded
    @POST("listOrgPackageOrder")
    suspend fun listOrgPackageOrder(@Field("pageNo") pageNo: Int?, @Field("orgId") orgId: String?): BaseResult<BaseListBean<SetMeal>>

    @FormUrlEncoded
    @POST("listPackage")
    suspend fun listPackage(@Field("orgId") orgId: String?): BaseResult<ArrayList<SetMeal>>

    @POST("listRoleMenu")
    suspend fun listRoleMenu(): BaseResult<BaseListBean<FunctionModulBean>>

    @POST("listSysLableForApp")
    suspend fun listSysLableForApp(): BaseResult<ArrayList<LableType>?>

    /**
     * category is a String here, unlike the Int category used by getReVideos and allRecommended.
     */
    @FormUrlEncoded
    @POST("listSysSymptomsForApp")
    suspend fun listSysSymptomsForApp(@Field("category") category: String?): BaseResult<ArrayList<Symptom>?>

    /**
     * Same BaseListBean of Attention shape as getAttentions and getFansList.
     */
    @FormUrlEncoded
    @POST("listUserAttentions")
    suspend fun listUserAttentions(@Field("userId") userId: String?): BaseResult<BaseListBean<Attention>>

    @POST("listUserEquipments")
    suspend fun listUserEquipments(): BaseResult<BaseListBean<DeviceBean>?>

    /**
     * Comments come back as one nullable list, with no paging field.
     */
    @FormUrlEncoded
    @POST("listVideoComments")
    suspend fun listVideoComments(@Field("videoId") videoId: String?): BaseResult<ArrayList<CommentBean>?>

    /** 登录：账号与密码（或短信验证码）换取票据（TGT） */
    @FormUrlEncoded
    @POST("v1/tickets")
    fun login(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("captcha") captcha: String?,
        @Field("source") source: String?,
        @Field("openId") openId: String?,
        @Field("loginType") loginType: String?
    ): Call<ResponseBody>

    /** 以票据（TGT）换取服务票据 */
    @FormUrlEncoded
    @POST("v1/tickets/bill")
    fun getBill(@Field("tgt") tgt: String?, @Field("service") service: String?): Call<ResponseBody>

    /** 票据（TGT）是否仍有效 */
    @GET("v1/getStatus")
    fun getStatus(@Query("tgt") tgt: String?): Call<ResponseBody>

    @FormUrlEncoded
    @POST("loginViaUpLoadPhone")
    suspend fun loginViaUpLoadPhone(@Field("phone") phone: String?): BaseResult<UserBean>

    /**
     * deviceId, openId and phone are all nullable and omitted when null; the answer is a UserBean
     * like loginViaUpLoadPhone.
     */
    @FormUrlEncoded
    @POST("loginWx")
    suspend fun loginWx(@Field("deviceId") deviceId: String?, @Field("openId") openId: String?, @Field("phone") phone: String?): BaseResult<UserBean>

    /**
     * Same three keys and types as UpdateMobilePwd; only the path differs.
     */
    @FormUrlEncoded
    @POST("modifyPassword")
    suspend fun modifyPassword(@Field("phone") phone: String?, @Field("password") password: Any?, @Field("code") code: String?): BaseResult<Any?>

    /**
     * Posts pageNo but answers with a plain ArrayList, without the BaseListBean wrapper used by
     * other paged calls.
     */
    @FormUrlEncoded
    @POST("patientRecord")
    suspend fun patientRecord(@Field("pageNo") pageNo: Int?, @Field("userId") userId: String?): BaseResult<ArrayList<PatientRecordItem>>

    @FormUrlEncoded
    @POST("payOrder")
    suspend fun payOrder(@Field("orderNo") orderNo: String?): BaseResult<Any?>

    /**
     * Posts the same orderNo as payOrder plus payWay, and answers with a nullable JsonObject
     * instead of an untyped body.
     */
    @FormUrlEncoded
    @POST("payOrderThird")
    suspend fun payOrderThird(@Field("orderNo") orderNo: String?, @Field("payWay") payWay: Int?): BaseResult<JsonObject?>

    /**
     * json is Any?, so an object passed here is sent as its toString text, not serialized by Gson;
     * only a ready JSON string arrives as JSON.
     */
    @FormUrlEncoded
    @POST("postJson")
    suspend fun postJson(@Field("json") json: Any?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("publish")
    suspend fun publish(@Field("cmd") cmd: String?): BaseResult<Any?>

    /**
     * groupId defaults to null and is then omitted; queryPrivateHisMsg takes toId as a required
     * first argument instead, and both page BaseMsg items.
     */
    @FormUrlEncoded
    @POST("queryGroupHisMsg")
    suspend fun queryGroupHisMsg(@Field("keywords") keywords: String?, @Field("msgType") msgType: Int?, @Field("pageNo") pageNo: Int?, @Field("groupId") groupId: String? = null): BaseResult<BaseListBean<BaseMsg>?>

    @FormUrlEncoded
    @POST("queryPrivateHisMsg")
    suspend fun queryPrivateHisMsg(@Field("toId") toId: String?, @Field("keywords") keywords: String?, @Field("msgType") msgType: Int?, @Field("pageNo") pageNo: Int?): BaseResult<BaseListBean<BaseMsg>?>

    @POST("queryPushMsgCount")
    suspend fun queryPushMsgCount(): BaseResult<MessageCount?>

    /**
     * msgType is Any? and sent as text; updatePushMsgAll takes the same type for the same key.
     */
    @FormUrlEncoded
    @POST("queryPushMsgList")
    suspend fun queryPushMsgList(@Field("msgType") msgType: Any?, @Field("pageNo") pageNo: Int?, @Field("pageSize") pageSize: Int?): BaseResult<BaseListBean<Message>?>

    /**
     * dates, aboveFloat and underFloat are Any?, and each is posted as one toString value, so a
     * list of dates arrives as a single bracketed string.
     */
    @FormUrlEncoded
    @POST("saveDiagnosis")
    suspend fun saveDiagnosis(@Field("dates") dates: Any?, @Field("archiveId") archiveId: String?, @Field("programmeId") programmeId: Int?, @Field("intakeValue") intakeValue: Int?, @Field("duration") duration: Int?, @Field("aboveFloat") aboveFloat: Any?, @Field("underFloat") underFloat: Any?, @Field("recipeUrl") recipeUrl: String?, @Field("guideMeal") guideMeal: String?, @Field("patientId") patientId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("saveOrUpdateMask")
    suspend fun saveOrUpdateMask(@Field("isOpen") isOpen: Int?, @Field("maskType") maskType: Int?, @Field("msgType") msgType: Int?, @Field("forId") forId: String?): BaseResult<Any?>

    @POST("signIn")
    suspend fun signIn(): BaseResult<Any?>

    @POST("signInList")
    suspend fun signInList(): BaseResult<SignList>

    @FormUrlEncoded
    @POST("submitFeedback")
    suspend fun submitFeedback(@Field("contents") contents: String?, @Field("contactInfo") contactInfo: String?): BaseResult<Any?>

    /**
     * tip, tipReceived and tipSent share num and docId with identical types; only the path tells
     * them apart.
     */
    @FormUrlEncoded
    @POST("tip")
    suspend fun tip(@Field("num") num: Int?, @Field("docId") docId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("tipReceived")
    suspend fun tipReceived(@Field("num") num: Int?, @Field("docId") docId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("tipSent")
    suspend fun tipSent(@Field("num") num: Int?, @Field("docId") docId: String?): BaseResult<Any?>

    /**
     * Sends the key encryptedPassword as a String, where modifyPassword and UpdateMobilePwd send
     * password as Any?; nothing in this interface transforms the value.
     */
    @FormUrlEncoded
    @POST("updatePassword")
    suspend fun updatePassword(@Field("phone") phone: String?, @Field("encryptedPassword") encryptedPassword: String?, @Field("code") code: String?): BaseResult<Any?>

    /**
     * Acts on one msgId; updatePushMsgAll takes a msgType instead.
     */
    @FormUrlEncoded
    @POST("updatePushMsg")
    suspend fun updatePushMsg(@Field("msgId") msgId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("updatePushMsgAll")
    suspend fun updatePushMsgAll(@Field("msgType") msgType: Any?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("updateUserArchiveRecord")
    suspend fun updateUserArchiveRecord(@Field("archiveId") archiveId: String?): BaseResult<Any?>

    /**
     * Same keys as addUserArchives plus a required archiveId, but isSelf, relativesTest and
     * relationid come in another order; Retrofit writes fields in parameter order, and positional
     * callers must follow this signature.
     */
    @FormUrlEncoded
    @POST("updateUserArchives")
    suspend fun updateUserArchives(@Field("archiveId") archiveId: Any?, @Field("category") category: Any? = null, @Field("realName") realName: String?, @Field("telephone") telephone: String? = null, @Field("idCard") idCard: String? = null, @Field("birthday") birthday: String?, @Field("strengthId") strengthId: Int? = null, @Field("UHeight") UHeight: Any?, @Field("weight") weight: Double? = null, @Field("beforeWeight") beforeWeight: Any? = null, @Field("beforeBmi") beforeBmi: Double? = null, @Field("symptomId") symptomId: Int? = null, @Field("conceptionMethod") conceptionMethod: Int? = null, @Field("lastPeriod") lastPeriod: String? = null, @Field("symptomId1") symptomId1: Int? = null, @Field("symptomId2") symptomId2: Int? = null, @Field("colorGrade") colorGrade: Int? = null, @Field("historyPre") historyPre: Int? = null, @Field("historyPro") historyPro: Int? = null, @Field("duedate") duedate: String? = null, @Field("pregImg") pregImg: String? = null, @Field("sex") sex: Int? = null, @Field("isSelf") isSelf: Int? = null, @Field("relativesTest") relativesTest: Int? = null, @Field("relationid") relationid: String? = null): BaseResult<Any?>

    /**
     * Same eight keys and types as addArchives, including lowercase uHeight and key1.
     */
    @FormUrlEncoded
    @POST("updateUserArchivesByUserId")
    suspend fun updateUserArchivesByUserId(@Field("sex") sex: Int?, @Field("uHeight") uHeight: Double?, @Field("birthday") birthday: String?, @Field("strengthId") strengthId: Int?, @Field("weight") weight: Double?, @Field("lastPeriod") lastPeriod: String?, @Field("duedate") duedate: String?, @Field("key1") key1: Int?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("updateUserHome")
    suspend fun updateUserHome(@Field("isLocked") isLocked: Int?, @Field("moduleId") moduleId: String?): BaseResult<Any?>

    /**
     * smap is Any?, so a map passed here is posted as its toString text in one field, for example
     * {a=1, b=2}.
     */
    @FormUrlEncoded
    @POST("updateUserHomeList")
    suspend fun updateUserHomeList(@Field("smap") smap: Any?): BaseResult<Any?>

    /**
     * imgUrl is Any?, unlike the String userId beside it, and is posted as toString text.
     */
    @FormUrlEncoded
    @POST("updateUsersImage")
    suspend fun updateUsersImage(@Field("userId") userId: String?, @Field("imgUrl") imgUrl: Any?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("updateUsersNickName")
    suspend fun updateUsersNickName(@Field("userId") userId: String?, @Field("nickName") nickName: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("updateVideoCollect")
    suspend fun updateVideoCollect(@Field("type") type: Int?, @Field("videoId") videoId: String?): BaseResult<PeVideo?>

    /**
     * Same shape as updateVideoCollect, keyed by videoCommentId instead of videoId; both answer
     * with a nullable PeVideo.
     */
    @FormUrlEncoded
    @POST("updateVideoCommentPraise")
    suspend fun updateVideoCommentPraise(@Field("type") type: Int?, @Field("videoCommentId") videoCommentId: String?): BaseResult<PeVideo?>

    /**
     * isAttention here is an Int field sent with forId, not a call to the isAttention endpoint.
     */
    @FormUrlEncoded
    @POST("userAttentions")
    suspend fun userAttentions(@Field("forId") forId: String?, @Field("isAttention") isAttention: Int?): BaseResult<Any?>
}
