/*
 * Submits one user nutrition record through the hose service, passing each nutrient and
 * descriptive field as a string in constructor order. When invoked inside a coroutine, it first
 * resolves the image. A value starting with "http" (so "https" too) is sent as is. Any other value
 * is treated as a local path, uploaded with OssFileClient, and the returned value is sent instead.
 */
package com.gartaLia.healthy_plus.net

import app.msg.OssFileClient
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.base.BaseResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Every value is a string handed through unchanged; only id may be null, and a null id reaches the
 * service as null.
 */
class AddUserNutrition(
    private val img: String,
    private val nutritionName: String,
    private val nutritionNumber: String,
    private val dueTime: String,
    private val nutritionCode: String,
    private val eatWay: String,
    private val nutritionSpecs: String,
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
    private val id: String?
) : suspend (CoroutineScope) -> BaseResponse<Any?> {
    // the last service parameter is left at its default
    override suspend operator fun invoke(scope: CoroutineScope): BaseResponse<Any?> {
        // a local image is uploaded here, in the coroutine, off the main thread
        val img = if (this.img.startsWith("http")) this.img else OssFileClient.instance.uploadFoodImage(this.img)
        // Argument order must match the service method's parameters exactly: all but id are
        // Strings, so a swapped pair would still compile and send wrong data. The response is
        // returned without inspection.
        return ServiceLocator().hoseService.addUserNutrition(
            img,
            nutritionName,
            nutritionNumber,
            dueTime,
            nutritionCode,
            eatWay,
            nutritionSpecs,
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
            id
        )
    }
}
