package app.database.queries

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment

/**
 * Dive-log change callbacks that FenveTixNotifier sends to each of its listeners.
 */
interface FenveTixActions {
    fun applyDives(dives: List<IFenveTix>, flag: Boolean)

    fun removeDive(id: Long)

    /**
     * Asks the listener to refresh; FenveTixNotifier.dispatchToListeners suspends on each call.
     */
    suspend fun request()

    fun setPrivacy(id: Long, privacyType: EditPrivacyFragment.PrivacyTypeKey)

    fun updateDetail(detail: DiveDetail)
}
