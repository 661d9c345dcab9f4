/*
 * Handles a pick from a two-item list: index 0 opens a dialog for typing new words, and index 1
 * hands off to the fragment's document picker. The typing dialog wraps a WordListDialogAdapter of
 * type 0. Its OK button parses the typed text against the selected group on the IO dispatcher,
 * inserts the result, has the fragment reload groups and the list, and only then dismisses. Any
 * other index does nothing.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parser.WordListParser
import widget.WordListDialogAdapter

class AddWordDialogListener(
    private val context: Context,
    private val fragment: MainFragment
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        when (index) {
            0 -> {
                val adapter = WordListDialogAdapter(context, type = 0)
                val builder = MaterialDialog(context).apply {
                    title(R.string.add_word)
                    // With auto-dismiss off, no button closes the dialog by itself, so OK can keep
                    // it open until the insert has finished.
                    noAutoDismiss()
                    customView(view = adapter, scrollable = true, horizontalPadding = true)

                    negativeButton(android.R.string.cancel) { it.dismiss() }
                    positiveButton(android.R.string.ok) {
                        CoroutineScope(Dispatchers.IO).launch {
                            // Inside apply, context is the dialog's own context
                            val text = adapter.binding?.editText?.text.toString()
                            // The selected group is looked up before parsing and passed to the
                            // parser along with the typed text.
                            val word = DatabaseManager.getDatabase(context)?.groupDao?.getSelected()
                            val list = WordListParser.parse(
                                fragment.requireContext(), text,
                                word
                            )
                            context?.let {
                                DatabaseManager.getDatabase(context)
                                    ?.wordBookDao?.insertNotes(list)
                                // The reload runs only after the insert, so the list shown
                                // afterwards includes the new words and keeps the fragment's
                                // current sort order.
                                fragment.loadGroups()
                                fragment.loadList(order = fragment.sortOrder)
                            }
                            // The coroutine runs on IO, so it switches to the main dispatcher to
                            // dismiss the dialog.
                            withContext(Dispatchers.Main) { this@apply.dismiss() }
                        }
                    }
                    neutralButton(R.string.refresh) {
                        // When the separator dialog returns, the adapter's selection is reset.
                        fragment.showSeparatorDialog { _ ->
                            adapter.resetSelection()
                        }
                    }
                }
                builder.show()
                // The OK button starts disabled. The adapter receives the dialog on the next line,
                // after show.
                builder.getActionButton(WhichButton.POSITIVE)?.isEnabled = false
                adapter.materialDialog = builder
            }

            1 -> {
                fragment.openDocumentPicker()
            }
        }
    }
}
