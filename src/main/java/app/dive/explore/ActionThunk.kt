/*
 * Bundles a deferred, no-argument action into one callable object. The integer kind picks a branch
 * in invoke, and target is the only input that branch casts and uses. Some branches act on a UI
 * object (calling dismiss on a help fragment, finishing an activity, invalidating an options menu)
 * and return Unit. Others build and return a new object, such as a Compose state holder, an
 * adapter or a view-model factory. Nothing is kept between calls beyond the two constructor
 * values.
 */
package app.dive.explore

import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.utils.PreferenceUtils
import app.dive.util3.DeepCopyCache
import app.fenvetix.edit.PhotoUploadHelper
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolType
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.gear.AddGarminDeviceAsGearActivity
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.android.apps.dive.ui.home.BannerData
import com.garmin.android.apps.dive.ui.home.BrickConfig
import com.garmin.android.apps.dive.ui.home.HomeFragment
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory
import com.garmin.android.apps.dive.ui.logs.details.FenveTixActionHandler
import com.garmin.android.apps.dive.ui.logs.details.FenveTixFragment
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsViewModel
import com.garmin.android.apps.dive.ui.logs.details.InitialData
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiffCallback
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveAdapter
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixListFragment
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixMapFragment
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveMapActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusFragment
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment
import com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment
import app.help.compose.BulletPointItem
import app.passcode4.DevicePasscodeManager
import org.joda.time.DateTime
import app.devicesetup.pairing.DeviceReadinessCheck

// Deferred action selected by [kind] and evaluated against [target] on each invocation.
class ActionThunk(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Each call re-reads target, so results follow its current state. A target of the wrong type
     * for kind throws ClassCastException; any kind not listed below builds MiniDiveMapActivity's
     * view-model factory.
     */
    override fun invoke(): Any? = when (kind) {
        // Kind 1 needs a serializable "StatusKey" argument of type Status; a missing bundle, a
        // missing key or a value of another type all end in the IllegalArgumentException.
        1 -> (target as TsbCalibrationStatusFragment).getArguments()?.getSerializable("StatusKey") as? TsbCalibrationStatusFragment.Status
            ?: throw IllegalArgumentException("Null status key from arguments")
        // A null target starts the Compose int state at -1, while target 5 gives a state holding
        // 5; a non-Int target throws on the cast.
        2 -> mutableIntStateOf((target as Int?) ?: -1)
        8 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
        11 -> (target as PreferenceUtils).getLastCancelAllTimeMillis()
        // Side-effect kinds end with an explicit Unit so that every branch of the when yields a
        // value for the Any? result.
        13 -> {
            (target as S1ConnectionHelpFragment).dismiss()
            Unit
        }
        15 -> {
            (target as TSBShallowWaterHelpFragment).dismiss()
            Unit
        }
        16 -> {
            (target as AddGarminDeviceAsGearActivity).invalidateOptionsMenu()
            Unit
        }
        20 -> {
            (target as SelectGearActivity).finish()
            Unit
        }
        22 -> {
            // A null handler is accepted for kind 22, and the call then does nothing and returns
            // Unit.
            val actionHandler = target as FenveTixActionHandler?
            if (actionHandler != null) {
                actionHandler.invoke()
            }
            Unit
        }
        23 -> {
            // Marks the banner's device, keyed by its unitId, as connected in
            // DevicePasscodeManager.
            DevicePasscodeManager.setConnected((target as BannerData).device.unitId, true)
            Unit
        }
        24 -> PhotoUploadHelper(target as DiveDataViewModel, MediaServiceCategory.Activity, true)
        27 -> {
            // requireContext throws if the fragment is not attached, so kind 27 must run while the
            // list fragment is attached.
            val requireContext = (target as MiniFenveTixListFragment).requireContext()
            MiniDiveAdapter(requireContext, MiniDiffCallback())
        }
        else -> {
            // A missing cache entry or one that is not a DiveDetail gives null, and a missing
            // "ActivityIdKey" extra gives -1, so the factory can receive neither data nor a real
            // id.
            val diveDetail = DeepCopyCache.take("MiniDiveMapActivity_diveDetail") as? DiveDetail
            val activityId = (target as MiniDiveMapActivity).intent.getLongExtra("ActivityIdKey", -1L)
            DiveDataViewModelFactory(InitialData(diveDetail, diveId = activityId, offlineId = null))
        }
    }
}
