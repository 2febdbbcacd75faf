/*
 * Saves the user's home page layout: it flattens the given menus into one module list, puts it
 * with the current user id into a map, serializes that to JSON with Gson and sends the string
 * through updateUserHomeList. Each parent entry is followed by its kept children, so nesting
 * survives only through parentModuleId.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import com.google.gson.Gson
import com.gartaLia.healthy_plus.App
import com.gartaLia.healthy_plus.net.entity.FunctionModulBean
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

/**
 * 更新首页目录
 * @param menus 首页目录列表
 */
class UpdateHomeListCoroutine(private val menus: ArrayList<FunctionModulBean>) :
    suspend CoroutineScope.() -> BaseResponse<Any?> {

    override suspend fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        var smap = HashMap<String ,Any?>().apply {
            put("userId" , App.currentUser.userId.toString())
            put("modules" ,  ArrayList<Any?>().apply{
                // Parents are always kept whatever their moduleType; only children are filtered.
                // Example: parent A with children B (type 0) and C (type 2) yields modules [A, C].
                menus.forEach{ Parent ->
                    add(HashMap<String , Any?>().apply{
                        put("moduleId" , Parent.moduleId)
                        put("parentModuleId" , Parent.parentModuleId)
                        put("orderBy" , Parent.orderBy)
                        put("isLocked" , Parent.isLocked)
                    })
                    // 子模块中 moduleType 为 0 的不提交
                    Parent.childList.forEach{Child ->
                        if(Child.moduleType != 0){
                            add(HashMap<String , Any?>().apply{
                                put("moduleId" , Child.moduleId)
                                put("parentModuleId" , Child.parentModuleId)
                                put("orderBy" , Child.orderBy)
                                put("isLocked" , Child.isLocked)
                            })
                        }
                    }
                }
            })
        }
        // HashMap keeps no key order, so the JSON field order is not fixed.
        val json = Gson().toJson(smap)
        val a = ServiceLocator().mService
        return a.updateUserHomeList(json)

    }
}
