package com.gartaLia.healthy_plus.ui.viewmodel

import app.data.remote.api.ApiService
import app.data.remote.api.ServiceCreator
import kotlinx.coroutines.CoroutineScope

class DietViewModel {

    class ListUserRecipePlan(private val foodMeals: String, private val date: Triple<Int, Int, Int>) :
        suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                val queryDate = "${date.first}-${date.second}-${date.third}"
                listUserRecipePlan(foodMeals, queryDate)
            }
        }
    }

    class DeleteUserFoodbasket(private val basketId: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                deleteUserFoodbasket(basketId)
            }
        }
    }

    class MaybeUsedList(private val recipeName: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                maybeUsedList(recipeName)
            }
        }
    }

    class DeleteUserRecipePlan(private val id: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                deleteUserRecipePlan(id)
            }
        }
    }

    class PlanDateList : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                planDateList()
            }
        }
    }

    class DetailFoodsBase(private val forId: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                detailFoodsBase(forId)
            }
        }
    }

    class QueryFoodbasketCount : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                queryFoodbasketCount()
            }
        }
    }

    class DetailUserRecipes(private val recipeId: String) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                detailUserRecipes(recipeId)
            }
        }
    }

    class QueryRecipeCount(private val isDraft: Int, private val isPublish: Int) :
        suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return ServiceCreator().create().run {
                queryRecipeCount(isDraft, isPublish)
            }
        }
    }
}
