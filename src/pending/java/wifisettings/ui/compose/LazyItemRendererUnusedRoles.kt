// Kinds 0 to 4 of LazyItemRenderer, which no file in the build creates (their creators are in
// SwitchingLambdaUnusedRoles); moved out of LazyItemRenderer.kt unchanged and kept out of the build.
package wifisettings.ui.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import deferred.TransitionSetup
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.common.compose.components.ImageTitleSelectionRowView
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment
import com.garmin.android.apps.dive.ui.devicesetup.scanning.FamilyRowClickHandler
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.proto.generated.WifiSetup
import org.joda.time.format.DateTimeFormatter
import app.dive.util3.NewDeviceRemoteConfig
import app.ui.components.ListRows
import tsb.TsbSessionMonitor
import theme2.ThemeTextStyles
import theme.TextStyleResolver

internal class LazyItemRendererUnusedRoles(
    private val items: List<*>,
    private val target: Any,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Fixes kind to 1, the diver-selection row.
     */
    constructor(items: List<*>, fragment: TsbMessagingWizardFlowFragment) : this(items, fragment, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var localFlags = flags
        // Two bits of flags (mask 0x6) record whether scope changed. When both are zero the state
        // is unknown, so the composer is asked and 0x4 (changed) or 0x2 (same) is recorded.
        if (localFlags and 0x6 == 0x0) {
            localFlags = localFlags or if (composer.changed(scope)) 0x4 else 0x2
        }
        // Same for index in mask 0x30: 0x20 means changed, 0x10 means the same.
        if (localFlags and 0x30 == 0x0) {
            localFlags = localFlags or if (composer.changed(index)) 0x20 else 0x10
        }
        when (kind) {
            0 -> {
                // The body is skipped only when the masked flags equal 0x92, which includes 0x2
                // (scope same) and 0x10 (index same). Bit 0x1 is passed so a forced recomposition
                // still runs.
                if (composer.shouldExecute(localFlags and 0x93 != 0x92, localFlags and 0x1)) {
                    if (isTraceInProgress()) {
                        // Start and end trace calls are both guarded by isTraceInProgress, so they
                        // pair up within one composition.
                        traceEventStart(-632812321, localFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }

                    // index comes from the lazy list, so items must be the same list given to it.
                    // A shorter list throws IndexOutOfBoundsException.
                    val item = items[index]
                    val network = item as WifiSetup.StoredAccessPoint
                    // Every startReplaceGroup must be closed by endReplaceGroup on the same path,
                    // or the slot table goes out of step.
                    composer.startReplaceGroup(-1441775398)

                    // Wrap the SSID text as a composable lambda for the row content.
                    val content: ComposableLambda = rememberComposableLambda(317120218, true, SsidTextContent(network), composer, 54)
                    // Memoize onClick so it is not recreated on every recomposition.
                    composer.startReplaceGroup(923331502)
                    val onItemClick = target as Function1<*, *>
                    // Uses a non-short-circuit or so both changed checks always run. Each one
                    // reads a slot, and skipping one would misalign later slots.
                    val invalid = composer.changed(onItemClick) or composer.changedInstance(network)
                    var onClick = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered yet, as on first composition.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = StoredAccessPointCallback(onItemClick, network)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()

                    ListRows.oneLine(null, content, null, false, false, null, onClick as Function0<Unit>, composer, 48, 61)
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(localFlags and 0x93 != 0x92, localFlags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, localFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }

                    val item = items[index]
                    val account = item as DiverModel
                    composer.startReplaceGroup(1508853652)

                    val text = account.getDisplayName(TsbSessionMonitor)
                    val state = target as TsbMessagingWizardFlowFragment
                    val selectedDiver = state.selectedVariableDiver.value
                    // A null selection selects no row. Matching is by antId, so a different
                    // DiverModel instance with the same antId still shows as selected.
                    val isSelected = selectedDiver != null && account.antId == selectedDiver.antId
                    composer.startReplaceGroup(741415528)
                    // Both checks always run, for the same slot reason as above.
                    val invalid = composer.changedInstance(state) or composer.changedInstance(account)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TransitionSetup(
                            0xe,
                            state,
                            account,
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    state.selectableRow(text, null, isSelected, onClick as Function0<Unit>, composer, 0, 2)
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(localFlags and 0x93 != 0x92, localFlags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, localFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }

                    val item = items[index]
                    val profileName = item as String
                    composer.startReplaceGroup(-756454978)

                    val baseModifier = Modifier.fillMaxWidth().padding(16.dp)
                    composer.startReplaceGroup(-1548417546)
                    val onProfileClick = target as Function1<*, *>
                    // The callback is rebuilt when either the click function or the profile name
                    // changes.
                    val invalid = composer.changed(onProfileClick) or composer.changed(profileName)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TransitionSetup(
                            0x10,
                            onProfileClick,
                            profileName,
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // clickable comes after padding, so taps in the 16 dp padding fall outside the
                    // click area.
                    val modifier = baseModifier.clickable(onClick = onClick as Function0<Unit>)

                    Text(
                        profileName, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyleResolver.resolve(ThemeTextStyles.h4Section, false, composer, 0, 1),
                        composer, 0, 0, 65532,
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(localFlags and 0x93 != 0x92, localFlags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, localFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }

                    val item = items[index]
                    val familyRow = item as DeviceFamilySelectionFragment.FamilySelectionRow
                    composer.startReplaceGroup(-1724331612)

                    composer.startReplaceGroup(-609809639)
                    val fragment = target as DeviceFamilySelectionFragment
                    // The callback is rebuilt when the fragment instance or the row value changes.
                    val invalid = composer.changedInstance(fragment) or composer.changed(familyRow)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = FamilyRowClickHandler(fragment, familyRow)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    val modifier = Modifier.clickable(onClick = onClick as Function0<Unit>)

                    // requireContext throws IllegalStateException if the fragment is detached, so
                    // these rows must only compose while it is attached.
                    val context: Context = fragment.requireContext()
                    // This when has no else branch and covers all three rows. A new
                    // FamilySelectionRow value needs a case here and in the icon mapping below.
                    val title = when (familyRow) {
                        DeviceFamilySelectionFragment.FamilySelectionRow.diveComputer -> context.getString(2131952604)
                        // Sensor and buoy titles are format strings filled with another string
                        // resource.
                        DeviceFamilySelectionFragment.FamilySelectionRow.sensor -> context.getString(2131954535, context.getString(2131952418))
                        DeviceFamilySelectionFragment.FamilySelectionRow.buoy -> context.getString(2131955896, context.getString(2131952416))
                    }
                    val iconId = when (familyRow) {
                        DeviceFamilySelectionFragment.FamilySelectionRow.diveComputer -> DeviceFamily.DiveComputer.iconResId
                        DeviceFamilySelectionFragment.FamilySelectionRow.sensor -> DeviceFamily.Sensor.iconResId
                        DeviceFamilySelectionFragment.FamilySelectionRow.buoy -> DeviceFamily.Buoy.iconResId
                    }

                    ImageTitleSelectionRowView(modifier, title, null, iconId, 0L, 0, false, composer, 0, 116)
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(localFlags and 0x93 != 0x92, localFlags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, localFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }

                    val item = items[index]
                    val config = item as NewDeviceRemoteConfig
                    composer.startReplaceGroup(-27438501)

                    val fragment = target as DeviceFamilySelectionFragment
                    // getIdentifier looks the drawable up by name on every execution. It returns 0
                    // when no drawable has that name, and that 0 is passed on as the icon.
                    val iconId = fragment.requireContext().resources.getIdentifier(
                        config.deviceIconString,
                        "drawable",
                        fragment.requireContext().packageName,
                    )

                    // Memoize onClick so it is not recreated on every recomposition.
                    composer.startReplaceGroup(1107502259)
                    // The fragment and config checks are combined the same non-short-circuit way.
                    val invalid = composer.changedInstance(fragment) or composer.changed(config)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TransitionSetup(
                            0x11,
                            fragment,
                            config,
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()

                    ImageTitleSelectionRowView(
                        Modifier.clickable(onClick = onClick as Function0<Unit>),
                        config.deviceName,
                        null,
                        iconId,
                        0L,
                        0,
                        false,
                        composer,
                        0,
                        116,
                    )
                    composer.endReplaceGroup()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
