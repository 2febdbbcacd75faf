// Stands in for XBanner's entity.LocalImageInfo (com.stx.xhb.androidx, not served): a banner item that is local art.
package com.stx.xhb.androidx.entity

class LocalImageInfo(val bannerRes: Int)
