/*
 * Shows or hides the fragment's scroll arrow from the list position. After each scroll it asks the
 * LinearLayoutManager for the first visible item and toggles the arrow on MainFragment's binding.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simplewordbook.custom.recyclerview.KRecyclerView

internal class ArrowScrollListener(
    private val view: KRecyclerView,
    private val fragment: MainFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This cast needs the KRecyclerView to use a LinearLayoutManager or a subclass of it; any
        // other layout manager throws here.
        val firstVisibleItem = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // NO_POSITION, as on an empty list, leaves the arrow as it was; position 0 hides it and
        // position 5 shows it; a null binding skips the update.
        if (firstVisibleItem != RecyclerView.NO_POSITION) {
            when {
                firstVisibleItem == 0 -> {
                    fragment.binding?.scrollArrow?.setVisibleArrow(View.GONE)
                }
                firstVisibleItem > 0 -> {
                    fragment.binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                }
            }
        }

    }
}
