package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import androidx.lifecycle.MutableLiveData

import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.SportRecordBean
import com.gartaLia.healthy_plus.entity.Requires
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.BabyGrowBean
import com.gartaLia.healthy_plus.net.entity.BabyBean
import com.gartaLia.healthy_plus.net.entity.BabyCurve
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.ContrastBean
import com.gartaLia.healthy_plus.entity.CurveData
import com.gartaLia.healthy_plus.net.entity.HisOrder
import com.gartaLia.healthy_plus.net.entity.MealRecordBean
import com.gartaLia.healthy_plus.net.entity.PregnancyFilesBean
import com.gartaLia.healthy_plus.entity.Prescription
import com.gartaLia.healthy_plus.net.entity.SportPrescription
import com.gartaLia.healthy_plus.net.entity.ZhouTianBean
import com.gartalia.baselibrary.base.BaseViewModel


import java.util.concurrent.atomic.AtomicReference
import com.gartalia.baselibrary.utils.ToastUtil

/**
 * his 接口，营养食谱，运动建议、营养成分和孕产信息等
 */
class HisViewModel : BaseViewModel() {


    val myAppointmentList: MutableLiveData<BaseListBean<HisOrder>> = MutableLiveData()
    val updateHospitalAppointment: MutableLiveData<Int> = MutableLiveData()
    val detailHospitalAppointment: MutableLiveData<HisOrder> = MutableLiveData()
    val deleteHospitalAppointment: MutableLiveData<Boolean> = MutableLiveData()
    val listUserContrast: MutableLiveData<List<ContrastBean>> = MutableLiveData()
    val userContrast: MutableLiveData<ContrastBean> = MutableLiveData()
    val selectUmrList: MutableLiveData<List<MealRecordBean>> = MutableLiveData()
    val coverUmrBatch: MutableLiveData<Boolean> = MutableLiveData()
    val insertUmrBatch: MutableLiveData<Boolean> = MutableLiveData()
    val deleteUserMealrecord: MutableLiveData<MealRecordBean> = MutableLiveData()
    val sportRecordList: MutableLiveData<ArrayList<SportRecordBean>> = MutableLiveData()
    val insertUsrBatch: MutableLiveData<Boolean> = MutableLiveData()
    val saveUsrBatch: MutableLiveData<Boolean> = MutableLiveData()
    val deleteUserSportrecord: MutableLiveData<SportRecordBean> = MutableLiveData()
    val getGainCurve: MutableLiveData<CurveData> = MutableLiveData()
    val addUserContrast: MutableLiveData<Boolean> = MutableLiveData()
    val saveUserIngredients: MutableLiveData<Boolean> = MutableLiveData()
    val saveUserBabydata: MutableLiveData<Boolean> = MutableLiveData()
    val getPregArchiveByUserId: MutableLiveData<PregnancyFilesBean> = MutableLiveData()
    val selectBabyWeight: MutableLiveData<BabyGrowBean> = MutableLiveData()
    val updateUserArchives: MutableLiveData<Boolean> = MutableLiveData()
    val returnLastPreg: MutableLiveData<PregnancyFilesBean> = MutableLiveData()
    val starNewPreg: MutableLiveData<Boolean> = MutableLiveData()
    val addBabyInfo: MutableLiveData<Boolean> = MutableLiveData()
    val selectPostpartumWeekDay: MutableLiveData<ZhouTianBean> = MutableLiveData()
    val selectPostpartumBadyWeight: MutableLiveData<BabyCurve> = MutableLiveData()
    val mealRecordDateList: MutableLiveData<List<String>> = MutableLiveData()
    val sportRecordDateList: MutableLiveData<List<String>> = MutableLiveData()
    val getPrescription: MutableLiveData<Prescription> = MutableLiveData()   //膳食处方
    val sportPrescription: MutableLiveData<SportPrescription> = MutableLiveData()
    val listUserRequires: MutableLiveData<BaseListBean<Requires>> = MutableLiveData()

    val jsonResult = MutableLiveData<String>()


    /**
     * @param pageNo 页码
     * 查询用户个人预约信息列表
     */
    fun myAppointmentList(pageNo: Int) {
        launchOnlyresult(
            AppointmentListFetcher(pageNo),
            success = {
                myAppointmentList.value = it
            }, error = {
                myAppointmentList.value = null
            },
            isShowDialog = false
        )
    }

    /**
     * 查询诊后指导预约详情
     */
    fun detailHospitalAppointment(appointmentId: String) {
        launchOnlyresult(
            DetailHospitalAppointmentCoroutine(appointmentId),
            success = {
                detailHospitalAppointment.value = it
            },
        )
    }

    /**
     * @param appointmentId 预约id
     * 删除诊后指导预约
     */
    fun deleteHospitalAppointment(appointmentId: String) {
        launchOnlyresult(
            DeleteHospitalAppointmentCoroutine(appointmentId),
            success = {
                ToastUtil.shortToast("删除成功")
                deleteHospitalAppointment.value = true
            }
        )
    }

    /**
     * @param date 日期 年 月 日
     * 根据类型获取饮食记录
     */
    fun selectUmrList(
        key2: Int?,
        date: Triple<Int, Int, Int>,
        userId: String = App.currentUser.userId.toString()
    ) {
        val time =
            "${date.first}" + "${if (date.second < 10) "-0" else "-"}${date.second}-${date.third}"
        launchOnlyresult(
            SelectUmrListCoroutine(key2, time, userId),
            success = {
                selectUmrList.value = it?.list
            }
        )
    }

    /**
     * @param date 指定日期
     * @param foodMeals 饮食类型
     * 批量修改用户饮食记录
     */
    fun coverUmrBatch(
        date: Triple<Int, Int, Int>,
        foodMeals: Int,
        key2: Int,
        foods: ArrayList<MealRecordBean>
    ) {
        val time =
            "${date.first}" + "${if (date.second < 10) "-0" else "-"}${date.second}-${date.third}"
        launchOnlyresult(
            CoverUmrBatch(time, foodMeals, key2, foods),
            success = {
                coverUmrBatch.value = true
                ToastUtil.shortToast("保存成功")
            }
        )
    }


    /**
     * 添加饮食记录
     */
    fun insertMealRecordList(umrList: ArrayList<MealRecordBean>) {
        launchOnlyresult(
            InsertMealRecordList(umrList),
            success = {
                insertUmrBatch.value = true
                ToastUtil.shortToast("保存成功")
            }
        )
    }

    /**
     * 删除饮食记录
     */
    fun deleteUserMealrecord(mealRecordBean: MealRecordBean) {
        launchOnlyresult(
            DeleteUserMealrecordCoroutine(mealRecordBean),
            success = {
                deleteUserMealrecord.value = mealRecordBean
                ToastUtil.shortToast("删除成功")
            }
        )
    }

    /**
     * @param date 指定日期
     * 根据日期获取用户运动记录
     */
    fun loadSportRecords(
        key2: Int?,
        date: Triple<Int, Int, Int>,
        userId: String = App.currentUser.userId.toString(),
    ) {
        val time =
            "${date.first}" + "${if (date.second < 10) "-0" else "-"}${date.second}-${date.third}"
        launchOnlyresult(
            SelectUsrListCoroutine(key2, time, userId),
            success = {
                sportRecordList.value = it?.list?.mapTo(ArrayList()) { s -> SportRecordBean(s.sportName, s.duration, s.energyCount) }
            }
        )
    }

    /**
     * 批量新增运动记录
     */
    fun insertUsrBatch(list: ArrayList<SportRecordBean>) {
        launchOnlyresult(
            InsertUsrBatch(list),
            success = {
                insertUsrBatch.value = true
                ToastUtil.shortToast("保存成功")
            }
        )
    }

    /**
     * @param sportRecords 运动记录
     * 保存运动记录列表
     */
    fun saveUsrBatch(
        date: Triple<Int, Int, Int>,
        pageType: Int,
        sportRecords: ArrayList<SportRecordBean>?
    ) {
        val time =
            "${date.first}" + "${if (date.second < 10) "-0" else "-"}${date.second}-${date.third}"
        launchOnlyresult(
            SaveUsrBatch(time, pageType, sportRecords ?: arrayListOf<SportRecordBean>()),
            success = {
                saveUsrBatch.value = true
                ToastUtil.shortToast("保存成功")
            }
        )
    }


    /**
     * @param type 按照类别找
     * 获取用户对照参考信息
     */
    fun userContrast(type: Int = 0) {
        launchOnlyresult(
            UserContrastFetcher(type),
            success = {
                userContrast.value = it
            }
        )
    }


    /**
     * 添加用户对照选中记录
     */
    fun addUserContrast(
        contrastBean: ContrastBean,
        key1: Int
    ) {
        launchOnlyresult(
            AddUserContrast(key1, contrastBean),
            success = {
                addUserContrast.value = true
            }
        )
    }

    /**
     * @param pregType 就是产后、孕期这些
     * 获取系统对照列表
     */
    fun listSysContrasts(pregType: Int) {
        launchOnlyresult(
            ListSysContrastsCoroutine(pregType),
            success = {
                listUserContrast.value = it
            }
        )
    }

    /**
     * @param appointmentId 预约id
     * @param illnessDesc 预约原因
     * @param flag 5 改签
     * 修改诊后指导预约
     */
    fun updateHospitalAppointment(
        appointmentId: String,
        illnessDesc: String = "",
        flag: Int = 5
    ) {
        launchOnlyresult(
            HospitalAppointmentUpdater(appointmentId, illnessDesc, flag),
            success = {
                if (flag == 5) {
                    ToastUtil.shortToast("修改成功")
                }
                updateHospitalAppointment.value = flag
            }
        )
    }

    /**
     * @param typeValue 类型
     * @param archiveId
     * @param userId
     * 根据类型获取用户曲线数据
     */
    fun getGainCurve(
        typeValue: String,
        archiveId: String = App.currentUser.archiveId.toString(),
        userId: String = App.currentUser.userId.toString()
    ) {
        launchOnlyresult(
            GainCurveFetcher(typeValue, archiveId, userId),
            success = {
                getGainCurve.value = it
            }
        )
    }

    /**
     * 根据userId获取用户体重体脂信息
     */
    fun detailUserIngredients() {
        launchOnlyresult(
            DetailUserIngredientsCoroutine(),
            success = {}
        )
    }


    /**
     * @param  weight 当前体重
     * 保存用户体重
     */
    fun saveUserIngredients(
        weight: Double,
        key2: Int,
        archiveId: String,
        inType: Int = 3
    ) {
        launchOnlyresult(
            SaveIngredientsCoroutine(key2, weight, inType, archiveId),
            success = {
                saveUserIngredients.value = true
            }
        )
    }

    /**
     * @param weight 体重
     * @param fat 体脂
     * @param kcal 卡路里
     * @param bone 骨骼
     * @param muscle 肌肉
     * @param viscera 内脏脂肪
     * 用户体征详细信息保存
     */
    fun saveUserIngredients(
        state: Int,
        weight: Double,
        fat: Double,
        kcal: Double,
        bone: Double,
        muscle: Double,
        water: Double,
        viscera: Int,
        thin: Double,
        archiveId: String? = null,
        inType: Int = 5,
    ) {
        launchOnlyresult(
            SaveIngredientsDetailCoroutine(
                state, weight, fat, kcal, bone, muscle,
                water, viscera, thin, archiveId,
            ),
            success = {
                ToastUtil.shortToast("数据上传成功")
                saveUserIngredients.value = true
            }, error = {
                ToastUtil.shortToast("数据上传失败")
                saveUserIngredients.value = false

            },
            isShowDialog = false

        )
    }


    /**
     * 按照日期　查询宝宝体测数据（孕期）
     */
    fun selectBabyWeight(days: Int) {
        launchOnlyresult(
            SelectBabyWeight(days),
            success = {
                selectBabyWeight.value = it
            }
        )
    }

    /**
     * 获取当前用户的孕期档案
     */
    fun getPregArchiveByUserId() {
        launchOnlyresult(
            PregArchiveByUserFetcher(),
            success = { beans ->
                if (beans.isEmpty()) {
                    getPregArchiveByUserId.value = null
                } else {
                    getPregArchiveByUserId.value = beans[0]
                }
            }
        )
    }

    /**
     * @param babydataImg 图片
     *
     * 保存宝宝数据
     */
    fun saveUserBabydata(
        babys: ArrayList<BabyBean>, babydataImg: String, days: Int,
        key2: Int,
    ) {
        val imageUrl = AtomicReference<String?>("")
        if (babydataImg.isNotEmpty()) {
            imageUrl.set(
                OssFileClient.instance.uploadUserPic(
                    babydataImg
                )
            )
        }

        launchOnlyresult(
            BabyDataSaver(key2, babys, imageUrl, days),
            success = {
                ToastUtil.shortToast("提交成功")
                saveUserBabydata.value = true
            }
        )
    }

    /**
     * @param height 身高
     * @param weight 体重
     * 保存宝宝体测数据（孕期）
     */
    fun saveUserBabydata1(
        height: String, weight: String,
        days: Int,
        key3: Long
    ) {
        if (height.isEmpty() || weight.isEmpty()) {
            ToastUtil.shortToast("请输入完整")
            return
        }
        launchOnlyresult(
            SaveBabyDataCoroutine(height, weight, days, key3),
            success = {
                ToastUtil.shortToast("提交成功")
                saveUserBabydata.value = true
            }
        )
    }

    /**
     * 按照日期　查询宝宝体测数据（产后）
     */
    fun selectPostpartumBadyWeight(days: Int) {
        launchOnlyresult(
            SelectPostpartumBabyWeight(days),
            success = {
                selectPostpartumBadyWeight.value = it
            }
        )
    }


    /**
     * @param archiveId 用户档案
     * 查询最近一次孕期档案
     */
    fun returnLastPreg(archiveId: String) {
        launchOnlyresult(
            LastPregnancyFetcher(),
            success = { beans ->
                returnLastPreg.value = beans
            }
        )
    }

    /**
     * 开启新的孕期档案
     */
    fun starNewPreg(
        key1: Int,
        weight: String,
        lastPeriod: String,
        duedate: String
    ) {
        if (weight.isEmpty()
            || lastPeriod.isEmpty()
            || duedate.isEmpty()
        ) {
            ToastUtil.shortToast("请填写完整信息")
            return
        }
        launchOnlyresult(
            StartNewPregnancyFetcher(
                key1, weight,
                lastPeriod, duedate
            ),
            success = {
                starNewPreg.value = true
            }
        )
    }

    /**
     * 保存宝宝初始化空白档案
     */
    fun addBabyInfo(
        birthday: String, pegImg: String,
        height: String, sex: String,
        weight: String
    ) {
        if (height.isEmpty()
            || weight.isEmpty()
            || sex.isEmpty()
        ) {
            ToastUtil.shortToast("请填写完整信息")
        } else {
            val imageUrl = AtomicReference<String?>(pegImg)
            launchOnlyresult(
                AddBabyInfo(
                    pegImg,
                    imageUrl,
                    sex,
                    birthday,
                    height,
                    weight
                ),
                success = {
                    ToastUtil.shortToast("保存成功")
                    addBabyInfo.value = true
                }
            )
        }
    }

    /**
     * 查询产后周天信息
     */
    fun selectPostpartumWeekDay() {
        launchOnlyresult(
            SelectPostpartumWeekDayCoroutine(),
            success = {
                selectPostpartumWeekDay.value = it
            }
        )
    }

    /**
     * @param date 今日日期
     * 用户膳食处方
     */
    fun getPrescription(
        date: Triple<Int, Int, Int>,
        userId: String = App.currentUser.userId.toString()

    ) {
        val now: String = date.first.toString() +
                (if (date.second < 10) "-0" else "-") + date.second +
                (if (date.third >= 10) "-" else "-0") + date.third
        launchOnlyresult(
            GetPrescriptionCoroutine(now, userId),
            success = {
                getPrescription.value = it
            }
        )
    }

    /**
     * @param  suggestId 服务推荐建议
     * 根据用户服务推荐信息获取饮食信息
     */
    fun getPrescriptionDoc(suggestId: String, date: Triple<Int, Int, Int>, archiveId: String) {
        val now: String = date.first.toString() +
                (if (date.second < 10) "-0" else "-") + date.second +
                (if (date.third >= 10) "-" else "-0") + date.third
        launchOnlyresult(
            GetPrescriptionDoc(suggestId, now, archiveId),
            success = {
                getPrescription.value = it
            }
        )
    }

    /**
     * 获取用户运动处方
     */
    fun loadSportPrescription(date: Triple<Int, Int, Int>, userId: String = App.currentUser.userId.toString()) {
        val now: String = date.first.toString() +
                (if (date.second < 10) "-0" else "-") + date.second +
                (if (date.third >= 10) "-" else "-0") + date.third
        launchOnlyresult(
            GetPrescription1Coroutine(now, userId),
            success = {
                sportPrescription.value = it
            }
        )
    }

    /**
     * 根据用户服务推荐信息获取运动信息
     */
    fun getPrescriptionDco1(suggestId: String, date: Triple<Int, Int, Int>, archiveId: String) {
        val now: String = date.first.toString() +
                (if (date.second < 10) "-0" else "-") + date.second +
                (if (date.third >= 10) "-" else "-0") + date.third
        launchOnlyresult(
            GetPrescriptionDco1Coroutine(suggestId, now, archiveId),
            success = {
                sportPrescription.value = it
            }
        )
    }

    /**
     * 查询用户历史饮食记录日期列表（服务推荐时间轴)
     */
    fun mealRecordDateList(type: Int) {
        launchOnlyresult(
            MealRecordDateListCoroutine(type),
            success = {
                mealRecordDateList.value = it
            }
        )
    }


    /**
     * 获取运动历史记录日期列表（服务推荐时间轴)
     */
    fun sportRecordDateList(type: Int) {
        launchOnlyresult(
            SportRecordDateListFetcher(type),
            success = {
                sportRecordDateList.value = it
            }
        )
    }

    /**
     * @param pageNo 页码
     * 用户提的问题列表
     */
    fun listUserRequires(pageNo: Int) {
        launchOnlyresult(
            ListUserRequiresCoroutine(
                pageNo
            ),
            success = {
                listUserRequires.value = it
            }, error = {
                listUserRequires.value = null
            }
        )
    }


    /**
     * 根据url获取json字符串
     */
    fun getJson(url: String){
        launchOnlyresult(
            JsonFetcher(url),
            success = {
                jsonResult.value = it
            },
            isShowDialog = false
        )
    }

    /**
     * 医生查看患者记录：饮食记录（同 selectUmrList），patNo 为患者的 userId
     */
    fun getMealRecordList(): MutableLiveData<List<MealRecordBean>> = selectUmrList

    fun loadMealRecordsByDate(key2: Int?, date: Triple<Int, Int, Int>, patNo: String) = selectUmrList(key2, date, patNo)

    /** 患者某天的运动记录（同 loadSportRecords） */
    fun loadSportRecordsByDate(key2: Int?, date: Triple<Int, Int, Int>, userId: String) = loadSportRecords(key2, date, userId)

    /** 患者的体重曲线（同 getGainCurve） */
    val gainCurve: MutableLiveData<CurveData> get() = getGainCurve

    fun loadGainCurve(typeValue: String, archiveId: String, patientId: String) = getGainCurve(typeValue, archiveId, patientId)
}
