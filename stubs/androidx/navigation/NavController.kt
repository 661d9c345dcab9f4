// Stand-in for androidx.navigation's NavController: follows the actions of a navigation graph by
// swapping fragments in its NavHostFragment's container, with the host's child back stack.
@file:Suppress("DEPRECATION") // deprecated framework fragment and back-press APIs
package androidx.navigation

import android.content.res.XmlResourceParser
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.fragment.NavHostFragment
import org.xmlpull.v1.XmlPullParser

class NavController internal constructor(private val host: NavHostFragment, graphResId: Int) {
    private val destinations = HashMap<Int, String>() // destination id -> fragment class name
    private val actions = HashMap<Int, Int>()         // action id -> destination id
    internal var startDestination = 0
        private set

    init {
        parse(host.resources.getXml(graphResId))
    }

    /** Reads <navigation app:startDestination>, <fragment android:id android:name> and <action android:id app:destination>. */
    private fun parse(xml: XmlResourceParser) = xml.use {
        while (it.next() != XmlPullParser.END_DOCUMENT) {
            if (it.eventType != XmlPullParser.START_TAG) continue
            val id = it.getAttributeResourceValue(ANDROID, "id", 0)
            // A nested <navigation> tag overwrites startDestination; androidx keeps each graph's
            // own.
            when (it.name) {
                "navigation" -> startDestination = appRef(it, "startDestination")
                "fragment" -> destinations[id] = it.getAttributeValue(ANDROID, "name")
                "action" -> actions[id] = appRef(it, "destination")
            }
        }
    }

    private fun appRef(xml: XmlResourceParser, name: String): Int =
        (0 until xml.attributeCount).firstOrNull { xml.getAttributeName(it) == name }
            ?.let { xml.getAttributeResourceValue(it, 0) } ?: 0

    internal fun createFragment(destinationId: Int, args: Bundle?): android.app.Fragment {
        val name = destinations[destinationId]
            ?: throw IllegalArgumentException("Navigation destination ${host.resources.getResourceName(destinationId)} is not a fragment of the graph")
        return android.app.Fragment.instantiate(host.activity, name, args)
    }

    /** Shows the destination of [actionId] with [args] as its arguments, on the back stack. */
    fun navigate(@IdRes actionId: Int, args: Bundle?) {
        // Only action ids are looked up; androidx also accepts a destination id here.
        val destination = actions[actionId]
            ?: throw IllegalArgumentException("Navigation action ${host.resources.getResourceName(actionId)} is not in the graph")
        host.childFragmentManager.beginTransaction()
            .replace(host.containerId, createFragment(destination, args))
            .addToBackStack(null)
            .commit()
    }

    /** Pops the newest destination; false when only the start destination is shown. */
    fun popBackStack(): Boolean {
        val manager = host.childFragmentManager
        if (manager.backStackEntryCount == 0) return false
        manager.popBackStack()
        return true
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
