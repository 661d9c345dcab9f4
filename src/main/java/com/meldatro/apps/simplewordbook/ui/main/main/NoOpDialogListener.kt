/*
 * Dialog callback that ignores the dialog it receives and does nothing.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog

object NoOpDialogListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {

    }
}
