/*
 * Lazy producer returning the activity's ViewModelStore for kind 0 and its default creation extras
 * otherwise.
 */
package app.badges

import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity

class ViewModelStoreProvider(
    private val activity: BadgeDetailsActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return if (kind == 0) {
            activity.viewModelStore
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
