package com.gartaLia.healthy_plus.net.entity

/** A pregnancy archive (no field is read by the app). */
class PregnancyFilesBean
