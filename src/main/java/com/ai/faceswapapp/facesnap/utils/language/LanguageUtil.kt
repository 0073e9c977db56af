/*
 * Holds the languages the app offers and works out which country code is current. lanList builds a
 * fresh list of thirteen entries, each with a display title, a language key and a country.
 * getCurCountry prefers the country saved under "locale_country" and otherwise uses the app
 * locale's country from MultiLanguageUtil. It then returns the country of the matching entry, or
 * "US" when nothing matches.
 */
package com.ai.faceswapapp.facesnap.utils.language

import android.content.Context
import com.ai.faceswapapp.facesnap.main.language.bean.SettingLanBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import java.util.Locale

object LanguageUtil {

    var TAG = "LanguageUtil"

    /**
     * A new list is built on every read, so changes made by a caller never leak into later reads.
     * "zh" appears twice, and only the countries CN and TW tell those entries apart.
     */
    val lanList: ArrayList<SettingLanBean>
        get() {
            val lanList = ArrayList<SettingLanBean>()
            var bean = SettingLanBean()
            bean.title = "中文"
            bean.key = "zh"
            bean.contry = "CN"
            lanList.add(bean)
            bean = SettingLanBean()
            bean.title = "English"
            bean.key = "en"
            bean.contry = "US"
            lanList.add(bean)
            bean = SettingLanBean()
            bean.title = "Français"
            bean.key = "fr"
            bean.contry = "FR"
            lanList.add(bean)
            bean = SettingLanBean()
            bean.title = "Deutsch"
            bean.key = "de"
            bean.contry = "DE"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "Русский"
            bean.key = "ru"
            bean.contry = "RU"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "日本語"
            bean.key = "ja"
            bean.contry = "JP"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "Português"
            bean.key = "pt"
            bean.contry = "PT"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "繁體中文"
            bean.key = "zh"
            bean.contry = "TW"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "Bahasa Indonesia"
            bean.key = "id"
            bean.contry = "ID"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "Türkçe"
            bean.key = "tr"
            bean.contry = "TR"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "한국어"
            bean.key = "ko"
            bean.contry = "KO"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "Tiếng Việt"
            bean.key = "vi"
            bean.contry = "VI"
            lanList.add(bean)

            bean = SettingLanBean()
            bean.title = "Español"
            bean.key = "es"
            bean.contry = "ES"
            lanList.add(bean)
            return lanList
        }

    fun getCurCountry(mContext: Context?): String {
        // A country saved earlier takes precedence over the one the current app locale reports.
        var curCountry = SPSys.getString("locale_country", "")
        var locale: Locale = MultiLanguageUtil.getAppLocale(mContext)
        var curContry = locale.country
        L.v(TAG, "修改了本地语言 系统的语言: " + curContry + "      保存上次的语言: " + curCountry)
        if (TextEmptyUtil.isEmpty(curCountry)) {
            curCountry = curContry
        }

        if (!TextEmptyUtil.isEmpty(curCountry)) {
            for (bean in lanList) {
                // Locale uppercases the country, so each entry is compared by its country in upper
                // case. For example, a current "JP" hits the 日本語 entry and returns "JP".
                locale = Locale(bean.key, bean.contry)
                curContry = locale.country
                L.v(TAG, "修改了本地语言 获取的临时的语音:: " + curContry)
                if (curCountry == curContry) {
                    L.v(
                        TAG,
                        "修改了本地语言 curContry相等了 :: " + curCountry + "    返回bean.country: " + bean.contry
                    )
                    // The elvis covers an entry whose contry field is null.
                    return bean.contry ?: "US"
                }
            }
        }

        L.v(TAG, "修改了本地语言 返回了默认的英语")
        // Reached when no country is known or none in the list matches. For example, a current
        // "BR" falls through to "US".
        return "US"
    }

}
