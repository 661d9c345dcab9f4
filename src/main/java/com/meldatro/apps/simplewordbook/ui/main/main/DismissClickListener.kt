/*
 * Callback that dismisses the dialog given at construction and ignores the one passed to invoke.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog

class DismissClickListener(
    private val builder: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        builder.dismiss()
    }
}
