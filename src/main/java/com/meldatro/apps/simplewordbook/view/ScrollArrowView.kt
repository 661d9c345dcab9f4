package com.meldatro.apps.simplewordbook.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.meldatro.apps.simplewordbook.R

/**
 * The "back to top" arrow over a list; hidden until the list has scrolled.
 */
class ScrollArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    init {
        setImageResource(R.drawable.ic_arrow_up)
        contentDescription = "Top"
        visibility = GONE
    }

    fun setVisibleArrow(visibility: Int) {
        this.visibility = visibility
    }
}
