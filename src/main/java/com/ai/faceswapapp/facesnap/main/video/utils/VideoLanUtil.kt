/*
 * Translates a category name received as text into its localised title from the app's string
 * resources. Matching is exact and case-sensitive. Any name not listed, including null, gives
 * null, and a null Resources gives null in most branches.
 */
package com.ai.faceswapapp.facesnap.main.video.utils

import android.content.res.Resources

import com.ai.faceswapapp.facesnap.R

object VideoLanUtil {

    /**
     * Callers pass the English category label. Each branch looks up exactly one string resource.
     */
    fun getLanText(name: String?, resources: Resources?): String? {
        return when (name) {
            "Comics" -> {
                resources?.getString(R.string.video_home_item_top_title_comics)
            }

            "Illustration" -> {
                resources?.getString(R.string.video_home_item_top_title_illustration)
            }

            "Dating" -> {
                resources?.getString(R.string.video_home_item_top_title_dating)
            }

            "Wedding" -> {
                resources?.getString(R.string.video_home_item_top_title_wedding)
            }

            "Daily" -> {
                resources?.getString(R.string.video_home_item_top_title_daily)
            }

            "Futuristic" -> {
                resources?.getString(R.string.video_home_item_top_title_futuristic)
            }

            "Ancients" -> {
                resources?.getString(R.string.video_home_item_top_title_ancients)
            }

            "Color" -> {
                resources?.getString(R.string.video_home_item_top_title_color)
            }

            "Cosplay" -> {
                resources?.getString(R.string.video_home_item_top_title_cosplay)
            }

            "RPG Game" -> {
                resources?.getString(R.string.video_home_item_top_title_rpg_game)
            }

            "Professional Photo" -> {
                resources?.getString(R.string.video_home_item_top_title_professional_photo)
            }

            "Victoria's Secret" -> {
                resources?.getString(R.string.video_home_item_top_title_victorias_secret)
            }

            "Studio" -> {
                // The branches from Studio through Sand Series read the new_video_ resources, not
                // the video_home_item_top_title_ ones.
                resources?.getString(R.string.new_video_studio)
            }

            "Informal" -> {
                resources?.getString(R.string.new_video_informal)
            }

            "Casual" -> {
                resources?.getString(R.string.new_video_casual)
            }

            "Old Money" -> {
                resources?.getString(R.string.new_video_old_money)
            }

            "Travel" -> {
                resources?.getString(R.string.new_video_travel)
            }

            "Horror" -> {
                resources?.getString(R.string.new_video_horror)
            }

            "Vintage" -> {
                resources?.getString(R.string.new_video_vintage)
            }

            "Career Caricatures" -> {
                resources?.getString(R.string.new_video_career_caricatures)
            }

            "1960s" -> {
                // The label "1960s" is matched as literal text, not as a number.
                resources?.getString(R.string.new_video_1960s)
            }

            "Business" -> {
                resources?.getString(R.string.new_video_business)
            }

            "Film Cosplay" -> {
                resources?.getString(R.string.new_video_film_cosplay)
            }

            "Sand Series" -> {
                resources?.getString(R.string.new_video_sand_series)
            }

            "AI Filters" -> {
                // This branch and the next two call toString on the result, so a null Resources
                // gives the text "null" rather than null.
                resources?.getString(R.string.filter_list_title).toString()
            }

            "filter" -> {
                // Lowercase "filter" is a second spelling that returns the same filter list title
                // as "AI Filters".
                resources?.getString(R.string.filter_list_title).toString()
            }
            "Popular" ->{
                resources?.getString(R.string.video_home_item_top_title_popular).toString()
            }

            else -> {
                // Unknown names return null instead of echoing the input, so the caller gets no
                // localised title for them.
                null
            }
        }
    }

}
