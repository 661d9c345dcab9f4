/*
 * Imports the dialog text as words when the word dialog is confirmed. It reads the selected group
 * and parses the text into words for that group. It then inserts them and reloads the groups and
 * the list in the background, and it closes the dialog right away.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import parser.WordListParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WordDialogConfirmHandler(
    private val dialog: MaterialDialog,
    private val fragment: MainFragment,
    private val text: String?
) : (MaterialDialog) -> Unit {

    override fun invoke(confirmedDialog: MaterialDialog) {
        CoroutineScope(Dispatchers.IO).launch {
            // The IO coroutine switches straight to Main, so the database read and the parsing run
            // on the main thread.
            withContext(Dispatchers.Main) {
                val database = DatabaseManager.getDatabase(dialog.context)
                val wordGroup = database?.groupDao?.getSelected()
                val wordList = WordListParser.parse(fragment.requireContext(), text, wordGroup)
                // A second IO coroutine does the insert and reload; the dismiss below does not
                // wait for it, so the dialog closes before the words are saved.
                CoroutineScope(Dispatchers.IO).launch {
                    // If the dialog's context is null by then, nothing is inserted or reloaded.
                    if (dialog.context != null) {
                        DatabaseManager.getDatabase(dialog.context)?.wordBookDao?.insertNotes(wordList)
                        fragment.loadGroups()
                        fragment.loadList(order = fragment.sortOrder)
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
