package dialogview

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.simplewordbook.R
import entity.NoteInfo
import formatter.WordTextFormatter
import parser.WordListParser

/**
 * The import preview: the words that [data] gives in the current separator, one "word → meaning"
 * line each under their count. The dialog's OK is enabled only while there is a word to import.
 */
class ImportPreviewView(context: Context, private val data: String, defStyleAttr: Int = 0) :
    FrameLayout(context, null, defStyleAttr) {
    val textView = TextView(context)
    var words: List<NoteInfo> = emptyList()
        private set
    private var materialDialog: MaterialDialog? = null

    init {
        addView(textView)
        refresh()
    }

    /** Parses [data] again, e.g. after the separator changed. */
    fun refresh() {
        words = WordListParser.parse(context, data, null)
        val count = context.getString(R.string.format_import_count, words.size, WordTextFormatter.separatorLabel(context))
        textView.text = (listOf(count) + words.map { "${it.word} → ${it.meaning}" }).joinToString("\n")
        materialDialog?.getActionButton(WhichButton.POSITIVE)?.isEnabled = words.isNotEmpty()
    }

    fun setMaterialDialog(dialog: MaterialDialog) {
        materialDialog = dialog
        refresh()
    }
}
