/*
 * Maps a numeric kind to one action on the gear detail screen behind a single Function1. Each kind
 * casts arg to its own expected type, so a mismatch throws ClassCastException; kind 0 returns the
 * new view and every other kind returns Unit. Kinds 2 and 4 only launch work on the view model's
 * scope, and its outcome arrives later through the view model's state.
 */
package app.gear.detail

import kotlinx.coroutines.Dispatchers
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import app.dive.util3.AppLogger
import kotlinx.coroutines.launch

class GearDetailActions(val kind: Int, val activity: GearDetailActivity) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        return when (kind) {
            0 -> run {
                val context = arg as Context
                val result = DiveDetailCardView(context, null as? AttributeSet, 0)
                activity.carouselHost = result
                result
            }
            1 -> run {
                val add = arg as Boolean
                // False does nothing; true shows the compose layer and marks the gear Retired.
                if (add) {
                    activity.setComposeVisible(true)
                    activity.viewModel.setActiveStatus(GearActiveStatus.Retired)
                }
                Unit
            }
            2 -> run {
                arg as Dialog
                // Shown before the delete is launched; the result observer hides it again once a
                // response arrives.
                activity.setComposeVisible(true)
                val model = activity.viewModel
                val gear = model.gearState.value?.result as Gear?
                if (gear != null) {
                    val gearId = gear.gearId
                    if (gearId != null) {
                        model.viewModelScope.launch(Dispatchers.Default) {
                            DeleteGearLauncher(gearId, gear, model).run()
                        }
                    }
                }
                AppLogger.info2("GearDetailActivity", "Gear deleted")
                Unit
            }
            3 -> run {
                val gear = arg as Gear
                // Once true it stays true; it only becomes true when the given gear has this
                // screen's gear id.
                activity.isFinishPending = activity.isFinishPending || activity.gearId == gear.gearId
                Unit
            }
            4 -> run {
                arg as Dialog
                val model = activity.viewModel
                // Throws if the activity has no gear id, so this kind needs one set.
                val id = activity.gearId!!
                model.viewModelScope.launch(Dispatchers.Default) {
                    FetchGearLauncher(id, model).run()
                }
                Unit
            }
            else -> run {
                arg as Dialog
                activity.onBackPressed()
                Unit
            }
        }
    }
}
