package extension

import androidx.recyclerview.widget.RecyclerView

/** Brings the item at `position` into view. */
fun RecyclerView.scrollToItem(position: Int) {
    scrollToPosition(position)
}
