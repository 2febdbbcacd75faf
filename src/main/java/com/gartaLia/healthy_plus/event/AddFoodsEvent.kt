/*
 * Event carrying a food list; foods() returns the same list it was built with.
 */
package com.gartaLia.healthy_plus.event

import com.gartaLia.healthy_plus.entity.Foods

/** AddFoodActivity 选好的食物，加到 MealFragment 点开的那一餐 */
class AddFoodsEvent(private val list: ArrayList<Foods>) {
    fun foods() = list
}
