// Stand-in for material-dialogs' customview extension: puts a view (or an inflated layout) in the
// dialog's content area, inside a ScrollView when scrollable.
package com.afollestad.materialdialogs.customview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Ignores dialogWrapContent, which in material-dialogs sizes the dialog to the view.
 */
fun MaterialDialog.customView(
    viewRes: Int? = null,
    view: View? = null,
    scrollable: Boolean = false,
    noVerticalPadding: Boolean = false,
    horizontalPadding: Boolean = false,
    dialogWrapContent: Boolean = false
): MaterialDialog {
    val v = view ?: LayoutInflater.from(windowContext)
        .inflate(requireNotNull(viewRes) { "customView needs viewRes or view" }, content, false)
    (v.parent as? ViewGroup)?.removeView(v)
    content.removeAllViews()
    val holder: ViewGroup = if (scrollable) ScrollView(windowContext).also { content.addView(it) } else content
    holder.addView(v)
    val h = if (horizontalPadding) px(24) else 0
    val vp = if (noVerticalPadding) 0 else px(8)
    holder.setPadding(h, vp, h, vp)
    customContent = v
    return this
}

fun MaterialDialog.getCustomView(): View =
    customContent ?: throw IllegalStateException("This dialog has no custom view")
