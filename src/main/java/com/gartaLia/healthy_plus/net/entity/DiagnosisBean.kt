/*
 * Holds one diagnosis result as an immutable value, and its three Any fields accept any non-null
 * object.
 */
package com.gartaLia.healthy_plus.net.entity

data class DiagnosisBean(
    val answer: String,
    val diagnosisSports: Any,
    val outType: Int,
    val outpatientId: Int,
    val outpatientSuggests: Any,
    val prescriptions: Any,
    val recipeUrl: String,
    val type: Int
)
