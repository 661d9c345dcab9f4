/*
 * Scroll listener for a KRecyclerView that passes both callbacks to the base class; it casts the
 * layout manager to LinearLayoutManager on every scroll, so another layout manager throws
 * ClassCastException.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simplewordbook.custom.recyclerview.KRecyclerView

internal class ScrollListener(
    private val view: KRecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }
}
