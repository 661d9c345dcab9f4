package widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.simplewordbook.R
import entity.NoteInfo
import formatter.WordTextFormatter
import view.Reloader

/**
 * The body of the word-list dialogs. Type 0: a field for typing `word<separator>meaning` lines; the
 * dialog's OK is enabled only while it holds text. Type 1: the words as text, in the current separator.
 */
class WordListDialogAdapter(
    context: Context,
    private val list: List<NoteInfo>? = null,
    private val type: Int
) : FrameLayout(context), Reloader {
    class Binding(val editText: EditText)

    /**
     * Exactly one of binding and textView exists: type 0 has the field, any other type has the
     * text.
     */
    val binding: Binding? = if (type == 0) Binding(EditText(context)) else null
    private val textView: TextView? = if (type == 0) null else TextView(context)
    /**
     * Set after construction; until then typing doesn't touch any button.
     */
    var materialDialog: MaterialDialog? = null

    init {
        binding?.editText?.apply {
            // MULTI_LINE lets Enter start a new line, one word per line.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            gravity = Gravity.TOP or Gravity.START
            minLines = 5
            addView(this)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any text, even only spaces, enables OK; clearing the field disables it.
                    materialDialog?.getActionButton(WhichButton.POSITIVE)?.isEnabled = !s.isNullOrEmpty()
                }
            })
        }
        textView?.apply { setTextIsSelectable(true); addView(this) }
        // Fills the hint or the text at once for either type.
        refreshContent()
    }

    /** After a separator change: shows the new separator in the hint, keeping the typed text. */
    fun resetSelection() {
        refreshContent()
        // After the hint is redone, the cursor goes back to the end of the kept text.
        binding?.editText?.run { setSelection(length()) }
    }

    /** Re-shows the content in the current separator. */
    fun refreshContent() {
        binding?.editText?.hint = context.getString(R.string.format_word_list_hint,
            WordTextFormatter.separator(context), WordTextFormatter.separatorLabel(context))
        textView?.text = WordTextFormatter.format(context, list)
    }

    override fun reload() = refreshContent()
}
