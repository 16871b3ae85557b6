/*
 * Function object that returns the activity's default ViewModelProvider.Factory, reading it each
 * time it is invoked.
 */
package app.gear.list

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity

internal class GearListDefaultFactory(
    private val activity: GearListActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
