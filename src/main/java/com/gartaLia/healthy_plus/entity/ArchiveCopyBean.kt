package com.gartaLia.healthy_plus.entity

/** The archive view for applets (no field is read by the app). */
class ArchiveCopyBean
