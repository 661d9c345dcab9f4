/*
 * Logs each ad lifecycle callback from the Google Mobile Ads SDK by event name. Every override
 * calls the superclass first and then writes one log line. The class is open, so subclasses can
 * add behaviour and keep the logging.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.google.android.gms.ads.LoadAdError
import logging.Logger

open class AdListener: com.google.android.gms.ads.AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
        Logger.log("onAdClosed")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        Logger.log("onAdClicked")
    }

    /**
     * Only the event name is logged; the LoadAdError details are not recorded.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Logger.log("onAdFailedToLoad")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Logger.log("onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Logger.log("onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Logger.log("onAdOpened")
    }

}
