package com.gartaLia.healthy_plus.ui.viewmodel

import app.core.net.api.ApiFactory
import kotlinx.coroutines.CoroutineScope

class ListRecipesWithFilters(
    private val recipeType: String,
    private val forPeople: String,
    private val energy: String,
    private val sort: String,
    private val keyword: String,
    private val pageIndex: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        ApiFactory().create().listRecipesWithFilters(
            recipeType,
            forPeople,
            energy,
            sort,
            keyword,
            pageIndex
        )
}
