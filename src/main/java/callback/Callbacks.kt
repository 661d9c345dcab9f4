package callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simplewordbook.custom.adapter.CustomMultiItemAdapter
import java.util.HashMap

/** Told when a dialog's work is complete. */
fun interface Callback {
    fun onComplete(result: HashMap<*, *>)
}

/** Told when the word/meaning separator has been changed. */
interface SeparatorCallback {
    fun onSeparatorChanged()
}

/** Told when a piece of work is done. */
interface DoneListener {
    fun onDone(map: HashMap<String, Any?>)
}

/**
 * Drag to reorder, swipe to remove from the shown list: the fragment's callbacks hear each step
 * first, with the positions before the move, then the adapter moves or removes the item.
 */
class SwipeCallback(private val adapter: CustomMultiItemAdapter) : ItemTouchHelper.Callback() {
    /**
     * Rows move up and down and swipe either way.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    /**
     * A drag starts only from the row's drag handle, not from a long press.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Read before moveItem, so both the callback and the move get the old positions.
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        adapter.touchCallbacks?.onItemMove(recyclerView, viewHolder, target)
        adapter.moveItem(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Read before removal. removeItem ignores an index outside the list, such as NO_POSITION
        // (-1).
        val position = viewHolder.adapterPosition
        adapter.touchCallbacks?.onItemSwiped(viewHolder, direction)
        adapter.removeItem(position)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // When a drag or swipe ends, this is called with a null viewHolder and the idle state.
        adapter.touchCallbacks?.onSelectedChanged(viewHolder, actionState)
    }
}
