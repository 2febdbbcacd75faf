/*
 * Exposes the goods catalog listing as a suspend function value with no inputs, returning the
 * service's paged catalog response as is.
 */
package com.gartaLia.healthy_plus.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.network.services.ServiceLocator
import com.gartaLia.healthy_plus.entity.ProductCatalog
import com.gartaLia.healthy_plus.entity.BaseListBean
import com.gartalia.baselibrary.base.BaseResponse

class ListGoodsCatalogContinuation : suspend (CoroutineScope) -> BaseResponse<BaseListBean<ProductCatalog>> {
    /**
     * The scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<BaseListBean<ProductCatalog>> = ServiceLocator().mService.listGoodsCatalog()
}
