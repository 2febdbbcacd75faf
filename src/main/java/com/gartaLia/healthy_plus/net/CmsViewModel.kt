/*
 * Sends content requests for recipes, sports, comments, labels, foods and nutrition products, and
 * publishes each reply into a LiveData that pages observe. Form methods validate their inputs
 * first, toast at the first empty field and stop there; otherwise they submit. Loaders go straight
 * to launchOnlyresult with a request object and a success callback. All paged loaders except
 * searchRecipes also pass a failure callback that writes null. Request objects are either nested
 * classes or lambdas that build a ServiceLocator and call one cmsService endpoint. The custom
 * sport and recipe publishers first pass local media paths through resolveMediaUrls. Several
 * methods write into one shared LiveData, such as recipeList, sportList, recipeDetail, comments
 * and commentAdded, so observers see whichever reply arrived last.
 */
package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.net.entity.CommentBean
import com.gartaLia.healthy_plus.net.entity.RecipesBean
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.entity.RecipeDetail
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.gartaLia.healthy_plus.entity.Food
import com.gartaLia.healthy_plus.entity.FoodsSimple
import com.gartaLia.healthy_plus.entity.FilterLabelGroup
import com.gartaLia.healthy_plus.entity.SportBean
import com.gartaLia.healthy_plus.entity.SportDetail
import com.gartaLia.healthy_plus.entity.Step
import com.gartalia.baselibrary.base.BaseViewModel
import com.gartalia.baselibrary.utils.ToastUtil
import app.msg.OssFileClient
import java.util.HashMap

/**
 * 内容管理（CMS）相关的 ViewModel：菜谱、运动、评论、标签、食材与营养品等请求，
 * 请求结果写入对应的 LiveData 供页面订阅。
 */
class CmsViewModel : BaseViewModel() {

    // ─── 菜谱 ────────────────────────────────────────────────────
    val recipePage = MutableLiveData<Pair<ArrayList<RecipeBean>?, Int>>()

    // ─── 运动 ────────────────────────────────────────────────────
    val sportPage = MutableLiveData<Pair<ArrayList<SportBean>?, Int>>()
    /**
     * Shared by loadRecipesByLabels, loadMyRecipes and loadRecipesPage. Each writes its page here
     * on success and null on failure, so observers cannot tell which request produced a value and
     * must read null as a failed load.
     */
    private val _recipeList = MutableLiveData<BaseListBean<RecipeBean>>()
    val recipeList: MutableLiveData<BaseListBean<RecipeBean>> get() = _recipeList

    /**
     * Shared by loadSportsByLabels, loadSportsPage and loadMySports. All three write their page
     * here on success and null on failure, so the last reply wins.
     */
    private val _sportList = MutableLiveData<BaseListBean<SportBean>>()
    val sportList: MutableLiveData<BaseListBean<SportBean>> get() = _sportList

    // ─── 标签 ────────────────────────────────────────────────────
    /**
     * 标签列表，second 为请求时传入的类型（[loadFoodLabels] 为 foodType，[loadLabels] 为 type）。
     */
    val labelGroupPage = MutableLiveData<Pair<ArrayList<FilterLabelGroup>?, Int>>()

    // ─── 菜谱详情 / 评论 ────────────────────────────────────────
    private val _recipeDetail = MutableLiveData<RecipeDetail>()
    /**
     * Written by loadRecipeDetail, loadRecipeDetailAlt and loadRecipeDetailView, each from a
     * different endpoint. None of them passes a failure callback, so a failed load leaves the
     * previous detail in place.
     */
    val recipeDetail: MutableLiveData<RecipeDetail> get() = _recipeDetail

    /**
     * Filled by both loadRecipeComments and loadSportComments, so a screen observing it sees
     * whichever list arrived last.
     */
    private val _comments = MutableLiveData<ArrayList<CommentBean>>()
    val comments: MutableLiveData<ArrayList<CommentBean>> get() = _comments

    /**
     * Holds a single comment, from either loadComment (recipe endpoint) or loadCommentDetail
     * (sport endpoint).
     */
    private val _comment = MutableLiveData<CommentBean>()
    val comment: MutableLiveData<CommentBean> get() = _comment

    /** 发表评论成功事件，成功时为 `true`。 */
    private val _commentAdded = MutableLiveData<Boolean>()
    /**
     * Set by both addRecipeComment and addSportComment. Only true is ever written here, so a
     * second success sets the same value again.
     */
    val commentAdded: MutableLiveData<Boolean> get() = _commentAdded

    /** 删除评论成功事件，成功时为 `true`。 */
    private val _deleteResult = MutableLiveData<Boolean>()
    /**
     * Shared by deleteRecipeComment and deleteSportComment; like commentAdded, it only ever
     * receives true.
     */
    val deleteResult: MutableLiveData<Boolean> get() = _deleteResult

    /** 菜谱点赞操作完成事件，value 为 [Pair]（type, action）。 */
    private val _recipeLiked = MutableLiveData<Pair<Int, Int>>()
    /**
     * The type half is echoed from the caller and is not sent with the request; only forId and
     * action reach the server.
     */
    val recipeLiked: MutableLiveData<Pair<Int, Int>> get() = _recipeLiked

    /** 菜谱收藏/取消收藏成功事件，成功时为 `true`。 */
    private val _recipeCollectsUpdated = MutableLiveData<Boolean>()
    val recipeCollectsUpdated: MutableLiveData<Boolean> get() = _recipeCollectsUpdated

    // ─── 运动详情 ────────────────────────────────────────────────
    private val _sportDetail = MutableLiveData<SportDetail>()
    val sportDetail: MutableLiveData<SportDetail> get() = _sportDetail

    /** 运动收藏/取消收藏成功事件，成功时为 `true`。 */
    private val _sportCollectsUpdated = MutableLiveData<Boolean>()
    val sportCollectsUpdated: MutableLiveData<Boolean> get() = _sportCollectsUpdated

    // ─── 发布 / 点赞结果 ─────────────────────────────────────────
    /** 食材或营养品添加成功事件。 */
    private val _foodAdded = MutableLiveData<Boolean>()
    /**
     * Shared by addFood and addNutrition, so an observer cannot tell which form succeeded.
     */
    val foodAdded: MutableLiveData<Boolean> get() = _foodAdded

    /** 自定义运动发布成功事件。 */
    private val _sportAdded = MutableLiveData<Boolean>()
    /**
     * Written with postValue from addUserSport's success callback.
     */
    val sportAdded: MutableLiveData<Boolean> get() = _sportAdded

    /** 运动点赞操作成功后投递请求时的 type。 */
    private val _sportLikes = MutableLiveData<Int>()
    /**
     * Written with postValue, unlike most fields here. The observer is therefore notified on a
     * later main-thread pass rather than inside the success callback.
     */
    val sportLikes: MutableLiveData<Int> get() = _sportLikes

    /**
     * Set to true by addUserRecipe after its submit succeeds; nothing in this class resets it.
     */
    private val _userRecipesAdded = MutableLiveData<Boolean>()
    val userRecipesAdded: MutableLiveData<Boolean> get() = _userRecipesAdded

    // ─── 搜索检索 ────────────────────────────────────────────────
    private val _foodsBase = MutableLiveData<BaseListBean<RecipesBean>>()
    /**
     * Receives searchFoods pages, or null when the search fails.
     */
    val foodsBase: MutableLiveData<BaseListBean<RecipesBean>> get() = _foodsBase

    private val _recipeBeans = MutableLiveData<List<RecipeBean>>()
    /**
     * Holds only the list part of a searchRecipes reply. It stays unchanged when the search fails,
     * because no failure callback is given.
     */
    val recipeBeans: MutableLiveData<List<RecipeBean>> get() = _recipeBeans

    private val _foodsSimple = MutableLiveData<List<FoodsSimple>>()
    /**
     * Holds the list part of a loadFoodsSimple reply. It is null both on failure and when the
     * reply itself is null.
     */
    val foodsSimple: MutableLiveData<List<FoodsSimple>> get() = _foodsSimple

    // =========================================================================
    //                                 菜谱
    // =========================================================================

    /** 加载热门食谱，结果连同 type 写入 [recipePage]。 */
    fun loadHotRecipes(type: Int = 2) {
        // The type is paired with the result so an observer of recipePage can tell which
        // hot-recipe load answered; no loading dialog is shown.
        launchOnlyresult(GetHotRecipes(type), { recipePage.value = it to type }, isShowDialog = false)
    }

    /** 按选中的标签加载食谱列表，结果写入 [recipeList]，失败时写入 null。 */
    fun loadRecipesByLabels(pageNo: Int, type: Int, labelGroups: ArrayList<FilterLabelGroup>) {
        // The paging keys are always present and pageSize is fixed at 10. Checked labels are added
        // below as extra keys named by their sortField.
        val map = hashMapOf<String, Any>("pageNo" to pageNo, "type" to type, "pageSize" to 10)
        labelGroups.forEach {
            // The ?: branch runs only when the map has no entry for the key yet. The let block on
            // its left ends in an assignment and so yields Unit, never null. Trace: two checked
            // labels on one sortField, the first with no note and id 3, the second with note
            // "low", end as "3,low".
            it.sysLableList.forEach { l2 ->
                if (l2.isCheck) {
                    // 同一排序字段的多个标签以逗号拼接；无备注时使用标签 id
                    map[l2.sortField]?.let { a -> map[l2.sortField] = a.toString() + "," + (if (l2.lableNote.isNullOrEmpty()) l2.lableId.toString() else l2.lableNote) }
                        ?: let { map[l2.sortField] = if (l2.lableNote.isNullOrEmpty()) l2.lableId.toString() else l2.lableNote }
                }
            }
        }
        // The loading dialog appears only for pageNo 1, so later pages load silently; on failure
        // recipeList receives null.
        launchOnlyresult(ListRecipesByLabels(map),
            { _recipeList.value = it },
            { _recipeList.value = null },
            isShowDialog = pageNo == 1
        )
    }

    /** 按选中的标签加载运动列表，结果写入 [sportList]，失败时写入 null。 */
    fun loadSportsByLabels(pageNo: Int, labelGroups: ArrayList<FilterLabelGroup>) {
        // Same label folding as loadRecipesByLabels, but without a type key; pageSize is likewise
        // fixed at 10.
        val map = hashMapOf<String, Any>("pageNo" to pageNo, "pageSize" to 10)
        labelGroups.forEach {
            it.sysLableList.forEach { l2 ->
                if (l2.isCheck) {
                    map[l2.sortField]?.let { a -> map[l2.sortField] = a.toString() + "," + (if (l2.lableNote.isNullOrEmpty()) l2.lableId.toString() else l2.lableNote) }
                        ?: let { map[l2.sortField] = if (l2.lableNote.isNullOrEmpty()) l2.lableId.toString() else l2.lableNote }
                }
            }
        }
        // Unlike the recipe version, no dialog is shown even for the first page.
        launchOnlyresult(GetSportsCoroutine(map),
            { _sportList.value = it },
            { _sportList.value = null },
            isShowDialog = false
        )
    }

    // =========================================================================
    //                                 运动
    // =========================================================================

    /** 加载热门运动项目，结果连同 type 写入 [sportPage]。 */
    fun loadHotSports(type: Int = 2) {
        // Mirrors loadHotRecipes: the requested type travels with the result in sportPage.
        launchOnlyresult(GetHotSports(type), { sportPage.value = it to type }, isShowDialog = false)
    }

    // =========================================================================
    //                                 标签
    // =========================================================================

    /** 加载食材标签，结果连同 foodType 写入 [labelGroupPage]。 */
    fun loadFoodLabels(foodType: Int = 2, type: Int = 0) {
        // The pair carries foodType, not type, so two calls that differ only in type produce
        // values an observer cannot tell apart.
        launchOnlyresult(GetFoodLable(foodType, type), { labelGroupPage.value = it to foodType }, isShowDialog = false)
    }

    /** 加载指定类型的标签，结果连同 type 写入 [labelGroupPage]。 */
    fun loadLabels(type: Int = 0) {
        // Pairs the result with type in the same labelGroupPage that loadFoodLabels pairs with
        // foodType. A loadLabels(2) reply and a loadFoodLabels(2, 0) reply therefore both arrive
        // as (list, 2).
        launchOnlyresult(GetLabels(type), { labelGroupPage.value = it to type }, isShowDialog = false)
    }

    // =========================================================================
    //                              菜谱详情 / 评论
    // =========================================================================

    fun loadRecipeDetail(recipeId: String) {
        // isShowDialog is not passed, so launchOnlyresult's default dialog setting applies.
        launchOnlyresult(DetailRecipeCoroutine(recipeId), { _recipeDetail.value = it })
    }

    /** 通过 [DetailFoodsBaseCoroutine] 获取详情，结果写入 [recipeDetail]。 */
    fun loadRecipeDetailAlt(recipeId: String) {
        launchOnlyresult(DetailFoodsBaseCoroutine(recipeId), { _recipeDetail.value = it })
    }

    fun loadRecipeDetailView(recipeId: String) {
        // Fetches through DetailUserNutrition and stores the RecipeDetail it returns in
        // recipeDetail, the same field the two recipe detail loaders fill.
        launchOnlyresult(DetailUserNutrition(recipeId), { _recipeDetail.value = it })
    }

    fun loadRecipeComments(forId: String) {
        // The reply replaces comments wholesale; sport comments use the same field.
        launchOnlyresult(ListRecipeComments(forId), { _comments.value = it })
    }

    fun loadComment(commentId: String) {
        launchOnlyresult(DetailCommentsCoroutine(commentId), { _comment.value = it })
    }

    /** 发表菜谱评论，成功后提示并将 [commentAdded] 置为 `true`。 */
    fun addRecipeComment(context: String, forId: String, perentId: String, answeredId: String) {
        // The four strings go to AddRecipeComments in this order; perentId and answeredId are
        // forwarded as given, without checks.
        launchOnlyresult(
            AddRecipeComments(context, forId, perentId, answeredId),
            {
                // The toast and the event fire only inside the success callback, so a failed post
                // shows neither.
                ToastUtil.shortToast("评论成功")
                _commentAdded.value = true
            }
        )
    }

    /** 删除菜谱评论，成功后提示并将 [deleteResult] 置为 `true`。 */
    fun deleteRecipeComment(id: String) {
        // Identical to deleteSportComment except for the endpoint; both signal through
        // deleteResult.
        launchOnlyresult(
            DeleteComment(id),
            {
                ToastUtil.shortToast("删除评论成功")
                _deleteResult.value = true
            }
        )
    }

    // — 运动评论 —
    fun loadSportComments(forId: String) {
        // Overwrites the same comments LiveData that loadRecipeComments fills.
        launchOnlyresult(ListSportComments(forId), { _comments.value = it })
    }

    fun loadCommentDetail(commentId: String) {
        // Fetches through DetailSportCommentsCoroutine and writes into comment, which loadComment
        // also fills.
        launchOnlyresult(DetailSportCommentsCoroutine(commentId), { _comment.value = it })
    }

    /** 发表运动评论，成功后提示并将 [commentAdded] 置为 `true`。 */
    fun addSportComment(context: String, forId: String, perentId: String, answeredId: String) {
        // Same flow as addRecipeComment with the sport endpoint; success sets the shared
        // commentAdded.
        launchOnlyresult(
            AddSportComments(context, forId, perentId, answeredId),
            {
                ToastUtil.shortToast("评论成功")
                _commentAdded.value = true
            }
        )
    }

    /** 删除运动评论，成功后提示并将 [deleteResult] 置为 `true`。 */
    fun deleteSportComment(id: String) {
        launchOnlyresult(
            DeleteSportComment(id),
            {
                ToastUtil.shortToast("删除评论成功")
                _deleteResult.value = true
            }
        )
    }

    // =========================================================================
    //                              收藏 / 点赞
    // =========================================================================

    /** 菜谱点赞操作，成功后以 [Pair]（type, action）写入 [recipeLiked]。 */
    fun likeRecipe(forId: String, type: Int, action: Int) {
        // Only forId and action are sent. After success, type is stored alongside action in
        // recipeLiked.
        launchOnlyresult(AddRecipeLike(forId, action), { _recipeLiked.value = type to action })
    }

    /** 收藏/取消收藏菜谱，成功后提示并将 [recipeCollectsUpdated] 置为 `true`。 */
    fun toggleCollect(type: Int, forId: String) {
        // type chooses the toast: 1 shows the collected message, and any other value shows the
        // cancelled one. The same type is also sent to UpdateRecipeCollectsCoroutine.
        launchOnlyresult(
            UpdateRecipeCollectsCoroutine(type, forId),
            {
                ToastUtil.shortToast(if (type == 1) "收藏成功" else "取消成功")
                _recipeCollectsUpdated.value = true
            }
        )
    }

    // — 运动收藏 —

    fun loadSportDetail(sportId: String) {
        launchOnlyresult(GetSportDetail(sportId), { _sportDetail.value = it })
    }

    /** 收藏/取消收藏运动，成功后提示并将 [sportCollectsUpdated] 置为 `true`。 */
    fun toggleSportCollect(type: Int, sportId: String) {
        // Same rule as toggleCollect: type 1 gives the collect toast and anything else the cancel
        // toast.
        launchOnlyresult(
            UpdateSportCollectsCoroutine(type, sportId),
            {
                ToastUtil.shortToast(if (type == 1) "收藏成功" else "取消成功")
                _sportCollectsUpdated.value = true
            }
        )
    }

    /** 点赞/取消点赞运动，成功后将 type 投递到 [sportLikes]。 */
    fun likeSport(forId: String, type: Int = 0, action: Int) {
        // The request takes action, type and forId in that order. On success the type (default 0)
        // is posted to sportLikes, so observers get the type but not the action.
        launchOnlyresult(UpdateSportLikeCoroutine(action, type, forId), { _sportLikes.postValue(type) })
    }

    // =========================================================================
    //                              食材 / 营养品添加
    // =========================================================================

    /** 添加食材，校验通过后提交，成功后将 [foodAdded] 置为 `true`。 */
    fun addFood(
        foodImg: String, foodName: String, foodType: String,
        protein: String, carbohydrate: String, fat: String,
        calori: String, va: String, vc: String, ve: String, vb1: String, vb2: String,
        niacin: String, carotene: String,
        ca: String, p: String, k: String, na: String, mg: String, fe: String,
        zn: String, se: String, cu: String, mn: String, iodine: String,
        remake: String, foodId: String? = null
    ) {
        // Checks run in order and stop at the first empty field with its toast. An input missing
        // both image and name therefore reports only the image. Only image, name, type, protein,
        // carbohydrate, fat and calori are required; the vitamin, mineral and remake strings may
        // be empty.
        if (foodImg.isEmpty()) {
            ToastUtil.shortToast("请上传图片"); return
        }
        if (foodName.isEmpty()) {
            ToastUtil.shortToast("请输入食材名称"); return
        }
        // This check only rejects the empty string. foodType is later converted with toInt in
        // AddFoodsBase, where a value such as "2" becomes 2.
        if (foodType == "") {
            ToastUtil.shortToast("请选择食材类别"); return
        }
        if (protein.isEmpty()) {
            ToastUtil.shortToast("请输入蛋白质克数"); return
        }
        if (carbohydrate.isEmpty()) {
            ToastUtil.shortToast("请输入碳水化合物克数"); return
        }
        if (fat.isEmpty()) {
            ToastUtil.shortToast("请输入脂肪克数"); return
        }
        if (calori.isEmpty()) {
            ToastUtil.shortToast("请输入总能量"); return
        }
        // a local image is uploaded by AddFoodsBase, in the coroutine, off the main thread
        launchOnlyresult(
            AddFoodsBase(
                foodImg, foodName, foodType,
                protein, carbohydrate, fat, calori, va, vc, ve, vb1, vb2, niacin, carotene,
                ca, p, k, na, mg, fe, zn, se, cu, mn, iodine,
                remake, foodId
            ),
            { _foodAdded.value = true }
        )
    }

    /** 添加营养品，校验通过后提交，成功后将 [foodAdded] 置为 `true`。 */
    fun addNutrition(
        nutritionImg: String,
        nutritionName: String,
        nutritionNumber: String,
        dueTime: String,
        nutritionCode: String,
        eatWay: String,
        nutritionSpecs: String,
        protein: String, carbohydrate: String, fat: String,
        calori: String, va: String, vc: String, ve: String, vb1: String, vb2: String,
        niacin: String, carotene: String,
        ca: String, p: String, k: String, na: String, mg: String, fe: String,
        zn: String, se: String, cu: String, mn: String, iodine: String,
        remake: String, id: String? = null
    ) {
        // Seven descriptive fields, then the four macro fields, are required and checked in this
        // order; the first empty one toasts and returns. Validation looks only at emptiness, not
        // at format.
        if (nutritionImg.isEmpty()) {
            ToastUtil.shortToast("请上传图片"); return
        }
        if (nutritionName.isEmpty()) {
            ToastUtil.shortToast("请输入营养品名称"); return
        }
        if (nutritionNumber.isEmpty()) {
            ToastUtil.shortToast("请选择字号"); return
        }
        if (dueTime.isEmpty()) {
            ToastUtil.shortToast("请输入保质期"); return
        }
        if (eatWay.isEmpty()) {
            ToastUtil.shortToast("请输入服用方法"); return
        }
        if (nutritionSpecs.isEmpty()) {
            ToastUtil.shortToast("请输入商品规格"); return
        }
        if (nutritionCode.isEmpty()) {
            ToastUtil.shortToast("请输入商品条形码"); return
        }
        if (protein.isEmpty()) {
            ToastUtil.shortToast("请输入蛋白质克数"); return
        }
        if (carbohydrate.isEmpty()) {
            ToastUtil.shortToast("请输入碳水化合物克数"); return
        }
        if (fat.isEmpty()) {
            ToastUtil.shortToast("请输入脂肪克数"); return
        }
        if (calori.isEmpty()) {
            ToastUtil.shortToast("请输入总能量"); return
        }
        // a local image is uploaded by AddUserNutrition, in the coroutine, off the main thread
        launchOnlyresult(
            AddUserNutrition(
                nutritionImg, nutritionName, nutritionNumber, dueTime,
                nutritionCode, eatWay, nutritionSpecs,
                protein, carbohydrate, fat, calori, va, vc, ve, vb1, vb2, niacin, carotene,
                ca, p, k, na, mg, fe, zn, se, cu, mn, iodine,
                remake, id
            ),
            { _foodAdded.value = true }
        )
    }

    // =========================================================================
    //                              食谱分页
    // =========================================================================

    fun loadMyRecipes(pageNo: Int, createdById: String, pageSize: Int = 15) {
        // pageSize defaults to 15 here, while loadRecipesByLabels uses 10. The page lands in the
        // shared recipeList without a dialog.
        launchOnlyresult(
            RecipesListByUserId(pageNo, createdById, pageSize),
            { _recipeList.value = it },
            { _recipeList.value = null },
            isShowDialog = false
        )
    }

    fun loadRecipesPage(pageNo: Int) {
        // Loads through FoodRecordLast, which calls foodRecordLast, and writes into the same
        // recipeList.
        launchOnlyresult(
            FoodRecordLast(pageNo),
            { _recipeList.value = it },
            { _recipeList.value = null },
            isShowDialog = false
        )
    }

    /** 加载简要食材列表（FoodsSimple），结果写入 [foodsSimple]，失败时写入 null。 */
    fun loadFoodsSimple(pageNo: Int, type: Int) {
        // it?.list turns a null reply into null, which observers cannot tell apart from a failure.
        launchOnlyresult(
            ListSysFoodsEstimate(pageNo, type),
            { _foodsSimple.value = it?.list },
            { _foodsSimple.value = null },
            isShowDialog = false
        )
    }

    // =========================================================================
    //                              自定义运动
    // =========================================================================

    /**
     * 添加/编辑自定义运动。校验通过后在协程中把媒体地址转换为完整 URL、组装步骤并提交，
     * 成功后将 [sportAdded] 置为 `true`。
     */
    fun addUserSport(
        sportImg: String, sportName: String,
        sportType: Int, sportStrength: String, targetType: Int, forPeople: Int, duration: String,
        met: String, energy: String,
        steps: ArrayList<Step>, reminder: String, sportId: String? = null
    ) {
        // Integer selectors use -1 for not selected and sportStrength uses the empty string; text
        // fields are checked with isEmpty. Checks stop at the first miss. reminder and steps are
        // not checked, so an empty step list is accepted and serialized as an empty JSON array.
        if (sportImg.isEmpty()) {
            ToastUtil.shortToast("请上传图片"); return
        }
        if (sportName.isEmpty()) {
            ToastUtil.shortToast("请输入运动名称"); return
        }
        if (sportType == -1) {
            ToastUtil.shortToast("请选择运动方式"); return
        }
        if (sportStrength == "") {
            ToastUtil.shortToast("请选择运动强度"); return
        }
        if (targetType == -1) {
            ToastUtil.shortToast("请选择运动功效"); return
        }
        if (forPeople == -1) {
            ToastUtil.shortToast("请选择适合人群"); return
        }
        if (energy.isEmpty()) {
            ToastUtil.shortToast("请输入运动的能耗"); return
        }
        if (met.isEmpty()) {
            ToastUtil.shortToast("请输入梅脱MET值"); return
        }
        if (duration.isEmpty()) {
            ToastUtil.shortToast("请输入运动时间"); return
        }
        // Passes a lambda as the request instead of a nested class. Media resolution must come
        // before the step maps are built: resolveMediaUrls rewrites stepImg and stepVideo on the
        // Step objects, and the maps copy those fields afterwards.
        launchOnlyresult({
            val recipeImg = resolveMediaUrls(sportImg, steps)
            val list = arrayListOf<HashMap<String, Any?>>()
            // stepOrder is 1-based and follows list order, so three steps get 1, 2 and 3.
            var i = 1
            steps.forEach {
                // Only five Step fields are copied into each map, so any other Step property is
                // left out of the JSON.
                val map = HashMap<String, Any?>()
                map["stepOrder"] = i
                map["stepImg"] = it.stepImg
                map["stepVideo"] = it.stepVideo
                map["remark"] = it.remark
                map["stepContent"] = it.stepContent
                list.add(map)
                i++
            }
            // Text inputs are converted here: sportStrength and duration with toInt, met and
            // energy with toFloat. Since only emptiness was validated, duration must be a whole
            // number such as "30", while met and energy accept decimals such as "5.5".
            ServiceLocator().cmsService.addUserSports(
                recipeImg,
                sportName,
                sportType,
                sportStrength.toInt(),
                targetType,
                forPeople,
                duration.toInt(),
                met.toFloat(),
                energy.toFloat(),
                Gson().toJson(list),
                reminder,
                sportId
            )
        },
            { _sportAdded.postValue(true) }
        )
    }

    /**
     * 将非 http 开头的封面地址以及步骤图片、视频地址转换为完整 URL，返回封面地址。
     */
    private fun resolveMediaUrls(
        recipeImg: String,
        steps: ArrayList<Step>
    ): String {
        // The cover and each step's image and video are uploaded only when they are non-empty and
        // do not start with "http", which also covers "https". The string uploadCommonFile returns
        // replaces the path. Steps are changed in place, so the caller's Step list keeps the new
        // values. A later call on the same list skips any value that now starts with http.
        var recipeImg1 = recipeImg
        // The parameter is named recipeImg, but addUserSport passes its sport cover through here
        // as well.
        if (!recipeImg1.isNullOrEmpty() && !recipeImg1.startsWith("http")) {
            recipeImg1 = OssFileClient.instance.uploadCommonFile(recipeImg1)
        }
        steps.forEach {
            if (!it.stepImg.isNullOrEmpty() && !it.stepImg.startsWith("http")) {
                it.stepImg = OssFileClient.instance.uploadCommonFile(it.stepImg)
            }
            if (!it.stepVideo.isNullOrEmpty() && !it.stepVideo.startsWith("http")) {
                it.stepVideo = OssFileClient.instance.uploadCommonFile(it.stepVideo)
            }
        }

        // Only the cover is returned; step results reach callers through the mutated Step objects.
        return recipeImg1
    }

    // =========================================================================
    //                              我的运动
    // =========================================================================

    fun loadSportsPage(pageNo: Int) {
        // Loads through ListSportsPage into the shared sportList, with no dialog.
        launchOnlyresult(
            ListSportsPage(pageNo),
            { _sportList.value = it },
            { _sportList.value = null },
            isShowDialog = false
        )
    }

    /**
     * pageSize defaults to 15; createdById is forwarded unchanged to ListSportsByUserId.
     */
    fun loadMySports(pageNo: Int, createdById: String, pageSize: Int = 15) {
        launchOnlyresult(
            ListSportsByUserId(pageNo, createdById, pageSize),
            { _sportList.value = it },
            { _sportList.value = null },
            isShowDialog = false
        )
    }

    // =========================================================================
    //                              自定义菜谱
    // =========================================================================

    /**
     * 添加/编辑自定义菜谱。校验通过后在协程中转换媒体地址（见 [resolveMediaUrls]）并提交，
     * 成功后将 [userRecipesAdded] 置为 `true`。
     */
    fun addUserRecipe(
        recipeImg: String, recipeName: String, recipeType: Int,
        commonRecipes: Int, cookingMethods: Int, flavor: Int, nutrition: Int,
        disablePeople: Int, disableAllergy: Int, disableReligion: Int, disableDisease: Int,
        foods: ArrayList<Food>, steps: ArrayList<Step>, reminder: String, recipeId: String? = null
    ) {
        // Required fields are the cover, the name, the four selectors recipeType, commonRecipes,
        // cookingMethods and flavor (-1 means not chosen), and at least one food. nutrition, the
        // four disable selectors, steps and reminder are not checked.
        if (recipeImg.isEmpty()) {
            ToastUtil.shortToast("请上传菜谱封面"); return
        }
        if (recipeName.isEmpty()) {
            ToastUtil.shortToast("请输入菜谱名称"); return
        }
        if (recipeType == -1) {
            ToastUtil.shortToast("请选择菜谱类型"); return
        }
        if (commonRecipes == -1) {
            ToastUtil.shortToast("请选择常用菜谱"); return
        }
        if (cookingMethods == -1) {
            ToastUtil.shortToast("请选择烹饪方法"); return
        }
        if (flavor == -1) {
            ToastUtil.shortToast("请选择菜谱口味"); return
        }
        if (foods.isEmpty()) {
            ToastUtil.shortToast("你还没有选择食材"); return
        }
        launchOnlyresult({
            // The inner recipeImg shadows the parameter and holds the resolved cover. steps are
            // serialized with Gson after resolveMediaUrls, so the JSON carries the replaced media
            // strings and every Step field, unlike addUserSport's five-key maps.
            val recipeImg = resolveMediaUrls(
                recipeImg, steps
            )
            // Selector ints are sent as strings. For the four disable selectors, -1 becomes an
            // empty string and any other value becomes its text, for example 3 becomes "3".
            // nutrition is sent even when it is -1, as "-1".
            ServiceLocator().cmsService.addUserRecipes(
                recipeImg,
                recipeName,
                recipeType.toString(),
                commonRecipes.toString(),
                cookingMethods.toString(),
                flavor.toString(),
                nutrition.toString(),
                if (disablePeople == -1) "" else disablePeople.toString(),
                if (disableAllergy == -1) "" else disableAllergy.toString(),
                if (disableReligion == -1) "" else disableReligion.toString(),
                if (disableDisease == -1) "" else disableDisease.toString(),
                Gson().toJson(foods),
                Gson().toJson(steps),
                reminder,
                recipeId
            )
        },
            { _userRecipesAdded.value = true }
        )
    }

    // =========================================================================
    //                              搜索检索
    // =========================================================================

    fun searchFoods(pageNo: Int, searchStr: String) {
        // Search results go to foodsBase; failure writes null, and no dialog appears.
        launchOnlyresult(
            ListFoodsBaseCoroutine(pageNo, searchStr),
            { _foodsBase.value = it },
            { _foodsBase.value = null },
            isShowDialog = false
        )
    }

    fun searchRecipes(pageNo: Int, searchStr: String) {
        // Unlike searchFoods, this leaves the dialog setting at its default and gives no failure
        // callback.
        launchOnlyresult(
            ListFoodsBaseSearchCoroutine(pageNo, searchStr),
            { _recipeBeans.value = it?.list }
        )
    }


    /**
     * Request object for addFood. Implementing the suspend function type lets it be passed to
     * launchOnlyresult in the same way as a lambda. As a nested class, not an inner one, it holds
     * no reference to the ViewModel.
     */
    class AddFoodsBase(
        private val img:String,
        private val foodName:String,
        private val foodType:String,
        private val protein: String,
        private val carbohydrate: String,
        private val fat: String,
        private val calori: String,
        private val va: String,
        private val vc: String,
        private val ve: String,
        private val vb1: String,
        private val vb2: String,
        private val niacin: String,
        private val carotene: String,
        private val ca: String,
        private val p: String,
        private val k: String,
        private val na: String,
        private val mg: String,
        private val fe: String,
        private val zn: String,
        private val se: String,
        private val cu: String,
        private val mn: String,
        private val iodine: String,
        private val remake: String,
        private val foodId: String?) : suspend (CoroutineScope) -> BaseResponse<Any?> {

        /**
         * An img starting with "http" is sent as is; any other value goes through uploadFoodImage
         * first, unlike the uploadCommonFile used for sports and recipes. foodType, converted with
         * toInt, is the only field parsed here; the rest are sent as strings. A new ServiceLocator
         * is created on each call.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
            ServiceLocator().cmsService.addFoodsBase(if (img.startsWith("http")) img else OssFileClient.instance.uploadFoodImage(img),
                foodName,
                foodType.toInt(),
                protein,
                carbohydrate,
                fat,
                calori,
                va,
                vc,
                ve,
                vb1,
                vb2,
                niacin,
                carotene,
                ca,
                p,
                k,
                na,
                mg,
                fe,
                zn,
                se,
                cu,
                mn,
                iodine,
                remake,
                foodId)
    }

    class DetailUserNutrition(
        private val recipeId:String
    ) : suspend (CoroutineScope) -> BaseResponse<RecipeDetail> {
        /**
         * Backs loadRecipeDetailView: fetches through detailUserNutrition and returns the reply
         * typed as RecipeDetail.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<RecipeDetail> =
            ServiceLocator().cmsService.detailUserNutrition(recipeId)
    }

    class ListRecipeComments(
        private val forId: String
    ) : suspend (CoroutineScope) -> BaseResponse<ArrayList<CommentBean>> {
        /**
         * Backs loadRecipeComments; forId is forwarded unchanged.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<CommentBean>> =
            ServiceLocator().cmsService.listRecipeComments(forId)
    }

    class AddRecipeComments(
        private val context: String,
        private val forId: String,
        private val perentId: String,
        private val answeredId: String
    ) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        /**
         * Backs addRecipeComment; the four strings are forwarded in the same order.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
            ServiceLocator().cmsService.addRecipeComments(context, forId, perentId, answeredId)
    }

    class FoodRecordLast(
        private val pageNo: Int
    ) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipeBean>?> {
        /**
         * Backs loadRecipesPage; the reply type allows a null list, which the success callback
         * stores as it is.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<RecipeBean>?> =
            ServiceLocator().cmsService.foodRecordLast(pageNo)
    }

    class ListSportComments(
        private val forId: String
    ) : suspend (CoroutineScope) -> BaseResponse<ArrayList<CommentBean>> {
        /**
         * Backs loadSportComments.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<CommentBean>> =
            ServiceLocator().cmsService.listSportComments(forId)
    }

    class AddRecipeLike(
        private val forId: String,
        private val action: Int
    ) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        /**
         * Backs likeRecipe; carries only forId and action.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
            ServiceLocator().cmsService.addRecipeLike(forId, action)
    }

    //热门锻炼
    class GetHotSports(private val type: Int) : suspend (CoroutineScope) -> BaseResponse<ArrayList<SportBean>?> {
        /**
         * Backs loadHotSports; the reply list may be null.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<SportBean>?> = ServiceLocator().cmsService.getHotSports(type)
    }

    /**
     * 分页获取用户发布的内容
     */
    class ListSportsByUserId(
        private val pageNo: Int,
        private val createdById: String,
        private val pageSize: Int
    ) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportBean>?> {
        /**
         * Backs loadMySports; pageNo, createdById and pageSize are forwarded in that order.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportBean>?> = ServiceLocator().cmsService.sportListByUserId(pageNo, createdById, pageSize)
    }


    /**
     * 获取药膳
     */
    class ListRecipesByLabels(private val paramas: HashMap<String, Any>) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipeBean>?> {
        /**
         * Backs loadRecipesByLabels. The whole map, paging keys and folded label values together,
         * is passed to getRecipes as one parameter set.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<RecipeBean>?> = ServiceLocator().cmsService.getRecipes(paramas)
    }


    /**
     * 最近浏览
     */
    class ListSportsPage(private val pageNo: Int) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<SportBean>?> {
        /**
         * Backs loadSportsPage through sportRecordLast.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<SportBean>?> = ServiceLocator().cmsService.sportRecordLast(pageNo)
    }

    /**
     * 删除药膳评论
     */
    class DeleteComment(private val id: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        /**
         * Backs deleteRecipeComment through deleteRecipeComments.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> = ServiceLocator().cmsService.deleteRecipeComments(id)
    }
    /**
     * 获取锻炼详情
     */
    class GetSportDetail(private val sportId: String) : suspend (CoroutineScope) -> BaseResponse<SportDetail> {
        /**
         * Backs loadSportDetail.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<SportDetail> = ServiceLocator().cmsService.getSportDetail(sportId)
    }

    /**
     * 删除锻炼评论
     */
    class DeleteSportComment(private val id: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        /**
         * Backs deleteSportComment through deleteSportComments.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> = ServiceLocator().cmsService.deleteSportComments(id)
    }


    /**
     * 获取锻炼标签
     */

    class GetLabels(private val type: Int) : suspend (CoroutineScope) -> BaseResponse<ArrayList<FilterLabelGroup>?> {
        /**
         * Backs loadLabels; it calls getSportLable with the given type.
         */
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<FilterLabelGroup>?> = ServiceLocator().cmsService.getSportLable(type)
    }
}
