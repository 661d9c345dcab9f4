// Stand-in for material's AppBarLayout (a vertical LinearLayout) and CollapsingToolbarLayout (a FrameLayout).
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

open class AppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init { orientation = VERTICAL }
}

open class CollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
