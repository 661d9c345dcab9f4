/*
 * Adapter for the word list; each row holder comes from WordViewHolder.create with the shared
 * NoteInputViewModel, and group holds the group whose words are shown.
 */
package home

import android.view.ViewGroup
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.simplewordbook.custom.adapter.CustomMultiItemAdapter
import entity.WordEntity
import model.NoteInputViewModel
import wordbook.ui.WordViewHolder

/**
 * The words of the selected group.
 */
class WordAdapter(private val viewModel: NoteInputViewModel, private val glide: RequestManager) : CustomMultiItemAdapter() {
    var group: WordEntity? = null

    /**
     * Returns the same value as group; it is null until a caller sets one.
     */
    fun currentGroup(): WordEntity? = group

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = WordViewHolder.create(parent, viewModel)
}
