/*
 * Maps app screens, buttons, subscription flows and template actions to fixed event names and
 * labels, and passes them to the video* methods of FirebaseAnalyticsHelper, which build the
 * parameter bundles and log them. A page view and its page leave are matched by sending the same
 * page label under page_view and page_leave, so each duration method reuses the exact string of
 * its show method. The subscription methods use their own view and leave event names and can add a
 * source label. Nothing is recorded unless FirebaseAnalyticsHelper.init has run before these
 * calls.
 */
package com.ai.faceswapapp.facesnap.firebase

/**
 * @className: FireVideoAnalyticsUtil
 * @description: 事件埋点util
 */
object FireVideoAnalyticsUtil {
    // 事件参数key
    var Event_ID_Page_View: String = "page_view"                    // 页面浏览埋点
    /**
     * These event names are var, so reassigning one changes the event name used by every later
     * call that reads it.
     */
    var Event_ID_Page_Leave: String = "page_leave"                  // 页面离开埋点
    var Event_ID_Button_Click: String = "button_click"              // 按钮点击事件
    var Event_ID_Subscription_View: String = "subscription_view"    // 订阅购买页面浏览事件
    var Event_ID_Subscription_Leave: String = "subscription_leave"  // 订阅购买页面离开事件
    var Event_ID_Subscription_Click: String = "subscription_click"  // 订阅按钮点击事件
    var Event_ID_Subscription_Success: String = "subscription_success"      // 订阅成功事件
    var Event_ID_Template_Click: String = "template_click"                  // 模板点击事件
    var Event_ID_Generate: String = "generate"                              // 任务生成事件
    var Event_ID_Filter_Generate_Result: String = "filter_generate_result"      // 任务生成结果事件

    /**
     * Sends task_id and result as given, with no empty check, under the filter_generate_result
     * event.
     */
    fun upload_filter_generate_result(task_id: String, result: String) {
        FirebaseAnalyticsHelper.videoUploadGenerateResultEvent(Event_ID_Filter_Generate_Result, task_id, result)
    }

    // 生成页/主页页面埋点
    fun show_new_home_page() {
        // This label becomes the page_name value, and show_new_home_page_duration sends the
        // identical string so view and leave events for this page can be matched.
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Page_View, "New home page")
    }

    fun show_production_page() {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Page_View, "Production Page")
    }

    fun show_Studio_template_details_page() {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Page_View, "Studio Template Details Page")
    }

    fun show_studio_progress_page() {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Page_View, "Studio Progress Page")
    }

    fun show_language_selection_page() {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Page_View, "Language selection page")
    }

    fun show_category_list() {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Page_View, "Category list")
    }

    fun show_work_details_page() {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Page_View, "Work details page")
    }

    // 页面离开时长采集
    fun show_new_home_page_duration(duration: Int) {
        // Sent under page_leave with page_duration set to the caller's value unchanged; no unit
        // conversion or range check is done, so zero or negative values pass through.
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Page_Leave,
            "New home page",
            duration
        )
    }

    fun show_production_page_duration(duration: Int) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Page_Leave,
            "Production Page",
            duration
        )
    }

    fun show_studio_template_details_page_duration(duration: Int) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Page_Leave,
            "Studio Template Details Page",
            duration
        )
    }

    fun show_studio_progress_page_duration(duration: Int) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Page_Leave,
            "Studio Progress Page",
            duration
        )
    }

    fun show_language_selection_page_duration(duration: Int) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Page_Leave,
            "Language selection page",
            duration
        )
    }

    fun show_category_list_page_duration(duration: Int) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Page_Leave,
            "Category list",
            duration
        )
    }

    fun show_work_details_page_duration(duration: Int) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Page_Leave,
            "Work details page",
            duration
        )
    }

    // 上传照片确认页面
    fun click_photo_confirmation_page(button_name: String) {
        // The page label is fixed and the button label comes from the caller, so one method covers
        // every button on this page.
        FirebaseAnalyticsHelper.videoClickEvent(Event_ID_Button_Click, "Photo Confirmation Page", button_name)
    }

    // 生成A页上传照片按钮
    fun click_studio_template_details_a_page_upload_a_selfie() {
        // Uses the A-variant page label, while click_studio_template_details_page_upload_a_selfie
        // uses the general page label. This one always sends Upload a selfie.
        FirebaseAnalyticsHelper.videoClickEvent(
            Event_ID_Button_Click,
            "Studio Template Details PageA",
            "Upload a selfie"
        )
    }

    /**
     * Unlike the A-variant method above, the button label is supplied by the caller, so any label
     * can be logged here.
     */
    fun click_studio_template_details_page_upload_a_selfie(button_name: String) {
        FirebaseAnalyticsHelper.videoClickEvent(
            Event_ID_Button_Click,
            "Studio Template Details Page",
            button_name
        )
    }

    /**
     * Both labels are fixed, so this event carries no caller data.
     */
    fun click_save_page_save() {
        FirebaseAnalyticsHelper.videoClickEvent(Event_ID_Button_Click, "Save Page", "Save")
    }

    /**
     * Uses subscription_view rather than page_view, so subscription pages are counted under their
     * own event name.
     */
    fun show_subscription_guide_page() {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(Event_ID_Subscription_View, "Subscription Guide Page")
    }

    /**
     * Pairs with show_subscription_guide_page through the shared Subscription Guide Page label,
     * sent under subscription_leave.
     */
    fun show_subscription_duration(duration: Int) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Subscription_Leave,
            "Subscription Guide Page",
            duration
        )
    }

    /**
     * Maps the numeric source to a label that goes into the source parameter: for example source 2
     * gives Works Page, while null or any value outside 0 to 3, such as 7, gives Other.
     */
    fun show_subscriptionA(source: Int?) {
        FirebaseAnalyticsHelper.videoSubscriptionPageShowEvent(
            Event_ID_Subscription_View, "SubscriptionA", when (source) {
                0 -> "Home Page Video"
                1 -> "Home Page Face"
                2 -> "Works Page"
                3 -> "Photo Confirmation Page"
                else -> "Other"
            }
        )
    }

    /**
     * Uses the same source mapping as show_subscriptionA; both when blocks must stay identical, or
     * the view and leave events of one visit would report different sources.
     */
    fun show_subscriptionA_duration(duration: Int, source: Int?) {
        FirebaseAnalyticsHelper.videoSubscriptionPageDurationEvent(
            Event_ID_Subscription_Leave,
            "SubscriptionA",
            duration,
            when (source) {
                0 -> "Home Page Video"
                1 -> "Home Page Face"
                2 -> "Works Page"
                3 -> "Photo Confirmation Page"
                else -> "Other"
            }
        )
    }

    /**
     * Both labels come from the caller, so the page_name here is not limited to Subscription Guide
     * Page.
     */
    fun click_subscription_guide_page(page_name: String, button_name: String) {
        FirebaseAnalyticsHelper.videoClickEvent(Event_ID_Subscription_Click, page_name, button_name)
    }

    /**
     * iap_type is forwarded unchanged; the helper does no empty check for this event.
     */
    fun subscribe_success(page_name: String, iap_type: String) {
        FirebaseAnalyticsHelper.videoSubscriptionSuccessEvent(Event_ID_Subscription_Success, page_name, iap_type)
    }

    // 模板点击事件
    fun click_template(template_name: String?, template_type: String?) {
        // Nullable arguments are accepted because the helper drops the event entirely when
        // StringChecker reports either template_name or template_type as empty.
        FirebaseAnalyticsHelper.videoClickTemplateEvent(Event_ID_Template_Click, template_name, template_type)
    }

    // 任务生成事件
    fun generate_subscriptionA(template_name: String?, template_type: String?) {
        // Logged under the generate event with the same drop rule as click_template.
        FirebaseAnalyticsHelper.videoGenerateTemplateEvent(Event_ID_Generate, template_name, template_type)
    }
}
