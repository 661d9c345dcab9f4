/*
 * Numbers fragment.wordList in descending order, so 4 words become 4, 3, 2, 1, then saves it
 * through updateNotes; an empty list skips the loop, and a null list throws.
 */
package com.meldatro.apps.simplewordbook.ui.main.main

import com.meldatro.apps.simplewordbook.room.database.DatabaseManager

suspend fun renumberWords(fragment: MainFragment) {
    val from = fragment.wordList!!.size
    for (i in 0 until fragment.wordList!!.size) {
        fragment.wordList?.get(i)?.number = from - i
    }

    val database = DatabaseManager.getDatabase(fragment.context)
    database?.wordBookDao?.updateNotes(fragment.wordList!!)
}
