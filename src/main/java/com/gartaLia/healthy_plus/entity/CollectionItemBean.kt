package com.gartaLia.healthy_plus.entity

/** A collected item: the recipe, sport, product or video collected (forId) and its name. */
data class CollectionItemBean(
    val forId: String = "",
    val name: String = ""
)
