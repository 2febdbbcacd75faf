package com.gartaLia.healthy_plus.net.entity

import com.gartaLia.healthy_plus.entity.BaseListBean

/** The sport plan of a day: a page of [Plan]s. */
data class SportPlanListBean(
    val planList: BaseListBean<Plan> = BaseListBean()
)
