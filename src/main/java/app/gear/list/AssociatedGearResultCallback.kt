/*
 * Handles activity results for the associated gear list fragment, branching on resultType. Code 0
 * reads the selected GearSummary list from the result intent, copies it into the fragment's
 * mDetail and pushes it to the gear list view model. Any other code hands the intent to
 * GearIntentHandler.applyResult with false and lets it update the view model. Both branches ignore
 * results that are not RESULT_OK or that carry no intent.
 */
package app.gear.list

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment

class AssociatedGearResultCallback(
    private val fragment: AssociatedGearListFragment,
    private val resultType: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(obj: Any) {
        when (resultType) {
            0 -> {
                // The cast throws ClassCastException if the launcher delivers anything but an
                // ActivityResult.
                val activityResult = obj as ActivityResult
                // A fragment recreated without a cached detail has no mDetail to update.
                if (activityResult.resultCode != Activity.RESULT_OK || !fragment.hasDetail) {
                    return
                }
                val intent = activityResult.data
                if (intent != null) {
                    val selected = IntentCompat.getParcelableArrayListExtra(
                        intent,
                        "SelectedGearKey",
                        GearSummary::class.java,
                    )
                    // An absent extra yields null, which leaves both mDetail and the view model
                    // unchanged.
                    if (selected != null) {
                        // mDetail is replaced with a copy rather than changed in place, and the
                        // view model is then fed from that new copy so both hold the same list.
                        fragment.mDetail = fragment.mDetail.copy(diveGears = selected.toList())
                        fragment.gearListViewModel
                            .setSummaries(fragment.mDetail.diveGears)
                        return
                    }
                    return
                }
                return
            }
            else -> {
                val activityResult2 = obj as ActivityResult
                if (activityResult2.resultCode != Activity.RESULT_OK) {
                    return
                }
                val intent2 = activityResult2.data
                if (intent2 != null) {
                    val viewModel = fragment.gearListViewModel
                    GearIntentHandler.applyResult(intent2, viewModel, false)
                    return
                }
                return
            }
        }
    }
}
