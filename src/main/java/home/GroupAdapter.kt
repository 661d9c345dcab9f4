package home

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.custom.adapter.CustomMultiItemAdapter
import common.utils.AppUtils
import common.utils.ViewUtils
import entity.WordEntity
import model.NoteInputViewModel

/**
 * The groups of the drawer; in edit mode their handles drag them into a new order.
 */
class GroupAdapter(private val viewModel: NoteInputViewModel, private val glide: RequestManager) : CustomMultiItemAdapter() {

    /**
     * Rows can be dragged only in edit mode; bind also hides the handles outside it.
     */
    override fun canDrag(): Boolean = editing

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group, parent, false))

    inner class GroupViewHolder(itemView: View) : BaseViewHolder(itemView) {
        // `!!` makes a layout without these ids fail when the holder is created, not at first
        // bind.
        private val name: TextView = itemView.findViewById(R.id.groupName)!!
        private val count: TextView = itemView.findViewById(R.id.groupCount)!!
        private val color: ImageView = itemView.findViewById(R.id.groupColor)!!

        override fun bind(data: Any?) {
            val group = data as WordEntity
            name.text = AppUtils.getGroupName(itemView.context, group.name)
            // Only selected == 1 is bold; any other value shows normal.
            name.setTypeface(null, if (group.selected == 1) Typeface.BOLD else Typeface.NORMAL)
            count.text = group.count.toString()
            // Color.parseColor takes forms like #RRGGBB; an empty value leaves the tint as it is.
            if (!TextUtils.isEmpty(group.color)) ViewUtils.setTintColor(color, Color.parseColor(group.color))
            // Read on every bind, so rows rebound after edit mode changes follow it.
            itemView.findViewById<View>(R.id.dragHandle)!!.visibility = if (editing) View.VISIBLE else View.GONE
        }
    }
}
