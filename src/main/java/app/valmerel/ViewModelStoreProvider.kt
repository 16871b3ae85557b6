/*
 * A zero-argument function that returns the settings activity's view model store when kind is 0,
 * and its default creation extras for any other kind.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity

class ViewModelStoreProvider(private val activity: SettingsActivity, private val kind: Int)
    : Function0<Any>
{
    override fun invoke(): Any {
        if (kind != 0) {
            return activity.defaultViewModelCreationExtras
        } else {
            return activity.viewModelStore
        }
    }
}
