/*
 * Event carrying one replacement food, posted on EventBus by ChangeFoodDialogFragment.
 */
package com.gartaLia.healthy_plus.event

import com.gartaLia.healthy_plus.entity.Foods

/** ChangeFoodDialogFragment 换成的食物，替换 MealFragment 中点开的那一项 */
class ChangeFoodEvent(private val foods: Foods) {
    fun food() = foods
}
