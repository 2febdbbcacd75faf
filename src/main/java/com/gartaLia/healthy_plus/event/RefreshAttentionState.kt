package com.gartaLia.healthy_plus.event

/** 患者的关注状态变了：问诊管理列表重新加载。 */
class RefreshAttentionState
