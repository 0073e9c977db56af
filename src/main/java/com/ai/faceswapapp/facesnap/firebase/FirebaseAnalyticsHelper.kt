/*
 * Builds an Android Bundle of string and int parameters for each kind of event and logs it through
 * the FirebaseAnalytics instance held in firebaseAnalytics. init must run first; until then the
 * field is null and every log call does nothing because of the safe call. The log* methods use
 * keys such as showpage, duration and view_type, and three of them fix the event name themselves,
 * while the video* methods take the event name from the caller and use page_name, page_duration
 * and button_name. Only the two template methods skip logging on empty input.
 */
package com.ai.faceswapapp.facesnap.firebase

import android.os.Bundle
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHelper {

    /**
     * Stays null until init assigns it, and as a public var any code can replace or clear it.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Needs App.instance to be available, so it belongs in application startup before any event
     * method is called.
     */
    fun init() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)
    }

    /**
     * Uses the key showpage, not page_name, so these events and those from
     * videoSubscriptionPageShowEvent store the page under different parameter names.
     */
    fun logPageShowEvent(eventId: String, pageName: String) {
        val bundle = Bundle().apply {
            putString("showpage", pageName)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    fun logPageShowEvent(eventId: String, pageName: String, source: String) {
        val bundle = Bundle().apply {
            putString("showpage", pageName)
            putString("source", source)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    /**
     * Stores the time under duration, while videoSubscriptionPageDurationEvent uses page_duration.
     */
    fun logPageDurationEvent(eventId: String, pageName: String, duration: Int) {
        val bundle = Bundle().apply {
            putString("showpage", pageName)
            putInt("duration", duration)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    fun logPageDurationEvent(eventId: String, pageName: String, duration: Int, source: String) {
        val bundle = Bundle().apply {
            putString("showpage", pageName)
            putInt("duration", duration)
            putString("source", source)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    fun logActionClickEvent(action: String) {
        val bundle = Bundle().apply {
            putString("action", action)
        }
        firebaseAnalytics?.logEvent("action_click", bundle)
    }

    fun logActionClickEvent(action: String, button_name: String) {
        val bundle = Bundle().apply {
            putString("action", action)
            putString("button_name", button_name)
        }
        firebaseAnalytics?.logEvent("action_click", bundle)
    }

    /**
     * Logged as subscription_click, the same event name FireVideoAnalyticsUtil sends via
     * Event_ID_Subscription_Click, but with view_type instead of page_name and button_name.
     */
    fun logSubscriptionClickEvent(viewType: String) {
        val bundle = Bundle().apply {
            putString("view_type", viewType)
        }
        firebaseAnalytics?.logEvent("subscription_click", bundle)
    }

    fun logSubscriptionSuccessEvent(viewType: String, iapType: String) {
        val bundle = Bundle().apply {
            putString("view_type", viewType)
            putString("iap_type", iapType)
        }
        firebaseAnalytics?.logEvent("subscription_success", bundle)
    }

    // 上传资源结果事件
    fun videoUploadGenerateResultEvent(eventId: String, task_id: String, result: String) {
        val bundle = Bundle().apply {
            putString("task_id", task_id)
            putString("result", result)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 页面浏览
    fun videoSubscriptionPageShowEvent(eventId: String, pageName: String) {
        val bundle = Bundle().apply {
            putString("page_name", pageName)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 页面浏览
    fun videoSubscriptionPageShowEvent(eventId: String, pageName: String, source: String) {
        // The source is a label chosen by the caller, such as the one show_subscriptionA derives
        // from its numeric source.
        val bundle = Bundle().apply {
            putString("page_name", pageName)
            putString("source", source)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 页面离开并上传停留时长
    fun videoSubscriptionPageDurationEvent(eventId: String, pageName: String, duration: Int) {
        val bundle = Bundle().apply {
            putString("page_name", pageName)
            // Stored with putInt, so the duration arrives as an integer parameter, not a string.
            putInt("page_duration", duration)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 页面离开并上传停留时长
    fun videoSubscriptionPageDurationEvent(eventId: String, pageName: String, duration: Int, source: String) {
        val bundle = Bundle().apply {
            putString("page_name", pageName)
            putInt("page_duration", duration)
            putString("source", source)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 按钮点击
    fun videoClickEvent(eventId: String, page_name: String, button_name: String) {
        // Serves both button_click and subscription_click events; only the event name passed in
        // tells them apart.
        val bundle = Bundle().apply {
            putString("page_name", page_name)
            putString("button_name", button_name)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 模板点击事件
    fun videoClickTemplateEvent(eventId: String, template_name: String?, template_type: String?) {
        // Returns before building the bundle when StringChecker reports either value as empty, so
        // a half-filled template event is never logged.
        if (StringChecker.isEmpty(template_name) || StringChecker.isEmpty(template_type)) {
            return
        }

        val bundle = Bundle().apply {
            putString("template_name", template_name)
            putString("template_type", template_type)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 创作事件
    fun videoGenerateTemplateEvent(eventId: String, template_name: String?, template_type: String?) {
        // Same early return as videoClickTemplateEvent; the two differ only in the event name the
        // caller passes.
        if (StringChecker.isEmpty(template_name) || StringChecker.isEmpty(template_type)) {
            return
        }

        val bundle = Bundle().apply {
            putString("template_name", template_name)
            putString("template_type", template_type)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }

    // 订阅成功事件
    fun videoSubscriptionSuccessEvent(eventId: String, page_name: String, iapType: String) {
        // Unlike logSubscriptionSuccessEvent, the event name comes from the caller and the page
        // key is page_name rather than view_type.
        val bundle = Bundle().apply {
            putString("page_name", page_name)
            putString("iap_type", iapType)
        }
        firebaseAnalytics?.logEvent(eventId, bundle)
    }
}
