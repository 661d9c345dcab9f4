// Stand-in for a billing client (the app names no billing library), with no billing service behind
// it: every purchase flow answers "not purchased" (false), posted to the main looper. Only a test
// can change that, by calling BillingClient.setTestAnswer(true); no key, setting or other path
// makes it answer "purchased".
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient(context: Context) {
    fun launchBillingFlow(activity: Activity, productId: String, listener: (purchased: Boolean) -> Unit) {
        val answer = testAnswer
        Handler(Looper.getMainLooper()).post { listener(answer) }
    }

    companion object {
        @Volatile
        private var testAnswer = false

        /** For tests only: the answer later purchase flows give. */
        @JvmStatic
        fun setTestAnswer(purchased: Boolean) { testAnswer = purchased }
    }
}
