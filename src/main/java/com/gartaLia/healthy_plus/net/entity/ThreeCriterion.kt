/*
 * Pairs one nutrient id and name with integer min and max bounds, float type and reference values,
 * and people and pregnancy type strings.
 */
package com.gartaLia.healthy_plus.net.entity

data class ThreeCriterion(
    val max: Int,
    val min: Int,
    val nutrientId: Int,
    val nutrientname: String,
    val nutrienttype: Float,
    val peopletype: String,
    val pregtype: String,
    val reference: Float
)
