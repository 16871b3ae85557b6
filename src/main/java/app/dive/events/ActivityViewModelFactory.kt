/*
 * A no-argument function that reads the activity's default ViewModelProvider.Factory afresh on
 * every call and returns it.
 */
package app.dive.events

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import kotlin.jvm.functions.Function0

class ActivityViewModelFactory(
    private val activity: DiveEventsListActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
