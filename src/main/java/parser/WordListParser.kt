package parser

import android.content.Context
import entity.NoteInfo
import entity.WordEntity
import formatter.WordTextFormatter

/**
 * Reads words from text: each non-blank line is `word<separator>meaning`, split at the first
 * separator (a line without one is a word with no meaning). Lines with no word are skipped.
 */
object WordListParser {
    fun parse(context: Context, text: String?, group: WordEntity?): List<NoteInfo> {
        val sep = WordTextFormatter.separator(context)
        // Null text gives no words; blank lines are dropped before splitting.
        return text.orEmpty().lines().filter { it.isNotBlank() }.mapNotNull { line ->
            val at = line.indexOf(sep)
            // Only the first separator splits: with "=", "a = b = c" gives word "a", meaning "b =
            // c".
            val word = (if (at < 0) line else line.substring(0, at)).trim()
            if (word.isEmpty()) return@mapNotNull null
            NoteInfo().apply {
                this.word = word
                meaning = if (at < 0) "" else line.substring(at + sep.length).trim()
                // Without a group the words get group id 0.
                groupId = group?.id ?: 0L
            }
        }
    }
}
