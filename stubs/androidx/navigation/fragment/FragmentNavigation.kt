// Stand-in for androidx.navigation-fragment-ktx's Fragment.findNavController().
@file:JvmName("FragmentKt")
@file:Suppress("DEPRECATION")
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The NavController of the nearest NavHostFragment among this fragment and its parents. */
fun Fragment.findNavController(): NavController {
    // Only parents are searched; androidx also searches the view tree.
    var fragment: android.app.Fragment? = this
    while (fragment != null) {
        if (fragment is NavHostFragment) return fragment.navController
        fragment = fragment.parentFragment
    }
    throw IllegalStateException("Fragment $this is not inside a NavHostFragment")
}
