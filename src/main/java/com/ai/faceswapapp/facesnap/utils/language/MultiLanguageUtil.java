/*
 * Applies a saved language and country to an Android context so that resources load text for that
 * locale. saveLanguageSetting stores the pair in SPSys, and changeAppLanguage can call it after
 * applying a locale. attachBaseContext reads the pair back: on API 24 and later it returns a new
 * configuration context, and on older versions it updates the given context's resources in place.
 * The saved pair replaces the current locale only when both parts are non-empty and differ from
 * it.
 */
package com.ai.faceswapapp.facesnap.utils.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ai.faceswapapp.facesnap.utils.L;
import com.ai.faceswapapp.facesnap.utils.sp.SPSys;

import java.util.Locale;

public class MultiLanguageUtil {
    public static String TAG = "MultiLanguageUtil";

    /**
     * The caller must use the returned context; on API 24 and later the resources of the passed
     * context are left as they were.
     */
    public static Context attachBaseContext(Context baseContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            L.v(TAG, "修改了本地语言:: Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ");
            return createConfigurationResources(baseContext);
        } else {
            setConfiguration(baseContext);
            L.v(TAG, "修改了本地语言:: Build.VERSION.SDK_INT < Build.VERSION_CODES.N");

            return baseContext;
        }
    }
    public static void setConfiguration(Context baseContext) {
        Locale local = getAppLocale(baseContext);
        String sp_language = SPSys.INSTANCE.getString(LanguageConstantGlobal.KEY_LAN);
        String sp_country = SPSys.INSTANCE.getString(LanguageConstantGlobal.KEY_COUNTRY);

        // If either saved part is empty, as before anything is stored, the current locale stays.
        // Example: saved "ja"/"JP" while the context is en_US gives new Locale("ja", "JP").
        if (!TextUtils.isEmpty(sp_language) && !TextUtils.isEmpty(sp_country) && !isSameLocal(local, sp_language, sp_country)) {
            local = new Locale(sp_language, sp_country);
        }
        Configuration config = baseContext.getResources().getConfiguration();
        // Configuration.setLocale exists from API 17; earlier versions only have the public locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(local);
        } else {
            config.locale = local;
        }
        Resources resources = baseContext.getResources();
        // This changes the resources of baseContext itself, which is why this branch returns the
        // same context.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        L.v(TAG, "修改了本地语言 setConfiguration :: sp语言: " + sp_language + "    sp国家: " + sp_country + "  " + local.getCountry() + "  " + local.getLanguage());
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context baseContext) {
        Configuration configuration = baseContext.getResources().getConfiguration();
        Locale local = getAppLocale(baseContext);
        String sp_language = SPSys.INSTANCE.getString(LanguageConstantGlobal.KEY_LAN);
        String sp_country = SPSys.INSTANCE.getString(LanguageConstantGlobal.KEY_COUNTRY);
        if (!TextUtils.isEmpty(sp_language) && !TextUtils.isEmpty(sp_country) && !isSameLocal(local, sp_language, sp_country)) {
            local = new Locale(sp_language, sp_country);
        }
        L.v(TAG, "修改了本地语言:: createConfigurationResources sp语言: " + sp_language + "    sp国家: " + sp_country + "  " + local.getCountry() + "  " + local.getLanguage());
        configuration.setLocale(local);
        // A single-entry list makes the chosen locale the only one, so resource lookup has no
        // fallback to other system locales.
        configuration.setLocales(new LocaleList(local));
        // The returned context carries the modified configuration; this is the context the API 24+
        // branch of attachBaseContext hands back.
        return baseContext.createConfigurationContext(configuration);
    }

    /**
     * 动态设置应用语言
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean savelanguagesetting) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            // The context returned here is not kept; this context's resources get the locale
            // through updateConfiguration below, which runs on every API level.
            context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, metrics);
        // With false, the change lasts only for these resources; the next attachBaseContext
        // applies whatever pair was saved earlier.
        if (savelanguagesetting) {
            saveLanguageSetting(context, locale);
        }
    }


    public static void saveLanguageSetting(Context context, Locale locale) {
        // Language and country are stored separately. A locale without a country stores an empty
        // country, and attachBaseContext then ignores the saved pair.
        SPSys.INSTANCE.putString(LanguageConstantGlobal.KEY_LAN, locale.getLanguage());
        SPSys.INSTANCE.putString(LanguageConstantGlobal.KEY_COUNTRY, locale.getCountry());
        L.v(TAG, "修改了本地语言 saveLanguageSetting :: " + locale.getCountry() + "  " + locale.getLanguage());
    }


    /**
     * 获取App当前的语言
     */
    public static Locale getAppLocale(Context baseContext) {
        Resources resources = baseContext.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale local = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the first entry of the locale list is the highest-priority
            // locale.
            local = configuration.getLocales().get(0);
        } else {
            local = configuration.locale;
        }
        L.v(TAG, "修改了本地语言 getAppLocale :: " + local.getCountry() + "  " + local.getLanguage());

        return local;
    }

    /**
     * 判断App当前语言和存的语言是否一样
     */
    public static boolean isSameWithSetting(Context context) {
        Locale local = getAppLocale(context);
        String language = local.getLanguage();
        String country = local.getCountry();
        String sp_language = SPSys.INSTANCE.getString(LanguageConstantGlobal.KEY_LAN);
        String sp_country = SPSys.INSTANCE.getString(LanguageConstantGlobal.KEY_COUNTRY);
        L.v(TAG, "修改了本地语言 isSameWithSetting :: " + sp_language + "  " + sp_country);

        // Both parts must match exactly and with the same case; Locale gives lowercase languages
        // and uppercase countries, as in the constants.
        return language.equals(sp_language) && country.equals(sp_country);
    }

    public static boolean isSameLocal(Locale local, String language, String country) {
        String language1 = local.getLanguage();
        String country1 = local.getCountry();
        L.v(TAG, "修改了本地语言 isSameLocal :: " + language1 + "  " + country);

        return language1.equals(language) && country1.equals(country);
    }
}
