/*
 * Turns user actions into server requests and publishes each request's result through a LiveData
 * field that screens observe. Most public methods first check their input locally, showing a toast
 * and returning early when a check fails. They then hand a request object to launchOnlyresult,
 * with a success lambda that writes to LiveData and sometimes an error lambda that clears it. The
 * registration, login and profile paths also change shared state: App.currentUser, values saved
 * through SpUtil, and the SocketClient connection. Several LiveData fields are written by more
 * than one method.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import android.os.Handler

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.ChatRecordBean
import com.gartaLia.healthy_plus.entity.ProductBean
import com.gartaLia.healthy_plus.entity.ProductCatalog
import com.gartaLia.healthy_plus.entity.Attention
import com.gartaLia.healthy_plus.entity.AttentionUserBean
import com.gartaLia.healthy_plus.net.entity.BannerBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.BillItemBean
import com.gartaLia.healthy_plus.entity.CollectionItemBean
import com.gartaLia.healthy_plus.net.entity.DeviceBean
import com.gartaLia.healthy_plus.net.entity.FamilyMemberBean
import com.gartaLia.healthy_plus.net.entity.FunctionModulBean
import com.gartaLia.healthy_plus.net.entity.IntegralBean
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartaLia.healthy_plus.entity.Message
import com.gartaLia.healthy_plus.entity.MessageCount
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseViewModel

import com.gartalia.baselibrary.socket.SocketClient

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.SpUtil
import com.gartalia.baselibrary.utils.CommonUtils
import com.gartalia.baselibrary.utils.EncryptUtil

class UserViewModel : BaseViewModel() {

    val banners = MutableLiveData<List<BannerBean>>()

    val functionModules = MutableLiveData<List<FunctionModulBean>>()

    /**
     * Set to true after a home-menu update succeeds, and never reset to false in this class.
     */
    val menusUpdated = MutableLiveData<Boolean>()

    val code = MutableLiveData<String>()

    val smsChecked = MutableLiveData<Boolean>()

    val registeredUser = MutableLiveData<UserBean>() //注册后返回的 userId等信息

    val loginUser = MutableLiveData<UserBean>()

    val updateFlag = MutableLiveData<Boolean>()
    /**
     * Set to true by both updateUsersNickName and updatePassword, so an observer of this field
     * cannot tell which of the two requests finished.
     */
    val nickNameUpdated = MutableLiveData<Boolean>()

    /**
     * Written by both getUsersBaseByUserName and detailUsersBase.
     */
    val currentUser = MutableLiveData<UserBean>()

    /**
     * Shared by the add, update, user-archive update and delete requests, so any successful
     * archive change sets it to true.
     */
    val archiveSaved = MutableLiveData<Boolean>()

    val archives = MutableLiveData<List<FamilyMemberBean>>()

    val imageUrl = MutableLiveData<String>()

    /**
     * Written with postValue instead of value, which makes it safe to set from a background
     * thread; delivery to observers happens later on the main thread.
     */
    val chargeForSelf = MutableLiveData<JsonObject>()

    val chargeForOther = MutableLiveData<JsonObject>()

    val donateAmount = MutableLiveData<Int>()

    val integralDetails = MutableLiveData<List<IntegralBean>>()

    val collectionItems = MutableLiveData<List<CollectionItemBean>>()

    val billItems = MutableLiveData<List<BillItemBean>>()

    val billDetail = MutableLiveData<BillItemBean>()

    val integralExchanged = MutableLiveData<Boolean>()

    val attentionUser = MutableLiveData<AttentionUserBean>()

    /**
     * Written by both listUserAttentions and getFansList, so it holds the result of whichever
     * request finished last.
     */
    val attentions = MutableLiveData<List<Attention>>()

    val attentionChanged = MutableLiveData<Boolean>()

    val equipmentBound = MutableLiveData<Boolean>()

    val pregnancyArchives = MutableLiveData<List<PregnancyFilesBean>>()

    val pregnancyArchiveList = MutableLiveData<ArrayList<PregnancyFilesBean>>()

    val devices = MutableLiveData<List<DeviceBean>>()

    /**
     * Loaded without the loading dialog, through isShowDialog = false.
     */
    val pushMsgCount = MutableLiveData<MessageCount>()

    val pushMsgs = MutableLiveData<BaseListBean<Message>>()

    val pushMsgMarkedRead = MutableLiveData<Boolean>()

    val pushMsgTypeUpdated = MutableLiveData<Boolean>()

    val pointsExchanged = MutableLiveData<Boolean>()

    val donated = MutableLiveData<Boolean>()

    val chatRecords = MutableLiveData<ArrayList<ChatRecordBean>>()

    val scanSucceeded = MutableLiveData<Boolean>()

    val goodsCatalogs = MutableLiveData<ArrayList<ProductCatalog>>()

    val goods = MutableLiveData<ArrayList<ProductBean>>()

    /**
     * Set only by queryCartItemAmount, from the cartItemAmount member of the response.
     */
    val cartItemAmount = MutableLiveData<Int>()

    fun loadBanners() {
        launchOnlyresult(
            GetBannerContinuation(),
            success = {
                banners.value = it
            }
        )
    }

    ///获取功能列表
    fun loadFunctionModules() {
        launchOnlyresult(
            ListRoleMenuCoroutine(),
            success = {
                functionModules.value = it.list
            }
        )
    }

    //配置用户首页菜单
    fun updateUserHomeList(menus: ArrayList<FunctionModulBean>) {
        launchOnlyresult(
            UpdateHomeListCoroutine(menus),
            success = {
                menusUpdated.value = true
            }
        )
    }

    //短信
    fun sendSms(sendPhones: String) {
        // The phone number is checked locally before any request is sent; a bad number shows a
        // toast and sends nothing.
        if (!CommonUtils.checkPhone(sendPhones)) {
            ToastUtil.shortToast("手机号码不正确，请重新输入")
            return
        }

        // The code is read with optString, which returns a default instead of throwing when the
        // field is absent.
        launchOnlyresult(
            GetCodeContinuation(sendPhones),
            success = {
                code.value = it.optString("code")
            }
        )
    }

    fun recharge(amount: Double, payType: Int) {
        // Only an exact 0.0 is rejected here; every other amount is passed to the request as
        // given.
        if (amount == 0.0) {
            ToastUtil.shortToast("充值金额不能为0")
            return
        }

        launchOnlyresult(
            ChargeForSelfCoroutine(amount, payType),
            success = {
                chargeForSelf.postValue(it)
            }
        )
    }

    fun chargeForOther(amount: Double, payType: Int, otherUserName: String) {
        if (amount == 0.0) {
            ToastUtil.shortToast("充值金额不能为0")
            return
        }

        // Both checks run before the request, amount first, so a zero amount is reported even when
        // the account name is also empty.
        if (otherUserName.isEmpty()) {
            ToastUtil.shortToast("代充值账号不能为空")
            return
        }

        launchOnlyresult(
            ChargeForOtherCoroutine(amount, payType, otherUserName),
            success = {
                chargeForOther.postValue(it)
            }
        )
    }

    fun donate(amount: Int, otherUserName: String) {
        if (amount == 0) {
            ToastUtil.shortToast("转赠数量不能为0")
            return
        }

        // On success donateAmount takes the amount the caller asked for, not a value read from the
        // response.
        launchOnlyresult(
            DonateCoroutine(amount, otherUserName),
            success = {
                ToastUtil.shortToast("转赠成功")
                donateAmount.value = amount
            }
        )
    }

    //验证码检测
    fun checkSMS(sendPhones: String, code: String) {
        // Only the code's format is checked here; the phone number is passed on without
        // validation.
        if (!CommonUtils.isValidCode(code)) {
            ToastUtil.shortToast("验证码长度不符，请重新输入")
            return
        }

        launchOnlyresult(
            CheckSmsSuspend(sendPhones, code),
            success = {
                smsChecked.value = true
            }
        )
    }


    //注册
    fun addUsersBase(sendPhones: String, code: String, password1: String, password2: String) {
        // Checks run in order: length, then character rules, then whether the two entries match.
        // Only the first failing check shows its toast.
        if (!CommonUtils.isValidPasswordLength(password1)) {
            ToastUtil.shortToast("密码长度不符，请重新输入")
            return
        }

        if (!CommonUtils.checkPwd(password1)) {
            ToastUtil.shortToast("密码不能未纯数字，且首位不能为数字")
            return
        }

        if (password1 != password2) {
            ToastUtil.shortToast("两次密码不一样，请重新输入")
            return
        }

        // After registration succeeds, login is called with the same phone number and first
        // password. Login repeats its own phone and length checks and uses the default empty code,
        // so this is a password login.
        launchOnlyresult(
            AddUsersBaseContinuation(sendPhones, code, password1),
            success = {
                registeredUser.value = it
                login(sendPhones, password1)
            }
        )
    }

    //根据用户名获取个人信息
    fun getUsersBaseByUserName(userName: String, is_doc: Boolean) {
        // The is_doc flag is saved to SpUtil and also set on the returned user before it is
        // serialized, so the stored JSON carries the flag too. currentUser is published before the
        // socket is closed.
        launchOnlyresult(
            GetUsersBaseCoroutine(is_doc, userName),
            success = {
                App.currentUser = it
                SpUtil.saveValue("is_doc", is_doc)
                it.isDoc = is_doc

                SpUtil.saveValue(SpUtil.USER, Gson().toJson(it).toString())
                currentUser.value = it

                //退出online服务
                SocketClient.getInstance()
                    .close()

                Handler().postDelayed(ServiceStopTask(), 500)
            }
        )
    }


    fun detailUsersBase(userId: String) {
        launchOnlyresult(
            DetailUsersBaseSuspend(userId),
            success = {
                currentUser.value = it
            }
        )
    }


    /**
     * url starts as an empty string, and the request receives the same reference, as the existing
     * comment says. The success lambda reads it only after the request completes.
     */
    fun updateUsersImge(path: String) {
        // filled in by the upload request with the uploaded image url
        val url = AtomicReference<String?>("")
        // An empty path returns before any request starts, so imageUrl is left unchanged.
        if (path.isNullOrEmpty()) {
            return
        }

        launchOnlyresult(
            UpdateUsersImageSuspend(url, path),
            success = {
                imageUrl.value = url.get()
            }
        )
    }


    //更新用户信息
    fun updateUsersNickName(nickName: String) {
        launchOnlyresult(
            UpdateUsersNickNameSuspend(nickName),
            success = {
                nickNameUpdated.value = true
            }
        )
    }


    fun updatePassword(phone: String, password1: String, password2: String, code: String) {
        if (!CommonUtils.isValidPasswordLength(password1)) {
            ToastUtil.shortToast("密码长度不符，请重新输入")
            return
        }

        if (!CommonUtils.checkPwd(password1)) {
            ToastUtil.shortToast("密码不能未纯数字，且首位不能为数字")
            return
        }

        if (password1 != password2) {
            ToastUtil.shortToast("两次密码不一样，请重新输入")
            return
        }

        // This request reports success through nickNameUpdated, the same field the nickname update
        // uses.
        launchOnlyresult(
            UpdatePasswordContinuation(phone, password1, code),
            success = {
                nickNameUpdated.value = true
            }
        )
    }

    fun loadArchives() {
        launchOnlyresult(
            ListManagerInfoContinuation(),
            success = {
                archives.value = Gson().fromJson(
                    it.getAsJsonArray("list").toString(),
                    FamilyMemberListToken().type
                )
            }
        )
    }

    //添加档案
    fun addArchives(
        sex: Int,
        uHeight: Double,
        birthday: String,
        strengthId: Int,
        weight: Double,
        lastPeriod: String,
        duedate: String,
        key1:Int
    ) {
        launchOnlyresult(
            AddArchivesContinuation(
                sex,
                uHeight,
                birthday,
                strengthId,
                weight,
                lastPeriod,
                duedate,key1
            ),
            success = {
                archiveSaved.value = true
            }
        )
    }

    //更新档案
    fun updateArchives(
        sex: Int,
        uHeight: Double,
        birthday: String,
        strengthId: Int,
        weight: Double,
        lastPeriod: String,
        duedate: String,
        key1: Int
    ) {
        launchOnlyresult(
            UpdateArchivesCoroutine(
                sex,
                uHeight,
                birthday,
                strengthId,
                weight,
                lastPeriod,
                duedate,
                key1
            ),
            success = {
                archiveSaved.value = true
            }
        )
    }

    /**
     * 修改用户健康档案
     */
    fun updateUserArchives(
        archiveId: Int,
        realName: String,
        birthday: String,
        pregImg: String,
        UHeight: Number,
        sex: Int,
        isSelf: Int,
        relativesTest: Int,
        relationid: Int
    ) {
        // may be replaced by the request with the uploaded image url
        val imageUrl = AtomicReference<String?>(pregImg)
        // The request gets both the original pregImg string and the reference seeded with it; the
        // success lambda only sets archiveSaved and never reads the reference.
        launchOnlyresult(
            UpdateUserArchivesContinuation(
                pregImg,
                imageUrl,
                archiveId,
                realName,
                birthday,
                UHeight,
                sex,
                relationid,
                isSelf,
                relativesTest
            ),
            success = {
                archiveSaved.value = true
            }
        )
    }


    fun deleteUserArchives(archiveId: Int) {
        launchOnlyresult(
            DeleteUserArchivesSuspend(archiveId),
            success = {
                archiveSaved.value = true
            }
        )
    }

    /**
     * 登录
     */
    fun login(userName: String, password: String, code: String = "") {
        if (!CommonUtils.checkPhone(userName)) {
            ToastUtil.shortToast("手机号码不正确，请重新输入")
            return
        }

        // The length check only blocks the login when no code is given. For example, a short
        // password with a non-empty code still goes ahead.
        if (!CommonUtils.isValidPasswordLength(password) && code.isNullOrEmpty()) {
            ToastUtil.shortToast("密码长度不符，请重新输入")
            return
        }

        // encrypted password, left empty for code login
        val pwd = AtomicReference<String?>("")
        // pwd stays an empty string when no password is given, as in a code login. Otherwise it
        // holds md5Decode32 of the password, and the raw password is also passed to the request.
        if (!password.isNullOrEmpty()) {
            pwd.set(EncryptUtil.getInstance()!!
                .md5Decode32(password))
        }

        launchOnlyresult(
            LoginContinuation(userName, pwd, code, password),
            success = {
                SpUtil.saveValue("is_doc", false)
                it.isDoc = false
                SpUtil.saveValue("phone", userName)

                SpUtil.saveValue(
                    SpUtil.USER,
                    Gson().toJson(it).toString()
                )
                SocketClient.getInstance().close()
                App.instance.connectSocket()

                loginUser.value = it
            }
        )
    }

    fun listIntegralDetails(date: Pair<Int, Int>, sourceType: Int = 0) {
        // Builds a year-month string with a two-digit month. For example, month 7 becomes 07 and
        // month 11 stays 11, giving year-07 or year-11.
        var createTime = date.first.toString() + "-"
        createTime += (if (date.second < 10) "0" else "")
        createTime += (date.second.toString())

        launchOnlyresult(
            ListIntegralDetailsContinuation(createTime, sourceType),
            success = {
                integralDetails.postValue(it.list)
            }
        )
    }

    /**
     * 积分兑换到钱包
     */
    fun integralToPurse(integral: String) {
        // Null, empty and the exact text "0" are rejected; any other string goes to the request
        // unchanged.
        if (integral.isNullOrEmpty() || integral == "0") {
            ToastUtil.shortToast("兑换数量不能为0")
            return
        }

        launchOnlyresult(
            IntegralToPurseCoroutine(integral),
            success = {
                ToastUtil.shortToast("兑换成功")
                integralExchanged.postValue(true)
            }
        )
    }


    fun getCollectResByUserId(name: String, type: Int, pageNo: Int) {
        launchOnlyresult(
            GetCollectResContinuation(name, type, pageNo),
            success = {
                collectionItems.postValue(it.list)
            },
            error = {
                collectionItems.postValue(null)
            }
        )
    }

    fun getOrderRecordForApp(date: Pair<Int, Int>, transType: Int) {
        // The error lambda is empty, so a failed request leaves billItems as it was.
        launchOnlyresult(
            GetOrderRecordForAppSuspend(date, transType),
            success = { billItems.value = it.list },
            error = { }
        )
    }


    fun getOrderDetailForApp(detailId: String) {
        launchOnlyresult(
            GetOrderDetailCoroutine(detailId),
            success = {
                if (it.isNotEmpty()) {
                    billDetail.value = it[0]
                }
            },
            error = { }
        )
    }


    fun getAttentionUsers(forId: String, userId: String) {
        launchOnlyresult(
            GetAttentionUsersCoroutine(forId, userId),
            success = {
                attentionUser.value = it
            },
            error = {
                attentionUser.value = null
            },
            isShowDialog = false
        )
    }

    /**
     * 关注的人
     */
    fun listUserAttentions(userId: String = App
        .currentUser.userId.toString(), attentionType: Int = 2) {
        launchOnlyresult(
            ListUserAttentionsCoroutine(userId),
            success = {
                attentions.value = it.list
            },
            error = {
                attentions.value = null
            },
            isShowDialog = false
        )
    }

    /**
     * 关注了我的人
     */
    fun getFansList(userId: String = App
        .currentUser.userId.toString(), attentionType: Int = 2) {
        // Unlike listUserAttentions, there is no error lambda here, so a failed request leaves the
        // previous list in attentions.
        launchOnlyresult(
            GetFansListContinuation(userId),
            success = {
                attentions.value = it.list
            },
            isShowDialog = false
        )
    }

    fun updateAttentionStatus(forId: String, isAttention: Int) {
        launchOnlyresult(
            UserAttentionsSuspend(forId, isAttention),
            success = {
                attentionChanged.postValue(true)
            }
        )
    }

    /**
     * 孕期档案
     */
    fun loadPregnancyArchives() {
        launchOnlyresult(
            GetPregArchiveByUserIdSuspend(),
            success = {
                pregnancyArchives.value = it
            }
        )
    }

    /**
     * 孕期档案历史列表
     */
    fun loadPregnancyArchiveList() {
        launchOnlyresult(
            GetArchiveHistoryCoroutine(),
            success = {
                pregnancyArchiveList.value = it
            }
        )
    }

    fun listUserEquipments() {
        launchOnlyresult(
            ListUserEquipmentsSuspend(),
            success = { devices.value = it?.list },
            error = { devices.value = null }
        )
    }


    fun bindEquipment(equipmentId: String, equipmentCode: String) {
        launchOnlyresult(
            BindEquipmentContinuation(equipmentId, equipmentCode),
            success = {
                equipmentBound.value = true
                ToastUtil.shortToast("绑定成功")
            }
        )
    }


    /**
     * 查询消息状态
     */
    fun queryPushMsgCount() {
        launchOnlyresult(
            QueryPushMsgCountCoroutine(),
            success = {
                pushMsgCount.value = it
            },
            isShowDialog = false
        )
    }


    /**
     * 消息查询列表
     * msgType 类型
     */
    fun queryPushMsgList(msgType: Int, pageNo: Int, pageSize: Int = 20) {
        // On failure pushMsgs is set to null rather than left at the previous page.
        launchOnlyresult(
            QueryPushMsgListCoroutine(msgType, pageNo, pageSize),
            success = {
                pushMsgs.value = it
            },
            error = {
                pushMsgs.value = null
            }
        )
    }

    /**
     * 标志已读
     */
    fun updatePushMsg(msgId: String) {
        launchOnlyresult(
            UpdatePushMsgContinuation(msgId),
            success = {
                pushMsgMarkedRead.value = true
            }
        )
    }

    /**
     * 全体已读
     */
    fun updatePushMsgAll(msgType: Int) {
        launchOnlyresult(
            UpdatePushMsgAllContinuation(msgType),
            success = {
                pushMsgTypeUpdated.value = true
            }
        )
    }


    fun healthCoinToPoint(num: String) {
        // Only an empty value is rejected locally; the text is not checked for being a number
        // before it is sent.
        if (num.isNullOrEmpty()) {
            ToastUtil.shortToast("请输入兑换数值")
            return
        }


        launchOnlyresult(
            HealthCoinToPointCoroutine(num),
            success = {
                ToastUtil.shortToast("兑换成功")
                pointsExchanged.value = true
            }
        )
    }

    fun rewardDoctor(num: Int, docId: String) {
        launchOnlyresult(
            TipCoroutine(num, docId),
            success = {
                ToastUtil.shortToast("打赏成功")
                donated.value = true
            }
        )
    }

    /**
     * As with listUserAttentions, the default queryId is taken from App.currentUser when the call
     * is made.
     */
    fun listFriend(queryId: String = App
        .currentUser.userId.toString()) {
        launchOnlyresult(
            ListFriendContinuation(queryId),
            success = {
                chatRecords.value = it
            }
        )
    }

    fun scanEquipment(cmd: String) {
        launchOnlyresult(
            PublishCoroutine(cmd),
            success = {
                ToastUtil.shortToast("扫码成功，请上秤测量")
                scanSucceeded.value = true
            }
        )
    }

    fun listGoodsCatalog() {
        launchOnlyresult(
            ListGoodsCatalogContinuation(),
            success = {
                goodsCatalogs.value = it.list
            }
        )
    }

    fun getGoods(pageNo: Int, catalog: Int, keyword: String, show: Int) {
        launchOnlyresult(
            GetGoodsCoroutine(pageNo, catalog, keyword, show),
            success = {
                goods.value = Gson().fromJson(
                    it.getAsJsonObject("pageInfo").getAsJsonArray("list").toString(),
                    ProductListToken().type
                )
            },
            error = {
                goods.value = null
            }
        )
    }


    fun queryCartItemAmount() {
        launchOnlyresult(
            CartItemAmountContinuation(),
            success = {
                cartItemAmount.value = it["cartItemAmount"].asInt
            },
            error = {
                goods.value = null
            }
        )
    }

}
