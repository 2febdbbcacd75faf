package com.gartaLia.healthy_plus.entity

/** A collected item (no field is read by the app). */
class CollectionItemBean
