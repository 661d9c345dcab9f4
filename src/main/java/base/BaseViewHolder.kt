package base

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.custom.adapter.CustomMultiItemAdapter

/**
 * A list row: a tap hands its item to the adapter's click listener, and pressing its drag handle
 * starts a drag where the adapter allows one.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var recyclerView: ViewGroup? = null
    var context: Context? = null
    var adapter: CustomMultiItemAdapter? = null

    init {
        itemView.setOnClickListener {
            // NO_POSITION shows up while the row is being removed or laid out; the tap is then
            // dropped.
            val position = adapterPosition
            // adapter is set in onBindViewHolder, so a tap before the first bind does nothing.
            if (position != RecyclerView.NO_POSITION) adapter?.onItemClick?.invoke(adapter?.items?.get(position))
        }
        // A row without a dragHandle view gets no touch listener.
        itemView.findViewById<View>(R.id.dragHandle)?.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN && adapter?.canDrag() == true) {
                adapter?.dragListener?.onStartDrag(this)
            }
            // Returning false lets the touch go on to the handle's other handlers.
            false
        }
    }

    fun setParentView(parent: ViewGroup) {
        recyclerView = parent
    }

    fun initContext(context: Context) {
        this.context = context
    }

    abstract fun bind(data: Any?)
}
