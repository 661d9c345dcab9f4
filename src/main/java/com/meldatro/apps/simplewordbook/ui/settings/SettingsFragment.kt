package com.meldatro.apps.simplewordbook.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.meldatro.apps.simplewordbook.R
import common.utils.AppUtils

/**
 * The settings: notifications on or off (NOTIFICATION_IS_ENABLE, 1 or 0).
 */
class SettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Switch(requireContext()).apply {
            setText(R.string.notification_enable)
            setPadding(48, 48, 48, 48)
            setBackgroundColor(context.getColor(R.color.background))
            isChecked = AppUtils.getPrefInt(context, "NOTIFICATION_IS_ENABLE", 1) != 0
            setOnCheckedChangeListener { _, checked ->
                AppUtils.setPrefInt(context, "NOTIFICATION_IS_ENABLE", if (checked) 1 else 0)
            }
        }
}
