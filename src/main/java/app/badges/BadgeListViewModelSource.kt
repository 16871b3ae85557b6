/*
 * Returns the activity's ViewModel store for kind 0, and its default creation extras for any other
 * kind.
 */
package app.badges

import com.garmin.android.apps.dive.ui.profile.badges.BadgeListActivity

class BadgeListViewModelSource(private val receiver: BadgeListActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> receiver.viewModelStore
            else -> receiver.defaultViewModelCreationExtras
        }
    }
}
