// Stand-in for androidx.activity's ComponentActivity and OnBackPressedDispatcher: back presses go
// to the newest enabled callback whose fragment is resumed, else to the framework's own handling.
@file:Suppress("DEPRECATION") // deprecated framework fragment and back-press APIs
package androidx.activity

import android.app.Activity
import androidx.fragment.app.Fragment

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}

class OnBackPressedDispatcher(private val fallbackOnBackPressed: Runnable?) {
    private val callbacks = ArrayList<Pair<Fragment, OnBackPressedCallback>>()

    /** [callback] takes part only while [owner] is resumed; it is dropped once [owner] is detached. */
    fun addCallback(owner: Fragment, callback: OnBackPressedCallback) {
        callbacks.removeAll { it.second === callback }
        callbacks.add(owner to callback)
    }

    fun onBackPressed() {
        callbacks.removeAll { it.first.activity == null } // owner destroyed and detached
        // This stub needs the owner resumed; androidx calls a callback once its owner is started.
        val active = callbacks.lastOrNull { it.first.isResumed && it.second.isEnabled }
        if (active != null) active.second.handleOnBackPressed() else fallbackOnBackPressed?.run()
    }
}

open class ComponentActivity : Activity() {
    /**
     * Its fallback pops the framework fragment back stack (through the primary navigation fragment's
     * child back stack first), else does the framework back press (finish). The pop is done here
     * because Robolectric's shadow of Activity.onBackPressed only finishes.
     */
    val onBackPressedDispatcher = OnBackPressedDispatcher {
        if (fragmentManager.isStateSaved || !fragmentManager.popBackStackImmediate()) super.onBackPressed()
    }

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()
}
