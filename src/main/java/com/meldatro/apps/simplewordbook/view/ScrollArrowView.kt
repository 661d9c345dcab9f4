package com.meldatro.apps.simplewordbook.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.meldatro.apps.simplewordbook.R

/**
 * The "back to top" arrow over a list, its shape with the word "Top" on it; hidden until the list has scrolled.
 */
class ScrollArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        setBackgroundResource(R.drawable.ic_arrow_up)
        contentDescription = "Top"
        text = contentDescription
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.background))
        visibility = GONE
    }

    fun setVisibleArrow(visibility: Int) {
        this.visibility = visibility
    }
}
