/*
 * Hashes text with MD5 into 32 lower-case hex characters, two per byte. getInstance returns one
 * lazily built instance.
 */
package com.gartalia.baselibrary.utils

import java.security.MessageDigest

/**
 * 加密：MD5
 */
class EncryptUtil private constructor() {

    /** 32 位小写 MD5 */
    fun md5Decode32(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        private val sInstance by lazy { EncryptUtil() }

        @JvmStatic
        fun getInstance(): EncryptUtil? = sInstance
    }
}
