package com.gartaLia.healthy_plus.ui.viewmodel

import app.common.base.http.ApiClient
import com.google.gson.reflect.TypeToken
import com.gartaLia.healthy_plus.entity.SportBean
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class SportViewModle {

    class SportBeanListTypeToken : TypeToken<ArrayList<SportBean>>()

    class UserSportsBannerCoroutine : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(p1: CoroutineScope): Any? {
            val apiServices = ApiClient().getService()
            return apiServices.userSportsListBanner()
        }
    }

    class JustFinishedSportCoroutine : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(p1: CoroutineScope): Any? {
            val apiServices = ApiClient().getService()
            return apiServices.justFinishedSport()
        }
    }

    /**
     *运动list
     */
    class UserSportsListCoroutine(private var sportType: String?,private var forPeople: String?,private var targetType: String?,
                                  private var courseType: String?,private var pageNo: Int,private var searchStr: String?)
        : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(p1: CoroutineScope): Any? {
            val apiServices = ApiClient().getService()
            return apiServices.userSportsList(sportType,forPeople,targetType,courseType,pageNo,searchStr)
        }
    }

    /**
     *用户运动篮子list
     */
    class UserSportbasketListCoroutine
        : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(p1: CoroutineScope): Any? {
            val apiServices = ApiClient().getService()
            return apiServices.listUserSportbasket()
        }
    }

    /**
     *食谱评论list
     */
    class RecipeCommentsCoroutine(private var forId: String?)
        : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(p1: CoroutineScope): Any? {
            val apiServices = ApiClient().getService()
            return apiServices.listRecipeComments(forId)
        }
    }
}
