/*
 * Implements OpenPrefInterface on one MMKV instance opened by its id, and opens that instance only
 * on first use. Every put ignores a null key and turns a null value into removal of the key. Every
 * getter returns null for a null key. Getters that take a default also return that default when no
 * instance is available.
 */
package com.ai.faceswapapp.facesnap.utils.mmkv

import com.ai.faceswapapp.facesnap.utils.L
import com.tencent.mmkv.MMKV

class OpenPrefMmkImpl(private val name: String) : OpenPrefInterface(name) {

    /**
     * Stays null until the first read or write goes through getMMmkv.
     */
    private var mMmkv: MMKV? = null

    /**
     * Opens the instance on first call, so creating this object does not touch MMKV.
     */
    private fun getMMmkv(): MMKV? {
        if (mMmkv == null) setUp()
        return mMmkv
    }

    private fun setUp() {
        mMmkv = MMKV.mmkvWithID(name)
        L.v("mmkv id:: ${getMMmkv()?.mmapID()}")

    }

    /**
     * Runs the block with this store as its receiver. Each put inside writes to MMKV at once;
     * there is no separate commit step.
     */
    override fun edit(init: OpenPrefInterface.() -> Unit) {
        this.init()
    }

    override fun putBoolean(key: String?, value: Boolean?) {
        if (key == null) {
            return
        } else if (value != null) {
            getMMmkv()?.putBoolean(key, value)
        } else {
            // Removing the key on a null value means a later getBoolean returns the default
            // instead of an older value.
            getMMmkv()?.remove(key)
        }
    }

    override fun getBoolean(key: String?, defaultValue: Boolean): Boolean? {
        return if (key == null) {
            null
        } else {
            // The elvis applies when there is no instance. For example, getBoolean("k", true) then
            // gives true.
            getMMmkv()?.getBoolean(key, defaultValue) ?: defaultValue
        }
    }

    override fun putString(key: String?, value: String?) {
        if (key == null) {
            return
        } else if (value != null) {
            getMMmkv()?.putString(key, value)
        } else {
            getMMmkv()?.remove(key)
        }
    }

    override fun getString(key: String?): String? {
        return if (key == null) {
            null
        } else {
            // Gives null both for a null key and for a key that is not stored.
            getMMmkv()?.getString(key, null)
        }
    }

    override fun getString(key: String?, defaultValue: String?): String? {
        return if (key == null) {
            null
        } else {
            // The elvis covers a missing instance or a null result from MMKV, and returns
            // defaultValue in either case.
            getMMmkv()?.getString(key, defaultValue) ?: defaultValue
        }
    }

    override fun putInt(key: String?, value: Int?) {
        if (key == null) {
            return
        } else if (value != null) {
            getMMmkv()?.putInt(key, value)
        } else {
            getMMmkv()?.remove(key)
        }
    }

    override fun getInt(key: String?, defaultValue: Int): Int? {
        return if (key == null) {
            null
        } else {
            getMMmkv()?.getInt(key, defaultValue) ?: defaultValue
        }
    }

    override fun putLong(key: String?, value: Long?) {
        if (key == null) {
            return
        } else if (value != null) {
            getMMmkv()?.putLong(key, value)
        } else {
            getMMmkv()?.remove(key)
        }
    }

    override fun getLong(key: String?, defaultValue: Long): Long? {
        return if (key == null) {
            null
        } else {
            getMMmkv()?.getLong(key, defaultValue) ?: defaultValue
        }
    }

    override fun putFloat(key: String?, value: Float?) {
        if (key == null) {
            return
        } else if (value != null) {
            getMMmkv()?.putFloat(key, value)
        } else {
            getMMmkv()?.remove(key)
        }
    }

    override fun getFloat(key: String?, defaultValue: Float): Float? {
        return if (key == null) {
            null
        } else {
            getMMmkv()?.getFloat(key, defaultValue) ?: defaultValue
        }
    }

    override fun putStringSet(key: String?, value: Set<String>?) {
        if (key == null) {
            return
        } else if (value != null) {
            getMMmkv()?.putStringSet(key, value)
        } else {
            getMMmkv()?.remove(key)
        }
    }

    override fun getStringSet(key: String?): Set<String>? {
        return if (key == null) {
            null
        } else {
            // Like getString without a default, this cannot tell a null key from an absent one.
            getMMmkv()?.getStringSet(key, null)
        }
    }

    override fun getStringSet(key: String?, default: Set<String>): Set<String>? {
        return if (key == null) {
            null
        } else {
            getMMmkv()?.getStringSet(key, default)?: default
        }
    }

    /**
     * Gives true whenever an instance exists, false when none does, and null for a null key. It
     * does not report whether the key was actually present.
     */
    override fun remove(key: String?): Boolean? {
        return if (key == null) {
            null
        } else {
            getMMmkv()?.remove(key) != null
        }
    }

    /**
     * Clears every key under this instance's id, not only keys written through this object.
     */
    override fun clear() {
        getMMmkv()?.clear()
    }
}
