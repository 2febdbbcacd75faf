package com.gartaLia.healthy_plus.net.entity

/** A diet programme (no field is read by the app). */
class ProgrammeBean
