/*
 * Declares the typed key-value API that OpenPref hands out, with a put and a get for each value
 * type plus remove and clear. Keys and values are nullable, so each implementation decides what a
 * null key or value means.
 */
package com.ai.faceswapapp.facesnap.utils.mmkv

abstract class OpenPrefInterface(private  val name: String) {

    abstract fun edit(init: OpenPrefInterface.() -> Unit)
    abstract fun putBoolean(key: String?, value: Boolean?)
    /**
     * Default arguments declared here also apply to calls made through an implementing class,
     * because Kotlin overrides cannot redeclare them.
     */
    abstract fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean?
    abstract fun putString(key: String?, value: String?)
    abstract fun getString(key: String?): String?
    abstract fun getString(key: String?, defaultValue: String?): String?
    abstract fun putInt(key: String?, value: Int?)
    abstract fun getInt(key: String?, defaultValue: Int = 0): Int?
    abstract fun putLong(key: String?, value: Long?)
    abstract fun getLong(key: String?, defaultValue: Long = 0): Long?
    abstract fun putFloat(key: String?, value: Float?)
    abstract fun getFloat(key: String?, defaultValue: Float = 0f): Float?
    abstract fun putStringSet(key: String?, value: Set<String>?)
    abstract fun getStringSet(key: String?): Set<String>?
    abstract fun getStringSet(key: String?, default: Set<String>): Set<String>?
    abstract fun remove(key: String?): Boolean?
    abstract fun clear()

}
