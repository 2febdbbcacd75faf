package com.gartaLia.healthy_plus.net.entity

/**
 * One bill entry; all twelve fields are required and non-null, and equality compares every one.
 */
data class BillItemBean(
    val addSum: Int,//兑换到账数量 进账金额
    val amount: Int,//进账金额
    val createTime: String,//创建时间
    val cutSum: Int,//兑换扣除数量 出账金额
    val detailId: Long,//订单ID
    val sourceType:Int,//兑换券来源
    val chargeOrderNo:String,//充值单号
    val defaultImg: String,//默认图片
    val detailDesc: String,
    val exchangeOrderNo:String,//兑换单号
    val payStatus: Int,//支付状态
    val skuName: String//商品名称
)
