/*
 * Gets the device's advertising ID and caches it in SPSys under key_get_unique_id_by_ads, retrying
 * up to ten times a second apart. After construction, startLoop posts the runnable to the
 * main-thread Handler. Each run checks the cache and stops once a value exists; otherwise it calls
 * initAdvertisingId, which does the blocking lookup on a new thread. Because the lookup finishes
 * asynchronously, its result is only seen by the next run.
 */
package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

class UniqueIdUtil(context: Context?) {

    private var TAG = "CommonUtils"

    /**
     * The retry runnable runs on the main thread, which is why the lookup itself goes to a
     * separate thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mCount = 0
    private var mContext: Context?

    init {
        mContext = context
    }

    private val runnable: Runnable = object : Runnable {
        override fun run() {

            val result = SPSys.getString("key_get_unique_id_by_ads", "")
            if (!StringChecker.isEmpty(result)){
                mHandler.removeCallbacks(this)
                return
            }

            val maxCount = 10
            // Runs fire about 1s through 10s after startLoop; after the tenth, nothing is
            // reposted, even if no ID was saved.
            if (mCount < maxCount){
                initAdvertisingId(mContext)

                mCount++
                L.v(TAG, "Hello, World! Count: $mCount")

                // 延迟1秒后再次执行Runnable
                mHandler.postDelayed(this, 1000)
            }
        }
    }

    fun startLoop() {
        mHandler.postDelayed(runnable, 1000)
    }

    fun initAdvertisingId(context: Context?) {
        if (context == null){
            return
        }

        var advertisingIdClient: AdvertisingIdClient.Info? = null
        val thrd = Thread {
            try {
                advertisingIdClient =  AdvertisingIdClient.getAdvertisingIdInfo(context)
                val uniqueId = advertisingIdClient!!.id

                L.v(TAG, "第几次获取:: ${mCount}     uniqueid:: $uniqueId")

                // An empty ID is not saved, so the loop keeps retrying.
                if (!StringChecker.isEmpty(uniqueId)){
                    SPSys.putString("key_get_unique_id_by_ads", uniqueId)
                }
            } catch (e: IOException) {
                e.printStackTrace();
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace();
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            }

        }
        thrd.start()
    }

}
