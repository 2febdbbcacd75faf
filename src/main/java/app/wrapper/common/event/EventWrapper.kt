package app.wrapper.common.event

import com.gartaLia.healthy_plus.entity.Module

/** 首页模块已重新选择（ModuleSetActivity 发出，HomeFragment 按它刷新） */
class EventWrapper(val modules: List<Module>)
