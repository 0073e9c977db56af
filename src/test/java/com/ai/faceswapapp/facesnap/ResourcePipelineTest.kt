/*
 * Runs under a plain Application rather than the app's own, so resource lookup and UrlParser are
 * tested without the app's start-up code. The two tests share no state.
 */
package com.ai.faceswapapp.facesnap

import android.app.Application
import com.ai.faceswapapp.facesnap.main.home.utils.UrlParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    @Test
    fun appResourcesResolveUnderTheHandKeptIds() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("FaceSnap", app.getString(R.string.app_name))
        assertEquals("AppTheme", app.resources.getResourceEntryName(R.style.AppTheme))
    }

    @Test
    fun urlParserTakesTheSecondPathSegmentAndDecodedParameters() {
        // The path /app/face/detect splits into app, face and detect, so the second segment is
        // face. name=a%20b decodes to a b, while bad (no =) and x=1=2 (two =) are dropped.
        val info = UrlParser.parseUrl("https://app.example/app/face/detect?id=7&name=a%20b&bad&x=1=2")!!
        assertEquals("face", info.extractedPart)
        assertEquals(mapOf("id" to "7", "name" to "a b"), info.parameters)
        // A path with one segment and a string that is not a URL both give null.
        assertNull(UrlParser.parseUrl("https://app.example/only"))
        assertNull(UrlParser.parseUrl("not a url"))
    }
}
