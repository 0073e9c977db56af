/*
 * Keeps ad and paywall counters in persistent storage through SPSys, each read with a default and
 * written back after a change. Most counters use keys prefixed with the current date string, so a
 * new day starts from the default without an explicit reset. The welcome-page and pay-page-open
 * counters use fixed keys instead and keep growing across days. needShowBannerAd reads those two
 * fixed counters, and hasShowByToday compares a saved date with today so something can be shown
 * once per day.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenDateUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys

import java.util.Date

object AdUtils {
    var TAG = "AdUtilsLog"

    /**
     * Increments the ad-view counter under today's dated key. On a new day the read finds no entry
     * and uses 0, so the first call of the day stores 1.
     */
    fun addTotalCount() {
        val total = SPSys.getInt(getTotalCountKey(), 0) ?: 0
        SPSys.putInt(getTotalCountKey(), total + 1)
        L.v(TAG, "addTotalCount:: -> 增加看广告次数:: ${total + 1}")
    }

    fun getTotalCount(): Int {
        val total = SPSys.getInt(getTotalCountKey(), 0) ?: 0
        L.v(TAG, "getTotalCount:: -> 获取看广告次数:: $total")
        return total
    }

    /**
     * The date prefix makes this a separate entry for each day, shaped like
     * "<yyyy-MM-dd>_total_count_key".
     */
    private fun getTotalCountKey(): String {
        return "${getTodayDateStr()}_total_count_key"
    }

    /**
     * Clears only today's entry; entries from earlier days stay stored.
     */
    fun resetTotalCount() {
        SPSys.putInt(getTotalCountKey(), 0)
    }

    /**
     * The key has no date, so this count accumulates for as long as the stored data lives.
     */
    fun addEnterWelcomeCount() {
        val total = SPSys.getInt("sp_enter_welcome_count", 0) ?: 0
        SPSys.putInt("sp_enter_welcome_count", total + 1)
        L.v(TAG, "addEnterWelcomeCount:: -> 增加进入欢迎页次数:: ${total + 1}")
    }

    fun getEnterWelcomeCount(): Int {
        val total = SPSys.getInt("sp_enter_welcome_count", 0) ?: 0
        L.v(TAG, "getEnterWelcomeCount:: -> 获取进入欢迎页次数:: $total")
        return total
    }

    /**
     *  记录当天关闭订阅页的次数
     */
    fun addClosePayPageCountForPerDay() {
        val total = SPSys.getInt(getClosePayPageCountForPerDayKey(), 0) ?: 0
        SPSys.putInt(getClosePayPageCountForPerDayKey(), total + 1)
        L.v(TAG, "addClosePayPageCountForPerDay :: -> 当天关闭订阅页的次数 :: ${total + 1} 次")
    }

    /**
     *  获取当天关闭支付页面次数，等于2次的时候，就展示插屏广告
     */
    fun getClosePayPageCountForPerDay(): Int {
        val total = SPSys.getInt(getClosePayPageCountForPerDayKey(), 0) ?: 0
        L.v(TAG, "getClosePayPageCountForPerDay:: -> 获取当天关闭支付页面次数，等于2次的时候，就展示插屏广告:: $total")
        return total
    }

    private fun getClosePayPageCountForPerDayKey(): String {
        return "${getTodayDateStr()}_close_pay_page_count_key"
    }

    fun resetClosePayPageCountForPerDay() {
        SPSys.putInt(getClosePayPageCountForPerDayKey(), 0)
    }

    /**
     *  当天免费生成次数减少一次
     */
    fun subCreateFreeCount() {
        // When there is no entry yet, the read falls back to AdConstant.FREE_COUNT_PER_DAY, so the
        // first decrement of a day stores that value minus one.
        val total = SPSys.getInt(getFreeCountKey(), AdConstant.FREE_COUNT_PER_DAY) ?: AdConstant.FREE_COUNT_PER_DAY
        SPSys.putInt(getFreeCountKey(), total - 1)
        L.v(TAG, "subCreateFreeCount:: -> 当天免费生成次数剩余:: ${total - 1} 次")
    }

    /**
     *  获取当天免费生成次数
     */
    fun getCreateFreeCount(): Int {
        val total = SPSys.getInt(getFreeCountKey(), AdConstant.FREE_COUNT_PER_DAY) ?: AdConstant.FREE_COUNT_PER_DAY
        L.v(TAG, "getCreateFreeCount:: -> 获取当天免费生成次数:: $total")
        return total
    }

    /**
     * Overwrites today's remaining free count with 100 rather than adding 100 to it.
     */
    fun addCreateFreeCount100() {
        SPSys.putInt(getFreeCountKey(), 100)
    }

    /**
     *  设置当天免费生成次数
     */
    fun addCreateFreeCount(count: Int) {
        // Replaces today's value outright; the current count is not read first.
        SPSys.putInt(getFreeCountKey(), count)
    }

    private fun getFreeCountKey(): String {
        return "${getTodayDateStr()}_free_count_for_ji_li_key"
    }

    fun addTemplateShowCount() {
        val total = SPSys.getInt(getTemplateShowCountKey(), 0) ?: 0
        SPSys.putInt(getTemplateShowCountKey(), total + 1)
        L.v(TAG, "addTemplateShowCount:: -> 增加模版展示次数:: ${total + 1}")
    }

    fun getTemplateShowCount(): Int {
        val total = SPSys.getInt(getTemplateShowCountKey(), 0) ?: 0
        L.v(TAG, "getTemplateShowCount:: -> 获取模版展示次数:: $total")
        return total
    }

    fun resetTemplateShowCount() {
        SPSys.putInt(getTemplateShowCountKey(), 0)
    }

    private fun getTemplateShowCountKey(): String {
        return "${getTodayDateStr()}_template_show_for_ji_li_key"
    }

    private fun needShowAdForBanner(): Boolean {
        return false
    }

    fun needShowAd(): Boolean {
        return false
    }

    /**
     * Returns true only when needShowAdForBanner passes and either the pay page was opened at
     * least twice or the welcome page was entered at least twice. For example, counts of 2 and 0
     * qualify, while 1 and 1 do not.
     */
    fun needShowBannerAd(): Boolean {
        if (needShowAdForBanner()) {
            val payPageOpenCount = getOpenCommonPayPageCount()
            val enterAppWelcomeCount = getEnterWelcomeCount()
            if (payPageOpenCount >= 2 || enterAppWelcomeCount >= 2) {
                L.v(TAG, "needShowBannerAd:: -> 需要展示banner广告 (用户打开两次内部订阅页，并且进入欢迎页超过2次了)")
                return true
            }
        }
        L.v(TAG, "needShowBannerAd:: -> 不需要展示banner广告")
        return false
    }

    fun addOpenCommonPayPageCount() {
        val total = SPSys.getInt(getOpenCommonPayPageKey(), 0) ?: 0
        SPSys.putInt(getOpenCommonPayPageKey(), total + 1)
        L.v(TAG, "addOpenCommonPayPageCount:: -> 增加打开支付页面的次数:: ${total + 1}")
    }

    private fun getOpenCommonPayPageCount(): Int {
        val total = SPSys.getInt(getOpenCommonPayPageKey(), 0) ?: 0
        L.v(TAG, "getOpenCommonPayPageCount:: -> 获取当天观看广告次数:: $total")
        return total
    }

    /**
     * The key is fixed, so the pay-page open count is never reset by the date change.
     */
    private fun getOpenCommonPayPageKey(): String {
        return "count_for_open_common_pay_page_key"
    }

    /**
     * True only when updateShowDate was last called with today's date string. A caller can
     * therefore show something at most once per day by saving getTodayDateStr() after showing it.
     */
    fun hasShowByToday(): Boolean {
        val today = getTodayDateStr()
        val preDate = getShowDate()
        L.v("CreatorDlgConfigUtil", " hasShowByToday :: today = $today , preDate = ${preDate}    是否相等: ${today.equals(preDate)} ")
        return today.equals(preDate)
    }

    fun getTodayDateStr(): String {
        val current = Date()
        // The !! throws if OpenDateUtil.format returns null, and every dated key depends on this
        // string.
        return OpenDateUtil.format(current, "yyyy-MM-dd")!!
    }

    /**
     * Stores the given string as-is, so hasShowByToday matches only if it is in the same
     * yyyy-MM-dd form.
     */
    fun updateShowDate(dateStr: String) {
        SPSys.putString("sp_key_creator_pre_dlg_has_show", dateStr)
        L.v("CreatorDlgConfigUtil", " updateShowVipDate :: 保存后的时间 = $dateStr ")
    }

    fun getShowDate(): String? {
        return SPSys.getString("sp_key_creator_pre_dlg_has_show", "")
    }

}
