package com.gartaLia.healthy_plus.entity

/** A question a doctor answered (no field is read by the app). */
class DocAsk
