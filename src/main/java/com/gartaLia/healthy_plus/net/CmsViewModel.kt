package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartaLia.healthy_plus.entity.CommentBean
import com.gartaLia.healthy_plus.entity.RecipeBean
import com.gartaLia.healthy_plus.entity.RecipeDetail
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

class CmsViewModel {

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
        private val foodId: String) : suspend (CoroutineScope) -> BaseResponse<Any?> {

        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
            ServiceLocator().getCmsService().addFoodsBase(img,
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
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<RecipeDetail> =
            ServiceLocator().getCmsService().detailUserNutrition(recipeId)
    }

    class ListRecipeComments(
        private val forId: String
    ) : suspend (CoroutineScope) -> BaseResponse<ArrayList<CommentBean>> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<CommentBean>> =
            ServiceLocator().getCmsService().listRecipeComments(forId)
    }

    class AddRecipeComments(
        private val context: String,
        private val forId: String,
        private val perentId: String,
        private val answeredId: String
    ) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
            ServiceLocator().getCmsService().addRecipeComments(context, forId, perentId, answeredId)
    }

    class FoodRecordLast(
        private val pageNo: Int
    ) : suspend (CoroutineScope) -> BaseResponse<BaseListBean<RecipeBean>?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<RecipeBean>?> =
            ServiceLocator().getCmsService().foodRecordLast(pageNo)
    }

    class ListSportComments(
        private val forId: String
    ) : suspend (CoroutineScope) -> BaseResponse<ArrayList<CommentBean>> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<ArrayList<CommentBean>> =
            ServiceLocator().getCmsService().listSportComments(forId)
    }

    class AddRecipeLike(
        private val forId: String,
        private val action: Int
    ) : suspend (CoroutineScope) -> BaseResponse<Any?> {
        override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> =
            ServiceLocator().getCmsService().addRecipeLike(forId, action)
    }

}
