/*
 * Handles a pick in the separator list dialog: when the user chooses an entry other than the
 * selected one, its text is stored as a preference and the listener is notified.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog
import callback.DoneListener
import android.widget.ArrayAdapter
import common.utils.AppUtils
import logging.Logger

internal class SeparatorSelectionHandler(
    private val selectedIndex: Int,
    private val adapter: ArrayAdapter<*>,
    private val dialog: MaterialDialog,
    private val doneListener: DoneListener
) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(separatorDialog: MaterialDialog, index: Int, text: CharSequence) {
        Logger.log("index : %d, text : %s", index, text)
        // Picking the current entry does nothing: with selectedIndex 1, a tap on 1 is skipped,
        // while a tap on 3 saves adapter item 3 under BACKUP_SEPARATOR, using the outer dialog's
        // context, and calls onDone with an empty map.
        if (selectedIndex != index) {
            val backupSeparator = adapter.getItem(index).toString()
            AppUtils.setPrefString(dialog.context, "BACKUP_SEPARATOR", backupSeparator)
            Logger.log("backupSeparator : $backupSeparator")

            doneListener.onDone(HashMap())
        }
    }
}
