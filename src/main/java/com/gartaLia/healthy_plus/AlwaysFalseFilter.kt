/*
 * Supplies an a.b whose a() returns false for every argument, null included.
 */
package com.gartaLia.healthy_plus

import h.k.e.d.a
import h.k.f.b

object AlwaysFalseFilter : a.b {
    override fun a(it: b?): Boolean {
        return false
    }
}
