/*
 * Applies results from selection screens and bottom sheets to the dive detail being edited in
 * EditFenveTixActivity. The integer type given at construction picks one branch in
 * onActivityResult or onFragmentResult. Most branches copy the view model's current detail, or the
 * draft detail if there is none, change one field on the copy, pass it to populateDetailView and
 * then call refreshItems on the list adapter. The dive site branch instead hands its value
 * straight to the view model.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.util.data.Measurements
import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import app.ui.selection.IntentExtras
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.PoolLengthUnit
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import app.support.SharedHelpers

/**
 * Both callbacks switch on the same type, so 0 and 3 only have a meaning for activity results, and
 * 1, 2 and 5 only for fragment results. Any other value goes to the final else branch of whichever
 * callback fires: type 4 means pool size for an activity result but gas for a fragment result.
 */
class EditFenveTixResultCallback(private val activity: EditFenveTixActivity, private val type: Int) :
    ActivityResultCallback<ActivityResult>,
    FragmentResultListener {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            /** Apnea Intervals Result **/
            3 -> {
                if (result.resultCode != Activity.RESULT_OK) return
                // When neither a current nor a draft detail exists, the result is dropped. Edits
                // are made on a copy, and that copy is what populateDetailView receives.
                val detail =
                    (activity.getViewModel().getCurrentDetail()?.copy()
                        ?: activity.getViewModel().getDraftDetail()?.copy()) ?: return
                result.data?.let { data ->
                    IntentCompat.getParcelableExtra(data, "apneaDives", ApneaDives::class.java)
                        ?.let {
                            detail.apnea = it
                            activity.populateDetailView(detail)
                            activity.mListAdapter.refreshItems(activity)
                        }
                }
            }
            // Activity Result: Certification Selection
            0 -> {
                if (result.data == null || result.resultCode != Activity.RESULT_OK) return
                val detail =
                    (activity.getViewModel().getCurrentDetail()?.deepCopy
                        ?: activity.getViewModel().getDraftDetail()?.deepCopy) ?: return
                // If the SelectedCertsKey list is absent, the branch returns before the detail
                // changes.
                result.data?.let { data ->
                    // Determine the items the user selected
                    val gears =
                        IntentCompat.getParcelableArrayListExtra(
                            data,
                            "SelectedCertsKey",
                            Gear::class.java,
                        ) ?: return
                    val gearList = gears.map { it }
                    // Map the selected items back into summary items
                    detail.gears =
                        detail.diveGears + gearList.map {
                            GearSummary.fromGear(it)
                        }
                    activity.populateDetailView(detail)
                    activity.mListAdapter.refreshItems(activity)
                }
            }
            // Activity Result: Pool Size Selection
            else -> {
                if (result.resultCode != Activity.RESULT_OK) return
                // -1f marks a missing length, so an absent PoolSizeLength extra sets poolLength to
                // null instead of keeping the old value.
                result.data?.let { data ->
                    val poolSize =
                        data
                            .getFloatExtra("PoolSizeLength", -1f)
                            .takeIf { it != -1f }
                    // An absent IsUnitMetric extra gives null, which clears poolLengthUnit. If the
                    // extra is present, true gives Meters and false gives Yards.
                    // Measurements.isMetric() is used only when the stored value is not a boolean.
                    val isMetric =
                        if (data.hasExtra("IsUnitMetric")) {
                            data.getBooleanExtra(
                                "IsUnitMetric",
                                Measurements.isMetric(),
                            )
                        } else {
                            null
                        }
                    val dive =
                        activity.getViewModel().getCurrentDetail()?.deepCopy
                            ?: activity.getViewModel().getDraftDetail()?.deepCopy
                    // The lambda's apnea parameter is the detail returned by withInitializedApnea,
                    // not the apnea object. If there is no detail, the null-safe chain does
                    // nothing.
                    dive?.withInitializedApnea()?.let { apnea ->
                        apnea.apnea?.summary?.poolLength = poolSize
                        apnea.apnea?.summary?.poolLengthUnit =
                            isMetric?.let {
                                if (it) PoolLengthUnit.Meters else PoolLengthUnit.Yards
                            }
                        activity.populateDetailView(
                            apnea,
                            EditDiveDetailItem.PoolSize,
                        )
                        activity.mListAdapter.refreshItems(activity)
                    }
                }
            }
        }
    }

    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        // requestKey is never read; the branch depends only on type. In the freedive branch,
        // updateFreeDiveType receives null when no item is selected. FreeDiveType.valueOf throws
        // IllegalArgumentException when the selected id matches no constant name.
        when (type) {
            // Freedive Type
            5 -> {
                // Read the sheet items
                val selectedFreeDiveType =
                    BundleCompat.getParcelableArrayList(
                            bundle,
                            "mItemsKey",
                            SimpleSelectSheetItem::class.java,
                        )?.toList()
                        ?: return
                // Determine freedive type that is selected
                val freeDiveType =
                    selectedFreeDiveType
                        .firstOrNull { it.isSelected }
                        ?.id
                        ?.let { FreeDiveType.valueOf(it) }
                // Apply selection
                activity.updateFreeDiveType(freeDiveType)
            }
            // Privacy Type
            1 -> {
                val detail =
                    activity.getViewModel().getCurrentDetail()?.copy()
                        ?: activity.getViewModel().getDraftDetail()?.deepCopy
                        ?: return
                val privacyType =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentExtras.privacyTypeFromBundle(bundle) as? EditPrivacyFragment.PrivacyTypeKey
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable("PrivacyTypeKey") as? EditPrivacyFragment.PrivacyTypeKey
                    }
                privacyType?.let {
                    detail.connectPrivacy = ConnectPrivacy(it)
                    activity.populateDetailView(detail, EditDiveDetailItem.WhoCanView)
                    activity.mListAdapter.refreshItems(activity)
                }
            }
            // Dive Site
            2 -> {
                // Nothing is copied or refreshed here, and a missing parcel is ignored.
                BundleCompat.getParcelable(bundle, "SelectedPelsaLinKey", ThinPelsaLin::class.java)
                    ?.let { activity.getViewModel().setPelsaLin(it) }
            }
            // Gas
            else -> {
                val detail =
                    (activity.getViewModel().getCurrentDetail()?.deepCopy
                        ?: activity.getViewModel().getDraftDetail()?.deepCopy) ?: return
                // A missing GasIndexKey gives -1 and a missing GasKey gives null. Both are passed
                // to SharedHelpers.setGasAt as they are.
                val index = bundle.getInt("GasIndexKey", -1)
                val gas = BundleCompat.getParcelable(bundle, "GasKey", Gas::class.java)
                SharedHelpers.setGasAt(
                    detail,
                    index,
                    gas,
                )
                activity.populateDetailView(detail)
                activity.mListAdapter.refreshItems(activity)
            }
        }
    }
}
