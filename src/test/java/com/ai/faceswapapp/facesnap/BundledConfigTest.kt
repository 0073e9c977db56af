package com.ai.faceswapapp.facesnap

import android.app.Application
import android.graphics.BitmapFactory
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The bundled configs that WelcomeActivity and HomeUtils load on a first launch, checked against the
 * rules their readers rely on (an empty list or a missing key there crashes the launch or loops it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundledConfigTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun asset(path: String) = JSONObject(app.assets.open(path).bufferedReader().readText())

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    @Test
    fun faceConfigHasGuideModelsCategoriesAndTheBannerTarget() {
        val root = asset("newphoto/AIFaceResource.json")
        // GuideActivity pairs each model with one of its six placeholder drawables; Pay reads index 0.
        val models = root.getJSONArray("guideModel").objects()
        assertTrue(models.size in 1..6)
        models.forEach {
            val path = "newphoto/${it.getString("templateFolderName")}/${it.getString("templateName")}.${it.getString("ext")}"
            assertNotNull(path, BitmapFactory.decodeStream(app.assets.open(path)))
        }
        // No category sends HomeFragment back to the welcome screen, and every section shows
        // templates.
        val categories = root.getJSONArray("categories").objects()
        assertTrue(categories.isNotEmpty())
        categories.flatMap { it.getJSONArray("section").objects() }
            .forEach { assertTrue(it.getJSONArray("templates").length() > 0) }
        // The home top banner opens "New 🔥", section 0, template 2.
        val hot = categories.first { it.getString("categoryName") == "New \uD83D\uDD25" }
        assertTrue(hot.getJSONArray("section").getJSONObject(0).getJSONArray("templates").length() >= 3)
    }

    @Test
    fun homeConfigSectionsHaveItemsRatiosAndFilterPrompts() {
        val home = asset("newphoto/NewHomeResource_Android.json")
        val sections = home.getJSONArray("sections").objects()
        assertTrue(sections.isNotEmpty())
        // VideoAdapter reads banner entries 0..3.
        assertTrue(!home.has("banner") || home.getJSONArray("banner").length() >= 4)
        val rows = sections.flatMap { s ->
            if (s.getString("id") == "popular") s.getJSONArray("subsections").objects() else listOf(s)
        }
        rows.forEach { row ->
            assertTrue(row.getJSONArray("items").length() > 0)
            // The tile height comes from an "h:w" ratio of whole numbers.
            assertTrue(row.getString("ratio").matches(Regex("\\d+:\\d+")))
        }
        sections.filter { it.getString("id") == "filter" }.flatMap { it.getJSONArray("items").objects() }
            .forEach { assertTrue(it.getJSONObject("generation_params").getString("prompt").isNotEmpty()) }
        assertNotNull(asset("newphoto/picture_selector_json.json").getJSONArray("data_list"))
    }
}
