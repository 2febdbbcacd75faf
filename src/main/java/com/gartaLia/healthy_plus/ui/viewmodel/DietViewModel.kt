/*
 * Exposes one MutableLiveData per server operation for meal plans, recipes, the food basket, the
 * food base, comments, likes, collections and follows. Each public method builds a suspend
 * callable, either a nested class or an inline lambda, that calls cmsService on a new
 * ServiceLocator. It passes that callable to launchOnlyresult from BaseViewModel along with a
 * success callback that writes the result or a flag into the matching LiveData for the UI to
 * observe. Some methods turn beans into lists of maps before sending. Recipe save and update first
 * upload local image and video paths through OssFileClient.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.entity.BasketBean
import com.gartaLia.healthy_plus.entity.Food
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.entity.RecipeDetail
import com.gartaLia.healthy_plus.entity.Step
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.net.entity.CurrentMealPlan
import com.gartaLia.healthy_plus.net.entity.FoodBean
import com.gartaLia.healthy_plus.net.entity.FoodPlanListBean
import com.gartaLia.healthy_plus.net.entity.PlanBean
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartaLia.healthy_plus.net.entity.RecipesDetailBean
import com.gartalia.baselibrary.base.BaseViewModel
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import com.gartalia.baselibrary.utils.ToastUtil

/**
 * Each nested class is a suspend function type over CoroutineScope: it stores its arguments and,
 * when invoked, asks a fresh ServiceLocator for cmsService and makes exactly one call, returning
 * the raw BaseResponse.
 */
class DietViewModel: BaseViewModel() {

    class ListUserRecipePlan(private val foodMeals: String, private val date: Triple<Int, Int, Int>) :
        suspend (CoroutineScope) -> BaseResponse<FoodPlanListBean> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<FoodPlanListBean> {
            return ServiceLocator().cmsService.run {
                // The date parts are joined with hyphens and no zero padding, so Triple(1, 2, 3)
                // becomes "1-2-3".
                val queryDate = "${date.first}-${date.second}-${date.third}"
                listUserRecipePlan(foodMeals, queryDate)
            }
        }
    }

    class DeleteUserFoodbasket(private val basketId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
            return ServiceLocator().cmsService.run {
                deleteUserFoodbasket(basketId)
            }
        }
    }

    class MaybeUsedList(private val recipeName: String) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<FoodBean>> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<FoodBean>> {
            return ServiceLocator().cmsService.run {
                maybeUsedList(recipeName)
            }
        }
    }

    class DeleteUserRecipePlan(private val id: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
            return ServiceLocator().cmsService.run {
                deleteUserRecipePlan(id)
            }
        }
    }

    class PlanDateList : suspend (CoroutineScope) -> BaseResponse<List<String>> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<List<String>> {
            return ServiceLocator().cmsService.run {
                planDateList()
            }
        }
    }

    class DetailFoodsBase(private val forId: String) : suspend (CoroutineScope) -> BaseResponse<RecipeDetail?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<RecipeDetail?> {
            return ServiceLocator().cmsService.run {
                detailFoodsBase(forId)
            }
        }
    }

    class QueryFoodbasketCount : suspend (CoroutineScope) -> BaseResponse<Int> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Int> {
            return ServiceLocator().cmsService.run {
                queryFoodbasketCount()
            }
        }
    }

    class DetailUserRecipes(private val recipeId: String) : suspend (CoroutineScope) -> BaseResponse<RecipesDetailBean> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<RecipesDetailBean> {
            return ServiceLocator().cmsService.run {
                detailUserRecipes(recipeId)
            }
        }
    }

    /**
     * Both flags go to the server as given; the outer queryRecipeCount supplies defaults of
     * isDraft 1 and isPublish 0.
     */
    class QueryRecipeCount(private val isDraft: Int, private val isPublish: Int) :
        suspend (CoroutineScope) -> BaseResponse<Int> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Int> {
            return ServiceLocator().cmsService.run {
                queryRecipeCount(isDraft, isPublish)
            }
        }
    }

    /**
     * The property and the method of the same name are separate members; calling the method
     * replaces this value with the latest plan list on success.
     */
    val listUserrecipePlan = MutableLiveData<FoodPlanListBean>()
    fun listUserrecipePlan(foodMeals:String, date:Triple<Int,Int,Int>) {
        launchOnlyresult(
            ListUserRecipePlan(foodMeals,date),
            {
                listUserrecipePlan.value=it
            },
        )
    }

    /**
     * True is written on every success, and LiveData notifies observers on each assignment even
     * when the value is already true.
     */
    val deleteUserrecipePlan = MutableLiveData<Boolean>()
    fun deleteUserrecipePlan(id:String) {
        launchOnlyresult(
            DeleteUserRecipePlan(id),
            { deleteUserrecipePlan.value=true },
        )
    }

    val addUserrecipePlan = MutableLiveData<Boolean>()
    fun addUserrecipePlan(
        foodMeals: String,
        date: String,
        recipes: List<RecipesBean>
    ) {
        // An empty list returns before any request, so the addUserrecipePlan flag does not fire in
        // that case.
        if(recipes.isEmpty()) return

        // Each recipe becomes one map holding recipeId as foodId plus its type and amount, so two
        // recipes produce a two-element list.
        val planList = ArrayList<Map<String, Any?>>()
        for (item in recipes) {
            val map = HashMap<String, Any?>()
            map["foodId"] = item.recipeId
            map["type"] = item.type
            map["amount"] = item.amount
            planList.add(map)
        }

        addUserrecipePlan(foodMeals, date, planList)
    }

    /**
     * This overload takes maps already built, so callers can skip the RecipesBean conversion
     * above.
     */
    fun addUserrecipePlan(foodMeals: String,
                          date: String,
                          list: ArrayList<Map<String, Any?>> ) {
        launchOnlyresult(
            AddUserRecipePlan(foodMeals,date,list),
            {
                addUserrecipePlan.value=true
            },
        )
    }

    val listUserRecipes= MutableLiveData<BaseListBean<RecipesBean>>()
    /**
     * The defaults ask for page 1 of published, non-draft recipes with no keyword. On error the
     * LiveData is set to null, so observers must handle null. The loading dialog is turned off.
     */
    fun listUserRecipes(keyword:String = "", pageIndex:Int=1, isDraft:Int=0, isPublish:Int = 1) {
        launchOnlyresult(
            ListUserRecipes(keyword,pageIndex,isDraft,isPublish),
            {
                listUserRecipes.value=it
            },
            error = {
                listUserRecipes.value=null
            },
            isShowDialog = false,
        )
    }

    /**
     * The filtered query writes into the same listUserRecipes LiveData as the plain list, so one
     * observer receives results from both overloads.
     */
    fun listUserRecipes(type:String,recipeType:String,forPeople:String,energy:String,sort:String,keyword:String = "",pageIndex:Int=1,isDraft:Int=0) {
        launchOnlyresult(
            ListRecipesWithFilters(recipeType,forPeople,energy,sort,keyword,pageIndex),
            {
                listUserRecipes.value=it
            },
        )
    }

    val listUserRecipesBanner= MutableLiveData<ArrayList<RecipesBean>>()
    fun listUserRecipesBanner() {
        launchOnlyresult(
            ListUserRecipesBanner(),
            {
                listUserRecipesBanner.value=it
            },
        )
    }

    val detailUserRecipes = MutableLiveData<RecipesDetailBean>()
    fun detailUserRecipes(recipeId:String) {
        launchOnlyresult(
            DetailUserRecipes(recipeId),
            {
                detailUserRecipes.value=it
            },
        )
    }


    val addUserFoodbasket = MutableLiveData<Int>()
    fun addUserFoodbasket(actionType:Int,recipesBean:RecipesBean){
        launchOnlyresult(
            AddUserFoodbasket(actionType,recipesBean),
            {
                // The caller's bean is changed in place before the LiveData is set, so a list
                // still holding that bean already shows the new basket status when observers
                // react.
                recipesBean.basketStatus = actionType
                addUserFoodbasket.value = actionType
            },
        )
    }

    val listUserFoodbasket = MutableLiveData<List<BasketBean>>()
    fun listUserFoodbasket(){
        launchOnlyresult(
            ListUserFoodbasket(),
            {
                listUserFoodbasket.value = it
            },
            isShowDialog = false,
        )
    }

    val deleteUserFoodbasket = MutableLiveData<String>()
    fun deleteUserFoodbasket(basketId:String) {
        launchOnlyresult(
            DeleteUserFoodbasket(basketId),
            {
                // The deleted id, not a flag, is posted so the UI can find and remove that basket
                // entry.
                deleteUserFoodbasket.value = basketId
            },
        )
    }

    val listFoodsBase  = MutableLiveData<BaseListBean<FoodBean>>()
    fun listFoodsBase(keywords:String,pageIndex:Int) {
        launchOnlyresult(
            ListFoodsBaseContinuation(pageIndex,keywords),
            {
                listUserRecipes.value=it
            },
            error = {
                listUserRecipes.value=null
            },
            isShowDialog = false,
        )
    }

    val addUserRecipes = MutableLiveData<Boolean>()
    fun addUserRecipes(recipeName:String,
                       recipeImg:String,
                       forPeople:String,
                       foods:ArrayList<Food>,
                       steps:ArrayList<Step>,
                       remark:String,
                       isPublish:Int,
                       isDraft:Int,
                       recipeType:String,
                       targetType:String){
        // An empty audience choice shows a toast and returns before any upload or request is made.
        if (forPeople.isEmpty()){
            ToastUtil.shortToast( "请先选择适用人群")
            return
        }
        // The request is an inline lambda rather than a nested class, so the uploads in
        // checkIshttpImage run inside the launched work, ahead of the save call.
        launchOnlyresult(
            {
                // This must run before the Gson calls below: it rewrites step image and video
                // fields in place, and only afterwards are the steps serialised with the uploaded
                // addresses.
                val coverUrl = checkIshttpImage(recipeImg, steps)

                // Foods and steps are sent as JSON strings produced by Gson. The remaining values
                // are passed positionally, with recipeType and targetType placed before isPublish
                // and isDraft.
                ServiceLocator().cmsService.plusUserRecipe(
                    recipeName,
                    coverUrl,
                    forPeople,
                    Gson().toJson(foods),
                    Gson().toJson(steps),
                    remark,
                    recipeType,
                    targetType,
                    isPublish,
                    isDraft
                )
            },
            { addUserRecipes.value=true },
        )
    }


    fun updateUserRecipe(recipeName:String,
                       recipeImg:String,
                       forPeople:String,
                       foods:ArrayList<Food>,
                       steps:ArrayList<Step>,
                       remark:String,
                       isPublish:Int,
                       isDraft:Int,
                       recipeId:String,
                       recipeType:String,
                       targetType:String){
        launchOnlyresult(
            {
                val coverUrl = checkIshttpImage(recipeImg, steps)

                 // This is the same service call as addUserRecipes with recipeId appended as an
                 // extra trailing argument.
                 ServiceLocator().cmsService.plusUserRecipe(recipeName,coverUrl,forPeople,Gson().toJson(foods),Gson().toJson(steps),remark,recipeType,targetType,isPublish,isDraft,recipeId)
            },
            { updateUserRecipe.value=true },
        )
    }
    val updateUserRecipe = MutableLiveData<Boolean>()

    /**
     * Turns the cover and every step image or video that is not yet a full http address into one.
     * Steps are changed in place; the cover address is returned.
     */
    private fun checkIshttpImage(recipeImg: String, steps: ArrayList<Step>): String {
        // An empty cover is returned unchanged, and so is any value already starting with "http";
        // that prefix also matches https addresses.
        var coverUrl = recipeImg

        if (!recipeImg.isNullOrEmpty() && !recipeImg.startsWith("http")){
            // A local path such as one under device storage is replaced by whatever address the
            // upload returns.
            coverUrl = OssFileClient.instance.uploadFoodImage(recipeImg)
        }

        for (i in steps) {
            // stepImg is a mutable nullable field, so it is read again with !! after the
            // null-or-empty check.
            if (!i.stepImg.isNullOrEmpty() && !i.stepImg!!.startsWith("http")){
                i.stepImg = OssFileClient.instance.uploadFoodImage(i.stepImg )
            }
            if (!i.stepVideo.isNullOrEmpty() && !i.stepVideo!!.startsWith("http")){
                // Videos go through uploadUserVideo, while step and cover images go through
                // uploadFoodImage.
                i.stepVideo = OssFileClient.instance.uploadUserVideo(i.stepVideo)
            }
        }
        return coverUrl
    }




    val addRecipeComments=MutableLiveData<Boolean>()
    /**
     * createdId defaults to the current user's id as a string, read at call time. Note that the
     * continuation takes createdId before answeredId, unlike this method's parameter order.
     */
    fun addRecipeComments(context:String,forId:String,perentId:String,answeredId:String,createdId:String = App.currentUser.userId.toString()) {
        launchOnlyresult(
            AddRecipeCommentsContinuation(context,forId,perentId,createdId,answeredId),
            {
                addRecipeComments.value=true
            },
        )
    }

    val addUserAttentions=MutableLiveData<Boolean>()
    fun addUserAttentions(userId:String) {
        launchOnlyresult(
            AddUserAttentionsContinuation(userId),
            {
                addUserAttentions.value=true
            },
        )
    }

    val deleteUserAttentions=MutableLiveData<Boolean>()
    fun deleteUserAttentions(userId:String) {
        launchOnlyresult(
            DeleteUserAttentions(userId),
            {
                deleteUserAttentions.value=true
            },
        )
    }

    val addRecipeLike=MutableLiveData<Pair<Int,Int>>()
    /**
     * Only forId and action are sent. The type is not sent and comes back only in the posted Pair,
     * which lets the UI tell which kind of item the like was for.
     */
    fun addRecipeLike(forId:String,type:Int,action:Int) {
        launchOnlyresult(
            AddRecipeLikeContinuation(forId,action),
            {
                addRecipeLike.value = Pair(type, action)
            },
        )
    }

    val updateRecipeCollects=MutableLiveData<Boolean>()
    fun updateRecipeCollects(type:Int,forId:String) {
        launchOnlyresult(
            UpdateRecipeCollects(type,forId),
            {
                // A type of 1 shows the collect-success toast. Any other value shows the
                // cancel-success toast.
                if (type == 1) {
                    ToastUtil.shortToast("收藏成功")
                }else {
                    ToastUtil.shortToast("取消成功")
                }
                updateRecipeCollects.value=true
            },
        )
    }

    val recipesListByUserId  = MutableLiveData<BaseListBean<RecipeBean>>()
    /**
     * Only pageNo is required. The defaults request published, non-draft recipes of the current
     * user, and an error sets the LiveData to null.
     */
    fun recipesListByUserId(pageNo:Int,isPublish: Int = 1,isDraft:Int = 0,userId: String = App.currentUser.userId.toString()) {
        launchOnlyresult(
            RecipesByUserContinuation(pageNo,isPublish,isDraft,userId),
            {
                recipesListByUserId.value=it
            },
            error = {
                recipesListByUserId.value=null
            },
        )
    }

    val listRecipeComments = MutableLiveData<List<CommentBean>>()
    fun listRecipeComments(forId:String) {
        launchOnlyresult(
            ListRecipeCommentsContinuation(forId),
            {
                listRecipeComments.value=it
            },
        )
    }



    val detailFoodsBase = MutableLiveData<RecipeDetail>()
    fun detailFoodsBase(forId:String) {
        launchOnlyresult(
            DetailFoodsBase(forId),
            {
                // On success the detail is posted, and on error the LiveData is set to null, so
                // observers must handle both.
                detailFoodsBase.value=it
            },
            error = {
                detailFoodsBase.value=null
            },
        )
    }

    val sysLableList =MutableLiveData<ArrayList<SysLableBean>>();
    fun sysLableList(operationType: Int,queryTtype:Int) {
        launchOnlyresult(
            SysLabelListContinuation(operationType,queryTtype),
            {
                sysLableList.value=it;
            },
        )
    }

    val queryFoodbasketCount =MutableLiveData<Int>()
    fun queryFoodbasketCount() {
        launchOnlyresult(
            QueryFoodbasketCount(),
            {
                queryFoodbasketCount.value=it;
            },
        )
    }

    val queryRecipeCount =MutableLiveData<Int>()
    /**
     * These defaults count drafts that are not published, which is the reverse of the
     * listUserRecipes defaults.
     */
    fun queryRecipeCount(isDraft:Int = 1,isPublish:Int = 0) {
        launchOnlyresult(
            QueryRecipeCount(isDraft,isPublish),
            {
                queryRecipeCount.value=it;
            },
        )
    }

    val maybeUsedList =MutableLiveData<BaseListBean<FoodBean>>();
    fun maybeUsedList(recipeName:String) {
        launchOnlyresult(
            MaybeUsedList(recipeName),
            {
                maybeUsedList.value=it;
            },
        )
    }

    val planDateList=MutableLiveData<List<String>>();
    fun planDateList() {
        launchOnlyresult(
            PlanDateList(),
            {
                planDateList.value=it;
            },
        )
    }

    val foodMealsUserRecipePlan=MutableLiveData<CurrentMealPlan>();
    fun foodMealsUserRecipePlan(date:Triple<Int,Int,Int>) {
        // The whole date Triple is passed on, while ListUserRecipePlan formats its Triple into a
        // hyphenated string itself.
        launchOnlyresult(
            FoodMealsPlanContinuation(date),
            {
                foodMealsUserRecipePlan.value=it;
            },
        )
    }


    val addFoodsBase= MutableLiveData<Int>()
    fun addFoodsBase(calori:String,carbohydrate:String,fat:String,foodImg:String,foodName:String,protein:String) {
        // Only the name is validated. An empty name shows a toast and stops, while empty nutrient
        // or image values are sent as they are.
        if(foodName.isEmpty()) {
            ToastUtil.shortToast("食材名称不能为空")
            return
        }
        launchOnlyresult(
            AddFoodsBaseContinuation(foodImg,calori,carbohydrate,fat,foodName,protein),
            {
                // The Int that the server returns is posted as is.
                addFoodsBase.value=it
            },
        )
    }


    val coverUserrecipePlan= MutableLiveData<Boolean>()
    fun coverUserrecipePlan(foodMeals: Int, planDate:String, planList:ArrayList<PlanBean>) {
        // Each PlanBean becomes a map carrying foodMeals, foodId, planType as type, and amount.
        // foodMeals is therefore sent both per item and as a separate argument.
        val recipePlans = planList.let { items->
            val plans = ArrayList<Map<String, Any?>>()
            for (item in items) {
                val map = HashMap<String, Any?>()
                map["foodMeals"] = foodMeals
                map["foodId"] = item.foodId
                map["type"] = item.planType
                map["amount"] = item.amount
                plans.add(map)
            }
            plans
        }
        // Unlike addUserrecipePlan, an empty planList is not filtered out: an empty list of maps
        // is still sent.
        launchOnlyresult(
            CoverUserRecipePlan(foodMeals,planDate,recipePlans),
            {
                coverUserrecipePlan.value=true
            },
        )
    }
}
