package com.gartaLia.healthy_plus.event

/** Posted when the sport plan or the sport records changed, so that the screens showing them reload. */
class SportEvent(val type: Int)
