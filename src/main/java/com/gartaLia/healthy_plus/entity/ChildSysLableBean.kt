/*
 * Label node whose sysLableList nests more labels of the same type, forming a tree; only check is
 * mutable.
 */
package com.gartaLia.healthy_plus.entity

data class ChildSysLableBean(
   val lableId: Int,
   val lableName: String,
   val lableType: Int,
   val lableUse: Int,
   val sortField: String,
   val sysLableList: ArrayList<ChildSysLableBean>,
   var check: Boolean = false
)
