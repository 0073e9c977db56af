// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_pay_common (the
// kotlin-android-extensions plugin is gone since Kotlin 1.8): one property per view id, found by findViewById.
@file:Suppress("UNCHECKED_CAST")

package kotlinx.android.synthetic.main.activity_pay_common

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.widget.GradientBorderRelativeLayout
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout

// Declared non-null like the plugin's properties; a view missing from the layout reads as null at run time.
private fun <T> Activity.v(id: Int): T = findViewById<View>(id) as T

/**
 * Each property maps one view id of the layout to a typed view, searching the Activity's view tree
 * again on every read; in this stub nothing is cached, unlike the Kotlin Android Extensions
 * plugin, which keeps found views in a per-Activity cache and reuses them on later reads.
 */
val Activity.video_view1: VideoView get() = v(R.id.video_view1)
val Activity.rl_close: RelativeLayout get() = v(R.id.rl_close)
val Activity.ll_continer: LinearLayout get() = v(R.id.ll_continer)
val Activity.rl_cover: RelativeLayout get() = v(R.id.rl_cover)
val Activity.rl_pay_type_year: GradientBorderRelativeLayout get() = v(R.id.rl_pay_type_year)
val Activity.rl_pay_type_month: GradientBorderRelativeLayout get() = v(R.id.rl_pay_type_month)
val Activity.rl_pay_type_week: GradientBorderRelativeLayout get() = v(R.id.rl_pay_type_week)
val Activity.image_pay_type_year: ImageView get() = v(R.id.image_pay_type_year)
val Activity.image_pay_type_month: ImageView get() = v(R.id.image_pay_type_month)
val Activity.image_pay_type_week: ImageView get() = v(R.id.image_pay_type_week)
val Activity.rl_home_year: RelativeLayout get() = v(R.id.rl_home_year)
val Activity.rl_home_week: RelativeLayout get() = v(R.id.rl_home_week)
val Activity.toast_layout: OpenToastTopLayout get() = v(R.id.toast_layout)
val Activity.tv_bottom_title_month: TextView get() = v(R.id.tv_bottom_title_month)
val Activity.tv_bottom_title_week: TextView get() = v(R.id.tv_bottom_title_week)
val Activity.tv_bottom_title_year: TextView get() = v(R.id.tv_bottom_title_year)
val Activity.tv_bottom_week_year: TextView get() = v(R.id.tv_bottom_week_year)
val Activity.tv_home_week_desc: TextView get() = v(R.id.tv_home_week_desc)
val Activity.tv_home_year_desc1: TextView get() = v(R.id.tv_home_year_desc1)
val Activity.tv_home_year_desc2: TextView get() = v(R.id.tv_home_year_desc2)
val Activity.tv_month_desc_year: TextView get() = v(R.id.tv_month_desc_year)
val Activity.tv_pay_desc: TextView get() = v(R.id.tv_pay_desc)
val Activity.tv_pay_title: TextView get() = v(R.id.tv_pay_title)
val Activity.tv_privacy: TextView get() = v(R.id.tv_privacy)
val Activity.tv_save_off_text: TextView get() = v(R.id.tv_save_off_text)
val Activity.tv_store: TextView get() = v(R.id.tv_store)
val Activity.tv_style: TextView get() = v(R.id.tv_style)
val Activity.tv_submit: TextView get() = v(R.id.tv_submit)
val Activity.tv_term: TextView get() = v(R.id.tv_term)
val Activity.tv_top_title_month: TextView get() = v(R.id.tv_top_title_month)
val Activity.tv_top_title_week: TextView get() = v(R.id.tv_top_title_week)
val Activity.tv_top_title_year: TextView get() = v(R.id.tv_top_title_year)
val Activity.tv_use: TextView get() = v(R.id.tv_use)
val Activity.tv_water: TextView get() = v(R.id.tv_water)
