/*
 * Resets word order, stores the chosen sort index on the fragment and in the NOTE_SORT preference,
 * then reloads the list.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog
import common.utils.AppUtils

fun saveSortOrder(
    fragment: MainFragment,
    which: Int,
    builder: MaterialDialog
) {
    fragment.resetWordOrder()
    fragment.sortOrder = which
    AppUtils.setPrefInt(builder.context, "NOTE_SORT", which)
    fragment.loadList(order = which)
}
