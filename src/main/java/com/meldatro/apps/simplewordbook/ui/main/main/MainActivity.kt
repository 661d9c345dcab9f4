package com.meldatro.apps.simplewordbook.ui.main.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.meldatro.apps.simplewordbook.R
import common.utils.AppUtils

/**
 * Hosts the app's screens, MainFragment first.
 */
class MainActivity : FragmentActivity() {
    private lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navHost = fragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
            ?: NavHostFragment.create(R.xml.nav_graph).also {
                fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, it).setPrimaryNavigationFragment(it).commitNow()
            }
    }

    /** Asks the store for the remove-ads purchase; only a paid answer removes the ads. */
    fun onClickRemoveAds(view: View) {
        BillingClient(this).launchBillingFlow(this, "remove_ads") { purchased ->
            if (purchased) {
                AppUtils.setPrefBoolean(this, "remove_ads", true)
            }
        }
    }

    fun onClickSetting(view: View) {
        navHost.navController.navigate(R.id.action_MainFragment_to_SettingsFragment, Bundle())
    }
}
