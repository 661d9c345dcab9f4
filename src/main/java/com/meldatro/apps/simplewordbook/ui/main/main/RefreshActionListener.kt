/*
 * On invoke, reads all notes on the IO dispatcher and logs them with their count, then deletes
 * every group. It then asks the fragment to reload groups, refresh the list and refresh the group
 * selection.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class RefreshActionListener(
    private val builder: MaterialDialog,
    private val fragment: MainFragment
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        CoroutineScope(Dispatchers.IO).launch {
            val notes = DatabaseManager.getDatabase(builder.context)?.wordBookDao?.getAllNotes()
            Logger.log("notes : $notes")
            Logger.log("notes count : ${notes?.size!!}")

            // Only groups are deleted here. The notes read above are logged, not removed.
            DatabaseManager.getDatabase(builder.context)?.groupDao?.deleteAll()

            fragment.loadGroups()
            fragment.refreshList()
            fragment.refreshGroupSelection()
        }
    }
}
