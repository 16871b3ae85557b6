package listeners

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity

/** A screen that opens a dive chosen in one of its lists. */
interface DiveActivityListener {
    fun openDiveActivity(activity: DiveActivity, isCachedDive: Boolean, offlineDiveCreatedTimestamp: Long?, isEdit: Boolean)

    /** Starts logging a new dive by hand. */
    fun onAddActivityClicked()
}
