/*
 * String constants used as preference and data keys, grouped by prefix: KEY_ names, SP_KEY_ names,
 * and a block of SP_SYS_ names set off by start and end markers. Because each is a const val, its
 * value is inlined wherever it is used when the code is compiled, so the string value is the key,
 * not the constant's name. Renaming a constant is therefore harmless. Editing a value points every
 * user at a different key, and anything saved under the old string is no longer found.
 */
package com.ai.faceswapapp.facesnap.utils.sp

object SPKey {
    /**
     * All values in this object are distinct strings, and a new key must not reuse one that
     * already exists, or two settings would share one slot.
     */
    const val KEY_IMAGE_URL = "key_image_url"
    const val KEY_ROOT_KEY = "key_root_key"
    const val KEY_LOCAL_FILTER_IMAGE_TASK = "key_local_filter_image_task"
    const val KEY_PHOTO_BEAN = "key_photo_bean"
    const val KEY_LOCAL_VIDEO_IMAGE_TASK = "key_local_video_image_task"
    const val KEY_ROOT_INDEX_TEMPLATE = "key_root_index_template"
    const val KEY_ROOT_INDEX_SECTION = "key_root_index_section"
    const val KEY_ROOT_INTENT_BEAN = "key_root_intent_bean"
    const val KEY_COMMON_TYPE = "key_common_type"
    const val KEY_VIDEO_INTENT_BEAN = "key_video_intent_bean"
    const val KEY_LOCAL_VIDEO_USER_UPLOAD_PHOTO_MANAGER = "key_local_video_user_upload_photo_manager"
    const val KEY_PHOTO_INDEX = "key_photo_index"
    const val KEY_LOCAL_SELECT_PHOTO_PATH = "key_local_select_photo_path"
    const val KEY_PAY_FROM_WELCOME = "key_pay_from_welcome"
    const val KEY_PAY_COMMENT_INDEX = "key_pay_comment_index"
    const val KEY_HAS_ENTER_PAY_PAGE = "key_has_enter_pay_page"
    const val KEY_GET_UNIQUE_ID_BY_ADS = "key_get_unique_id_by_ads"
    const val KEY_FROM = "key_from"
    const val KEY_PHOTO_PATH = "key_photo_path"
    const val KEY_PHOTO_KEY = "key_photo_key"
    const val KEY_PHOTO_ALL = "key_photo_all"
    const val KEY_INDEX = "key_index"
    const val KEY_GUIDE_HAS_CHOOSE_SEX = "key_guide_has_choose_sex"
    const val KEY_PHOTO_LOCAL_TEMPLATE_ALL = "key_photo_local_template_all"
    const val KEY_HAS_ENTER_MAIN_PAGE = "key_has_enter_main_page"
    const val KEY_IS_FIRST_OPEN_APP = "key_is_first_open_app"
    const val KEY_FIRST_GUIDE = "key_first_guide"
    const val KEY_GUIDE_FIRST_ENTER_PAY_SHOW_RATE_DLG = "key_guide_first_enter_pay_show_rate_dlg"
    const val KEY_CAMERA_NEED_OPEN_PHOTO = "key_camera_need_open_photo"
    /**
     * The stored string spells this key as key_camera_derect, which differs from the constant's
     * name; saved data is found by that exact string, so it must stay as written.
     */
    const val KEY_CAMERA_DERCT = "key_camera_derect"
    const val KEY_NEED_SHOW_PAY_IN_MAIN_PAGE = "key_need_show_pay_in_main_page"
    const val KEY_ANALYTICS_FROM_IN_MAIN_PAGE = "key_analytics_from_in_main_page"
    const val KEY_FOCUS_PRIVACEY_TEXT = "key_focus_privacy_text"
    /**
     * The value leaves out the word from that appears in the constant's name; only the value
     * matters as a key.
     */
    const val KEY_FIRST_SHOW_PAY_OFF_FROM_GUIDE_ON_PAYACTIVITY = "key_first_show_pay_off_guide_on_payactivity"

    const val SP_KEY_HAS_ACCEPT_SHOW_NOTIFICATION = "sp_key_has_accept_show_notification"
    const val SP_KEY_VIDEO_FIRST_TIP_ACTIVITY_HAS_SHOW = "sp_key_video_first_tips_activity_has_show"
    const val SP_KEY_VIDEO_CAMERA_TIP_ACTIVITY_HAS_SHOW = "sp_key_video_camera_tips_activity_has_show"
    const val SP_KEY_VIDEO_CLICK_NOTIFY_BUTTON = "sp_key_video_click_notify_button"
    const val SP_KEY_VIDEO_CLICK_NOTIFY_BUTTON_LAST_CLICK_TIME = "sp_key_video_click_notify_button_last_click_time"
    const val SP_KEY_CREATOR_RATE_DLG_HAS_SHOW = "sp_key_creator_rate_dlg_has_show"
    const val SP_KEY_CREATOR_PRE_DLG_HAS_SHOW = "sp_key_creator_pre_dlg_has_show"
    const val SP_KEY_CREATOR_PRE_DLG_HAS_SHOW_BY_WEEK = "sp_key_creator_pre_dlg_has_show_by_week"
    const val SP_KEY_PRODUCTS_PRICE = "sp_key_products_price"
    const val SP_KEY_PRODUCTS_PRICE_TWO = "sp_key_products_price_two"

    // SP_SYS_VIP_ start
    const val SP_SYS_VIP_TYPE = "sp_sys_vip_type"
    /**
     * The SP_SYS_ keys and SP_SYS_IS_VIP_FOR_LOCAL sit together between the start and end marker
     * comments, so new keys of this group belong between those markers.
     */
    const val SP_SYS_VIP_TODAY = "sp_sys_vip_today"
    const val SP_SYS_VIP_TEST = "sp_sys_vip_test"
    const val SP_SYS_VIP_TIME = "sp_sys_vip_time"
    const val SP_SYS_IS_VIP_FOR_LOCAL = "sp_sys_is_vip_for_local"

    // SP_SYS_VIP_ end
}
