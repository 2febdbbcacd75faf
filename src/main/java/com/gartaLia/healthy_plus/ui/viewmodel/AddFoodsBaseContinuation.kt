/*
 * Creates a food entry by calling cmsService.addFoodsBase and returning its response. If the image
 * path does not start with http and is not empty, invoke uploads it first and sends the returned
 * value in its place. Each nutrient string is then converted to a Double before the call.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import app.msg.OssFileClient
import app.network.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import com.gartalia.baselibrary.base.BaseResponse

class AddFoodsBaseContinuation(
    private val foodImg: String,
    private val calori: String?,
    private val carbohydrate: String?,
    private val fat: String?,
    private val foodName: String,
    private val protein: String?
) : suspend (CoroutineScope) -> BaseResponse<Int> {

    override suspend fun invoke(scope: CoroutineScope):BaseResponse<Int>{

        var foodImgTem = foodImg

        // Image paths that are not http URLs are passed through ImageLoader first
        if(!foodImg.startsWith("http") && foodImg.isNotEmpty()){
            foodImgTem = OssFileClient.instance.uploadFoodImage(foodImg)
        }

        return ServiceLocator().cmsService.addFoodsBase(
            calori = (if(calori.isNullOrEmpty())0.0 else calori.toDouble()),
            carbohydrate = (if(carbohydrate.isNullOrEmpty()) 0.0 else carbohydrate.toDouble()),
            fat = (if(fat.isNullOrEmpty())  0.0 else fat.toDouble()),
            img = foodImgTem,
            foodName = foodName,
            protein = (if(protein.isNullOrEmpty()) 0.0   else protein.toDouble())
        )
    }
}
