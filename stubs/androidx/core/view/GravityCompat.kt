// Stand-in for androidx.core's GravityCompat.
package androidx.core.view

import android.view.Gravity

object GravityCompat {
    const val START = Gravity.START
}
