// Stand-in for Google Mobile Ads (com.google.android.gms.ads), with no ad service behind it:
// AdView is an empty FrameLayout whose loadAd only reports a load (onAdLoaded) to its listener,
// posted to the main looper.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

open class AdListener {
    open fun onAdClosed() {}
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

class LoadAdError(val code: Int, val message: String)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int)

class AdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null
    private var size: AdSize? = null
    private var unitId: String? = null

    fun setAdSize(adSize: AdSize) { size = adSize }

    fun setAdUnitId(adUnitId: String) { unitId = adUnitId }

    /**
     * The load goes ahead with no ad size or unit id set, while Google Mobile Ads throws
     * IllegalStateException then.
     */
    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}
