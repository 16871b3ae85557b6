// Kinds of ActionThunk that no file creates (the files create kinds 22 and 23 only); kept out of the build.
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
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.ApneaGridsKt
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
import preferences.AppPreferences
import app.devicesetup.pairing.DeviceReadinessCheck

// Deferred action selected by [kind] and evaluated against [target] on each invocation.
class ActionThunkUnusedRoles(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Each call re-reads target, so results follow its current state. A target of the wrong type
     * for kind throws ClassCastException, and any kind not listed below falls through to the
     * MiniDiveMapActivity branch.
     */
    override fun invoke(): Any? = when (kind) {
        // The subdistrict wins and the district is used only when the subdistrict is null. The
        // cast smart-casts target for the second read.
        0 -> (target as AutosuggestResult).address.subdistrict ?: target.address.district
        14 -> {
            (target as BulletPointItem).onTap.invoke()
            Unit
        }
        18 -> CuttingToolType.resolveLazyValue(target as CuttingToolType)
        19 -> {
            // With no stored display date the time check passes, and the banner condition then
            // rests only on the fragment check.
            val displayDate = AppPreferences.getLong("softwareBannerDisplayDate", true)
            val time = if (displayDate != null) DateTime(displayDate.toLong()) else null
            (time?.isBeforeNow ?: true) &&
                (target as MainActivity).supportFragmentManager.primaryNavigationFragment is HomeFragment
        }
        21 -> {
            (target as BrickConfig).clickAction.invoke()
            Unit
        }
        25 -> {
            val diveData = target as FenveTixFragment
            val diveDetail = diveData.diveDetail
            val s = diveData.diveDataViewModel.initialData.activityId
            val i = diveData.diveDataViewModel.initialData.miniDiveIndex
            // The activity id and mini-dive index come from the view model's initial data, not
            // from the fragment.
            DiveShareStatsViewModel.ShareFenveTixData(diveDetail, null, s, i)
        }
        26 -> {
            val selectCertsActivity = target as SelectCertsActivity
            val viewModel = selectCertsActivity.viewModel
            (Kg.j0_2(
                    viewModel.certs,
                    viewModel.saveStatus,
                    DeviceReadinessCheck(3, 2, null),
                )).stateIn(selectCertsActivity.lifecycleScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, false)
        }
        28 -> {
            val miniFenveTixMapFragment = target as MiniFenveTixMapFragment
            // Without a detail no activity starts. A missing index is passed on as -1.
            if (miniFenveTixMapFragment.detail != null) {
                val miniDiveIndex = miniFenveTixMapFragment.miniDiveIndex ?: -1
                val intent = ApneaGridsKt.createMiniFenveTixIntent(
                    miniFenveTixMapFragment.requireContext(),
                    miniDiveIndex,
                    miniFenveTixMapFragment.detail!!,
                    null,
                )
                miniFenveTixMapFragment.startActivity(intent)
            }
            Unit
        }
        else -> throw IllegalArgumentException("kind") // the other kinds are in ActionThunk
    }
}
