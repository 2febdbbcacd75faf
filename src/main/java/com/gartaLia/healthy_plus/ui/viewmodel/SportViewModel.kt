/*
 * Backs the sport screens: each public method starts one request through launchOnlyresult, passing
 * a suspend block that calls cmsService, and on success writes the result into one of the
 * MutableLiveData fields that views observe. Requests come either from the nested classes, which
 * implement the suspend function type so an instance can be passed as the block, or from a lambda
 * written inline. Some methods check input first and stop with a toast, or turn beans into plain
 * maps before sending. addUserSports also uploads local files through OssFileClient inside the
 * launched block before it posts the sport.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import app.network.services.ServiceLocator
import com.google.gson.reflect.TypeToken
import com.gartaLia.healthy_plus.entity.SportBean
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.Step
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.net.entity.DaynamicBean
import com.gartaLia.healthy_plus.net.entity.DaynamicDetailBean
import com.gartaLia.healthy_plus.net.entity.Plan
import com.gartaLia.healthy_plus.net.entity.SportDetailBean
import com.gartalia.baselibrary.base.BaseViewModel
import java.util.concurrent.atomic.AtomicReference
import com.gartalia.baselibrary.base.BaseResponse
import com.google.gson.JsonObject
import com.gartalia.baselibrary.utils.ToastUtil
import com.gartalia.baselibrary.utils.FileUtils

class SportViewModel : BaseViewModel() {

    /**
     * Subclassing TypeToken keeps the element type SportBean at runtime, so Gson builds a list of
     * SportBean rather than generic maps despite erasure.
     */
    class SportBeanListTypeToken : TypeToken<ArrayList<SportBean>>()

    /**
     * Each invoke builds a new ServiceLocator and does not use the scope argument; the raw
     * JsonObject is parsed later in userSportsListBanner.
     */
    class UserSportsBannerCoroutine : suspend (CoroutineScope) -> BaseResponse<JsonObject?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<JsonObject?> {
            val apiServices = ServiceLocator().cmsService
            return apiServices.userSportsListBanner()
        }
    }

    class JustFinishedSportCoroutine : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportBean>> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportBean>> {
            val apiServices = ServiceLocator().cmsService
            return apiServices.justFinishedSport()
        }
    }

    /**
     *运动list
     */
    class UserSportsListCoroutine(private var sportType: String?,private var forPeople: String?,private var targetType: String?,
                                  private var courseType: String?,private var pageNo: Int,private var searchStr: String?)
        : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportBean>> {
        /**
         * The six filters are forwarded in the same order they were given to the constructor.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportBean>> {
            val apiServices = ServiceLocator().cmsService
            return apiServices.userSportsList(sportType,forPeople,targetType,courseType,pageNo,searchStr)
        }
    }

    /**
     *用户运动篮子list
     */
    class UserSportbasketListCoroutine
        : suspend (CoroutineScope) -> BaseResponse<List<SportBean>> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<SportBean>> {
            val apiServices = ServiceLocator().cmsService
            return apiServices.listUserSportbasket()
        }
    }

    /**
     *食谱评论list
     */
    class RecipeCommentsCoroutine(private var forId: String?)
        : suspend (CoroutineScope) -> BaseResponse<ArrayList<CommentBean>> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<CommentBean>> {
            val apiServices = ServiceLocator().cmsService
            return apiServices.listRecipeComments(forId)
        }
    }

    /**
     * Each field is written only from the success callback of its matching method, except where an
     * error callback sets a value too.
     */
    val listUsersportPlan= MutableLiveData<ArrayList<Plan>>()//运动计划列表
    val userSportsList= MutableLiveData<BaseListBean<SportBean>>()//运动列表
    val userSportsListBanner= MutableLiveData<ArrayList<SportBean>>()//首页推荐列表
    val justFinishedSport= MutableLiveData<List<SportBean>>()//最近完成的运动列表
    val listUserSporttrend= MutableLiveData<BaseListBean<DaynamicBean>>()//动态列表
    val listUserSportbasket= MutableLiveData<List<SportBean>>()//运动篮子
    val querySportbasketCount= MutableLiveData<Int>()//运动篮子数量
    /**
     * Receives the actionType given to addOrDelUserSportbasket, so 0 means a removal and any other
     * value an addition.
     */
    val addUserSportbasket= MutableLiveData<Int>()//加入或删除运动篮子
    val deleteUserSportbasket= MutableLiveData<SportBean>()//删除成功
    val sportDetailBean= MutableLiveData<SportDetailBean>()//运动详情
    val updateSportCollects= MutableLiveData<Boolean>()//更新收藏
    val deleteUsersportPlan= MutableLiveData<Plan>()//删除运动计划
    val addUserSporttrend= MutableLiveData<Boolean>()//添加运动动态
    val addUsersportPlans= MutableLiveData<Boolean>()//添加运动计划
    val coverUsersportPlans= MutableLiveData<Boolean>()//覆盖运动计划
    val detailUserSporttrend= MutableLiveData<DaynamicDetailBean>()//动态详情
    /**
     * Receives the type argument, not the action, so observers learn which kind of item was liked.
     */
    val updateSportLike= MutableLiveData<Int>()//添加动态点赞
    val listRecipeComments= MutableLiveData<List<CommentBean>>()//动态评论
    val addRecipeComments= MutableLiveData<Boolean>()//评论或回复
    val planDateList= MutableLiveData<List<String>>()//计划日期列表
    val listUserSportsByUserId= MutableLiveData<List<SportBean>>()//用户的运动列表
    val sysLableList= MutableLiveData<ArrayList<SysLableBean>>()//系统标签列表
    val sportListByUserId= MutableLiveData<BaseListBean<SportBean>>()//运动列表
    /**
     * Receives the isDraft flag that was sent, so observers can tell a saved draft from another
     * submission.
     */
    val addUserSports= MutableLiveData<Int>()//添加运动
    val querySportCount= MutableLiveData<Int>()//运动数量

    /**
     * isShowLoading goes to launchOnlyresult as isShowDialog, so a caller can reload quietly; it
     * defaults to true.
     */
    fun listUsersportPlan(date: String, isShowLoading: Boolean = true){
        launchOnlyresult(ListUsersportPlan(date),{
            // Only the inner list is kept; the rest of the response is dropped.
            listUsersportPlan.value=it.planList.list
        },isShowDialog = isShowLoading)
    }

    fun deleteUsersportPlan(sportPlanBean: Plan){
        launchOnlyresult(DeleteSportPlanCoroutine(sportPlanBean),{
            // Posts the Plan that was passed in rather than anything from the response, so an
            // observer can find and remove that same item from its list.
            deleteUsersportPlan.value=sportPlanBean
        })
    }

    fun userSportsList(
        sportType: String,
        forPeople: String,
        targetType: String,
        courseType: String,
        pageNo: Int,
        searchStr: String
    ) {
      launchOnlyresult(
          UserSportsListCoroutine(
              sportType,
              forPeople,
              targetType,
              courseType,
              pageNo,
              searchStr
          ),{
              // On error the field is set to null, so observers must handle a null page as well as
              // a loaded one.
              userSportsList.value=it
          },
          error = {
              userSportsList.value=null
          }
      )
    }
    fun userSportsListBanner() {
       launchOnlyresult(
           UserSportsBannerCoroutine(),{
              // If the response or the userSportsRecommendList array is missing, the Kotlin null
              // becomes the text "null", which Gson parses to null, so the banner field can
              // receive null.
              val userSportsRecommendList: ArrayList<SportBean>? = Gson().fromJson(it?.getAsJsonArray("userSportsRecommendList").toString(),
                  SportBeanListTypeToken().type
              )
               userSportsListBanner.value=userSportsRecommendList

           },
           error = {
               userSportsList.value=null
           }
       )
    }

   fun listUserSportsByUserId(){
       launchOnlyresult(ListUserSportsByUserId(),{
           listUserSportsByUserId.value=it
       })
   }

   fun justFinishedSport(){
       launchOnlyresult(JustFinishedSportCoroutine(),{
           justFinishedSport.value=it.list
       })
   }

   fun detailUserSports(sportId:String){
       launchOnlyresult(DetailUserSportsCoroutine(sportId),{
           sportDetailBean.value=it
       })
   }

   fun updateSportCollects(type:Int,sportId:String){
       launchOnlyresult(UpdateSportCollectsCoroutine(type,sportId),{
           // type 1 shows the collect message; any other value shows the cancel message.
           if(type == 1)ToastUtil.shortToast("收藏成功") else ToastUtil.shortToast("取消成功")
           updateSportCollects.value=true
       })
   }

   fun listUserSportbasket(){
       // Runs with isShowDialog false, as querySportbasketCount does, so refreshing the basket
       // shows no loading dialog.
       launchOnlyresult(UserSportbasketListCoroutine(),{
           listUserSportbasket.value=it
       },isShowDialog = false)
   }
   fun querySportbasketCount(){
       launchOnlyresult(QuerySportbasketCount(),{
           querySportbasketCount.value=it
       },isShowDialog = false)
   }

    fun querySportCount(){
        launchOnlyresult(QuerySportCount(),{
            querySportCount.value=it
        })
    }

    fun addOrDelUserSportbasket(actionType: Int,sportId: String) {
        launchOnlyresult(AddOrDelUserSportbasket(actionType,sportId),{
            if(actionType==0)ToastUtil.shortToast("删除成功") else ToastUtil.shortToast("添加成功")
            // postValue hands the value to the main thread, so it is safe no matter which thread
            // runs the callback.
            addUserSportbasket.postValue(actionType)
        })
    }

    fun deleteUserSportbasket(sportBean: SportBean) {
        launchOnlyresult(DeleteSportBasketCoroutine(sportBean),{
            ToastUtil.shortToast("删除成功")
            // The SportBean passed in is posted back so the screen can drop that entry without
            // fetching the list again.
            deleteUserSportbasket.postValue(sportBean)
        })
    }

    fun detailUserSporttrend(trendId: String) {
        launchOnlyresult(DetailUserSportTrendCoroutine(trendId),{
            detailUserSporttrend.value=it
        })
    }

    /**
     * Each bean becomes a map with sportId, duration taken from myDuration, and energy. A null
     * entry still adds a map whose three values are all null, so the list sent always matches the
     * input in size.
     */
    fun addUsersportPlans(sports: ArrayList<SportBean?>, planDate: String) {
        val sportBeans:ArrayList<Map<String, Any?>> = arrayListOf()
        sports.forEach {
            val item=HashMap<String, Any?>()
            item["sportId"]=it?.sportId
            item["duration"]=it?.myDuration
            item["energy"]=it?.energy
            sportBeans.add(item)
        }

        addUsersportPlan(sportBeans,planDate)
    }
 /**
  * Takes maps that are already built, so callers can send plan rows without having SportBean
  * objects.
  */
 fun addUsersportPlan(list: ArrayList<Map<String, Any?>>, planDate: String) {
  launchOnlyresult(AddUsersportPlan(list,planDate),
      { addUsersportPlans.value=true })
 }

    /**
     * Unlike addUsersportPlans, each row carries only sportId and duration; no energy is sent when
     * the day's plans are replaced.
     */
    fun coverUsersportPlans(list: ArrayList<Plan>, planDate: String) {
        val datas= arrayListOf<HashMap<String, Any>>()

        list.forEach {
            val data=HashMap<String, Any>()
            data["sportId"]=it.sportId
            data["duration"]=it.duration
            datas.add(data)
        }

        launchOnlyresult(CoverUserSportPlansCoroutine(datas,planDate),{
              coverUsersportPlans.value=true
        })
    }

    fun addUserSporttrend(content: String, images: java.util.ArrayList<String>?) {
        // Both holders start as empty strings, and each path is added with a trailing comma. For
        // example, ["a.jpg","b.mp4"] gives img "a.jpg," and video "b.mp4,"; the last comma is not
        // removed here.
        val video=AtomicReference<String?>("")
        val img=AtomicReference<String?>("")
        images?.let {
            it.forEach {
                // FileUtils.isImage decides the bucket; any path it rejects is counted as video.
                if(FileUtils.isImage(it)){
                    img.set(img.get()+"$it,")
                }else{
                    video.set(video.get()+"$it,")
                }
            }
        }
       // The post is rejected only when the text and both media lists are all empty, so a post
       // with only media, or only text, is still sent.
       if(content.isEmpty()&&video.get().isNullOrEmpty()&&img.get().isNullOrEmpty()){
           ToastUtil.shortToast("动态不能为空")
           return
       }
        launchOnlyresult(AddUserSporttrend(video,img,content),{
            addUserSporttrend.value=true
        })
    }

    fun updateSportLike(forId: String, type:Int=0, action: Int) {
        launchOnlyresult(UpdateSportLikeCoroutine(action,type,forId),{
            updateSportLike.value=type
        })
    }

    fun listRecipeComments(forId: String) {
        launchOnlyresult(RecipeCommentsCoroutine(forId),{
            listRecipeComments.value=it
        })
    }

 /**
  * createdId defaults to the current user's id. It is passed to AddRecipeComments before
  * answeredId, which is the reverse of this method's own parameter order.
  */
 fun addRecipeComments(context: String, forId: String, perentId: String, answeredId: String,createdId:String= App.currentUser.userId.toString()) {
  launchOnlyresult(AddRecipeComments( context,  forId,  perentId,createdId,  answeredId),{
   addRecipeComments.value=true
  })
 }

    fun planDateList() {
        launchOnlyresult(PlanDateList(),{
            planDateList.value=it
        })
    }

    /**
     * pageSize defaults to 10 and createdBy to the current user, so a caller normally gives only
     * the page and the draft and publish flags.
     */
    fun sportListByUserId(pageNo: Int, isDraft: Int, isPublish: Int,pageSize: Int=10,createdBy: String= App.currentUser.userId.toString()) {
        launchOnlyresult(SportListByUserIdCoroutine(isDraft,isPublish,pageNo,pageSize,createdBy),{
            sportListByUserId.value=it
        })
    }

    fun sysLableList(operationType: Int, queryTtype: Int) {
        launchOnlyresult(SysLabelListCoroutine(operationType,queryTtype),{
            sysLableList.value=it
        })
    }

    fun addUserSports(
        forPeople: String,
        sportType: String,
        targetType: String,
        duration: String,
        energy: String,
        remark: String,
        sportImg: String,
        sportName: String,
        images: ArrayList<String>,
        backgroundStory: String,
        steps: ArrayList<Step>,
        isDraft: Int,
        isPublish: Int,
        sportId: String?
    ) {
        // The checks run in this order and the first empty field shows its toast and returns, so
        // no upload or request starts until all six are filled.
        if(sportImg.isEmpty()) {
            ToastUtil.shortToast("运动封面不能为空")
            return
        }
        if(forPeople.isEmpty()) {
            ToastUtil.shortToast("请先选择适合人群")
            return
        }
        if(targetType.isEmpty()) {
            ToastUtil.shortToast("请先选择运动功效")
            return
        }
        if(sportType.isEmpty()) {
            ToastUtil.shortToast("请先选择运动分类")
            return
        }
        if(energy.isEmpty()) {
            ToastUtil.shortToast("能量不能为空")
            return
        }
        if(duration.isEmpty()) {
            ToastUtil.shortToast("运动时间不能为空")
            return
        }

        launchOnlyresult(
            {
                // This must run before stepMaps is built because it rewrites stepImg and stepVideo
                // on the Step objects in place, and the maps below read those updated values.
                val coverUrl: String =checkIshttpImage(sportImg,steps)
                var pics = ""
                images.forEach {
                    if(!it.isNullOrEmpty()){
                        pics += "${if(it.startsWith("http")){"$it,"}else{
                            "${OssFileClient.instance.uploadCommonFile(it)},"
                        }}"
                    }
                }
                // 检查字符串是否以逗号结尾
                pics =  if (pics.endsWith(",")) {
                    // 如果是，移除最后一个字符
                    pics.substring(0, pics.length - 1)
                } else {
                    // 如果不是，返回原字符串
                    pics
                }

                // stepOrder counts from 0 in list order, so the first step is sent as 0.
                val stepMaps: ArrayList<HashMap<String, Any?>> = ArrayList()
                var index=0
                steps.forEach {
                    val step=HashMap<String, Any?>()
                    step["stepOrder"]=index
                    step["stepImg"]=it.stepImg
                    step["stepVideo"]=it.stepVideo
                    step["remark"]=it.remark
                    index++
                    stepMaps.add(step)
                }
                ServiceLocator().cmsService.addUserSports(
                    forPeople = forPeople,
                    sportType = sportType,
                    targetType = targetType,
                    energy = energy.toDouble(),
                    duration = duration.toInt(),
                    remark = remark,
                    recipeImg = coverUrl,
                    sportName = sportName,
                    pics = pics,
                    backgroundStory = backgroundStory,
                    list = Gson().toJson(stepMaps),
                    isDraft = isDraft,
                    isPublish = isPublish,
                    sportId = sportId)
            },
            { addUserSports.value=isDraft },
        )
    }

    // 将封面和步骤中的相对路径补全为完整地址
    private fun checkIshttpImage(recipeImg: String,steps: ArrayList<Step>): String {
        // An empty cover path is returned as it is; any non-empty path that does not start with
        // "http" is replaced by the value uploadCommonFile returns.
        var coverUrl: String = recipeImg
        if(!recipeImg.isNullOrEmpty()){
            if(!recipeImg.startsWith("http")){
                coverUrl = OssFileClient.instance.uploadCommonFile(recipeImg)
            }
        }
        // Each step's image and video are checked the same way, and the Step objects in the
        // caller's list are changed in place; only the cover URL is returned.
        steps.forEach {
            if(!it.stepImg.isNullOrEmpty()){
                if(!it.stepImg.startsWith("http")){
                    it.stepImg = OssFileClient.instance.uploadCommonFile(it.stepImg)
                }
            }
            if(!it.stepVideo.isNullOrEmpty()){
                if(!it.stepVideo.startsWith("http")){
                    it.stepVideo = OssFileClient.instance.uploadCommonFile(it.stepVideo)
                }
            }
        }

        return  coverUrl
    }
}
