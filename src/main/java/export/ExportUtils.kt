package export

import android.content.Context
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import parser.WordListParser

/**
 * Imports words given as text into the selected group.
 */
object ExportUtils {
    /** Parses [data] in the current separator and stores the words; returns how many were stored. */
    fun importText(context: Context?, data: String): Int {
        val db = DatabaseManager.getDatabase(context ?: return 0) ?: return 0
        val list = WordListParser.parse(context, data, db.groupDao.getSelected())
        if (list.isNotEmpty()) db.wordBookDao.insertNotes(list)
        return list.size
    }
}
