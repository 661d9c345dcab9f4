/*
 * Closes the given loading dialog when work reports it is done; the result map passed to onDone is
 * ignored.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import callback.DoneListener
import loading.LoadingDialog

internal class DoneCallback(
    private val loadingDialog: LoadingDialog
) : DoneListener {

    override fun onDone(map: HashMap<String, Any?>) {
        loadingDialog.dismiss()
    }
}
