/*
 * A no-argument function bound to one activity that returns its ViewModelStore when index is 0 and
 * its default creation extras for any other index.
 */
package app.dive.events

import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import kotlin.jvm.functions.Function0

class ActivityStoreOrExtras(
    private val activity: DiveEventsListActivity,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
