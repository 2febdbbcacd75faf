package com.gartaLia.healthy_plus.ui.activity

/** 筛选弹窗的二级、三级列表（问诊管理）。 */
typealias ThreeLevelAdapter = DiagnosticManagementActivityInitThreeAdapter2Closure
typealias TwoLevelAdapter = DiagnosticManagementActivityInitTwoAdapter2Closure
