package com.gartaLia.healthy_plus.ui.viewmodel

import android.os.Handler

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.ChatRecordBean
import com.gartaLia.healthy_plus.entity.ProductBean
import com.gartaLia.healthy_plus.entity.ProductCatalog
import com.gartaLia.healthy_plus.net.entity.Attention
import com.gartaLia.healthy_plus.net.entity.AttentionUserBean
import com.gartaLia.healthy_plus.net.entity.BannerBean
import com.gartaLia.healthy_plus.net.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.BillItemBean
import com.gartaLia.healthy_plus.net.entity.CollectionItemBean
import com.gartaLia.healthy_plus.net.entity.DeviceBean
import com.gartaLia.healthy_plus.net.entity.FamilyMemberBean
import com.gartaLia.healthy_plus.net.entity.FunctionModulBean
import com.gartaLia.healthy_plus.net.entity.IntegralBean
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartaLia.healthy_plus.net.entity.PushMsgBean
import com.gartaLia.healthy_plus.net.entity.PushMsgCount
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartalia.baselibrary.base.BaseViewModel

import common.service.OnlineServiceManager
import common.base.lib.utils.DensityUtils
import common.base.lib.utils.EncryptUtils
import common.base.lib.utils.SpUtils
import common.base.lib.utils.ToastUtils

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

class UserViewModel : BaseViewModel() {

    val banners = MutableLiveData<List<BannerBean>>()

    val functionModules = MutableLiveData<List<FunctionModulBean>>()

    val menusUpdated = MutableLiveData<Boolean>()

    val code = MutableLiveData<String>()

    val smsChecked = MutableLiveData<Boolean>()

    val registeredUser = MutableLiveData<UserBean>() //注册后返回的 userId等信息

    val loginUser = MutableLiveData<UserBean>()

    val updateFlag = MutableLiveData<Boolean>()
    val nickNameUpdated = MutableLiveData<Boolean>()

    val currentUser = MutableLiveData<UserBean>()

    val archiveSaved = MutableLiveData<Boolean>()

    val archives = MutableLiveData<List<FamilyMemberBean>>()

    val imageUrl = MutableLiveData<String>()

    val chargeForSelf = MutableLiveData<JsonObject>()

    val chargeForOther = MutableLiveData<JsonObject>()

    val donateAmount = MutableLiveData<Int>()

    val integralDetails = MutableLiveData<List<IntegralBean>>()

    val collectionItems = MutableLiveData<List<CollectionItemBean>>()

    val billItems = MutableLiveData<List<BillItemBean>>()

    val billDetail = MutableLiveData<BillItemBean>()

    val integralExchanged = MutableLiveData<Boolean>()

    val attentionUser = MutableLiveData<AttentionUserBean>()

    val attentions = MutableLiveData<List<Attention>>()

    val attentionChanged = MutableLiveData<Boolean>()

    val equipmentBound = MutableLiveData<Boolean>()

    val pregnancyArchives = MutableLiveData<List<PregnancyFilesBean>>()

    val pregnancyArchiveList = MutableLiveData<ArrayList<PregnancyFilesBean>>()

    val devices = MutableLiveData<List<DeviceBean>>()

    val pushMsgCount = MutableLiveData<PushMsgCount>()

    val pushMsgs = MutableLiveData<BaseListBean<PushMsgBean>>()

    val pushMsgMarkedRead = MutableLiveData<Boolean>()

    val pushMsgTypeUpdated = MutableLiveData<Boolean>()

    val pointsExchanged = MutableLiveData<Boolean>()

    val donated = MutableLiveData<Boolean>()

    val chatRecords = MutableLiveData<ArrayList<ChatRecordBean>>()

    val scanSucceeded = MutableLiveData<Boolean>()

    val goodsCatalogs = MutableLiveData<ArrayList<ProductCatalog>>()

    val goods = MutableLiveData<ArrayList<ProductBean>>()

    val cartItemAmount = MutableLiveData<Int>()

    fun loadBanners() {
        launch(
            GetBannerContinuation(),
            success = {
                banners.value = it
            }
        )
    }

    ///获取功能列表
    fun loadFunctionModules() {
        launch(
            continuation = ListRoleMenuCoroutine(),
            success = {
                functionModules.value = it.list
            }
        )
    }

    //配置用户首页菜单
    fun updateUserHomeList(menus: ArrayList<FunctionModulBean>) {
        launch(
            continuation = UpdateHomeListCoroutine(menus),
            success = {
                menusUpdated.value = true
            }
        )
    }

    //短信
    fun sendSms(sendPhones: String) {
        if (!DensityUtils.isValidPhone(sendPhones)) {
            ToastUtils.show("手机号码不正确，请重新输入")
            return
        }

        launch(
            continuation = GetCodeContinuation(sendPhones),
            success = {
                code.value = it.optString("code")
            }
        )
    }

    fun recharge(amount: Double, payType: Int) {
        if (amount == 0.0) {
            ToastUtils.show("充值金额不能为0")
            return
        }

        launch(
            continuation = ChargeForSelfCoroutine(amount, payType),
            success = {
                chargeForSelf.postValue(it)
            }
        )
    }

    fun chargeForOther(amount: Double, payType: Int, otherUserName: String) {
        if (amount == 0.0) {
            ToastUtils.show("充值金额不能为0")
            return
        }

        if (otherUserName.isEmpty()) {
            ToastUtils.show("代充值账号不能为空")
            return
        }

        launch(
            continuation = ChargeForOtherCoroutine(amount, payType, otherUserName),
            success = {
                chargeForOther.postValue(it as JsonObject)
            }
        )
    }

    fun donate(amount: Int, otherUserName: String) {
        if (amount == 0) {
            ToastUtils.show("转赠数量不能为0")
            return
        }

        launch(
            continuation = DonateCoroutine(amount, otherUserName),
            success = {
                ToastUtils.show("转赠成功")
                donateAmount.value = amount
            }
        )
    }

    //验证码检测
    fun checkSMS(sendPhones: String, code: String) {
        if (!DensityUtils.isValidCode(code)) {
            ToastUtils.show("验证码长度不符，请重新输入")
            return
        }

        launch(
            CheckSmsSuspend(sendPhones, code),
            success = {
                smsChecked.value = true
            }
        )
    }


    //注册
    fun addUsersBase(sendPhones: String, code: String, password1: String, password2: String) {
        if (!DensityUtils.isValidPasswordLength(password1)) {
            ToastUtils.show("密码长度不符，请重新输入")
            return
        }

        if (!DensityUtils.isValidPassword(password1)) {
            ToastUtils.show("密码不能未纯数字，且首位不能为数字")
            return
        }

        if (password1 != password2) {
            ToastUtils.show("两次密码不一样，请重新输入")
            return
        }

        launch(
            continuation = AddUsersBaseContinuation(sendPhones, code, password1),
            success = {
                registeredUser.value = it
                login(sendPhones, password1)
            }
        )
    }

    //根据用户名获取个人信息
    fun getUsersBaseByUserName(userName: String, is_doc: Boolean) {
        launch(
            continuation = GetUsersBaseCoroutine(is_doc, userName),
            success = {
                currentUser.value = it

                App.saveUser(it)
                SpUtils.put("is_doc", is_doc)
                it.doc = is_doc

                SpUtils.put(SpUtils.getUserKey(), Gson().toJson(it).toString())

                //退出online服务
                OnlineServiceManager.getInstance()
                    .stop()

                Handler().postDelayed(ServiceStopTask, 500)
            }
        )
    }


    fun detailUsersBase(userId: String) {
        launch(
            continuation = DetailUsersBaseSuspend(userId),
            success = {
                currentUser.value = it
            }
        )
    }


    fun updateUsersImge(path: String) {
        // filled in by the upload request with the uploaded image url
        val url = AtomicReference<String?>("")
        if (path.isNullOrEmpty()) {
            return
        }

        launch(
            continuation = UpdateUsersImageSuspend(url, path),
            success = {
                imageUrl.value = url.get()
            }
        )
    }


    //更新用户信息
    fun updateUsersNickName(nickName: String) {
        launch(
            continuation = UpdateUsersNickNameSuspend(nickName),
            success = {
                nickNameUpdated.value = true
            }
        )
    }


    fun updatePassword(phone: String, password1: String, password2: String, code: String) {
        if (!DensityUtils.isValidPasswordLength(password1)) {
            ToastUtils.show("密码长度不符，请重新输入")
            return
        }

        if (!DensityUtils.isValidPassword(password1)) {
            ToastUtils.show("密码不能未纯数字，且首位不能为数字")
            return
        }

        if (password1 != password2) {
            ToastUtils.show("两次密码不一样，请重新输入")
            return
        }

        launch(
            continuation = UpdatePasswordContinuation(phone, password1, code),
            success = {
                nickNameUpdated.value = true
            }
        )
    }

    fun loadArchives() {
        launch(
            continuation = ListManagerInfoContinuation(),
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
        launch(
            continuation = AddArchivesContinuation(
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
        launch(
            continuation = UpdateArchivesCoroutine(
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
        launch(
            continuation = UpdateUserArchivesContinuation(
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
        launch(
            continuation = DeleteUserArchivesSuspend(archiveId),
            success = {
                archiveSaved.value = true
            }
        )
    }

    /**
     * 登录
     */
    fun login(userName: String, password: String, code: String = "") {
        if (!DensityUtils.isValidPhone(userName)) {
            ToastUtils.show("手机号码不正确，请重新输入")
            return
        }

        if (!DensityUtils.isValidPasswordLength(password) && code.isNullOrEmpty()) {
            ToastUtils.show("密码长度不符，请重新输入")
            return
        }

        // encrypted password, left empty for code login
        val pwd = AtomicReference<String?>("")
        if (!password.isNullOrEmpty()) {
            pwd.set(EncryptUtils.getInstance()!!
                .encrypt(password))
        }

        launch(
            continuation = LoginContinuation(userName, pwd, code, password),
            success = {
                SpUtils.put("is_doc", false)
                it.doc = false
                SpUtils.put("phone", userName)

                SpUtils.put(
                    SpUtils.getUserKey(),
                    Gson().toJson(it).toString()
                )
                App.getInstance().onLogin()

                loginUser.value = it
            }
        )
    }

    fun listIntegralDetails(date: Pair<Int, Int>, sourceType: Int = 0) {
        var createTime = date.first.toString() + "-"
        createTime += (if (date.second < 10) "0" else "")
        createTime += (date.second.toString())

        launch(
            continuation = ListIntegralDetailsContinuation(createTime, sourceType),
            success = {
                integralDetails.postValue(it.list)
            }
        )
    }

    /**
     * 积分兑换到钱包
     */
    fun integralToPurse(integral: String) {
        if (integral.isNullOrEmpty() || integral == "0") {
            ToastUtils.show("兑换数量不能为0")
            return
        }

        launch(
            continuation = IntegralToPurseCoroutine(integral),
            success = {
                ToastUtils.show("兑换成功")
                integralExchanged.postValue(true)
            }
        )
    }


    fun getCollectResByUserId(name: String, type: Int, pageNo: Int) {
        launch(
            continuation = GetCollectResContinuation(name, type, pageNo),
            success = {
                collectionItems.postValue(it.list)
            },
            handlerError = {
                collectionItems.postValue(null)
            }
        )
    }

    fun getOrderRecordForApp(date: Pair<Int, Int>, transType: Int) {
        launch(
            GetOrderRecordForAppSuspend(date, transType),
            success = { billItems.value = it.list },
            handlerError = { }
        )
    }


    fun getOrderDetailForApp(detailId: String) {
        launch(
            continuation = GetOrderDetailCoroutine(detailId),
            success = {
                if (it.isNotEmpty()) {
                    billDetail.value = it[0]
                }
            },
            handlerError = { }
        )
    }


    fun getAttentionUsers(forId: String, userId: String) {
        launch(
            continuation = GetAttentionUsersCoroutine(forId, userId),
            success = {
                attentionUser.value = it
            },
            handlerError = {
                attentionUser.value = null
            },
            isShowLoading = false
        )
    }

    /**
     * 关注的人
     */
    fun listUserAttentions(userId: String = App
        .getUser()?.userId.toString(), attentionType: Int = 2) {
        launch(
            continuation = ListUserAttentionsCoroutine(userId),
            success = {
                attentions.value = it.list
            },
            handlerError = {
                attentions.value = null
            },
            isShowLoading = false
        )
    }

    /**
     * 关注了我的人
     */
    fun getFansList(userId: String = App
        .getUser()?.userId.toString(), attentionType: Int = 2) {
        launch(
            continuation = GetFansListContinuation(userId),
            success = {
                attentions.value = it.list
            },
            isShowLoading = false
        )
    }

    fun updateAttentionStatus(forId: String, isAttention: Int) {
        launch(
            continuation = UserAttentionsSuspend(forId, isAttention),
            success = {
                attentionChanged.postValue(true)
            }
        )
    }

    /**
     * 孕期档案
     */
    fun loadPregnancyArchives() {
        launch(
            continuation = GetPregArchiveByUserIdSuspend(),
            success = {
                pregnancyArchives.value = it
            }
        )
    }

    /**
     * 孕期档案历史列表
     */
    fun loadPregnancyArchiveList() {
        launch(
            continuation = GetArchiveHistoryCoroutine(),
            success = {
                pregnancyArchiveList.value = it
            }
        )
    }

    fun listUserEquipments() {
        launch(
            continuation = ListUserEquipmentsSuspend(),
            success = { devices.value = it?.list },
            handlerError = { devices.value = null }
        )
    }


    fun bindEquipment(equipmentId: String, equipmentCode: String) {
        launch(
            continuation = BindEquipmentContinuation(equipmentId, equipmentCode),
            success = {
                equipmentBound.value = true
                ToastUtils.show("绑定成功")
            }
        )
    }


    /**
     * 查询消息状态
     */
    fun queryPushMsgCount() {
        launch(
            continuation = QueryPushMsgCountCoroutine(),
            success = {
                pushMsgCount.value = it
            },
            isShowLoading = false
        )
    }


    /**
     * 消息查询列表
     * msgType 类型
     */
    fun queryPushMsgList(msgType: Int, pageNo: Int, pageSize: Int = 20) {
        launch(
            continuation = QueryPushMsgListCoroutine(msgType, pageNo, pageSize),
            success = {
                pushMsgs.value = it
            },
            handlerError = {
                pushMsgs.value = null
            }
        )
    }

    /**
     * 标志已读
     */
    fun updatePushMsg(msgId: String) {
        launch(
            continuation = UpdatePushMsgContinuation(msgId),
            success = {
                pushMsgMarkedRead.value = true
            }
        )
    }

    /**
     * 全体已读
     */
    fun updatePushMsgAll(msgType: Int) {
        launch(
            continuation = UpdatePushMsgAllContinuation(msgType),
            success = {
                pushMsgTypeUpdated.value = true
            }
        )
    }


    fun healthCoinToPoint(num: String) {
        if (num.isNullOrEmpty()) {
            ToastUtils.show("请输入兑换数值")
            return
        }


        launch(
            continuation = HealthCoinToPointCoroutine(num),
            success = {
                ToastUtils.show("兑换成功")
                pointsExchanged.value = true
            }
        )
    }

    fun rewardDoctor(num: Int, docId: String) {
        launch(
            continuation = TipCoroutine(num, docId),
            success = {
                ToastUtils.show("打赏成功")
                donated.value = true
            }
        )
    }

    fun listFriend(queryId: String = App
        .getUser()?.userId.toString()) {
        launch(
            continuation = ListFriendContinuation(queryId),
            success = {
                chatRecords.value = it
            }
        )
    }

    fun scanEquipment(cmd: String) {
        launch(
            continuation = PublishCoroutine(cmd),
            success = {
                ToastUtils.show("扫码成功，请上秤测量")
                scanSucceeded.value = true
            }
        )
    }

    fun listGoodsCatalog() {
        launch(
            continuation = ListGoodsCatalogContinuation(),
            success = {
                goodsCatalogs.value = it.list
            }
        )
    }

    fun getGoods(pageNo: Int, catalog: Int, keyword: String, show: Int) {
        launch(
            continuation = GetGoodsCoroutine(pageNo, catalog, keyword, show),
            success = {
                goods.value = Gson().fromJson(
                    it.getAsJsonObject("pageInfo").getAsJsonArray("list").toString(),
                    ProductListToken().type
                )
            },
            handlerError = {
                goods.value = null
            }
        )
    }


    fun queryCartItemAmount() {
        launch(
            continuation = CartItemAmountContinuation(),
            success = {
                cartItemAmount.value = it["cartItemAmount"].asInt
            },
            handlerError = {
                goods.value = null
            }
        )
    }

}
