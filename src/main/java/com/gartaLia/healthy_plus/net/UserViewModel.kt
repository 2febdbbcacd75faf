/*
 * Collects many screen actions into one Android ViewModel. Each public method checks its inputs,
 * shows a toast and returns early if they are bad, and otherwise passes a request block to the
 * inherited launchOnlyresult. The block's result reaches the success lambda as it and is published
 * on one of the MutableLiveData fields that the UI observes. Some calls also pass an error lambda
 * that publishes null or false, so observers can tell a failure from a result. The login, Wx login
 * and role-switch paths share session state: each replaces App.currentUser, saves flags and the
 * user JSON through SpUtil, closes the SocketClient and schedules ConnectSocketRunnable 500 ms
 * later.
 */
package com.gartaLia.healthy_plus.net

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.ApkInfo
import com.gartaLia.healthy_plus.entity.ArchiveBean
import com.gartaLia.healthy_plus.entity.ArchiveDetailBean
import com.gartaLia.healthy_plus.entity.Attention
import com.gartaLia.healthy_plus.entity.AttentionUserBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.BaseMsg
import com.gartaLia.healthy_plus.net.entity.BillItemBean
import com.gartaLia.healthy_plus.entity.CollectionItemBean
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.entity.Department
import com.gartaLia.healthy_plus.net.entity.DeviceBean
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
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartaLia.healthy_plus.entity.WxLoginInfo
import com.gartalia.baselibrary.base.BaseViewModel
import com.gartalia.baselibrary.utils.CommonUtils
import com.gartalia.baselibrary.utils.EncryptUtil
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.ToastUtil
import java.util.concurrent.atomic.AtomicReference
import com.gartalia.baselibrary.socket.SocketClient

/**
 * Holds no request state of its own. Results live only in the LiveData fields below, so an
 * observer sees the latest value written by whichever call finished last.
 */
class UserViewModel : BaseViewModel() {
    val apkInfo = MutableLiveData<ApkInfo?>()
    val shareUrl = MutableLiveData<String>()
    val wxLoginInfo = MutableLiveData<WxLoginInfo?>()
    val mobileVerified = MutableLiveData<Boolean>()
    val nickNameUpdated = MutableLiveData<Boolean>()
    val exchangeSuccess = MutableLiveData<Boolean>()
    /**
     * Stays null after a failed bill request, because getBillList's error lambda writes null
     * rather than leaving the previous page in place.
     */
    val billList = MutableLiveData<BaseListBean<BillItemBean>?>()
    val archiveDetail = MutableLiveData<ArchiveDetailBean?>()
    val verifyCode = MutableLiveData<String>()
    val userInfo = MutableLiveData<UserBean?>()
    val resetPasswordSuccess = MutableLiveData<Boolean>()
    val archiveList = MutableLiveData<ArrayList<ArchiveBean>?>()
    val archiveUpdated = MutableLiveData<Boolean>()
    val searchResult = MutableLiveData<SearchBean?>()
    val sysLabels = MutableLiveData<ArrayList<LableType>?>()
    val labelList = MutableLiveData<ArrayList<LableType>?>()
    val symptomList = MutableLiveData<ArrayList<Symptom>?>()
    val archiveCreated = MutableLiveData<Boolean>()
    val archiveListForApp = MutableLiveData<ArrayList<ArchiveBean>?>()
    /**
     * Holds the amount the caller asked to transfer, not a figure read from the response.
     */
    val transferAmount = MutableLiveData<Int>()
    val exchangeIntegralDone = MutableLiveData<Boolean>()
    /**
     * Filled by recharge. Third-party order payment publishes to orderPayJson instead, so the two
     * payment flows never overwrite each other.
     */
    val payJson = MutableLiveData<JsonObject?>()
    val orderPayJson = MutableLiveData<JsonObject?>()
    val attentionDone = MutableLiveData<Boolean>()
    /**
     * Receives whatever value IsAttentionSuspend returns, which may be null.
     */
    val attentionType = MutableLiveData<Int?>()
    val videoPage = MutableLiveData<BaseListBean<PeVideo>?>()
    val videoList = MutableLiveData<ArrayList<PeVideo>?>()
    val allRecommendedFollowed = MutableLiveData<Boolean>()
    val collectDone = MutableLiveData<Boolean>()
    val videoDetail = MutableLiveData<PeVideo?>()
    val commentList = MutableLiveData<ArrayList<CommentBean>?>()
    /**
     * Is true after a successful praise and null after a failed one, so it has three states an
     * observer can check.
     */
    val videoCommentPraiseDone = MutableLiveData<Boolean?>()
    val videoCollectDone = MutableLiveData<Boolean>()
    /**
     * Pairs the fetched list with the position the caller passed, so the observer gets back the
     * position it asked about along with the data.
     */
    val videoListWithPosition = MutableLiveData<Pair<ArrayList<PeVideo>?, Int>>()
    val attentionList = MutableLiveData<List<Attention>?>()
    val collectionPage = MutableLiveData<BaseListBean<CollectionItemBean>?>()
    val signInDone = MutableLiveData<Boolean>()
    val signInSaved = MutableLiveData<Boolean>()
    val signList = MutableLiveData<SignList>()
    val deviceList = MutableLiveData<List<DeviceBean>?>()
    val equipmentBound = MutableLiveData<Boolean>()
    val moduleLocked = MutableLiveData<Boolean>()
    val moduleList = MutableLiveData<List<Module>>()
    val friendList = MutableLiveData<List<Friend>>()
    val chatState = MutableLiveData<Int>()
    val setMealList = MutableLiveData<ArrayList<SetMeal>>()
    val packageResult = MutableLiveData<Int>()
    val setMealPage = MutableLiveData<BaseListBean<SetMeal>?>()
    /**
     * Shared by group and private message history. Observers cannot tell from the value which of
     * the two queries filled it.
     */
    val msgPage = MutableLiveData<BaseListBean<BaseMsg>?>()
    /**
     * Holds the id taken from the message the caller passed, not an id read from the response.
     */
    val deletedMsgId = MutableLiveData<String>()
    val chatOk = MutableLiveData<Boolean>()
    val payOrderDone = MutableLiveData<Boolean>()
    val departmentList = MutableLiveData<ArrayList<Department>?>()
    /**
     * First is the amount rewarded and second is the reward type, both copied from rewardDoctor's
     * arguments.
     */
    val rewardResult = MutableLiveData<Pair<Int, Int>>()
    val messageCount = MutableLiveData<MessageCount?>()
    val messagePage = MutableLiveData<BaseListBean<Message>?>()
    /**
     * Holds the caller's type argument, not the msgType string sent with the request.
     */
    val pushMsgType = MutableLiveData<Int>()
    val suggestPage = MutableLiveData<BaseListBean<Suggest>?>()
    val suggestSent = MutableLiveData<Boolean>()
    val prescription = MutableLiveData<Prescription?>()
    val sportSuggest = MutableLiveData<SportSuggest?>()
    val attentionUser = MutableLiveData<AttentionUserBean?>()


    /**
     * Checks the phone format locally first, so a bad number never triggers a request. On success
     * it publishes the response's "code" field, and optString gives a default when that field is
     * missing.
     */
    fun sendVerifyCode(sendPhones: String) {
        if (!CommonUtils.checkPhone(sendPhones)) {
            ToastUtil.shortToast("手机号码不正确，请重新输入")
        } else {
            launchOnlyresult(GetCodeCoroutine(sendPhones), success = {
                verifyCode.value = it.optString("code")
            })
        }
    }

    /**
     * The checks run in this order: empty phone, phone format, password format, missing password
     * for type 1, missing code for type 2. The password-format check is skipped when a code is
     * given. For example, with type 2, code "1234" and an empty password, every check passes and
     * pwd stays "", because the hash is only computed for a non-empty password.
     */
    fun login(userName: String, password: String, code: String = "", type: Int) {
        if (userName.isEmpty()) {
            ToastUtil.shortToast("未输入手机号码")
            return
        }
        if (!CommonUtils.checkPhone(userName)) {
            ToastUtil.shortToast("手机号格式错误")
            return
        }
        if (!CommonUtils.checkPwd(password) && code.isEmpty()) {
            ToastUtil.shortToast("密码格式错误")
            return
        }
        if (password.isEmpty() && type == 1) {
            ToastUtil.shortToast("未输入密码")
            return
        }
        if (code.isEmpty() && type == 2) {
            ToastUtil.shortToast("未输入验证码")
            return
        }

        var pwd: String = ""
        if (password.isNotEmpty())
            // The md5Decode32 result goes out as password while the raw text goes out as
            // oPassword. Both are sent with the request.
            pwd = EncryptUtil.getInstance()!!.md5Decode32(password)
        launchOnlyresult(
            LoginSuspend(
                userName = userName,
                code = code,
                password = pwd,
                oPassword = password
            ),
            success = {
                App.currentUser = it
                SpUtil.saveValue("is_doc", false)
                it.isDoc = false
                SpUtil.saveValue("phone", userName)
                SpUtil.saveValue(SpUtil.USER, Gson().toJson(it))
                userInfo.value = it
                SocketClient.getInstance().close()
                Handler().postDelayed(ConnectSocketRunnable, 500)
            }
        )
    }

    /**
     * Runs the request whatever phone holds, but only changes the session when phone is non-empty.
     */
    fun loginWithWx(deviceId: String, openId: String, phone: String?) {
        launchOnlyresult(LoginWxCoroutine(deviceId, openId, phone), success = {
            if (phone.isNullOrEmpty()) {
                // With no phone, observers get a null user and App.currentUser, SpUtil and the
                // socket are left untouched.
                userInfo.value = null
                return@launchOnlyresult
            }
            App.currentUser = it
            SpUtil.saveValue("is_doc", false)
            it.isDoc = false
            SpUtil.saveValue("phone", phone)
            SpUtil.saveValue(SpUtil.USER, Gson().toJson(it))
            userInfo.value = it
            SocketClient.getInstance().close()
            Handler().postDelayed(ConnectSocketRunnable, 500)
        })
    }

    /**
     * Repeats the login success steps but stores the requested is_doc flag in both SpUtil and the
     * user object, and sends failures to SocketErrorHandler instead of the default handling.
     */
    fun switchUserRole(userName: String, is_doc: Boolean) {
        launchOnlyresult(SwitchUserRoleCoroutine(
            isDoc = is_doc,
            username = userName
        ),
            success = {
                App.currentUser = it
                SpUtil.saveValue("is_doc", is_doc)
                it.isDoc = is_doc
                SpUtil.saveValue(SpUtil.USER, Gson().toJson(it))
                userInfo.value = it
                SocketClient.getInstance().close()
                Handler().postDelayed(ConnectSocketRunnable, 500)
            }, error = SocketErrorHandler
        )
    }


    /**
     * Returns before any request when the path is empty, so shareUrl is not updated in that case.
     */
    fun uploadFile(path: String) {
        // The same reference goes to the upload block and is read in the success lambda. If the
        // block never sets it, shareUrl receives null.
        val url = AtomicReference<String?>()
        if (path.isEmpty()) return
        launchOnlyresult(
            // the upload block hands back the uploaded image's url
            UpdateUsersImage(url, path),
            success = {
                shareUrl.value = url.get()
            }
        )
    }

    fun getWxLoginInfo(code: String) {
        launchOnlyresult(
            AppWxInfoCoroutine(code),
            success = {
                wxLoginInfo.value = it
            }
        )
    }

    /**
     * Checks happen locally in this order: empty mobile, mobile format, then empty code. Only when
     * all three pass is the openId sent with them.
     */
    fun bindMobile(code: String, mobile: String, openId: String) {
        if (mobile.isEmpty()) {
            ToastUtil.shortToast("未输入手机号码")
            return
        }
        if (!CommonUtils.checkPhone(mobile)) {
            ToastUtil.shortToast("手机号格式错误")
            return
        }
        if (code.isEmpty()) {
            ToastUtil.shortToast("未输入验证码")
            return
        }
        launchOnlyresult(
            BindUserMobileCoroutine(code, mobile, openId),
            success = {
                mobileVerified.value = true
            }
        )
    }

    fun updateNickName(nickName: String) {
        launchOnlyresult(
            UpdateUsersNickNameCoroutine(nickName),
            success = {
                nickNameUpdated.value = true
            }
        )
    }

    /**
     * Applies checkPwd before any other check, so a bad password is reported even when the phone
     * is also wrong. The password goes to UpdatePasswordSuspend unhashed, unlike login.
     */
    fun register(phone: String, password: String, password2: String, code: String, type: Int = 0) {
        if (!CommonUtils.checkPwd(password)) {
            ToastUtil.shortToast("密码长度不符，请重新输入")
            return
        }
        // This toast only fires when phone and password are both empty and type is 1. An empty
        // phone with any other type falls through to the format check just below.
        if (phone.isEmpty() && password.isEmpty() && type == 1) {
            ToastUtil.shortToast("未输入手机号码")
            return
        }
        if (!CommonUtils.checkPhone(phone)) {
            ToastUtil.shortToast("手机号格式错误")
            return
        }
        if (!CommonUtils.checkPwd(password) && code.isEmpty()) {
            ToastUtil.shortToast("密码格式错误")
            return
        }

        if (password.isEmpty() && type == 1) {
            ToastUtil.shortToast("未输入密码")
            return
        }
        if (code.isEmpty() && type == 2) {
            ToastUtil.shortToast("未输入验证码")
            return
        }


        launchOnlyresult(UpdatePasswordSuspend(
            type = type,
            phone = phone,
            password = password,
            code = code
        ),
            success = {
                resetPasswordSuccess.value = true
            }
        )
    }

    fun getArchives() {
        launchOnlyresult(
            GetArchivesCoroutine(),
            success = {
                archiveList.value = it
            }
        )
    }

    /**
     * Updates the in-memory user only after the server accepts the choice. If App.currentUser is
     * null, run is skipped and archiveUpdated still becomes true.
     */
    fun selectArchive(archiveId: String, category: String, orgId: Int) {
        launchOnlyresult(UpdateArchiveRecordCoroutine(archiveId),
            success = {
                App.currentUser?.run {
                    this.archiveId = archiveId
                    this.category = category
                    this.orgId = orgId
                }
                archiveUpdated.value = true
            }
        )
    }

    fun getSysLabels() {
        launchOnlyresult(ListSysLableForAppCoroutine(),
            success = {
                sysLabels.value = it
            }
        )
    }

    fun getPersonalLabels() {
        launchOnlyresult(PregnantLabel(),
            success = {
                labelList.value = it
            }
        )
    }

    fun getSymptoms(category: String) {
        launchOnlyresult(ListSysSymptomsForAppCoroutine(category),
            success = {
                symptomList.value = it
            }
        )
    }

    /**
     * strengthId, symptomId and colorGrade use -1 to mean not chosen, and UHeight and weight use
     * 0. Each is checked in turn, and the first one missing stops the save with a toast.
     */
    fun saveArchive(
        archiveId: String?,
        realName: String, telephone: String, idCard: String,
        birthday: String,
        strengthId: Int, UHeight: Int, weight: Double, beforeBmi: Double,
        symptomId: Int, conceptionMethod: Int,
        lastPeriod: String, symptomId1: Int, symptomId2: Int, colorGrade: Int,
        historyPre: Int, historyPro: Int, category: String, duedate: String? = null
    ) {
        if (realName.isEmpty()) {
            ToastUtil.shortToast("姓名不能为空")
            return
        }
        if (telephone.isEmpty()) {
            ToastUtil.shortToast("手机号不能为空")
            return
        }
        if (!CommonUtils.isIDNumber(idCard)) {
            ToastUtil.shortToast("请输入正确身份证号码")
            return
        }
        if (birthday.isEmpty()) {
            ToastUtil.shortToast("出生年月不能为空")
            return
        }
        if (strengthId == -1) {
            ToastUtil.shortToast("工作强度不能为空")
            return
        }
        if (UHeight == 0) {
            ToastUtil.shortToast("请先选择身高")
            return
        }
        if (weight == 0.toDouble()) {
            ToastUtil.shortToast("请先选择孕前体重")
            return
        }
        if (symptomId == -1) {
            ToastUtil.shortToast("请先选择症状")
            return
        }
        // lastPeriod and colorGrade are required only when category is exactly "417". For any
        // other category they are sent as given.
        if (category == "417") {
            if (lastPeriod.isEmpty()) {
                ToastUtil.shortToast("请先选择受孕方式")
                return
            }
            if (colorGrade == -1) {
                ToastUtil.shortToast("请先选择五色分级")
                return
            }
        }
        launchOnlyresult(AddUserArchivesCoroutine(
            archiveId = archiveId,
            realName = realName,
            telephone = telephone,
            idCard = idCard,
            birthday = birthday,
            strengthId = strengthId,
            UHeight = UHeight,
            weight = weight,
            beforeBmi = beforeBmi,
            symptomId = symptomId,
            conceptionMethod = conceptionMethod,
            lastPeriod = lastPeriod,
            symptomId1 = symptomId1,
            symptomId2 = symptomId2,
            colorGrade = colorGrade,
            historyPre = historyPre,
            historyPro = historyPro,
            category = category,
            duedate = duedate
        ), success = {
            App.currentUser = App.currentUser.apply {
                // An empty or null archiveId means a new archive. The id is then read from the
                // "archiveId" key of the response, which must be a Gson LinkedTreeMap. If the key
                // is absent, the template gives the text "null".
                this.archiveId = if (archiveId.isNullOrEmpty()) {
                    "${(it as LinkedTreeMap<*, *>)["archiveId"]}"
                } else {
                    archiveId
                }
                this.category = category
                // orgId is reset to 0 on every save, even when an existing archiveId was kept.
                this.orgId = 0
            }
            archiveCreated.value = true
        })
    }

    /**
     * Uses postValue for both outcomes and posts null on failure, so an observer can tell a failed
     * load from an empty list.
     */
    fun getArchivesForApp() {
        launchOnlyresult(GetUserArchivesForUserCoroutine(),
            success = {
                archiveListForApp.postValue(it)
            }, error = {
                archiveListForApp.postValue(null)
            }
        )
    }

    /**
     * Runs without the dialog. On failure searchResult receives null, which replaces any earlier
     * result.
     */
    fun searchGlobal(keyword: String, pageNo: Int = 1, searchLabels: Int = 8) {
        launchOnlyresult(
            SearchGlobalCoroutine(keyword, pageNo, searchLabels),
            success = {
                searchResult.postValue(it)
            }, error = {
                searchResult.postValue(null)
            }, isShowDialog = false
        )
    }

    fun getArchiveDetail(archiveId: String) {
        launchOnlyresult(GetArchiveDetail(archiveId),
            success = {
                archiveDetail.value = it
            }
        )
    }

    /**
     * date is passed through as a pair unchanged. A failure writes null to billList, which clears
     * whatever page was shown before.
     */
    fun getBillList(date: Pair<Int, Int>, transType: Int, pageNo: Int) {
        launchOnlyresult(GetBillListCoroutine(date, transType, pageNo),
            success = {
                billList.value = it
            }, error = {
                billList.value = null
            }
        )
    }

    /**
     * Rejects only an amount of exactly 0. The target account must be exactly 11 characters, and
     * that is the only check made on it before the request.
     */
    fun transferIntegral(amount: Int, otherUserName: String) {
        if (amount == 0) {
            ToastUtil.shortToast("转赠数量不能为0")
            return
        }
        if (otherUserName.length == 11) {
            launchOnlyresult(DonateSuspend(integral = amount, account = otherUserName),
                success = {
                    ToastUtil.shortToast("转赠成功")
                    transferAmount.value = amount
                }
            )
        } else {
            ToastUtil.shortToast("转赠账户不对")
        }
    }

    /**
     * Only empty input is rejected here. The text is otherwise passed on as typed.
     */
    fun exchangeCoin(num: String) {
        if (num.isEmpty()) {
            ToastUtil.shortToast("请输入兑换数值")
            return
        }
        launchOnlyresult(
            HealthCoinToPointSuspend(num),
            success = {
                ToastUtil.shortToast("兑换成功")
                exchangeSuccess.value = true
            }
        )
    }

    /**
     * Rejects empty text and the exact text "0", then publishes true with postValue after the
     * exchange succeeds.
     */
    fun exchangeIntegralToPurse(integral: String) {
        if (integral.isEmpty() || integral == "0") {
            ToastUtil.shortToast("兑换数量不能为0")
            return
        }
        launchOnlyresult(
            IntegralToPurseSuspend(integral),
            success = {
                ToastUtil.shortToast("兑换成功")
                exchangeIntegralDone.postValue(true)
            }
        )
    }

    /**
     * Checks the phone before the amount. On success the response JSON is posted to payJson for
     * the caller to pass on to payment.
     */
    fun recharge(amount: Number, payType: Int, userMobile: String) {
        if (!CommonUtils.checkPhone(userMobile)) {
            ToastUtil.shortToast("请输入正确的手机号码")
            return
        }
        if (amount == 0) {
            ToastUtil.shortToast("充值数量不能为空")
            return
        }
        launchOnlyresult(
            RechargeCoroutine(amount = amount, userMobile = userMobile, payType = payType),
            success = {
                payJson.postValue(it)
            }
        )
    }

    /**
     * Lets the caller turn off the dialog. Only success is reported, through attentionDone.
     */
    fun changeAttention(forId: String, isAttention: Int, isShowDialog: Boolean = true) {
        launchOnlyresult(
            UserAttentionsCoroutine(forId = forId, isAttention = isAttention),
            success = {
                attentionDone.postValue(true)
            }, isShowDialog = isShowDialog
        )
    }

    fun updateAttentionType(forId: String, attentionType: Int = 2) {
        launchOnlyresult(
            IsAttentionSuspend(
                forId = forId,
                type = attentionType
            ),
            success = {
                this.attentionType.postValue(it)
            }
        )
    }

    /**
     * createdBy is sent under the name createdid. Failures post null to videoPage, and the dialog
     * is always off for this paged load.
     */
    fun getVideoList(
        pageNo: Int,
        category: Int? = null,
        isAttention: Int = 0,
        pageSize: Int = 10,
        createdBy: String? = null
    ) {
        launchOnlyresult(GetReVideosSuspend(
            pageNo = pageNo,
            category = category,
            pageSize = pageSize,
            isAttention = isAttention,
            createdid = createdBy
        ),
            success = {
                videoPage.postValue(it)
            }, error = {
                videoPage.postValue(null)
            }, isShowDialog = false
        )
    }

    fun getVideoListByCategory(category: Int?) {
        launchOnlyresult(
            RecommendListCoroutine(category),
            success = {
                videoList.postValue(it)
            }
        )
    }

    /**
     * Sends only the category. Success is reported as a plain true, with no data from the
     * response.
     */
    fun followAllRecommended(category: Int?) {
        launchOnlyresult(AllRecommendedCoroutine(category),
            success = {
                allRecommendedFollowed.postValue(true)
            }
        )
    }

    fun getVideoDetail(videoId: String) {
        launchOnlyresult(DetailPeVideoSuspend(videoId),
            success = {
                videoDetail.postValue(it)
            }
        )
    }

    fun getVideoComments(videoId: String) {
        launchOnlyresult(ListVideoCommentsContinuation(videoId),
            success = {
                commentList.postValue(it)
            }
        )
    }

    /**
     * The createdId default is built from App.currentUser when the call is made. With no current
     * user it becomes the text "null".
     */
    fun addVideoComment(
        context: String,
        forId: String,
        perentId: String,
        answeredId: String,
        createdId: String = "${App.currentUser?.userId}"
    ) {
        launchOnlyresult(AddVideoCommentsCoroutine(
            context = context,
            forId = forId,
            perentId = perentId,
            answeredId = answeredId,
            createdId = createdId
        ),
            success = {
                collectDone.value = true
            }
        )
    }

    /**
     * Reports true on success and null on failure, never false.
     */
    fun praiseVideoComment(type: Int, videoCommentId: String) {
        launchOnlyresult(UpdateVideoCommentPraiseCoroutine(
            type = type,
            videoCommentId = videoCommentId
        ),
            success = {
                videoCommentPraiseDone.value = true
            }, error = {
                videoCommentPraiseDone.value = null
            }
        )
    }

    fun collectVideo(type: Int, videoId: String) {
        launchOnlyresult(
            UpdateVideoCollectCoroutine(type = type, videoId = videoId),
            success = {
                videoCollectDone.value = true
            }
        )
    }

    /**
     * ids is passed as a single string, and position is returned unchanged alongside the list.
     */
    fun getVideoListByIds(ids: String, position: Int) {
        launchOnlyresult(GetPeVideoByIdsSuspend(ids),
            success = {
                videoListWithPosition.value = Pair(it, position)
            }
        )
    }

    /**
     * The userId default comes from the current user when the call is made. On success only the
     * list inside the response is published, and a failure publishes null.
     */
    fun getAttentions(userId: String = "${App.currentUser?.userId}", forId: String? = null) {
        launchOnlyresult(GetAttentionsCoroutine(
            userId = userId,
            targetId = forId
        ),
            success = {
                attentionList.value = it.list
            }, error = {
                attentionList.value = null
            }, isShowDialog = false
        )
    }

    /**
     * name, type and pageNo go to the request in that order. Failures post null so the page
     * observer can stop loading.
     */
    fun getCollections(name: String, type: Int, pageNo: Int) {
        launchOnlyresult(CollectResByUserIdCoroutine(name, type, pageNo),
            success = {
                collectionPage.postValue(it)
            }, error = {
                collectionPage.postValue(null)
            }
        )
    }

    /**
     * Publishes the Boolean the check returns, which may be false, whereas signInToday always
     * publishes true on success.
     */
    fun checkSignIn() {
        launchOnlyresult(
            IsSignInCoroutine(),
            success = {
                signInDone.value = it
            }
        )
    }

    fun signInToday() {
        launchOnlyresult(
            SignInCoroutine(),
            success = {
                signInSaved.value = true
            }
        )
    }

    fun getSignInList() {
        launchOnlyresult(GetSignInListCoroutine(),
            success = {
                signList.value = it
            }
        )
    }

    /**
     * Publishes the list from inside the response. Both a null response and a failure leave
     * deviceList null.
     */
    fun getDevices() {
        launchOnlyresult(GetDevicesCoroutine(),
            success = {
                deviceList.value = it?.list
            }, error = {
                deviceList.value = null
            }
        )
    }

    /**
     * Sets equipmentBound before showing the toast. Nothing is published on failure.
     */
    fun bindEquipment(equipmentId: String, equipmentCode: String) {
        launchOnlyresult(BindEquipmentCoroutine(equipmentId, equipmentCode),
            success = {
                equipmentBound.value = true
                ToastUtil.shortToast("绑定成功")
            }
        )
    }

    /**
     * sysRoles defaults to 3 and is sent unchanged. The dialog is off for this load.
     */
    fun getModules(sysRoles: Int = 3) {
        launchOnlyresult(GetUserHomeByUserIdCoroutine(sysRoles),
            success = {
                moduleList.value = it
            }, isShowDialog = false
        )
    }

    /**
     * isLocked is passed as an Int, and the observer only learns that the call succeeded.
     */
    fun lockModule(isLocked: Int, moduleId: String) {
        launchOnlyresult(UpdateUserHomeBlock(isLocked, moduleId),
            success = {
                moduleLocked.value = true
            }
        )
    }

    /**
     * Like getAttentions, the default queryId is the current user's id as text, or "null" when no
     * user is set.
     */
    fun getFriends(queryId: String = "${App.currentUser?.userId}") {
        launchOnlyresult(ListFriend(queryId),
            success = {
                friendList.value = it
            }
        )
    }

    fun checkChat(orgId: String) {
        launchOnlyresult(IsChatCoroutine(orgId),
            success = {
                chatState.value = it
            }
        )
    }

    fun getSetMeals(orgId: String) {
        launchOnlyresult(
            ListPackageCoroutine(orgId),
            success = {
                setMealList.value = it
            }
        )
    }

    fun getSetMealPage(pageNo: Int, orgId: String) {
        launchOnlyresult(ListOrgPackageOrderCoroutine(pageNo, orgId),
            success = {
                setMealPage.value = it
            }, error = {
                setMealPage.value = null
            }
        )
    }

    /**
     * Publishes the currency argument on success, so the observer can tell which balance the
     * purchase used.
     */
    fun buyPackage(currency: Int, packageId: String) {
        launchOnlyresult(BuyPackageCoroutine(currency, packageId),
            success = {
                packageResult.value = currency
            }
        )
    }

    /**
     * The group query takes its arguments in the order keywords, msgType, pageNo, groupId, while
     * the private query below takes toId first. Keep each call matched to its own order.
     */
    fun getMsgs(groupId: String, msgType: Int?, pageNo: Int, keywords: String = "") {
        launchOnlyresult(
            QueryGroupHisMsgCoroutine(keywords, msgType, pageNo, groupId),
            success = {
                msgPage.value = it
            }, error = {
                msgPage.value = null
            }
        )
    }

    fun getPrivateMsgs(toId: String, msgType: Int?, pageNo: Int, keywords: String = "") {
        launchOnlyresult(
            QueryPrivateHisMsgCoroutine(toId, keywords, msgType, pageNo),
            success = {
                msgPage.value = it
            }, error = {
                msgPage.value = null
            }
        )
    }

    /**
     * The id comes from the msg argument, which is captured when the request starts, so the
     * published id is correct whatever the response contains.
     */
    fun deleteMsg(msg: BaseMsg) {
        launchOnlyresult(
            DelMsgSuspend(msg),
            success = {
                deletedMsgId.value = msg.id
            }
        )
    }

    /**
     * Publishes true or false, so the observer always gets an outcome. The dialog is shown
     * explicitly for this call.
     */
    fun payOrder(orderNo: String) {
        launchOnlyresult(
            PayOrderCoroutine(orderNo),
            success = {
                payOrderDone.value = true
            }, error = {
                payOrderDone.value = false
            }, isShowDialog = true
        )
    }

    /**
     * Sends the order number with payWay, and publishes the returned JSON to orderPayJson, which
     * is separate from recharge's payJson.
     */
    fun getPayOrder(orderNo: String, payWay: Int) {
        launchOnlyresult(
            PayOrderThirdCoroutine(orderNo, payWay),
            success = {
                orderPayJson.value = it
            }
        )
    }

    fun getDepartments(userId: String) {
        launchOnlyresult(
            GetUserOrgsCoroutine(userId),
            success = {
                departmentList.value = it
            }
        )
    }

    /**
     * num 0 is rejected first. Type 1 is checked against the user's over balance and type 2
     * against integral, and any other type skips the balance check. For example, num 50 with over
     * 30 and type 1 shows a toast and sends nothing.
     */
    fun rewardDoctor(num: Int, docId: String, type: Int) {
        if (num == 0) {
            ToastUtil.shortToast("打赏数量不能为0")
            return
        }
        if (type == 1) {
            // App.currentUser must be set before this method is called with type 1 or 2, because
            // it is dereferenced with !!.
            if (num > App.currentUser!!.over) {
                ToastUtil.shortToast("健康币余额不足")
                return
            }
        }
        if (type == 2) {
            if (num > App.currentUser!!.integral) {
                ToastUtil.shortToast("积分余额不足")
                return
            }
        }
        launchOnlyresult(
            TipSuspend(type = type, num = num, docId = docId),
            success = {
                ToastUtil.shortToast("打赏成功")
                rewardResult.postValue(Pair(num, type))
            }
        )
    }

    /**
     * Posts the count with postValue. Callers can pass isShowDialog = false for refreshes that
     * should not show a dialog.
     */
    fun getMessageCount(isShowDialog: Boolean = true) {
        launchOnlyresult(
            QueryPushMsgCountCoroutine(), success = {
                messageCount.postValue(it)
            }, isShowDialog = isShowDialog
        )
    }

    /**
     * pageSize defaults to 15, while the video and suggestion lists default to 10.
     */
    fun getMessages(msgType: String, pageNo: Int, pageSize: Int = 15) {
        launchOnlyresult(
            GetMessagesCoroutine(
                msgType = msgType,
                pageNo = pageNo,
                pageSize = pageSize
            ), success = {
                messagePage.postValue(it)
            }
        )
    }

    /**
     * Sends msgType to the server but publishes the separate type argument, so the observer
     * receives the caller's own marker.
     */
    fun clearPushMessages(msgType: String, type: Int) {
        launchOnlyresult(
            UpdatePushMsgAllSuspend(msgType),
            success = {
                pushMsgType.postValue(type)
            }
        )
    }

    /**
     * A null date is passed on as createTime unchanged. Failures post null, and the dialog is off.
     */
    fun getSuggests(pageNo: Int, type: Int, date: Pair<Int, Int>?, doctorId: String, pageSize: Int = 10) {
        launchOnlyresult(
            GetSuggestsCoroutine(
                createTime = date,
                pageNo = pageNo,
                type = type,
                doctorId = doctorId,
                pageSize = pageSize
            ), success = {
                suggestPage.postValue(it)
            }, error = {
                suggestPage.postValue(null)
            }, isShowDialog = false
        )
    }

    /**
     * Only the feedback text is required. contactInfo is sent even when empty.
     */
    fun submitFeedback(contents: String, contactInfo: String) {
        if (contents.isEmpty()) {
            ToastUtil.shortToast("反馈内容不能为空")
            return
        }
        launchOnlyresult(
            AddSysFeedbacks(contents, contactInfo),
            success = {
                suggestSent.value = true
            }
        )
    }

    /**
     * Sends outpatientId through GetSuggestById and publishes the result as a Prescription.
     */
    fun getPrescription(outpatientId: String) {
        launchOnlyresult(
            GetSuggestById(outpatientId),
            success = {
                prescription.value = it
            }
        )
    }

    /**
     * Uses the same outpatientId as getPrescription but publishes to sportSuggest.
     */
    fun getSportSuggest(outpatientId: String) {
        launchOnlyresult(
            SportSuggestBlock(outpatientId),
            success = {
                sportSuggest.value = it
            }
        )
    }

    /**
     * Failures write null, and the dialog is off, so this can run in the background without
     * interrupting the screen.
     */
    fun getAttentionUser(userId: String) {
        launchOnlyresult(
            GetAttentionUsersCoroutine(userId),
            success = {
                attentionUser.value = it
            }, error = {
                attentionUser.value = null
            }, isShowDialog = false
        )
    }

    /**
     * Publishes whatever ApkInfoCoroutine returns, null included, and shows no dialog.
     */
    fun checkAppUpdate() {
        launchOnlyresult(ApkInfoCoroutine(), success = {
            apkInfo.value = it
        }, isShowDialog = false)
    }

}
