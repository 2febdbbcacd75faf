package com.gartaLia.healthy_plus.event

/** 扫一扫读到的码：type 1 为 eqType=0/3 的设备码，2 为 eqType=2 的设备码；result 为码的内容。 */
class ScanCodeEvent(val type: Int, val result: String?)
