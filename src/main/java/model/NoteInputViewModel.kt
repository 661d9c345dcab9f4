package model

import android.os.Handler
import android.os.Looper
import com.meldatro.apps.simplewordbook.custom.adapter.CustomMultiItemAdapter
import entity.NoteInfo
import entity.WordEntity

/**
 * Hands loaded words and groups to the lists: the shown items are replaced on the main thread.
 */
class NoteInputViewModel {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The list last given to updateWords; until then submitWords does nothing.
     */
    private var wordItems: MutableList<Any?>? = null

    fun updateWords(items: MutableList<Any?>, list: List<NoteInfo>?) {
        wordItems = items
        submit(items, list)
    }

    fun updateGroups(items: MutableList<Any?>, list: List<WordEntity>?) = submit(items, list)

    /** Shows the words of `group` in the word list last handed to [updateWords]. */
    fun submitWords(group: WordEntity?, list: List<NoteInfo>?, refresh: Boolean, enableAnimation: Boolean) {
        wordItems?.let { submit(it, list) }
    }

    private fun submit(items: MutableList<Any?>, list: List<*>?) {
        // Copied on the calling thread so later changes to the caller's list don't reach the post;
        // null shows as empty.
        val copy = list?.toList() ?: emptyList()
        // The adapter reads items on the main thread, so they are replaced there.
        mainHandler.post {
            items.clear()
            items.addAll(copy)
            (items as? CustomMultiItemAdapter.ItemList)?.adapter?.notifyDataSetChanged()
        }
    }
}
