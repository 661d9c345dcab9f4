package touch

import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder

/** What a list's owner hears of drags and swipes. */
interface ItemTouchCallbacks {
    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
    /**
     * True when the item was moved.
     */
    fun onItemMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean
    /**
     * viewHolder is null when a drag or swipe ends.
     */
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}

/** Told when an item's drag handle is pressed. */
interface OnStartDragListener {
    /**
     * The listener starts the drag for this holder.
     */
    fun onStartDrag(viewHolder: BaseViewHolder)
}
