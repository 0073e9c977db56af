/*
 * Wraps the store returned by OpenPref.getApp() behind typed put and get calls keyed by plain
 * strings. Each call fetches the store again. When the store is null, a put does nothing and a get
 * returns null, except for getString with a default.
 */
package com.ai.faceswapapp.facesnap.utils.sp

import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPref
import com.ai.faceswapapp.facesnap.utils.mmkv.OpenPrefInterface

object SPSys {

    fun putString(key: String, value: String?) {
        OpenPref.getApp()?.putString(key, value)
    }

    fun getString(key: String): String? {
        return OpenPref.getApp()?.getString(key)
    }

    /**
     * Unlike the other gets, this one falls back to defVal when the store is not open.
     */
    fun getString(key: String, defVal: String): String {
        return OpenPref.getApp()?.getString(key, defVal) ?: defVal
    }

    fun putInt(key: String, value: Int) {
        OpenPref.getApp()?.putInt(key, value)
    }

    /**
     * Calls the store's one-argument getInt, so the value for a missing key comes from the store
     * rather than from here.
     */
    fun getInt(key: String): Int? {
        return OpenPref.getApp()?.getInt(key)
    }

    fun getInt(key: String, defVal: Int): Int? {
        return OpenPref.getApp()?.getInt(key, defVal)
    }

    fun putLong(key: String, value: Long) {
        OpenPref.getApp()?.putLong(key, value)
    }

    /**
     * Passes -1L as the default, so a missing key reads as -1. getFloat does the same with -1f,
     * and getBoolean does the same with false.
     */
    fun getLong(key: String): Long? {
        return OpenPref.getApp()?.getLong(key, -1L)
    }

    fun getLong(key: String, defVal: Long): Long? {
        return OpenPref.getApp()?.getLong(key, defVal)
    }

    fun putFloat(key: String, value: Float) {
        OpenPref.getApp()?.putFloat(key, value)
    }

    fun getFloat(key: String): Float? {
        return OpenPref.getApp()?.getFloat(key, -1f)
    }

    fun getFloat(key: String, defVal: Float): Float? {
        return OpenPref.getApp()?.getFloat(key, defVal)
    }

    fun putBoolean(key: String, value: Boolean) {
        OpenPref.getApp()?.putBoolean(key, value)
    }

    fun getBoolean(key: String): Boolean? {
        return OpenPref.getApp()?.getBoolean(key, false)
    }

    fun getBoolean(key: String, defVal: Boolean): Boolean? {
        return OpenPref.getApp()?.getBoolean(key, defVal)
    }

    /**
     * Takes no key, so it is not limited to one entry; it acts on the whole store, not on the keys
     * listed in SPKey.
     */
    fun clear() {
        OpenPref.getApp()?.clear()
    }
}
