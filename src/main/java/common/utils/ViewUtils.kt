package common.utils

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.simplewordbook.view.ScrollArrowView

/**
 * Colouring views, and the scroll arrows that take a list back to its top.
 */
object ViewUtils {
    fun setTintColor(view: ImageView, color: Int) {
        view.imageTintList = ColorStateList.valueOf(color)
    }

    fun setBackgroundColor(view: View, color: Int) {
        view.backgroundTintList = null
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun attachScrollArrowToRecyclerView(arrow: ScrollArrowView, recyclerView: RecyclerView) {
        arrow.setOnClickListener { recyclerView.scrollToPosition(0) }
    }

    @JvmStatic
    fun attachScrollArrowToScrollView(arrow: ScrollArrowView, scrollView: ScrollView) {
        arrow.setOnClickListener { scrollView.smoothScrollTo(0, 0) }
    }
}
