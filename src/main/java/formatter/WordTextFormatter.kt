package formatter

import android.content.Context
import com.meldatro.apps.simplewordbook.R
import common.utils.AppUtils
import constants.BundleKeys
import entity.NoteInfo

/**
 * Writes words as text: one `word<separator>meaning` line each, in the separator the user chose.
 */
object WordTextFormatter {
    const val KEY_SEPARATOR = "BACKUP_SEPARATOR"

    fun separator(context: Context?): String = AppUtils.getPrefString(context, KEY_SEPARATOR, BundleKeys.defaultSeparator)

    /** The separator's name as the separator dialog lists it (a tab cannot be seen). */
    fun separatorLabel(context: Context): String {
        val sep = separator(context)
        val index = context.resources.getStringArray(R.array.separator_values).indexOf(sep)
        return context.resources.getStringArray(R.array.dialog_separator_list).getOrNull(index) ?: sep
    }

    fun format(context: Context?, list: List<NoteInfo>?): String {
        val sep = separator(context)
        return list.orEmpty().joinToString("\n") { (it.word ?: "") + sep + (it.meaning ?: "") }
    }
}
