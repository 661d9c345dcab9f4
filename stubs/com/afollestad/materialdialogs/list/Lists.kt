// Stand-in for material-dialogs' list extension: a list of rows (the framework's
// simple_list_item_1 TextView, or simple_list_item_single_choice CheckedTextView with a radio mark)
// in the stand-in RecyclerView in the dialog's content area. Disabled rows ignore taps.
package com.afollestad.materialdialogs.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton

typealias ItemListener = ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)?

/** A tap calls selection, then dismisses unless noAutoDismiss(). */
fun MaterialDialog.listItems(
    res: Int? = null,
    items: List<CharSequence>? = null,
    disabledIndices: IntArray? = null,
    waitForPositiveButton: Boolean = true,
    selection: ItemListener = null
): MaterialDialog = setList(ListAdapter(this, texts(res, items), disabledIndices, false, -1, false, selection))

/**
 * A tap checks the row. With waitForPositiveButton (and a positive button shown) selection gets the
 * checked row when the positive button is pressed, before its own callback; otherwise on the tap,
 * followed by a dismiss unless noAutoDismiss().
 */
fun MaterialDialog.listItemsSingleChoice(
    res: Int? = null,
    items: List<CharSequence>? = null,
    disabledIndices: IntArray? = null,
    initialSelection: Int = -1,
    waitForPositiveButton: Boolean = true,
    selection: ItemListener = null
): MaterialDialog {
    val adapter = ListAdapter(this, texts(res, items), disabledIndices, true, initialSelection, waitForPositiveButton, selection)
    // The positive button stays enabled with no row checked, while material-dialogs disables it
    // until a row is checked when initialSelection is -1.
    beforePositive = { adapter.positivePressed() }
    return setList(adapter)
}

fun MaterialDialog.getRecyclerView(): RecyclerView =
    recycler ?: throw IllegalStateException("This dialog is not a list dialog")

private fun MaterialDialog.texts(res: Int?, items: List<CharSequence>?): List<CharSequence> =
    items ?: windowContext.resources.getTextArray(requireNotNull(res) { "list needs res or items" }).toList()

private fun MaterialDialog.setList(adapter: ListAdapter): MaterialDialog {
    val rv = RecyclerView(windowContext)
    rv.adapter = adapter
    content.removeAllViews()
    content.addView(rv, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    recycler = rv
    return this
}

private class ListAdapter(
    val dialog: MaterialDialog,
    val items: List<CharSequence>,
    val disabled: IntArray?,
    val single: Boolean,
    var checked: Int,
    val wait: Boolean,
    val selection: ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (single) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_1
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        row.text = items[position]
        row.isEnabled = disabled?.contains(position) != true
        (row as? Checkable)?.isChecked = position == checked
        row.setOnClickListener { if (row.isEnabled && holder.adapterPosition >= 0) tapped(holder.adapterPosition) }
    }

    private fun tapped(index: Int) {
        if (single) {
            val old = checked
            checked = index
            if (old in items.indices) notifyItemChanged(old)
            notifyItemChanged(index)
            if (wait && dialog.buttons.getValue(WhichButton.POSITIVE).visibility == View.VISIBLE) return
        }
        selection?.invoke(dialog, index, items[index])
        if (dialog.autoDismiss) dialog.dismiss()
    }

    fun positivePressed() {
        if (wait && checked in items.indices) selection?.invoke(dialog, checked, items[checked])
    }
}
