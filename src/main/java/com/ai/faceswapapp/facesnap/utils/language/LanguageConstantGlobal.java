/*
 * Shared locale constants: two-letter language codes in lowercase, country codes in uppercase, and
 * the two preference keys under which the chosen language and country are stored.
 */
package com.ai.faceswapapp.facesnap.utils.language;

public interface LanguageConstantGlobal {
    String LAN_ZHONG_WEN = "zh";
    /**
     * Same code as LAN_ZHONG_WEN, so the two Chinese variants differ only by country code, CN or
     * TW.
     */
    String LAN_TW="zh";
    String LAN_ENGLISH = "en";
    String LAN_PU_TAO_YA = "pt";
    String LAN_RI_YU = "ja";
    String LAN_FA_YU = "fr";
    String LAN_E_YU = "ru";
    String LAN_ES = "es";
    String LAN_TR="tr";
    String LAN_VI="vi";

    String LAN_KO="ko";
    String LAN_IN = "id";
    String LAN_DE_YU = "de";
    String LANGUAGE_COUNTRY_JP = "JP";
    String LANGUAGE_COUNTRY_KO = "KO";
    String LANGUAGE_COUNTRY_VI="VI";
    String LANGUAGE_COUNTRY_CH = "CN";
    String LANGUAGE_COUNTRY_TW="TW";
    String LANGUAGE_COUNTRY_US = "US";
    String LANGUAGE_COUNTRY_PT = "PT";
    String LANGUAGE_COUNTRY_IN = "ID";
    String LANGUAGE_COUNTRY_FR = "FR";
    String LANGUAGE_COUNTRY_RU = "RU";
    String LANGUAGE_COUNTRY_ES = "ES";
    String LANGUAGE_COUNTRY_TR="TR";
    String LANGUAGE_COUNTRY_DE = "DE";
    /**
     * MultiLanguageUtil uses both keys to read and write the saved choice in SPSys.
     */
    String KEY_LAN = "locale_language";
    String KEY_COUNTRY = "locale_country";
}
