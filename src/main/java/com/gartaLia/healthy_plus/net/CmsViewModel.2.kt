package com.gartaLia.healthy_plus.net

import app.network.services.ServiceLocator
import java.util.HashMap

class  CmsViewModel{
    //热门锻炼
    suspend fun getHotSports(type: Int) = ServiceLocator().cmsService.getHotSports(type)

    /**
     * 分页获取用户发布的内容
     */
    suspend fun sportListByUserId(
        pageNo: Int,
        createdById: String,
        pageSize: Int
    ) = ServiceLocator().cmsService.sportListByUserId(pageNo, createdById, pageSize)


    /**
     * 获取药膳
     */
    suspend fun getRecipes(paramas: HashMap<String, Any>) = ServiceLocator().cmsService.getRecipes(paramas)


    /**
     * 最近浏览
     */
    suspend fun sportRecordLast(pageNo: Int) = ServiceLocator().cmsService.sportRecordLast(pageNo)

    /**
     * 删除药膳评论
     */
    suspend fun deleteRecipeComments(id: String) = ServiceLocator().cmsService.deleteRecipeComments(id)
    /**
     * 获取锻炼详情
     */
    suspend fun getSportDetail(sportId: String) = ServiceLocator().cmsService.getSportDetail(sportId)

    /**
     * 删除锻炼评论
     */
    suspend fun deleteSportComments(id: String) = ServiceLocator().cmsService.deleteSportComments(id)


    /**
     * 获取锻炼标签
     */

    suspend fun getSportLable(type: Int) = ServiceLocator().cmsService.getSportLable(type)


}
