// Stand-in for androidx.coordinatorlayout's CoordinatorLayout: a vertical LinearLayout.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class CoordinatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Children stack vertically, unlike CoordinatorLayout, which overlays them.
     */
    init { orientation = VERTICAL }
}
