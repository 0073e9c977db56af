/*
 * Holds one app-wide OpenPrefInterface backed by MMKV. getApp returns null until initializeApp
 * runs. initializeApp starts MMKV with the context, then builds an OpenPrefMmkImpl for the given
 * store name. Calling it again replaces that store.
 */
package com.ai.faceswapapp.facesnap.utils.mmkv

import android.content.Context
import com.ai.faceswapapp.facesnap.utils.L
import com.tencent.mmkv.MMKV

object OpenPref {

    private val TAG = this::class.java.simpleName
    private var PREF_APP = "app"

    private var mPrefApp: OpenPrefInterface? = null

    @JvmStatic
    fun getApp(): OpenPrefInterface? = mPrefApp

    @JvmStatic
    fun initializeApp(context: Context?, prefApp: String) {
        // MMKV must be initialised before OpenPrefMmkImpl opens its instance.
        realInit(context)
        PREF_APP = prefApp
        mPrefApp = OpenPrefMmkImpl(PREF_APP)
    }

    private fun realInit(context: Context?) {
        val mmkvPath = MMKV.initialize(context)
        L.v("########################## mmkv目录 #####################")
        L.v("########################## $mmkvPath #####################")
        L.v("########################## mmkv目录 #####################")
    }

}
