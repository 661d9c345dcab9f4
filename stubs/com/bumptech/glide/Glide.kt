// Stand-in for Glide (com.bumptech.glide): only the entry the app calls; no image loading behind it.
package com.bumptech.glide

import android.app.Fragment

object Glide {
    @JvmStatic
    fun with(fragment: Fragment): RequestManager = RequestManager()
}

class RequestManager
