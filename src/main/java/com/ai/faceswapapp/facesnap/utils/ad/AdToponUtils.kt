/*
 * Holds the ad SDK app credentials and the placement IDs for interstitial, rewarded, splash and
 * banner ads, with a separate test set. All are mutable vars, so they can be reassigned at
 * runtime.
 */
package com.ai.faceswapapp.facesnap.utils.ad

object AdToponUtils {

    var APP_ID: String = "YOUR_TOPON_APP_ID"
    var APP_KEY: String = "YOUR_TOPON_APP_KEY"
    var DEBUG_KEY: String = "YOUR_TOPON_DEBUG_KEY"

    // 插屏
    var AD_ID_ChaPing = "YOUR_INTERSTITIAL_PLACEMENT_ID"
    //激励
    var AD_ID_JiLi = "YOUR_REWARDED_PLACEMENT_ID"
    //开屏
    var AD_ID_KaiPing = "YOUR_SPLASH_PLACEMENT_ID"
    //Banner
    var AD_ID_Banner = "YOUR_BANNER_PLACEMENT_ID"

    //插屏（测试）
    var AD_ID_TEST_Cha_Ping = "YOUR_INTERSTITIAL_PLACEMENT_ID"
    //激励（测试）
    @JvmField
    var AD_ID_TEST_Ji_Li = "YOUR_REWARDED_PLACEMENT_ID"
    //开屏（测试）
    var AD_ID_TEST_Kai_Ping = "YOUR_SPLASH_PLACEMENT_ID"
    //Banner（测试）
    var AD_ID_TEST_Banner = "YOUR_BANNER_PLACEMENT_ID"




    fun getAD_ID_TEST_Ji_Li(): String {
        return AD_ID_TEST_Ji_Li
    }
}
