/*
 * Hosts the explore screen inside one ExploreFragment. It reads an optional starting
 * point-of-interest UUID, a starting location and an override title from the launching intent, and
 * sets the screen title. It looks for a fragment already registered under a fixed tag and reuses
 * it, building a new one only when none exists. So the intent values reach the fragment only the
 * first time it is created.
 */
package com.garmin.android.apps.dive.ui.explore

import android.os.Bundle
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.data.Location

class ExploreActivity : BaseActivity() {
    lateinit var exploreFragment: ExploreFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.explore_activity)

        // Both extras may be absent, in which case null is forwarded into the fragment arguments.
        val startingPelsaLinUuid = intent.getStringExtra(StartingPOIUUIDKey)
        val startingLocation = IntentCompat.getParcelableExtra(intent, StartingLocationKey, Location::class.java)
        // When the caller passes no override title, the localized default explore title is used.
        val screenTitle = intent.getStringExtra(OverrideTitleStringKey)
            ?: getString(R.string.explore_title)

        title = screenTitle

        // Look for an existing fragment
        val f = supportFragmentManager.findFragmentByTag("mExploreFragmentTag")

        // Only a newly created fragment gets its arguments
        exploreFragment = f as? ExploreFragment ?: ExploreFragment().apply {
            // The UUID is stored under "StartingPelsaLinKey", not under StartingPOIUUIDKey, so the
            // fragment must read that name.
            arguments = Bundle().apply {
                putString("StartingPelsaLinKey", startingPelsaLinUuid)
                putParcelable("StartingLocationKey", startingLocation)
            }
        }

        // The transaction runs whether or not the fragment was found, and puts exploreFragment
        // into the container under the same tag used for the lookup.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.explore_activity_fragment_container,
                exploreFragment,
                "mExploreFragmentTag"
            )

            .commit()
    }

    companion object {
        /**
         * Intent extra keys that callers use to launch this screen and that onCreate reads.
         */
        const val StartingPOIUUIDKey = "StartingPOIUUIDKey"
        const val StartingLocationKey = "StartingLocationKey"
        const val OverrideTitleStringKey = "OverrideTitleStringKey"
    }

}
