// Stand-in for androidx.drawerlayout's DrawerLayout: a FrameLayout whose children with a
// horizontal layout_gravity (start/left, end/right) are drawers, GONE while closed.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

open class DrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private fun side(gravity: Int) = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK

    private fun drawerOf(view: View) = side((view.layoutParams as? LayoutParams)?.gravity ?: 0)
        .takeIf { it == Gravity.LEFT || it == Gravity.RIGHT } ?: 0

    private fun findDrawer(gravity: Int): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { drawerOf(it) != 0 && drawerOf(it) == side(gravity) }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (drawerOf(child) != 0) child.visibility = GONE
    }

    /**
     * With no drawer on that side, openDrawer and closeDrawer do nothing here, unlike
     * DrawerLayout, which throws IllegalArgumentException. Opening is an instant visibility
     * switch, not a slide.
     */
    fun openDrawer(gravity: Int) {
        findDrawer(gravity)?.visibility = VISIBLE
    }

    fun closeDrawer(gravity: Int) {
        findDrawer(gravity)?.visibility = GONE
    }

    fun isDrawerOpen(gravity: Int): Boolean = findDrawer(gravity)?.visibility == VISIBLE
}
