package com.meldatro.apps.simplewordbook.ui.main.main

import dialog.AlertDialogBuilder

/**
 * Dialog callback that does nothing, for buttons that only close.
 */
internal object NoOpDialogHandler : (AlertDialogBuilder) -> Unit {
    override fun invoke(dialog: AlertDialogBuilder) {}
}
