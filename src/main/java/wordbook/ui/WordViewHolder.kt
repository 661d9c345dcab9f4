package wordbook.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemWordBinding
import base.BaseViewHolder
import com.meldatro.apps.simplewordbook.BR
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import common.utils.AppUtils
import common.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import entity.NoteInfo
import entity.WordEntity
import util.EntryChecks
import model.NoteInputViewModel

/**
 * Row holder for a word list: it binds a NoteInfo through data binding and fills the hanja text
 * and the description visibility directly. It then looks up the word's group on the IO dispatcher
 * and applies the group's name and colour on the main thread.
 */
class WordViewHolder(
    parent: ViewGroup,
    itemView: View,
    binding: ViewDataBinding,
    listener: NoteInputViewModel?
) : View.OnClickListener, BaseViewHolder(itemView) {

    /**
     * Set once in init from the constructor's binding; create always passes an ItemWordBinding, so
     * the cast there holds for rows made through create.
     */
    private val mBinding: ItemWordBinding
    /**
     * The NoteInfo bound last; the main-thread step compares against it by identity to ignore
     * lookups started by an earlier bind.
     */
    private var mData: NoteInfo? = null
    private var mListener: NoteInputViewModel? = null

    fun getBinding(): ItemWordBinding {
        return mBinding
    }

    fun bindWord(data: NoteInfo?) {
        mData = data

        // All three variables are set before executePendingBindings, so the layout's expressions
        // see the listener, the word and this holder in the same pass.
        mBinding.setVariable(BR.dataEdit, mListener)
        mBinding.setVariable(BR.dataWord, data)
        mBinding.setVariable(BR.wrapper, this)

        mBinding.executePendingBindings()

        // A null or empty hanja is shown as "-", so a word with hanja "" displays "-".
        val hanja = if (!EntryChecks.isNullOrEmpty(data?.getHanja())) data?.getHanja()!! else "-"
        val note = StringBuffer().append(hanja)
        mBinding.hanjaTv.text = AppUtils.formatText(note.toString())

        if (TextUtils.isEmpty(data?.getDescription())) {
            mBinding.descriptionView.visibility = View.GONE
        } else {
            mBinding.descriptionView.visibility = View.VISIBLE
        }

        // Load the group in the background, then update the views on the main thread
        val ioScope = CoroutineScope(Dispatchers.IO)
        ioScope.launch {
            var groupEntity: WordEntity? = null
            var groupName: String? = ""
            // Requires data and its group id to be non-null, because the !! throws inside the
            // coroutine otherwise.
            groupEntity = DatabaseManager.getDatabase(context)?.groupDao?.findById(data?.getGroupId()!!)

            // When no group matches the word's group id, the group with id 1 supplies the name and
            // colour instead.
            if (EntryChecks.isNullOrEmpty(groupEntity)) {
                groupEntity = DatabaseManager.getDatabase(context)?.groupDao?.findById(1)
            }
            groupName = groupEntity?.getName()

            withContext(Dispatchers.Main) {
                // A row rebound to another word while this lookup ran shows that word's group only.
                if (mData !== data) return@withContext
                // View setters must run on the main thread, which is why this block is wrapped in
                // withContext(Dispatchers.Main).
                mBinding.groupTv.text = AppUtils.getGroupName(context, groupName)
                if (TextUtils.isEmpty(groupEntity?.getColor())) {
                    // A reused row drops the colour of the group it showed before.
                    mBinding.groupIv.background = null
                } else {
                    var colorHex = Integer.toHexString(Color.parseColor(groupEntity?.getColor()))
                    var rgbHex = colorHex.removeRange(0, 2)
                    var translucentColor = String.format("#4D%s", rgbHex)

                    Color.parseColor(translucentColor)
                    // The view gets the group's stored colour as parsed by Color.parseColor, so
                    // "#FF0000" gives opaque red.
                    ViewUtils.setBackgroundColor(
                        mBinding.groupIv,
                        Color.parseColor(groupEntity?.getColor())
                    )
                }
            }
        }
    }

    override fun onClick(v: View) {
    }

    private fun initViews() {
    }

    private fun initListeners() {
    }

    companion object {

        /**
         * Inflates item_word without attaching it to the parent, since RecyclerView attaches rows
         * itself.
         */
        fun create(parent: ViewGroup, listener: NoteInputViewModel?): WordViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate<ItemWordBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_word,
                parent,
                false
            )
            val itemView: View = binding.root
            return WordViewHolder(parent, itemView, binding, listener)
        }
    }

    init {
        this.mBinding = binding as ItemWordBinding

        setParentView(parent)
        // The context set here is what bindWord later passes to the database and to the group-name
        // helper.
        initContext(parent.context)

        // Throws ClassCastException if the list's adapter is not a CustomMultiItemAdapter.
        this.adapter = (recyclerView as RecyclerView).adapter as CustomMultiItemAdapter

        this.mListener = listener

        initViews()
        initListeners()
    }

    /**
     * Entry point from the base holder; data must be a NoteInfo or null, or the cast throws.
     */
    override fun bind(data: Any?) {
        bindWord(data as NoteInfo?)
    }
}
