// Stand-in for material-dialogs' actions extension: the dialog's real button of the row.
package com.afollestad.materialdialogs.actions

import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton

fun MaterialDialog.getActionButton(which: WhichButton): Button = buttons.getValue(which)
