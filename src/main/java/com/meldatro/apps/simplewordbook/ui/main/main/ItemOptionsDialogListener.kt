/*
 * Handles a pick from a three-item options list: view and copy, share, or export. Each branch
 * builds a dialog around a WordListDialogAdapter of type 1, filled from the fragment's wordList.
 * The positive button hands the dialog to a fragment method for copying, sharing or exporting. The
 * neutral button opens the separator dialog and then refreshes the adapter's content. In every
 * branch the adapter receives its dialog right after show, and any other index does nothing.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.simplewordbook.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widget.WordListDialogAdapter

class ItemOptionsDialogListener(
    private val context: Context,
    private val fragment: MainFragment
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(
        dialog: MaterialDialog,
        which: Int,
        text: CharSequence
    ) {
        when (which) {
            0 -> {
                // wordList is read when the option is picked, not when a button is later pressed.
                val list = fragment.wordList
                val adapter = WordListDialogAdapter(
                    context,
                    list = list,
                    type = 1
                )
                val builder = MaterialDialog(context).apply {
                    title(R.string.view)
                    // With auto-dismiss off, only Cancel closes the dialog directly. Otherwise
                    // closing is left to the fragment method that receives the dialog.
                    noAutoDismiss()
                    customView(view = adapter, scrollable = true, horizontalPadding = true)
                    negativeButton(android.R.string.cancel) { it.dismiss() }
                    positiveButton(android.R.string.copy) {
                        // Inside apply, this is the dialog being built, so the fragment gets the
                        // dialog itself.
                        fragment.copyDataToClipboard(this)
                    }
                    neutralButton(R.string.refresh) {
                        fragment.showSeparatorDialog { _ -> adapter.refreshContent() }
                    }
                }
                builder.show()
                adapter.materialDialog = builder
            }

            1 -> {
                val list = fragment.wordList
                val adapter = WordListDialogAdapter(context, list = list, type = 1)
                val builder = MaterialDialog(context).apply {
                    title(R.string.shared)
                    noAutoDismiss()
                    customView(view = adapter, scrollable = true, horizontalPadding = true)
                    negativeButton(android.R.string.cancel) { it.dismiss() }
                    positiveButton(R.string.ok) {
                        // Context is qualified with the listener because an unqualified context
                        // inside apply would resolve to the dialog's own context.
                        fragment.shareDataAsFile(this, fragment, this@ItemOptionsDialogListener.context)
                    }
                    neutralButton(R.string.refresh) {
                        fragment.showSeparatorDialog { _ -> adapter.refreshContent() }
                    }
                }
                builder.show()
                adapter.materialDialog = builder
            }

            2 -> {
                val list = fragment.wordList
                val adapter = WordListDialogAdapter(context, list = list, type = 1)
                val builder = MaterialDialog(context).apply {
                    title(R.string.export)
                    noAutoDismiss()
                    customView(view = adapter, scrollable = true, horizontalPadding = true)

                    negativeButton(android.R.string.cancel) { it.dismiss() }
                    positiveButton(android.R.string.ok) {
                        // Each click launches the export on a new IO scope, and this@apply passes
                        // the dialog to exportWords.
                        CoroutineScope(Dispatchers.IO).launch {
                            fragment.exportWords(this@apply)
                        }
                    }
                    neutralButton(R.string.refresh) {
                        // The same refresh path as in the other branches: refreshContent runs when
                        // the separator dialog calls back.
                        fragment.showSeparatorDialog { _ -> adapter.refreshContent() }
                    }
                }
                builder.show()
                adapter.materialDialog = builder
            }
        }
    }
}
