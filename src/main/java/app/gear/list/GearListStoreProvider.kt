/*
 * Function object that returns the activity's ViewModelStore for index 0 and its default
 * CreationExtras for any other index, read at call time.
 */
package app.gear.list

import com.garmin.android.apps.dive.ui.gear.list.GearListActivity

internal class GearListStoreProvider(
    private val activity: GearListActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
