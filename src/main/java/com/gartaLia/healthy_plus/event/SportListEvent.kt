package com.gartaLia.healthy_plus.event

import com.gartaLia.healthy_plus.entity.SportBean

/** AddSportActivity 选好的运动（时长与消耗已算好），加到 SportRecordFragment 的当天列表 */
class SportListEvent(val sportList: ArrayList<SportBean>)
