package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.meldatro.apps.simplewordbook.BR
import kotlin.reflect.KClass

/**
 * A screen whose layout is a data binding with `fragment` and `viewModel` variables.
 */
abstract class BaseFragment<VM : Any>(private val layoutId: Int, vmClass: KClass<VM>) : Fragment() {

    /** A screen whose list can be scrolled back to its top. */
    interface OnScrollToTop {
        fun scrollToTop()
    }

    /**
     * Built by reflection through a no-argument constructor. A VM class without one makes
     * constructing the fragment throw. Each fragment instance has its own.
     */
    val viewModel: VM = vmClass.java.getDeclaredConstructor().newInstance()

    var baseBinding: ViewDataBinding? = null

    val baseActivity get() = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container.
        baseBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Set before the view is returned, so the first binding already sees them.
        baseBinding?.setVariable(BR.fragment, this)
        baseBinding?.setVariable(BR.viewModel, viewModel)
        return baseBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists and both variables are set.
        onInitView(savedInstanceState)
    }

    abstract fun onInitView(savedInstanceState: Bundle?)

    /** The toolbar becomes the activity's action bar, which shows the screen's menu. */
    fun setupToolbar(toolbar: Toolbar?) {
        // Takes a platform Toolbar, so it sets the platform action bar.
        activity?.setActionBar(toolbar)
    }

    /** The screen's own options menu is shown while it is on screen. */
    fun addMenuProvider(fragment: Fragment) {
        fragment.setHasOptionsMenu(true)
    }
}
