// Kinds of NetworkActionDispatcher that no file creates (only kinds 1, 2, 3 and 4 are made); moved out
// of NetworkActionDispatcher.kt unchanged and kept out of the build. Kind 3 (opening a badge's details,
// which BadgeListRowsKt's openBadgeDetails builds) stands in NetworkActionDispatcher again.
package wifisettings.ui.compose

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.Space
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.viewModelScope
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater
import app.devices3.DeviceBinding
import app.gear.edit.EditGearAdapter
import app.gear.edit.EditGearItem
import app.gear.edit.EditGearNotes
import app.gear.edit.O2SensorNotes
import app.dive.util3.DiveUtil
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import app.util7.CommonUtilsKt
import app.callbacks2.CallbackDispatcher
import app.accessibility.ValidatorHolder
import views.ViewVisibility
import app.input.DeviceListItem
import app.input.GcmGatewayExtras
import app.device.GdiClient
import app.crypto.WifiDataHandler
import app.rts.RtsWifiSecurityType
import analytics.AnalyticEvent
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.network.gc.dto.BadgeCategory
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiPasswordFragment
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import java.text.NumberFormat
import java.util.UUID
import kotlinx.coroutines.launch
import app.security.ui.AddNetworkActivity
import wifisettings.ui.state.RequestState

internal class NetworkActionDispatcherUnusedRoles(
    val third: Any?,
    val first: Any?,
    val second: Any?,
    val fourth: Any?,
    val kind: Int
) : () -> Any {

    /**
     * Kind 8 constructor. Parameter names match the slots that invoke reads, not the primary
     * constructor's argument order.
     */
    constructor(
        first: MutableState<*>,
        second: MutableState<*>,
        third: State<*>,
        fourth: EditIntervalsActivity
    ) : this(third, first, second, fourth, 8)

    /**
     * Kind 5 constructor: the number text state, the fragment, the included-flag state and the
     * format used to parse the text.
     */
    constructor(
        first: MutableState<*>,
        third: EditDiveNumberFragment,
        second: MutableState<*>,
        fourth: NumberFormat
    ) : this(third, first, second, fourth, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The states are read on every call, so the result reflects the current field
                // values.
                val ssid = first as MutableState<String>
                val type = second as MutableState<WifiSetup.SecurityType?>
                val password = fourth as MutableState<String>

                // valid if current screens UI state is valid.
                AddNetworkActivity.isNetworkValid(ssid.value, type.value, password.value)
            }

            5 -> {
                val text = (first as MutableState<String?>).value
                // Null text gives a null number, which counts as a change unless copy.number is
                // also null.
                val value = if (text != null) com.bumptech.glide.CommonHelpers.parseNumberOrNull(fourth as NumberFormat, text) else null
                val copy = (third as EditDiveNumberFragment).composeDelegate.value
                (value != copy.number || (second as MutableState<Boolean>).value != !copy.excludedFromDln)
            }

            6 -> {
                WorkForegroundUpdater.a(
                    third as WorkForegroundUpdater,
                    first as UUID,
                    second as ForegroundInfo,
                    fourth as Context
                )
            }

            7 -> {
                // Transparent appearance only sets first; the toggle and the callback are left
                // untouched.
                if ((third as SelectedAppearance) == SelectedAppearance.Transparent) {
                    (first as MutableState<Boolean>).value = true
                } else {
                    val applyForAll = second as MutableState<ToggleableState>
                    when (applyForAll.value) {
                        ToggleableState.On -> applyForAll.value = ToggleableState.Off
                        // Indeterminate goes to On, so repeated taps cycle On and Off. The
                        // callback gets true only when the new state is On.
                        ToggleableState.Off, ToggleableState.Indeterminate -> applyForAll.value = ToggleableState.On
                    }
                    (fourth as ((Boolean) -> Unit)).invoke(applyForAll.value == ToggleableState.On)
                }
                Unit
            }

            8 -> {
                val allSelected = (third as State<Boolean>).value
                if (allSelected) {
                    // Dives with a null poolApneaType or one that isIncluded rejects are not
                    // counted. A null list yields null, and then the result is false.
                    val count = (first as MutableState<ApneaDives>)
                        .value
                        .apneaDives
                        ?.count { dive -> dive.poolApneaType?.let { EditIntervalsActivity.isIncluded(it) } == true }

                    // Example: 3 included dives and 3 selected items gives true; 3 and 2 gives
                    // false.
                    count != null && count == (second as MutableState<Collection<*>>).value.size
                } else {
                    false
                }
            }

            9 -> {
                // second is the fallback when no initial distance is found. A new state object is
                // created on every call.
                val distance = EditPoolApneaIntervalSheet.findInitialDistance(first as List<ApneaDive?>)
                val text = if (distance != null) {
                    Measurement.formatValue(
                        UnitMeasurement(2, distance.toFloat()).converted(),
                        fourth as Context,
                        false,
                        6
                    )
                } else {
                    second as String
                }

                mutableStateOf(text)
            }

            10 -> {
                val divers = third as ArrayList<TsbRadarContainerView.RadarDiver>
                // With a single diver it is selected directly by second's antId, and overlaps are
                // not resolved.
                if (divers.size == 1) {
                    (first as TsbRadarContainerView).setSelectedDiverId(
                        (second as TsbRadarContainerView.RadarDiver).antId
                    )
                } else {
                    val container = (fourth as LinearLayout)
                    (first as TsbRadarContainerView).resolveOverlaps(container, divers)
                }
                Unit
            }

            else -> {
                val adapter = (third as EditGearAdapter)
                // True only when the first title entry is in the Add state; a null titleEntry or
                // an empty entries list gives false.
                val missingTitle = adapter.titleEntry
                    ?.entries
                    ?.firstOrNull()
                    ?.state == MultiInLineEditRow.Add

                // Update UI state based on edit state.
                val editItem = second as EditGearItem
                // For notes items exactly one of the header and the add space is visible; for
                // other items both are hidden.
                val displayNote = editItem is EditGearNotes && !missingTitle
                val displayNoteAdd = editItem is EditGearNotes && missingTitle
                ViewVisibility.setVisible(first as OuterHeaderView, displayNote)
                ViewVisibility.setVisible(
                    ((fourth as FenveTixViewHolder).binding as DeviceBinding).space as Space,
                    displayNoteAdd
                )

                // Update gear.
                val input = (((fourth as FenveTixViewHolder).binding as DeviceBinding).noteInput as MultiInLineTextEntry)
                    .savedValues
                    .firstOrNull()
                    ?.toString()

                val activity = adapter.activity
                val editGear = activity.viewModel.currentGear()
                // Without a current gear nothing is updated, but visibility has already changed.
                if (editGear != null) {
                    // Only EditGearNotes and O2SensorNotes change the gear; other items only
                    // update visibility.
                    when {
                        editItem is EditGearNotes -> activity.updateGear(
                            editGear.copy(notes = input)
                        )

                        editItem is O2SensorNotes -> activity.updateGear(
                            editGear.updateGearField((editGear.field as? RebreatherField)?.copy(notes = input))
                        )
                    }
                }
                Unit
            }
        }
    }
}
