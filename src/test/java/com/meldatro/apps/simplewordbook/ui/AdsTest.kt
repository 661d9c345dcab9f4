/*
 * Checks the banner ad and the remove-ads purchase on the main screen. BillingClient.setTestAnswer
 * decides whether a purchase succeeds and is set back to unpaid after each test. An unpaid attempt
 * keeps the banner and the button. A paid one stores remove_ads and hides both, and a fresh start
 * then builds no banner at all.
 */
package com.meldatro.apps.simplewordbook.ui

import android.view.View
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdView
import com.meldatro.apps.simplewordbook.resetDatabase
import com.meldatro.apps.simplewordbook.startMainScreen
import com.meldatro.apps.simplewordbook.waitUntil
import common.utils.AppUtils
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The banner, and removing the ads through the purchase stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = resetDatabase()

    @After
    fun unpaid() = BillingClient.setTestAnswer(false)

    @Test
    fun bannerIsPutInPlaceAndItsLoadIsLogged() {
        val fragment = startMainScreen().second
        val banner = fragment.binding!!.relativeLayout
        assertTrue(banner.isShown)
        assertTrue(banner.getChildAt(0) is AdView)
        // Ad loading finishes asynchronously, and the app logs onAdLoaded under its Logger tag,
        // which the test polls for.
        waitUntil { ShadowLog.getLogsForTag("SimpleWordBook").any { it.msg == "onAdLoaded" } }
    }

    @Test
    fun removeAdsOnlyAfterAPaidAnswerAndForGood() {
        val (controller, fragment) = startMainScreen()
        val activity = controller.get()
        val b = fragment.binding!!
        fragment.onDrawerClicked(b.root) // the remove-ads button is in the drawer
        b.addButton.performClick()
        // Lets work posted by the purchase flow run before the checks.
        waitUntil { true }
        // The checks run after a pause and resume, so they cover what the screen shows when it
        // comes back.
        controller.pause().resume()
        assertFalse(AppUtils.getPrefBoolean(activity, "remove_ads", false))
        assertEquals(View.VISIBLE, b.relativeLayout.visibility)
        assertEquals(View.VISIBLE, b.addButton.visibility)
        assertTrue(b.relativeLayout.getChildAt(0) is AdView)

        BillingClient.setTestAnswer(true)
        fragment.onDrawerClicked(b.root)
        b.addButton.performClick()
        waitUntil { AppUtils.getPrefBoolean(activity, "remove_ads", false) }
        controller.pause().resume()
        assertEquals(View.GONE, b.relativeLayout.visibility)
        assertEquals(View.GONE, b.addButton.visibility)

        // A new start must read the stored flag and add no ad view.
        val again = startMainScreen().second.binding!!
        assertEquals(View.GONE, again.relativeLayout.visibility)
        assertEquals(0, again.relativeLayout.childCount)
        assertEquals(View.GONE, again.addButton.visibility)
    }
}
