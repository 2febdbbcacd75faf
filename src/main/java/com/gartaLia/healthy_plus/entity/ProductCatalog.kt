package com.gartaLia.healthy_plus.entity

/**
 * Catalog id and name, defaulting to zero and an empty string.
 */
data class ProductCatalog(
    val catalogId: Int = 0,
    val catalogName: String = ""
)
