/*
 * Starts WebViewActivity with a "url" extra and checks that the web view's last loaded URL and the
 * title both equal it, and that the close button finishes the activity.
 */
package com.meldatro.apps.simplewordbook.ui

import android.content.Intent
import com.meldatro.apps.simplewordbook.ui.webview.WebViewActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page screen loads its page; close finishes it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun loadsAndCloses() {
        val url = "https://example.com/notice"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // lastLoadedUrl comes from Robolectric's WebView shadow, which records the URL passed to
        // loadUrl.
        assertEquals(url, shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals(url, activity.binding.titleText.text.toString())
        // Closing finishes the activity.
        activity.binding.btnClose.performClick()
        assertTrue(activity.isFinishing)
    }
}
