// Stand-in for androidx.navigation's NavHostFragment: shows the graph's start destination in a
// FrameLayout of its own, through its child fragment manager.
@file:Suppress("DEPRECATION") // deprecated framework fragment and back-press APIs
package androidx.navigation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavController

open class NavHostFragment : androidx.fragment.app.Fragment() {
    internal var containerId = 0
        private set
    lateinit var navController: NavController
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        containerId = savedInstanceState?.getInt(KEY_CONTAINER) ?: View.generateViewId()
        // The graph comes only from the arguments that create() sets. The library's
        // NavHostFragment also reads app:navGraph when inflated from a layout; this stub does not,
        // so a layout-declared host finds no graph id.
        navController = NavController(this, arguments.getInt(KEY_GRAPH))
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(containerId, navController.createFragment(navController.startDestination, null))
                .commitNow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER, containerId)
    }

    companion object {
        private const val KEY_GRAPH = "android-support-nav:fragment:graphId"
        private const val KEY_CONTAINER = "navHost:containerId"

        fun create(graphResId: Int): NavHostFragment =
            NavHostFragment().apply { arguments = Bundle().apply { putInt(KEY_GRAPH, graphResId) } }
    }
}
