/*
 * Tests open LanguageActivity, lay out its RecyclerView by hand so rows exist, and find rows by
 * their visible titles. The first test checks that the marked row follows the stored
 * locale_country. It also checks that a tap stores language and country, posts EventRecreateAct
 * once and finishes the page; the test object subscribes itself only around that tap. The second
 * test checks that a recreated SetUpActivity shows its title in each picked language.
 */
package com.ai.faceswapapp.facesnap.main.language

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.language.event.EventRecreateAct
import com.ai.faceswapapp.facesnap.main.setup.SetUpActivity
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings → language: the current country's row is marked, a tapped row is saved as the
 * app's locale and the open pages are told to recreate; a recreated page shows that language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageRulesTest {

    /**
     * Counted by onEvent, and only while this test object is registered.
     */
    private var recreates = 0

    @Subscribe
    fun onEvent(event: EventRecreateAct) {
        recreates++
    }

    /** Opens the language page with its rows laid out. */
    private fun languageRows(): Pair<LanguageActivity, List<View>> {
        val page = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_lan)
        // Measuring and laying out with fixed 1080×4000 bounds makes the list bind its rows. Only
        // rows that fit inside 4000 px become children.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        return page to (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first throws if no laid-out row has that title.
     */
    private fun tapRow(rows: List<View>, title: String) =
        rows.first { it.findViewById<TextView>(R.id.textview_language).text == title }
            .findViewById<View>(R.id.rl_lan_root).performClick()

    @Test
    fun pickedLanguageIsSavedAndPagesRecreate() {
        // With country DE stored, only the Deutsch row should show its mark.
        SPSys.putString("locale_country", "DE")
        val (page, rows) = languageRows()
        val marked = rows.filter { it.findViewById<View>(R.id.img_select).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.textview_language).text.toString() }
        assertEquals(listOf("Deutsch"), marked)

        // Registered just around the tap; finally unregisters even if the tap throws, so this
        // instance never stays on the bus.
        OpenEventBusUtil.register(this)
        try {
            tapRow(rows, "Français")
        } finally {
            OpenEventBusUtil.unregister(this)
        }
        assertEquals("fr", SPSys.getString("locale_language", ""))
        assertEquals("FR", SPSys.getString("locale_country", ""))
        assertEquals(1, recreates)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aRecreatedPageShowsThePickedLanguage() {
        val settings = Robolectric.buildActivity(SetUpActivity::class.java).setup()
        fun pick(title: String): String {
            tapRow(languageRows().second, title)
            // Recreating rebuilds the settings page so it picks up the locale the tap just saved.
            settings.recreate()
            return settings.get().findViewById<TextView>(R.id.tv_title).text.toString()
        }
        assertNotEquals("Settings", pick("Français"))
        // The left call runs first, so the Chinese pick is read before the traditional one, and
        // the two titles must differ.
        assertNotEquals(pick("中文"), pick("繁體中文"))
        assertEquals("Settings", pick("English"))
    }
}
