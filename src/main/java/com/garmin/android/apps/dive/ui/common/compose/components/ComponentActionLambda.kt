/*
 * Bundles many small callbacks into one Function1 class. The switchId fixed at construction picks
 * which branch invoke runs on every call. Each branch casts the untyped argument to the type it
 * expects, so an argument of another type throws ClassCastException. Some branches act on the
 * argument and return Unit, such as setting a semantics role, styling a TextView, dismissing a
 * Dialog, starting a history insert or writing a preference. Others map the argument to a value
 * such as an ordinal, a name or a joined label, so callers must know which kind their id returns.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import android.app.Dialog
import android.view.Gravity
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.core.content.ContextCompat
import app.filter.DeviceFilter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.shortDisplayName
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.garmin.android.apps.dive.ui.logs.chart.LegendData
import com.garmin.device.pairing.impl.gdi.discovery.DiscoveryPairingUtil
import com.garmin.norvefen.models.OnboardingItem
import app.dive.explore.ExploreRepository
import app.dive.explore.launchSiteHistoryInsert
import kotlinx.coroutines.launch
import app.dive.lambdas.MarkerSpec
import app.preferences.PreferencesUtil
import app.dive.util3.NewDeviceRemoteConfig
import app.scan.service.BleScanner

class ComponentActionLambda(val switchId: Int) : Function1<Any, Any?> {
    /* invoke */
    override fun invoke(p1: Any): Any? {
        // Ids 0 to 28 each select their own branch. Any other id falls to the else branch, which
        // expects a SemanticsPropertyReceiver, so an unknown id fails only if the argument is of
        // some other type.
        return when (switchId) {
            0 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the semantics node as a button for accessibility services. Branches 6 and
                // 7 do the same.
                receiver.role = Role.Button
                Unit
            }

            2 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            3 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            4 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            5 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            6 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }

            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }

            8 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            9 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            10 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            11 -> {
                val familySelectionRow = p1 as DeviceFamilySelectionFragment.FamilySelectionRow
                // Maps the row to its enum position, so the first declared constant gives 0.
                familySelectionRow.ordinal
            }

            12 -> {
                val newDeviceRemoteConfig = p1 as NewDeviceRemoteConfig
                newDeviceRemoteConfig.deviceName
            }

            13 -> {
                val filter = p1 as DeviceFilter
                // The filter is not read, so every call builds a new scanner around the same
                // parse function.
                BleScanner(DiscoveryPairingUtil::parseScanResult)
            }

            14 -> {
                val textView = p1 as TextView
                textView.gravity = Gravity.CENTER
                // The colour is resolved through the view's own context, so it follows that
                // context's theme and configuration.
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.dive_app_background
                    )
                )
                Unit
            }

            15 -> {
                val markerSpec = p1 as MarkerSpec
                val data = markerSpec.data
                // The as? cast yields null for any other marker data, so markers that carry no
                // ThinPelsaLin do nothing.
                val pelsaLin = data as? ThinPelsaLin
                if (pelsaLin != null) {
                    // The insert runs as a coroutine on the repository's scope. invoke returns
                    // Unit before the insert completes, and the insert's lifetime follows that
                    // scope rather than the caller.
                    ExploreRepository.scope.launch { pelsaLin.launchSiteHistoryInsert() }
                }
                Unit
            }

            16 -> {
                val dialog = p1 as Dialog
                dialog.dismiss()
                Unit
            }

            17 -> {
                val disciplineScore = p1 as Int
                Unit
            }

            18 -> {
                val apneaDive = p1 as ApneaDive
                apneaDive.discipline
            }

            19 -> {
                val freeDiveType = p1 as FreeDiveType
                freeDiveType.shortDisplayName()
            }

            20 -> {
                val before = p1 as Boolean
                Unit
            }

            21 -> {
                val indexedValue = p1 as IndexedValue<LegendData>
                val legendData = indexedValue.value
                // Null parts are dropped before joining. A name "Blue" with string "Depth" gives
                // "Blue, Depth", "Blue" with null gives "Blue", and two nulls give an empty
                // string.
                listOfNotNull(
                    legendData.lineColorFriendlyName,
                    legendData.string
                ).joinToString(separator = ", ")
            }

            22 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            23 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            24 -> {
                val diveDetail = p1 as DiveDetail
                // Mutates the passed DiveDetail in place, so every holder of the same object sees
                // the summary cleared.
                diveDetail.pelsaLinSummaryAPIModel = null
                Unit
            }

            25 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            26 -> {
                val url = p1 as String
                // An empty string removes the stored override instead of saving a blank value. Any
                // non-empty text, even a single space, is stored as given.
                if (url.isEmpty()) {
                    PreferencesUtil.removePreference("custom_server_url", true)
                } else {
                    PreferencesUtil.putStringPreference("custom_server_url", url, true)
                }
                Unit
            }

            27 -> {
                val onboardingItem = p1 as OnboardingItem
                // An item with no type key yields -1. Items with a key yield 0 or higher.
                onboardingItem.onboardingItemTypeKey?.ordinal ?: -1
            }

            28 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }

            else -> {
                val semantics = p1 as SemanticsPropertyReceiver
                Unit
            }
        }
    }
}
