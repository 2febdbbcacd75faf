/*
 * Keeps key-value data in one private preferences file. init must run before any other call,
 * because sp is set only there.
 */
package com.gartalia.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地存储（SharedPreferences），App 启动时 init
 */
object SpUtil {
    /** 当前用户（json） */
    const val USER = "user"

    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("healthy_plus", Context.MODE_PRIVATE)
    }

    /**
     * Values other than Boolean, Int, Long and Float are stored as their toString, so read them
     * back with getString.
     */
    fun saveValue(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * A missing key reads as an empty string, and getTgt and getBill inherit this.
     */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    fun getTgt(): String = getString("tgt")

    fun getBill(): String = getString("bill")

    fun clear() {
        sp.edit().clear().apply()
    }
}
