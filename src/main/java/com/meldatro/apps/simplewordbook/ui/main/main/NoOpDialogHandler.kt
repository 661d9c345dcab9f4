/*
 * A shared MaterialDialog callback that does nothing, for places that require a listener.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog

internal object NoOpDialogHandler : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}
