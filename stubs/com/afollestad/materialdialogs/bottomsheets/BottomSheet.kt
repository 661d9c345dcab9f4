// Stand-in for material-dialogs' bottomsheets module: the dialog is shown as a plain dialog window
// at the bottom of the screen, full width, as tall as the layout mode says.
package com.afollestad.materialdialogs.bottomsheets

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.LayoutMode

class BottomSheet(val layoutMode: LayoutMode = LayoutMode.MATCH_PARENT) : DialogBehavior {
    override fun setUpWindow(window: Window) {
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (layoutMode == LayoutMode.MATCH_PARENT) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
