/*
 * Groups six read-only lists of SportRecordRemark, one per diagnosis category, into one immutable
 * value.
 */
package com.gartaLia.healthy_plus.net.entity

/**
 * As a data class, its equals and hashCode take in all six lists.
 */
data class SportDiagnosisBean(
    val duration: List<SportRecordRemark>,
    val frequency: List<SportRecordRemark>,
    val modus: List<SportRecordRemark>,
    val pulse: List<SportRecordRemark>,
    val sportsTime: List<SportRecordRemark>,
    val strength: List<SportRecordRemark>
)
