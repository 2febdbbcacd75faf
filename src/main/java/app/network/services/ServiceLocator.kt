/*
 * Lazily builds Retrofit proxies for three service interfaces, each from its own RetrofitClient
 * created with the constructor's isJson flag.
 */
package app.network.services

import com.gartalia.baselibrary.network.RetrofitClient

class ServiceLocator @JvmOverloads constructor(isJson: Boolean = true) {
    /**
     * Built on first read only, so a service that is never accessed never constructs a client.
     */
    val mService: MService by lazy {
        RetrofitClient(isJson).create(MService::class.java)
    }
    val hoseService: HoseService by lazy {
        RetrofitClient(isJson).create(HoseService::class.java)
    }
    val cmsService: CmsService by lazy {
        RetrofitClient(isJson).create(CmsService::class.java)
    }

}
