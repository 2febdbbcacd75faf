package com.gartaLia.healthy_plus.entity

/** Global search results, by kind. */
data class SearchBean(
    val peVideoList: ArrayList<PeVideo> = ArrayList(),
    val userRecipes: ArrayList<UserRecipes> = ArrayList(),
    val userSportsList: ArrayList<UserSports> = ArrayList(),
    val reportList: ArrayList<Report> = ArrayList(),
    val userRequiresList: ArrayList<UserRequires> = ArrayList(),
    val goodsSkuList: ArrayList<GoodsSku> = ArrayList()
)
