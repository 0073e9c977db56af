/*
 * Shared ad settings: mutable daily counts and limits, a welcome-screen entry cap, and preference
 * keys for main-screen entry, welcome visits and daily ad totals.
 */
package com.ai.faceswapapp.facesnap.utils.ad

object AdConstant {

    //每日赠送次数
    var TOTAL_COUNT_PER_DAY = 10
    var CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY = 1
    var HOME_TEMPLATE_CLICK_COUNT = 0
    var FREE_COUNT_PER_DAY = 2


    //进入首个页面
    const val ENTER_WELCOME_ACTIVITY_MAX_COUNT = 2


    //今天是否已经进入过MainActivity
    const val SP_HAS_ENTER_MAIN_ACTIVITY = "sp_has_enter_main_activity"


    //进入WelcomeActivity的次数
    const val SP_ENTER_WELCOME_COUNT = "sp_enter_welcome_count"

    //每天广告的总数量
    const val SP_AD_TOTAL_COUNT_PER_DAY = "sp_ad_total_count_per_day"




}
