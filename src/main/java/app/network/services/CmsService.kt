/*
 * Declares a Retrofit interface whose methods each become an HTTP POST to the path in their
 * annotation, resolved against the base URL of the Retrofit instance that builds it. Methods with
 * parameters are form-encoded, and each @Field becomes one form field. A null argument is left out
 * of the body, and so is a Kotlin default of null. The parameterless methods carry no
 * @FormUrlEncoded because Retrofit rejects a form-encoded method that has no fields. Every method
 * suspends and returns the decoded BaseResult envelope. A non-2xx status surfaces as an
 * HttpException and a transport failure as an IOException, not as a result.
 */
package app.network.services

import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.BaseResult
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.entity.RecipeDetail
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.SportDetail
import com.gartaLia.healthy_plus.entity.FilterLabelGroup
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.gartaLia.healthy_plus.entity.BasketBean
import com.gartaLia.healthy_plus.entity.SysLableBean
import com.gartaLia.healthy_plus.net.entity.CurrentMealPlan
import com.gartaLia.healthy_plus.net.entity.FoodBean
import com.gartaLia.healthy_plus.net.entity.FoodPlanListBean
import com.gartaLia.healthy_plus.net.entity.RecipesDetailBean
import com.gartaLia.healthy_plus.net.entity.SportPlanListBean
import com.gartaLia.healthy_plus.net.entity.DaynamicDetailBean
import com.gartaLia.healthy_plus.net.entity.SportDetailBean
import com.google.gson.JsonObject

/**
 * 菜谱、运动、评论等内容接口
 */
interface CmsService {

    /**
     * Only img, foodName, protein, carbohydrate, fat and calori lack defaults. A Kotlin caller
     * that skips everything else sends just those six, since foodType, every micronutrient, remake
     * and foodId default to null and are dropped from the body. The Any? macro values become text
     * through Retrofit's string converter, which calls toString unless a converter factory
     * supplies another, so a Double 12.5 is sent as 12.5.
     */
    @FormUrlEncoded
    @POST("addFoodsBase")
    suspend fun addFoodsBase(@Field("img") img: String?, @Field("foodName") foodName: String?, @Field("foodType") foodType: Any? = null, @Field("protein") protein: Any?, @Field("carbohydrate") carbohydrate: Any?, @Field("fat") fat: Any?, @Field("calori") calori: Any?, @Field("va") va: String? = null, @Field("vc") vc: String? = null, @Field("ve") ve: String? = null, @Field("vb1") vb1: String? = null, @Field("vb2") vb2: String? = null, @Field("niacin") niacin: String? = null, @Field("carotene") carotene: String? = null, @Field("ca") ca: String? = null, @Field("p") p: String? = null, @Field("k") k: String? = null, @Field("na") na: String? = null, @Field("mg") mg: String? = null, @Field("fe") fe: String? = null, @Field("zn") zn: String? = null, @Field("se") se: String? = null, @Field("cu") cu: String? = null, @Field("mn") mn: String? = null, @Field("iodine") iodine: String? = null, @Field("remake") remake: String? = null, @Field("foodId") foodId: String? = null): BaseResult<Int>

    /**
     * The caller's actionType integer is the only field besides sportId. Passing null omits it, so
     * the request then carries sportId alone.
     */
    @FormUrlEncoded
    @POST("addOrDelUserSportbasket")
    suspend fun addOrDelUserSportbasket(@Field("actionType") actionType: Int?, @Field("sportId") sportId: String?): BaseResult<Any?>

    /**
     * A null perentId or answeredId is left out of the form, not sent empty. createdId defaults to
     * null, so it reaches the server only when a caller names it.
     */
    @FormUrlEncoded
    @POST("addRecipeComments")
    suspend fun addRecipeComments(@Field("context") context: String?, @Field("forId") forId: String?, @Field("perentId") perentId: String?, @Field("answeredId") answeredId: String?, @Field("createdId") createdId: String? = null): BaseResult<Any?>

    /**
     * The action integer is passed through unchanged. The data slot is typed Any?, so no model
     * class is bound to the reply.
     */
    @FormUrlEncoded
    @POST("addRecipeLike")
    suspend fun addRecipeLike(@Field("forId") forId: String?, @Field("action") action: Int?): BaseResult<Any?>

    /**
     * Pairs with deleteUserAttentions, which posts the same single userId field to its own path.
     */
    @FormUrlEncoded
    @POST("addUserAttentions")
    suspend fun addUserAttentions(@Field("userId") userId: String?): BaseResult<Any?>

    /**
     * recipeId and type accept any object. With the default string conversion, an Int 12 and a
     * String "12" both reach the form as the text 12.
     */
    @FormUrlEncoded
    @POST("addUserFoodbasket")
    suspend fun addUserFoodbasket(@Field("actionType") actionType: Int?, @Field("recipeId") recipeId: Any?, @Field("type") type: Any?): BaseResult<Any?>

    /**
     * None of the fifteen parameters has a default, so Kotlin callers must pass every one, using
     * null for fields to leave out. foods and steps are Any? and arrive as whatever text the
     * string conversion gives them.
     */
    @FormUrlEncoded
    @POST("addUserRecipes")
    suspend fun addUserRecipes(@Field("recipeImg") recipeImg: String?, @Field("recipeName") recipeName: String?, @Field("recipeType") recipeType: String?, @Field("commonRecipes") commonRecipes: String?, @Field("cookingMethods") cookingMethods: String?, @Field("flavor") flavor: String?, @Field("nutrition") nutrition: String?, @Field("arg7") arg7: String?, @Field("arg8") arg8: String?, @Field("arg9") arg9: String?, @Field("arg10") arg10: String?, @Field("foods") foods: Any?, @Field("steps") steps: Any?, @Field("reminder") reminder: String?, @Field("recipeId") recipeId: String?): BaseResult<Any?>

    /**
     * sportId has no default, while sportStrength, met, reminder, remark, pics, backgroundStory,
     * isDraft and isPublish do. A call that skips those sends none of those fields.
     */
    @FormUrlEncoded
    @POST("addUserSports")
    suspend fun addUserSports(@Field("recipeImg") recipeImg: String?, @Field("sportName") sportName: String?, @Field("sportType") sportType: Any?, @Field("sportStrength") sportStrength: Any? = null, @Field("targetType") targetType: Any?, @Field("forPeople") forPeople: Any?, @Field("duration") duration: Any?, @Field("met") met: Any? = null, @Field("energy") energy: Any?, @Field("list") list: Any?, @Field("reminder") reminder: String? = null, @Field("sportId") sportId: String?, @Field("remark") remark: String? = null, @Field("pics") pics: String? = null, @Field("backgroundStory") backgroundStory: String? = null, @Field("isDraft") isDraft: Int? = null, @Field("isPublish") isPublish: Int? = null): BaseResult<Any?>

    /**
     * videoList and trendImgList are Any?. A null list drops its field, so a call with both lists
     * null sends only content.
     */
    @FormUrlEncoded
    @POST("addUserSporttrend")
    suspend fun addUserSporttrend(@Field("content") content: String?, @Field("videoList") videoList: Any?, @Field("trendImgList") trendImgList: Any?): BaseResult<Any?>

    /**
     * foodMeals is a String here but an Int in coverUserRecipePlan. The day also travels under the
     * field name date here, but as planDate there.
     */
    @FormUrlEncoded
    @POST("addUserrecipePlan")
    suspend fun addUserrecipePlan(@Field("foodMeals") foodMeals: String?, @Field("date") date: String?, @Field("list") list: Any?): BaseResult<Any?>

    /**
     * The plan travels as one pre-built string in the json field, next to planDate.
     */
    @FormUrlEncoded
    @POST("addUsersportPlan")
    suspend fun addUsersportPlan(@Field("json") json: String?, @Field("planDate") planDate: String?): BaseResult<Any?>

    /**
     * recipePlans is Any? and goes out as its converted text under a single field.
     */
    @FormUrlEncoded
    @POST("coverUserRecipePlan")
    suspend fun coverUserRecipePlan(@Field("foodMeals") foodMeals: Int?, @Field("planDate") planDate: String?, @Field("recipePlans") recipePlans: Any?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("coverUserSportPlans")
    suspend fun coverUserSportPlans(@Field("datas") datas: Any?, @Field("planDate") planDate: String?): BaseResult<Any?>

    /**
     * Recipe and sport comments are deleted through separate paths that both take an id field. The
     * caller must pick the path that matches the comment's kind.
     */
    @FormUrlEncoded
    @POST("deleteRecipeComments")
    suspend fun deleteRecipeComments(@Field("id") id: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("deleteSportComments")
    suspend fun deleteSportComments(@Field("id") id: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("deleteUserAttentions")
    suspend fun deleteUserAttentions(@Field("userId") userId: String?): BaseResult<Any?>

    /**
     * basketId is Any? here, while deleteUserSportbasket takes a String under the field name
     * sbasketId.
     */
    @FormUrlEncoded
    @POST("deleteUserFoodbasket")
    suspend fun deleteUserFoodbasket(@Field("basketId") basketId: Any?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("deleteUserRecipePlan")
    suspend fun deleteUserRecipePlan(@Field("id") id: String?): BaseResult<Any?>

    /**
     * Takes splanId as Any?, whereas deleteUserRecipePlan takes a String under the plain name id.
     */
    @FormUrlEncoded
    @POST("deleteUserSportPlan")
    suspend fun deleteUserSportPlan(@Field("splanId") splanId: Any?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("deleteUserSportbasket")
    suspend fun deleteUserSportbasket(@Field("sbasketId") sbasketId: String?): BaseResult<Any?>

    /**
     * Sends the same commentId field as detailSportComments and decodes into the same CommentBean;
     * only the path differs.
     */
    @FormUrlEncoded
    @POST("detailComments")
    suspend fun detailComments(@Field("commentId") commentId: String?): BaseResult<CommentBean>

    /**
     * Sends recipeId exactly as detailRecipe does and decodes into the same nullable RecipeDetail.
     * A successful envelope can therefore still carry null data.
     */
    @FormUrlEncoded
    @POST("detailFoodsBase")
    suspend fun detailFoodsBase(@Field("recipeId") recipeId: String?): BaseResult<RecipeDetail?>

    @FormUrlEncoded
    @POST("detailRecipe")
    suspend fun detailRecipe(@Field("recipeId") recipeId: String?): BaseResult<RecipeDetail?>

    @FormUrlEncoded
    @POST("detailSportComments")
    suspend fun detailSportComments(@Field("commentId") commentId: String?): BaseResult<CommentBean>

    /**
     * Also keyed by a recipeId field, but its data type is declared non-null.
     */
    @FormUrlEncoded
    @POST("detailUserNutrition")
    suspend fun detailUserNutrition(@Field("recipeId") recipeId: String?): BaseResult<RecipeDetail>

    /**
     * recipeId is Any? here, unlike the String recipeId of the neighbouring detail calls.
     */
    @FormUrlEncoded
    @POST("detailUserRecipes")
    suspend fun detailUserRecipes(@Field("recipeId") recipeId: Any?): BaseResult<RecipesDetailBean>

    @FormUrlEncoded
    @POST("detailUserSportTrend")
    suspend fun detailUserSportTrend(@Field("trendId") trendId: String?): BaseResult<DaynamicDetailBean>

    @FormUrlEncoded
    @POST("detailUserSports")
    suspend fun detailUserSports(@Field("sportId") sportId: String?): BaseResult<SportDetailBean>

    /**
     * The single form field is named arg0 when sent.
     */
    @FormUrlEncoded
    @POST("foodMealsUserRecipePlan")
    suspend fun foodMealsUserRecipePlan(@Field("arg0") arg0: String?): BaseResult<CurrentMealPlan>

    /**
     * Paged by pageNo. The list wrapper itself is nullable, so callers must handle absent data.
     */
    @FormUrlEncoded
    @POST("foodRecordLast")
    suspend fun foodRecordLast(@Field("pageNo") pageNo: Int?): BaseResult<BaseListBean<RecipeBean>?>

    /**
     * The type integer is the only field. The result is a nullable ArrayList, not a paged wrapper.
     */
    @FormUrlEncoded
    @POST("getHotSports")
    suspend fun getHotSports(@Field("type") type: Int?): BaseResult<ArrayList<SportBean>?>

    /**
     * Each map entry becomes one form field named by its key, with the value passed through the
     * string converter. An empty map posts a form with no fields.
     */
    @FormUrlEncoded
    @POST("getRecipes")
    suspend fun getRecipes(@FieldMap paramas: HashMap<String, Any>): BaseResult<BaseListBean<RecipeBean>?>

    @FormUrlEncoded
    @POST("getSportDetail")
    suspend fun getSportDetail(@Field("sportId") sportId: String?): BaseResult<SportDetail>

    @FormUrlEncoded
    @POST("getSportLable")
    suspend fun getSportLable(@Field("type") type: Int?): BaseResult<ArrayList<FilterLabelGroup>?>

    /**
     * Same map-to-fields encoding as getRecipes, decoded into a paged SportBean list.
     */
    @FormUrlEncoded
    @POST("getSports")
    suspend fun getSports(@FieldMap paramas: HashMap<String, Any>): BaseResult<BaseListBean<SportBean>?>

    @POST("justFinishedSport")
    suspend fun justFinishedSport(): BaseResult<BaseListBean<SportBean>>

    /**
     * listFoodsBase and listFoodsBaseSearch send identical pageNo and searchStr fields. They
     * decode into RecipesBean and RecipeBean pages respectively, so swapping them changes the item
     * type callers receive.
     */
    @FormUrlEncoded
    @POST("listFoodsBase")
    suspend fun listFoodsBase(@Field("pageNo") pageNo: Int?, @Field("searchStr") searchStr: String?): BaseResult<BaseListBean<RecipesBean>?>

    @FormUrlEncoded
    @POST("listFoodsBaseSearch")
    suspend fun listFoodsBaseSearch(@Field("pageNo") pageNo: Int?, @Field("searchStr") searchStr: String?): BaseResult<BaseListBean<RecipeBean>?>

    @FormUrlEncoded
    @POST("listRecipeComments")
    suspend fun listRecipeComments(@Field("forId") forId: String?): BaseResult<ArrayList<CommentBean>>

    /**
     * Paging goes by pageIndex, not pageNo as in most list calls here. All five filters are
     * strings, and any null one is simply not sent.
     */
    @FormUrlEncoded
    @POST("listRecipesWithFilters")
    suspend fun listRecipesWithFilters(@Field("recipeType") recipeType: String?, @Field("forPeople") forPeople: String?, @Field("energy") energy: String?, @Field("sort") sort: String?, @Field("keyword") keyword: String?, @Field("pageIndex") pageIndex: Int?): BaseResult<BaseListBean<RecipesBean>>

    @FormUrlEncoded
    @POST("listSportComments")
    suspend fun listSportComments(@Field("forId") forId: String?): BaseResult<ArrayList<CommentBean>>

    @POST("listUserFoodbasket")
    suspend fun listUserFoodbasket(): BaseResult<List<BasketBean>>

    /**
     * Both foodMeals and queryDate are strings, and a null one is dropped from the form.
     */
    @FormUrlEncoded
    @POST("listUserRecipePlan")
    suspend fun listUserRecipePlan(@Field("foodMeals") foodMeals: String?, @Field("queryDate") queryDate: String?): BaseResult<FoodPlanListBean>

    /**
     * The flags come as isDraft then isPublish. plusUserRecipe and recipesListByUserId take them
     * in the opposite order, so positional arguments must follow each signature.
     */
    @FormUrlEncoded
    @POST("listUserRecipes")
    suspend fun listUserRecipes(@Field("keyword") keyword: String?, @Field("pageIndex") pageIndex: Int?, @Field("isDraft") isDraft: Int?, @Field("isPublish") isPublish: Int?): BaseResult<BaseListBean<RecipesBean>>

    @POST("listUserRecipesBanner")
    suspend fun listUserRecipesBanner(): BaseResult<ArrayList<RecipesBean>>

    @POST("listUserSportbasket")
    suspend fun listUserSportbasket(): BaseResult<List<SportBean>>

    @POST("listUserSportsByUserId")
    suspend fun listUserSportsByUserId(): BaseResult<List<SportBean>>

    @FormUrlEncoded
    @POST("listUsersportPlan")
    suspend fun listUsersportPlan(@Field("date") date: String?): BaseResult<SportPlanListBean>

    /**
     * title is Any? and is sent as its converted text.
     */
    @FormUrlEncoded
    @POST("maybeUsedList")
    suspend fun maybeUsedList(@Field("title") title: Any?): BaseResult<BaseListBean<FoodBean>>

    @POST("planDateList")
    suspend fun planDateList(): BaseResult<List<String>>

    /**
     * recipeId defaults to null, so omitting it sends no recipeId field. In this signature
     * isPublish precedes isDraft.
     */
    @FormUrlEncoded
    @POST("plusUserRecipe")
    suspend fun plusUserRecipe(@Field("recipeName") recipeName: String?, @Field("coverUrl") coverUrl: Any?, @Field("forPeople") forPeople: String?, @Field("f2") f2: Any?, @Field("f3") f3: Any?, @Field("remark") remark: String?, @Field("recipeType") recipeType: String?, @Field("targetType") targetType: String?, @Field("isPublish") isPublish: Int?, @Field("isDraft") isDraft: Int?, @Field("recipeId") recipeId: String? = null): BaseResult<Int>

    /**
     * The count calls decode a bare Int. Of them, only queryRecipeCount takes the draft and
     * publish flags.
     */
    @POST("queryFoodbasketCount")
    suspend fun queryFoodbasketCount(): BaseResult<Int>

    @FormUrlEncoded
    @POST("queryRecipeCount")
    suspend fun queryRecipeCount(@Field("isDraft") isDraft: Int?, @Field("isPublish") isPublish: Int?): BaseResult<Int>

    @POST("querySportCount")
    suspend fun querySportCount(): BaseResult<Int>

    @POST("querySportbasketCount")
    suspend fun querySportbasketCount(): BaseResult<Int>

    /**
     * pageSize, isPublish and isDraft default to null and then stay out of the form. Here
     * isPublish comes before isDraft.
     */
    @FormUrlEncoded
    @POST("recipesListByUserId")
    suspend fun recipesListByUserId(@Field("pageNo") pageNo: Int?, @Field("createdById") createdById: String?, @Field("pageSize") pageSize: Int? = null, @Field("isPublish") isPublish: Int? = null, @Field("isDraft") isDraft: Int? = null): BaseResult<BaseListBean<RecipeBean>?>

    /**
     * Unlike recipesListByUserId, pageSize has no default and isDraft precedes isPublish. A call
     * copied from that method with positional flags would swap them.
     */
    @FormUrlEncoded
    @POST("sportListByUserId")
    suspend fun sportListByUserId(@Field("pageNo") pageNo: Int?, @Field("createdById") createdById: String?, @Field("pageSize") pageSize: Int?, @Field("isDraft") isDraft: Int? = null, @Field("isPublish") isPublish: Int? = null): BaseResult<BaseListBean<SportBean>?>

    /**
     * Paged by pageNo, like foodRecordLast.
     */
    @FormUrlEncoded
    @POST("sportRecordLast")
    suspend fun sportRecordLast(@Field("pageNo") pageNo: Int?): BaseResult<BaseListBean<SportBean>?>

    /**
     * The second field is sent under the name queryTtype exactly as written.
     */
    @FormUrlEncoded
    @POST("sysLabelList")
    suspend fun sysLabelList(@Field("operationType") operationType: Int?, @Field("queryTtype") queryTtype: Int?): BaseResult<ArrayList<SysLableBean>>

    /**
     * Sets collect state through a type integer. The sport variant below sends its id as sportId,
     * not forId.
     */
    @FormUrlEncoded
    @POST("updateRecipeCollects")
    suspend fun updateRecipeCollects(@Field("type") type: Int?, @Field("forId") forId: String?): BaseResult<Any?>

    @FormUrlEncoded
    @POST("updateSportCollects")
    suspend fun updateSportCollects(@Field("type") type: Int?, @Field("sportId") sportId: String?): BaseResult<Any?>

    /**
     * Unlike addRecipeLike, this sends both action and type along with forId.
     */
    @FormUrlEncoded
    @POST("updateSportLike")
    suspend fun updateSportLike(@Field("action") action: Int?, @Field("type") type: Int?, @Field("forId") forId: String?): BaseResult<Any?>

    /**
     * Takes four string filters plus pageNo and searchStr. Any null filter is omitted from the
     * body.
     */
    @FormUrlEncoded
    @POST("userSportsList")
    suspend fun userSportsList(@Field("sportType") sportType: String?, @Field("forPeople") forPeople: String?, @Field("targetType") targetType: String?, @Field("courseType") courseType: String?, @Field("pageNo") pageNo: Int?, @Field("searchStr") searchStr: String?): BaseResult<BaseListBean<SportBean>>

    /**
     * Returns a raw, nullable JsonObject, so the caller must read the banner fields out of the
     * JSON itself.
     */
    @POST("userSportsListBanner")
    suspend fun userSportsListBanner(): BaseResult<JsonObject?>
}
