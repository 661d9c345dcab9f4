/*
 * Base list adapter over items. Rows reach the click and drag hooks through the adapter that
 * onBindViewHolder stores on each holder, and the touch callback calls moveItem and removeItem to
 * change items and notify the list.
 */
package com.meldatro.apps.simplewordbook.custom.adapter

import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import touch.ItemTouchCallbacks
import touch.OnStartDragListener
import java.util.Collections

/**
 * A list adapter over `items`, with the drag, swipe and click hooks its rows use.
 */
abstract class CustomMultiItemAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /** The shown items; the view model fills it, and it knows the adapter to notify. */
    val items: ItemList = ItemList(this)
    var touchCallbacks: ItemTouchCallbacks? = null
    var dragListener: OnStartDragListener? = null
    var onItemClick: ((Any?) -> Unit)? = null
    var editing = false

    class ItemList(val adapter: CustomMultiItemAdapter) : ArrayList<Any?>()

    fun setItemTouchCallbacks(callbacks: ItemTouchCallbacks) {
        touchCallbacks = callbacks
    }

    fun setOnStartDragListener(listener: OnStartDragListener) {
        dragListener = listener
    }

    fun setEditMode(editMode: Boolean) {
        editing = editMode
    }

    open fun canDrag(): Boolean = true

    fun moveItem(from: Int, to: Int) {
        // Equal or out-of-range positions change nothing and send no notice.
        if (from == to || from !in items.indices || to !in items.indices) return
        // Adjacent swaps carry the item to its target: moving 1 to 3 in [a, b, c, d] gives [a, c,
        // b, d] and then [a, c, d, b].
        if (from < to) for (i in from until to) Collections.swap(items, i, i + 1)
        else for (i in from downTo to + 1) Collections.swap(items, i, i - 1)
        notifyItemMoved(from, to)
    }

    fun removeItem(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Set before bind so that the row's click and drag handlers can reach this adapter.
        holder.adapter = this
        holder.bind(items[position])
    }
}
