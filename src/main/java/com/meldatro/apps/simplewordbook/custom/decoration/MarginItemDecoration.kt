/*
 * Adds a gap after each list item and lets setListPadding pad the list itself.
 */
package com.meldatro.apps.simplewordbook.custom.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items by `margin` along its orientation; [setListPadding] pads the list itself.
 */
class MarginItemDecoration(private val orientation: Int, private val margin: Int) : RecyclerView.ItemDecoration() {

    fun setListPadding(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        // With clipping off, items scroll into the padding instead of being cut at its edge.
        recyclerView.clipToPadding = false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The gap goes below each item in a vertical list and to its right otherwise, including
        // after the last item.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, margin) else outRect.set(0, 0, margin, 0)
    }
}
