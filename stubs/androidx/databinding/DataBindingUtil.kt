// Stand-in for androidx.databinding's DataBindingUtil, DataBinderMapper, DataBindingComponent and
// Bindable: a layout's binding comes from the app's androidx.databinding.DataBinderMapperImpl, as
// generated code would provide it.
package androidx.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface DataBindingComponent

annotation class Bindable

abstract class DataBinderMapper {
    abstract fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?
}

object DataBindingUtil {
    private val mapper: DataBinderMapper by lazy {
        Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor().newInstance() as DataBinderMapper
    }

    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        return bind(if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else view, layoutId)
    }

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        return bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0), layoutId)
    }

    /**
     * A layout with no binding throws here. The library's DataBindingUtil returns null from
     * inflate instead.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> bind(root: View, layoutId: Int): T =
        (mapper.getDataBinder(null, root, layoutId)
            ?: throw IllegalArgumentException("No binding for layout ${root.resources.getResourceName(layoutId)}")) as T
}
