package com.gartaLia.healthy_plus.event

import com.gartaLia.healthy_plus.entity.Food

/** FoodListActivity 选好的食材：type 为 FoodListActivity.type 时带着 foods 交给 CreateDietDetailActivity，为 planType 时膳食规划重新加载 */
class AddFoodEvent(val type: Int, val foods: ArrayList<Food>? = null)
