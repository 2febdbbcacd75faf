package com.gartaLia.healthy_plus.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.SportItemBean
import com.gartaLia.healthy_plus.entity.Step
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartaLia.healthy_plus.net.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.net.entity.DaynamicBean
import com.gartaLia.healthy_plus.net.entity.DaynamicDetailBean
import com.gartaLia.healthy_plus.net.entity.Plan
import com.gartaLia.healthy_plus.net.entity.SportDetailBean
import com.gartalia.baselibrary.base.BaseViewModel
import lib.app.core.image.ImageLoader
import lib.app.core.net.ApiClient
import lib.base.core.util.MediaUtils
import lib.base.core.util.ToastUtils
import java.util.concurrent.atomic.AtomicReference

class SportViewModle : BaseViewModel() {
    val listUsersportPlan= MutableLiveData<ArrayList<Plan>>()//运动计划列表
    val userSportsList= MutableLiveData<BaseListBean<SportBean>>()//运动列表
    val userSportsListBanner= MutableLiveData<ArrayList<SportBean>>()//首页推荐列表
    val justFinishedSport= MutableLiveData<List<SportBean>>()//最近完成的运动列表
    val listUserSporttrend= MutableLiveData<BaseListBean<DaynamicBean>>()//动态列表
    val listUserSportbasket= MutableLiveData<List<SportBean>>()//运动篮子
    val querySportbasketCount= MutableLiveData<Int>()//运动篮子数量
    val addUserSportbasket= MutableLiveData<Int>()//加入或删除运动篮子
    val deleteUserSportbasket= MutableLiveData<SportBean>()//删除成功
    val sportDetailBean= MutableLiveData<SportDetailBean>()//运动详情
    val updateSportCollects= MutableLiveData<Boolean>()//更新收藏
    val deleteUsersportPlan= MutableLiveData<Plan>()//删除运动计划
    val addUserSporttrend= MutableLiveData<Boolean>()//添加运动动态
    val addUsersportPlans= MutableLiveData<Boolean>()//添加运动计划
    val coverUsersportPlans= MutableLiveData<Boolean>()//覆盖运动计划
    val detailUserSporttrend= MutableLiveData<DaynamicDetailBean>()//动态详情
    val updateSportLike= MutableLiveData<Int>()//添加动态点赞
    val listRecipeComments= MutableLiveData<List<CommentBean>>()//动态评论
    val addRecipeComments= MutableLiveData<Boolean>()//评论或回复
    val planDateList= MutableLiveData<List<String>>()//计划日期列表
    val listUserSportsByUserId= MutableLiveData<List<SportBean>>()//用户的运动列表
    val sysLableList= MutableLiveData<ArrayList<SysLableBean>>()//系统标签列表
    val sportListByUserId= MutableLiveData<BaseListBean<SportItemBean>>()//运动列表
    val addUserSports= MutableLiveData<Int>()//添加运动
    val querySportCount= MutableLiveData<Int>()//运动数量

    fun listUsersportPlan(date: String, isShowLoading: Boolean = true){
        launch(ListUsersportPlan(date),{
            listUsersportPlan.value=it.planList.list
        },isShowLoading = isShowLoading)
    }

    fun deleteUsersportPlan(sportPlanBean: Plan){
        launch(DeleteSportPlanCoroutine(sportPlanBean),{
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
      launch(
          UserSportsListCoroutine(
              sportType,
              forPeople,
              targetType,
              courseType,
              pageNo,
              searchStr
          ),{
              userSportsList.value=it
          },
          error = {
              userSportsList.value=null
          }
      )
    }
    fun userSportsListBanner() {
       launch(
           UserSportsBannerCoroutine(),{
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
       launch(ListUserSportsByUserId(),{
           listUserSportsByUserId.value=it
       })
   }

   fun justFinishedSport(){
       launch(JustFinishedSportCoroutine(),{
           justFinishedSport.value=it.list
       })
   }

   fun detailUserSports(sportId:String){
       launch(DetailUserSportsCoroutine(sportId),{
           sportDetailBean.value=it
       })
   }

   fun updateSportCollects(type:Int,sportId:String){
       launch(UpdateSportCollectsCoroutine(type,sportId),{
           if(type == 1)ToastUtils.show("收藏成功") else ToastUtils.show("取消成功")
           updateSportCollects.value=true
       })
   }

   fun listUserSportbasket(){
       launch(UserSportbasketListCoroutine(),{
           listUserSportbasket.value=it
       },isShowLoading = false)
   }
   fun querySportbasketCount(){
       launch(QuerySportbasketCount(),{
           querySportbasketCount.value=it
       },isShowLoading = false)
   }

    fun querySportCount(){
        launch(QuerySportCount(),{
            querySportCount.value=it
        })
    }

    fun addOrDelUserSportbasket(actionType: Int,sportId: String) {
        launch(AddOrDelUserSportbasket(actionType,sportId),{
            if(actionType==0)ToastUtils.show("删除成功") else ToastUtils.show("添加成功")
            addUserSportbasket.postValue(actionType)
        })
    }

    fun deleteUserSportbasket(sportBean: SportBean) {
        launch(DeleteSportBasketCoroutine(sportBean),{
            ToastUtils.show("删除成功")
            deleteUserSportbasket.postValue(sportBean)
        })
    }

    fun detailUserSporttrend(trendId: String) {
        launch(DetailUserSportTrendCoroutine(trendId),{
            detailUserSporttrend.value=it
        })
    }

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
 fun addUsersportPlan(list: ArrayList<Map<String, Any?>>, planDate: String) {
  launch(AddUsersportPlan(list,planDate),
      { addUsersportPlans.value=true })
 }

    fun coverUsersportPlans(list: ArrayList<Plan>, planDate: String) {
        val datas= arrayListOf<HashMap<String, Any>>()

        list.forEach {
            val data=HashMap<String, Any>()
            data["sportId"]=it.sportId
            data["duration"]=it.duration
            datas.add(data)
        }

        launch(CoverUserSportPlansCoroutine(datas,planDate),{
              coverUsersportPlans.value=true
        })
    }

    fun addUserSporttrend(content: String, iamges: java.util.ArrayList<String>?) {
        val video=AtomicReference<String?>("")
        val img=AtomicReference<String?>("")
        iamges?.let {
            it.forEach {
                if(MediaUtils.isImage(it)){
                    img.set(img.get()+"$it,")
                }else{
                    video.set(video.get()+"$it,")
                }
            }
        }
       if(content.isEmpty()&&video.get().isNullOrEmpty()&&img.get().isNullOrEmpty()){
           ToastUtils.show("动态不能为空")
           return
       }
        launch(AddUserSporttrend(video,img,content),{
            addUserSporttrend.value=true
        })
    }

    fun updateSportLike(forId: String, type:Int=0, action: Int) {
        launch(UpdateSportLikeCoroutine(action,type,forId),{
            updateSportLike.value=type
        })
    }

    fun listRecipeComments(forId: String) {
        launch(RecipeCommentsCoroutine(forId),{
            listRecipeComments.value=it
        })
    }

 fun addRecipeComments(context: String, forId: String, perentId: String, answeredId: String,createdId:String= App.getUser()?.userId.toString()) {
  launch(AddRecipeComments( context,  forId,  perentId,createdId,  answeredId),{
   addRecipeComments.value=true
  })
 }

    fun planDateList() {
        launch(PlanDateList(),{
            planDateList.value=it
        })
    }

    fun sportListByUserId(pageNo: Int, isDraft: Int, isPublish: Int,pageSize: Int=10,createdBy: String= App.getUser()?.userId.toString()) {
        launch(SportListByUserIdCoroutine(isDraft,isPublish,pageNo,pageSize,createdBy),{
            sportListByUserId.value=it
        })
    }

    fun sysLableList(operationType: Int, queryTtype: Int) {
        launch(SysLabelListCoroutine(operationType,queryTtype),{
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
        if(sportImg.isEmpty()) {
            ToastUtils.show("运动封面不能为空")
            return
        }
        if(forPeople.isEmpty()) {
            ToastUtils.show("请先选择适合人群")
            return
        }
        if(targetType.isEmpty()) {
            ToastUtils.show("请先选择运动功效")
            return
        }
        if(sportType.isEmpty()) {
            ToastUtils.show("请先选择运动分类")
            return
        }
        if(energy.isEmpty()) {
            ToastUtils.show("能量不能为空")
            return
        }
        if(duration.isEmpty()) {
            ToastUtils.show("运动时间不能为空")
            return
        }

        launch(
            {
                val coverUrl: String =checkIshttpImage(sportImg,steps)
                var pics = ""
                images.forEach {
                    if(!it.isNullOrEmpty()){
                        pics += "${if(it.startsWith("http")){"$it,"}else{
                            "${ImageLoader.getInstance().getFileUrl(it)},"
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

                val stepss: ArrayList<HashMap<String, Any?>> = ArrayList()
                var index=0
                steps.forEach {
                    val step=HashMap<String, Any?>()
                    step["stepOrder"]=index
                    step["stepImg"]=it.stepImg
                    step["stepVideo"]=it.stepVideo
                    step["remark"]=it.remark
                    index++
                    stepss.add(step)
                }
                ApiClient().getService().addUserSports(
                    forPeople,
                    sportType,
                    targetType,
                    energy.toDouble(),
                    duration.toInt(),
                    remark,
                    coverUrl,
                    sportName,
                    pics,
                    backgroundStory,
                    Gson().toJson(stepss),
                    isDraft,
                    isPublish,
                    sportId)
            },
            { addUserSports.value=isDraft },
        )
    }

    // 将封面和步骤中的相对路径补全为完整地址
    private fun checkIshttpImage(recipeImg: String,steps: ArrayList<Step>): String {
        var coverUrl: String = recipeImg
        if(!recipeImg.isNullOrEmpty()){
            if(!recipeImg.startsWith("http")){
                coverUrl = ImageLoader.getInstance().getFileUrl(recipeImg)
            }
        }
        steps.forEach {
            if(!it.stepImg.isNullOrEmpty()){
                if(!it.stepImg.startsWith("http")){
                    it.stepImg = ImageLoader.getInstance().getFileUrl(it.stepImg)
                }
            }
            if(!it.stepVideo.isNullOrEmpty()){
                if(!it.stepVideo.startsWith("http")){
                    it.stepVideo = ImageLoader.getInstance().getFileUrl(it.stepVideo)
                }
            }
        }

        return  coverUrl
    }
}
