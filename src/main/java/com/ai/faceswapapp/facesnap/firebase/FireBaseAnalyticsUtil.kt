/*
 * Turns app screens, buttons and subscription outcomes into fixed label strings and hands them to
 * FirebaseAnalyticsHelper. Guide-flow page shows and stay times go under the splash event ids, and
 * main-flow ones go under the main ids, so a shared label like "Home Page" is told apart only by
 * event id. Click and subscription-click calls pass just a label, and subscription successes add a
 * plan string that getIapType can build from a pay code. The only state is the four var event ids,
 * read on every call. The ...Key members return separate "Guide"/"Main"-prefixed strings that
 * differ from the labels these calls send.
 */
package com.ai.faceswapapp.facesnap.firebase

/**
 * As a Kotlin object it has one shared instance, so the event ids below are the same for every
 * caller in the process.
 */
object FireBaseAnalyticsUtil {

    /**
     * Declared var, and every guide show method reads it at call time, so reassigning it changes
     * the event id of all later guide show logs.
     */
    var Event_ID_Splash_Show = "splash_page_show"
    /**
     * Read by every guide duration method at call time; a new value applies to all later duration
     * logs.
     */
    var Event_ID_Splash_Page_Duration = "splash_page_duration"


    /**
     * Main counterpart of the splash show id, read by every showMain...Page call and by the two
     * subscription show calls.
     */
    var Event_ID_Main_Page_Show = "main_page_show"
    /**
     * Read by every main duration method, including the two subscription ones.
     */
    var Event_ID_Main_Page_Duration = "main_page_duration"


    /**
     * Computed getter returning a constant, so each access yields the same "Guide"-prefixed text.
     */
    val guideSelectModelPageKey: String get() {
        return "Guide Select Model Page"
    }

    val guidePage1Key: String get() {
        return "Guide Guide Page 1"
    }

    val guidePage2Key: String get() {
        return "Guide Guide Page 2"
    }

    /**
     * Same kind of constant key but written as a function, so callers use getGuideAlbumPageKey()
     * while the property keys are read without parentheses.
     */
    fun getGuideAlbumPageKey(): String {
        return "Guide Album Page"
    }

    fun getGuideCameraPageKey(): String {
        return "Guide Camera Page"
    }

    val guidePhotoPromptPageKey: String get() {
        return "Guide Photo Prompt Page"
    }

    val guidePhotoConfirmationPageKey: String get() {
        return "Guide Photo Confirmation Page"
    }

    val guideProgressPageKey: String get() {
        return "Guide Progress Page"
    }

    fun getGuideSubscriptionGuidePageKey(): String {
        return "Guide Subscription Guide Page"
    }

    fun getGuideHomePageKey(): String {
        return "Guide Home Page"
    }

    /**
     * Guide show calls all share Event_ID_Splash_Show and differ only by label. The label drops
     * the prefix the key getters use, so this sends "Guide Page 1" while guidePage1Key returns
     * "Guide Guide Page 1".
     */
    fun showGuidePage1() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Guide Page 1")
    }

    fun showGuidePage2() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Guide Page 2")
    }

    fun showGuideSelectModelPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Select Model Page")
    }

    fun showGuidePhotoPromptPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Photo Prompt Page")
    }

    fun showGuideAlbumPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Album Page")
    }

    fun showGuideCameraPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Camera Page")
    }


    /**
     * Same label as showMainPhotoConfirmationPage, so only the event id tells the two flows apart.
     */
    fun showGuidePhotoConfirmationPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Photo Confirmation Page")
    }

    fun showGuideProgressPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Progress Page")
    }

    fun showGuideSubscriptionGuidePage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Subscription Guide Page")
    }

    fun showGuideHomePage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Splash_Show, "Home Page")
    }
    /**************  页面  停留   ****************/
    fun showGuidePage1Duration(duration: Int) {
        // duration is forwarded to the helper as is; no unit conversion, range check or clamping
        // happens here.
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Guide Page 1", duration)
    }

    fun showGuidePage2Duration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Guide Page 2", duration)
    }

    /**
     * Uses the same label as showGuideSelectModelPage, so a page's show and its stay time pair up
     * by label under the two splash ids.
     */
    fun showGuideSelectModelPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Select Model Page", duration)
    }

    fun showGuidePhotoPromptPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Photo Prompt Page", duration)
    }

    fun showGuideAlbumPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Album Page", duration)
    }

    fun showGuideCameraPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Camera Page", duration)
    }


    fun showGuidePhotoConfirmationPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Photo Confirmation Page", duration)
    }

    fun showGuideProgressPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Progress Page", duration)
    }

    fun showGuideSubscriptionGuidePageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Subscription Guide Page", duration)
    }

    fun showGuideHomePageDuration(duration: Int) {
        // Shares the "Home Page" label with showMainHomePageDuration; the event id is what
        // separates them.
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Splash_Page_Duration, "Home Page", duration)
    }

    /**************  Main   页面 key   ****************/

    val mainSubscriptionAKey: String get() {
        // Main keys carry a "Main" prefix, for example "Main SubscriptionA", while
        // showMainSubscriptionA sends plain "SubscriptionA".
        return "Main SubscriptionA"
    }

    val mainSubscriptionBKey: String get() {
        return "Main SubscriptionB"
    }

    fun getMainHomePageKey(): String {
        return "Main Home Page"
    }

    val mainWorksPageKey: String get() {
        return "Main Works Page"
    }

    val mainTemplateDetailsPageKey: String get() {
        return "Main Template Details Page"
    }

    fun getMainAlbumPageKey(): String {
        return "Main Album Page"
    }

    val mainPhotoConfirmationPageKey: String get() {
        return "Main Photo Confirmation Page"
    }

    val mainProgressPageKey: String get() {
        return "Main Progress Page"
    }

    val mainSavePageKey: String get() {
        return "Main Save Page"
    }

    val mainSettingsPageKey: String get() {
        return "Main Settings Page"
    }

    /************ Main Page **************/

    fun showMainHomePage() {
        // Logs under the main show id, so this "Home Page" stays apart from the guide flow's "Home
        // Page" under the splash id.
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Home Page")
    }

    fun showMainWorksPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Works Page")
    }

    fun showMainTemplateDetailsPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Template Details Page")
    }

    fun showMainAlbumPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Album Page")
    }

    fun showMainPhotoConfirmationPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Photo Confirmation Page")
    }

    fun showMainProgressPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Progress Page")
    }

    fun showMainSavePage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Save Page")
    }

    fun showMainSettingsPage() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "Settings Page")
    }

    /**
     * Subscription screens A and B are logged as ordinary main page shows, under the same id as
     * the other main pages.
     */
    fun showMainSubscriptionA() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "SubscriptionA")
    }

    fun showMainSubscriptionB() {
        FirebaseAnalyticsHelper.logPageShowEvent(Event_ID_Main_Page_Show, "SubscriptionB")
    }

    /**************  Main   页面 停留   ****************/

    fun showMainHomePageDuration(duration: Int) {
        // Same label as the matching main show call but under the main duration id; duration is
        // passed on unchanged.
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Home Page", duration)
    }

    fun showMainWorksPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Works Page", duration)
    }

    fun showMainTemplateDetailsPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Template Details Page", duration)
    }

    fun showMainAlbumPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Album Page", duration)

    }

    fun showMainPhotoConfirmationPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Photo Confirmation Page", duration)
    }

    fun showMainProgressPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Progress Page", duration)
    }

    fun showMainSavePageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Save Page", duration)
    }

    fun showMainSettingsPageDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "Settings Page", duration)
    }

    fun showMainSubscriptionADuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "SubscriptionA", duration)
    }

    fun showMainSubscriptionBDuration(duration: Int) {
        FirebaseAnalyticsHelper.logPageDurationEvent(Event_ID_Main_Page_Duration, "SubscriptionB", duration)
    }


    /**
     * Click calls pass only a label and no event id. The labels are fixed and do not all follow
     * the method name.
     */
    fun clickTemplate() {
        FirebaseAnalyticsHelper.logActionClickEvent( "Template")
    }

    /**
     * Starting a swap is recorded as "Changeface", a label that differs from the method name.
     */
    fun clickStartSwap() {
        FirebaseAnalyticsHelper.logActionClickEvent( "Changeface")
    }

    fun clickUseIt() {
        FirebaseAnalyticsHelper.logActionClickEvent( "Use it")
    }

    fun clickSelectPhotoButton() {
        FirebaseAnalyticsHelper.logActionClickEvent( "Photo")
    }

    /**
     * Taking a photo is recorded as "Camera", while picking one from the album is recorded as
     * "Photo".
     */
    fun clickTakePhotoButton() {
        FirebaseAnalyticsHelper.logActionClickEvent( "Camera")
    }

    fun clickSaveAlbum() {
        FirebaseAnalyticsHelper.logActionClickEvent(  "Save")
    }

    /**
     * Subscription button clicks go through a separate helper call from the other clicks; the
     * label names the screen whose button was pressed.
     */
    fun clickButtonSubscriptionGuidePage() {
        FirebaseAnalyticsHelper.logSubscriptionClickEvent("Subscription Guide Page")
    }

    fun clickButtonSubscriptionA() {
        FirebaseAnalyticsHelper.logSubscriptionClickEvent("SubscriptionA")
    }

    fun clickButtonSubscriptionB() {
        FirebaseAnalyticsHelper.logSubscriptionClickEvent("SubscriptionB")
    }

    /**
     * iapType is forwarded as given; getIapType below is the shown way to build it from a numeric
     * pay type.
     */
    fun subscriptionSuccessGuidePage(iapType: String) {
        FirebaseAnalyticsHelper.logSubscriptionSuccessEvent("Subscription Guide Page", iapType)
    }

    fun subscriptionSuccessSubscriptionA(iapType: String) {
        FirebaseAnalyticsHelper.logSubscriptionSuccessEvent("SubscriptionA", iapType)
    }

    fun subscriptionSuccessSubscriptionB(iapType: String) {
        FirebaseAnalyticsHelper.logSubscriptionSuccessEvent("SubscriptionB", iapType)
    }

    // 获取 iapType  字符串：0 年, 1 月, 3 年折扣, 其余按周
    fun getIapType(payType:Int):String{
        // Starting from "week" means the when needs no else branch: any code with no case, such as
        // 7 or -1, returns this value unchanged.
        var iapType="week"
        // Trace: payType 1 matches the second case, so iapType becomes "month" and is returned.
        // Case 2 sets the same "week" the starting value already holds.
        when(payType){
            0 -> iapType = "year"
            1 -> iapType = "month"
            2 -> iapType = "week"
            3 -> iapType = "year_discount"
        }
        return iapType
    }
}
