// Stand-in for afollestad material-dialogs' MaterialDialog: an android.app.Dialog whose layout is
// built in code (title, message, a content area for a custom view or a list, and a button row whose
// neutral / negative / positive Buttons show only once set). A button click runs its callback, then
// dismisses unless noAutoDismiss() was called; a disabled button does nothing.
package com.afollestad.materialdialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

enum class WhichButton { POSITIVE, NEGATIVE, NEUTRAL }

enum class LayoutMode { WRAP_CONTENT, MATCH_PARENT }

/** How the dialog's window is placed. */
interface DialogBehavior {
    fun setUpWindow(window: Window)
}

object ModalDialog : DialogBehavior {
    override fun setUpWindow(window: Window) {}
}

class MaterialDialog(
    val windowContext: Context,
    val dialogBehavior: DialogBehavior = ModalDialog
) : Dialog(windowContext) {
    internal val titleView = TextView(windowContext)
    internal val messageView = TextView(windowContext)
    internal val content = FrameLayout(windowContext)
    internal val buttons = WhichButton.values().associateWith { Button(windowContext).apply { visibility = View.GONE } }
    private val clicks = HashMap<WhichButton, (MaterialDialog) -> Unit>()
    internal var autoDismiss = true
    /** Run on the positive button before its own callback (a single-choice list waiting for it). */
    internal var beforePositive: (() -> Unit)? = null
    internal var customContent: View? = null
    internal var recycler: RecyclerView? = null

    internal fun px(dp: Int) = (dp * windowContext.resources.displayMetrics.density).toInt()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val p = px(24)
        titleView.apply { textSize = 20f; visibility = View.GONE; setPadding(p, p, p, 0) }
        messageView.apply { visibility = View.GONE; setPadding(p, p / 2, p, 0) }
        val row = LinearLayout(windowContext).apply { setPadding(p / 3, p / 3, p / 3, p / 3) }
        row.addView(buttons.getValue(WhichButton.NEUTRAL))
        row.addView(View(windowContext), LinearLayout.LayoutParams(0, 1, 1f))
        row.addView(buttons.getValue(WhichButton.NEGATIVE))
        row.addView(buttons.getValue(WhichButton.POSITIVE))
        for ((which, b) in buttons) b.setOnClickListener { if (b.isEnabled) onButton(which) }
        setContentView(LinearLayout(windowContext).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(messageView)
            addView(content, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(row, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        })
        window?.let { dialogBehavior.setUpWindow(it) }
    }

    private fun onButton(which: WhichButton) {
        if (which == WhichButton.POSITIVE) beforePositive?.invoke()
        clicks[which]?.invoke(this)
        if (autoDismiss) dismiss()
    }

    private fun text(view: TextView, res: Int?, text: CharSequence?): MaterialDialog {
        // With neither res nor text, this keeps the view's current text and still shows it, where
        // material-dialogs rejects the call.
        view.text = text ?: res?.let { windowContext.getText(it) } ?: view.text
        view.visibility = View.VISIBLE
        return this
    }

    fun title(res: Int? = null, text: String? = null) = text(titleView, res, text)

    fun message(res: Int? = null, text: CharSequence? = null) = text(messageView, res, text)

    private fun button(which: WhichButton, res: Int?, text: CharSequence?, click: ((MaterialDialog) -> Unit)?): MaterialDialog {
        // One callback per button, replaced by a later call; material-dialogs keeps adding them,
        // so every callback given runs.
        if (click != null) clicks[which] = click
        // Given no text, the button shows empty or its earlier text; material-dialogs gives the
        // positive and negative buttons the platform OK and Cancel strings.
        return text(buttons.getValue(which), res, text)
    }

    fun positiveButton(res: Int? = null, text: CharSequence? = null, click: ((MaterialDialog) -> Unit)? = null) =
        button(WhichButton.POSITIVE, res, text, click)

    fun negativeButton(res: Int? = null, text: CharSequence? = null, click: ((MaterialDialog) -> Unit)? = null) =
        button(WhichButton.NEGATIVE, res, text, click)

    fun neutralButton(res: Int? = null, text: CharSequence? = null, click: ((MaterialDialog) -> Unit)? = null) =
        button(WhichButton.NEUTRAL, res, text, click)

    fun noAutoDismiss() = apply { autoDismiss = false }

    fun cancelOnTouchOutside(cancelable: Boolean) = apply { setCanceledOnTouchOutside(cancelable) }

    fun cancelable(cancelable: Boolean) = apply { setCancelable(cancelable) }
}
