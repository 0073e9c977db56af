/*
 * Stores and reads the locally cached VIP state in SPSys preferences: a VIP flag, a numeric plan
 * type, a plan start date and the date the VIP page was last shown. isVip() answers from the flag
 * alone and never checks the end date. getVipEndTimeText combines the stored type and start date
 * with today's date to compute a plan end date. It returns an empty string when there is no plan,
 * no start date or the plan has lapsed, and a test value in preferences can override it.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenDateUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 功能: VIP的本地配置支持
 */
object VipLocalConfigUtil {

    /**
     * Log tag for every message from this object; it is a var, so reassigning it changes the tag
     * of all later logs.
     */
    var TAG = "PayManagerRealLog"


    /**
     *  是否是vip
     */
    fun isVip(): Boolean {
        return getIsVipForLocal()
    }

    /**
     * isVip() and getVipTime() for callers that read them as properties.
     */
    @get:JvmName("isVipValue")
    val isVip: Boolean
        get() = isVip()

    /**
     * Renamed on the JVM because this property's getter would otherwise compile to getVipTime(),
     * clashing with the function of that name; isVip above is renamed for the same reason.
     */
    @get:JvmName("vipTimeValue")
    val vipTime: String
        get() = getVipTime()

    /**
     * 更新显示数据时间
     */
    fun updateShowVipDate(dateStr: String) {
        SPSys.putString("sp_sys_vip_today", dateStr)
        L.v(TAG, " XYMessageCountUtils :: 保存后的时间 = $dateStr ")
    }


    /**
     *  获取上次显示显示日期
     */
    fun getShowVipPageDate(): String {
        val time = SPSys.getString("sp_sys_vip_today", "")
        return time
    }

    /**
     *  获取当前的日期
     */
    fun getNowTime(): String {
        // Uses the same yyyy-MM-dd pattern that getVipEndTimeText parses, so this string parses
        // back to midnight of the current day.
        val message = OpenDateUtil.format(Date(), "yyyy-MM-dd")
        L.v(TAG, " getNowTime :: 获取当前的日期: $message ")
        return message
    }

    /**
     *   设置当前会员的类型
     */
    fun setVipType(type: Int) {
        SPSys.putInt("sp_sys_vip_type", type)
        L.v(TAG, " PayLocalUtil :: 类型 = $type ")
    }

    /**
     *  获取类型
     */
    fun getVipType(): Int {
        // -1 means no type has been set; getVipEndTimeText treats 0, 1 and 2 as plan lengths and
        // returns an empty string for any other value.
        val type = SPSys.getInt("sp_sys_vip_type", -1) ?: -1
        L.v(TAG, " PayLocalUtil :: 类型 = $type ")
        return type
    }

    /**
     *  保存时间
     */
    fun putVipTime(time: String?) {
        // getVipEndTimeText parses this value with the pattern yyyy-MM-dd, so it must begin with a
        // date in that form; an empty value yields no end date.
        SPSys.putString("sp_sys_vip_time", time)
        L.v(TAG, " putVipTime :: 保存的vip时间: $time ")
    }

    /**
     *  获取保存时间
     */
    fun getVipTime(): String {
        val time = SPSys.getString("sp_sys_vip_time", "")
        L.v(TAG, " putVipTime :: 保存的vip时间: $time ")
        return time
    }


    /**
     * 设置当前是否是vip
     */
    fun setIsVipForLocal(is_vip: Boolean) {
        SPSys.putBoolean("sp_sys_is_vip_for_local", is_vip)
        L.v(TAG, " setIsVipForLocal :: 设置当前是否是vip: $is_vip ")
    }

    /**
     *  获取当前是否是vip
     */
    fun getIsVipForLocal(): Boolean {
        // Defaults to false when the flag was never written; this flag is the only input of
        // isVip().
        val is_vip = SPSys.getBoolean("sp_sys_is_vip_for_local", false) ?: false
        L.v(TAG, " getIsVipForLocal :: 获取当前是否是vip: $is_vip ")
        return is_vip
    }


    /**
     *  获取VIP的结束时间
     */
    fun getVipEndTimeText(): String {

        // vip的有效时间的测试开关
        val vipTest = SPSys.getInt("sp_sys_vip_test", -1)
        // A stored test value of 1 forces a fixed end date and 0 forces an empty result; any other
        // value, including the unset default -1, falls through to the real calculation.
        if (vipTest == 1) {

            return "2024-12-30"

        } else if (vipTest == 0) {

            return ""
        }

        // 获取当前的vip类型
        val vipType = getVipType()

        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val h = "yyyy-MM-dd HH:mm:ss"

        if (vipType == -1) {
            // 未设置会员类型
            return ""
        } else if (vipType == 0) {
            // 年会员
            // 获取vip的生效时间
            val vipTime = getVipTime()
            // 获取当前的最新时间
            val nowTime = getNowTime()
            if (!TextEmptyUtil.isEmpty(vipTime)) {

                // 比较时间 点数
                val data = format.parse(vipTime)
                // Parsing with yyyy-MM-dd drops any time of day, so start and now are both local
                // midnights and the comparison works in whole days; an unparseable start string
                // makes parse throw a ParseException that this method does not catch.
                val vipL = data.time
                val data1 = OpenDateUtil.millionsToData(vipL)
                OpenDateUtil.format(data1, h)


                val data2 = format.parse(nowTime)
                val nowL = data2.time
                val data3 = OpenDateUtil.millionsToData(nowL)
                OpenDateUtil.format(data3, h)

                L.v(TAG, "PayLocalUtil-year:: $data1      $data3")
                L.v(TAG, "PayLocalUtil-year:: 时间 $vipTime  $nowTime  $data  $data2  $vipL $nowL 和:: ${vipL + 31536000000L} ")
                // 31536000000 ms is exactly 365 days, added whatever the length of the calendar
                // year.
                val vipYearTime = vipL + 31536000000L
                // The test is strict: when today equals the computed end day, the end date is
                // still returned.
                if (vipYearTime < nowL) {
                    return ""
                }
                val date = OpenDateUtil.millionsToDataReal(vipYearTime)
                return OpenDateUtil.format(date, "yyyy-MM-dd")
            }
        } else if (vipType == 1) {

            //  月的体验
            // 获取vip的生效时间
            val vipTime = getVipTime()
            // 获取当前的最新时间
            val nowTime = getNowTime()
            if (!TextEmptyUtil.isEmpty(vipTime)) {
                // 比较时间 点数
                val data = format.parse(vipTime)
                val vipL = data.time
                val data1 = OpenDateUtil.millionsToData(vipL)
                OpenDateUtil.format(data1, h)


                val data2 = format.parse(nowTime)
                val nowL = data2.time
                val data3 = OpenDateUtil.millionsToData(nowL)
                OpenDateUtil.format(data3, h)

                L.v(TAG, "PayLocalUtil-month:: $data1      $data3")
                L.v(
                    TAG,
                    "PayLocalUtil-month:: 时间 $vipTime  $nowTime  $data  $data2  $vipL $nowL 和:: ${vipL + 2678400000L} "
                )
                // 2678400000 ms is 31 days, whatever the length of the calendar month.
                val vipYearTime = vipL + 2678400000L
                if (vipYearTime < nowL) {
                    return ""
                }
                val date = OpenDateUtil.millionsToDataReal(vipYearTime)
                return OpenDateUtil.format(date, "yyyy-MM-dd")
            }
        } else if (vipType == 2) {

            //  2  周的体验
            // 获取vip的生效时间
            val vipTime = getVipTime()
            // 获取当前的最新时间
            val nowTime = getNowTime()
            if (!TextEmptyUtil.isEmpty(vipTime)) {
                // 比较时间 点数
                val data = format.parse(vipTime)
                val vipL = data.time
                val data1 = OpenDateUtil.millionsToData(vipL)
                OpenDateUtil.format(data1, h)
                val data2 = format.parse(nowTime)
                val nowL = data2.time
                val data3 = OpenDateUtil.millionsToData(nowL)
                OpenDateUtil.format(data3, h)
                L.v(TAG, "PayLocalUtil-week:: $data1      $data3")
                L.v(
                    TAG,
                    "PayLocalUtil-week:: 时间 $vipTime  $nowTime  $data  $data2  $vipL $nowL 和:: ${vipL + 604800000L} "
                )
                // 604800000 ms is 7 days, and the result is empty once today is past that end.
                val vipYearTime = vipL + 604800000L
                if (vipYearTime < nowL) {
                    return ""
                }
                val date = OpenDateUtil.millionsToDataReal(vipYearTime)
                return OpenDateUtil.format(date, "yyyy-MM-dd")
            }
        }
        // Reached for an unset or unknown type, or when the selected branch found no start date.
        return ""
    }
}
