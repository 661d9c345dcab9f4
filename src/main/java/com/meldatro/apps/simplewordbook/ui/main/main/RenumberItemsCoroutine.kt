/*
 * Numbers the groups in descending order and saves them, so 3 groups get 3, 2, 1. groupList must
 * be non-null, and a null database skips the save.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.meldatro.apps.simplewordbook.room.database.DatabaseManager

suspend fun renumberItems(fragment: MainFragment) {
    val from = fragment.groupList!!.size
    for (i in 0 until fragment.groupList!!.size) {
        fragment.groupList?.get(i)?.number = from - i
    }

    val database = DatabaseManager.getDatabase(fragment.context)
    database?.groupDao?.updateAll(fragment.groupList!!)
}
