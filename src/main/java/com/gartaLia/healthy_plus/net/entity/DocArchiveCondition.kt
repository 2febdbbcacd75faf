/*
 * Groups four read-only condition lists, two of ConditionOne and two of ConditionTwo elements,
 * with value equality.
 */
package com.gartaLia.healthy_plus.net.entity

data class DocArchiveCondition(
    val conditionAgeOrNotAageList: List<ConditionOne>,
    val conditionChoolseList: List<ConditionOne>,
    val conditionSymList: List<ConditionTwo>,
    val conditionTimeList: List<ConditionTwo>
)
