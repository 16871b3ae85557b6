// Entries of ComposeLambdaDispatcher that no file creates; kept out of the build.

@file:Suppress("UNCHECKED_CAST")

package app.explore.report

import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import appconfig.AllDiverCertificationsUpdateScopeHolder
import appconfig.OnboardingStatus
import appconfig.ServerEnvironment
import tsb.calibration.CalibrationFragmentContent
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.ExpandableRowIconComposable
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.common.compose.components.ComposeFragment
import com.garmin.android.apps.dive.ui.common.compose.components.ComposeFragmentContent
import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportElementFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.ui.home.GearCardContent
import com.garmin.android.apps.dive.ui.home.GearDetails
import com.garmin.android.apps.dive.ui.logs.chart.DiveTimelineFragment
import com.garmin.android.apps.dive.ui.logs.chart.HeartRateZonesViewModel
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.ApneaSplitsGrid
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.ApneaSplitsGridActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.IntervalTableFragment
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolApneaEditableInterval
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolSizeLengthEditorActivity
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity
import com.garmin.android.apps.dive.ui.more.developer.BadgeOverridesActivity
import com.garmin.android.apps.dive.ui.more.developer.CustomServerUrlActivity
import com.garmin.android.apps.dive.ui.more.developer.DevOnboardingStatusActivity
import com.garmin.android.apps.dive.ui.more.developer.DevUiSandboxActivity
import com.garmin.android.apps.dive.ui.more.developer.DeviceSoftwareOverridesActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.IndicatorGroup
import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragment
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusContent
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.ViewCreatedContentLambda
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity
import composecontent.IndexedContentLambda
import connection.ConnectionStatus
import connection.ConnectionStatusRepository
import gak.CustomColors
import gakinterop.ColorOverrides
import app.dive.sharing.ImageSelectorContent
import preferences.AppPreferences
import radar.RadarViewModel
import radarcontent.RingRadiusContent
import app.ui.compose.ChartScaffold
import theme.AppTheme
import theme.TextStyles
import timelinecontent.TimelineContentLambda
import tsbsettings.TsbSettings
import tsbsettings.TsbSettingsRepository
import typography.TextStyleToken
import app.lifecycle3.UnitConversions

class ComposeLambdaDispatcherUnusedRoles {
    val entries: Map<Int, @Composable (Any?) -> Unit> = mapOf<Int, @Composable (Any?) -> Unit>(
        7 to { receiver ->
            val fragment=(receiver as DeviceFamilySelectionFragment)
            // Creates the shared holder on first use
            if (AllDiverCertificationsUpdateScopeHolder.instance == null) {
                // Double-checked creation. The outer check avoids taking the lock on every
                // recomposition. The inner check stops two threads that both saw null from creating
                // two holders.
                synchronized(AllDiverCertificationsUpdateScopeHolder::class.java) {
                    if (AllDiverCertificationsUpdateScopeHolder.instance == null) {
                        AllDiverCertificationsUpdateScopeHolder.instance = AllDiverCertificationsUpdateScopeHolder()
                    }
                }
            }
            fragment.DeviceFamilySelectionView(AllDiverCertificationsUpdateScopeHolder.deviceFamilies()) },
        9 to { receiver ->
            val fragment=(receiver as DiveTimelineFragment)
            val viewModel=fragment.diveDataViewModel
            // Both collected states start at null until their flows emit.
            val activityState=viewModel.activityFlow.collectAsState()
            // Until the zones flow emits a list, nothing is drawn. activityState is passed on as a
            // State, so its later values reach the timeline content.
            val list=(fragment.heartRateZonesViewModelLazy.value as HeartRateZonesViewModel).zones.collectAsState().value as List<*>?
            list?.let { ChartScaffold { TimelineContentLambda(fragment, it, activityState, 9)() } } },
        10 to { receiver -> val context=LocalContext.current; val a=(receiver as SelectCertsActivity); ChartScaffold { IndexedContentLambda(15, a, context)() } },
        13 to { receiver -> val a=(receiver as EditIntervalsActivity); app.ui.helper.IntervalsScreen(a.intervalsState(), a.poolSettings, a.editorState) },
        14 to { receiver ->
            val sheet=(receiver as EditPoolApneaIntervalSheet)
            val intervals=sheet.intervalsState.value as List<PoolApneaEditableInterval>
            val y = sheet.sheetViewModel().editedInterval
            // The callback is rebuilt only on first composition or when a different sheet instance
            // arrives. Otherwise contentView gets the same lambda object each time.
            val lambda = remember(sheet) { androidx.room.c_2(sheet, 19) } as (Any?) -> Unit
            sheet.contentView(y, lambda, intervals)
            // Runs after every composition of this entry that is not skipped, not only the first.
            sheet.onContentComposed() },
        15 to { receiver -> val a=(receiver as PoolSizeLengthEditorActivity); app.ui.helper.Content(a.poolSize, a.poolLength, a.unitSystem) },
        17 to { receiver ->
            // Default host for the selected server environment
            val server = when (ServerEnvironment.current().ordinal) { 0 -> "api.example"; 1 -> "api-cn.example"; 7 -> "api-stage.example"; else -> "api-test.example" }
            // Falls back to an empty string so Content always receives a non-null value.
            val currentUrl = AppPreferences.getStringPreference("custom_server_url", true) ?: ""
            // There is no key, so the callback is created once and kept for the life of this
            // composition position, whatever the activity instance.
            val onUrlChange = remember { ComponentActionLambda(26) }
            (receiver as CustomServerUrlActivity).Content(server, currentUrl, onUrlChange as (Any?) -> Unit) },
        21 to { receiver -> val ctx=LocalContext.current; (receiver as IndicatorGroup).getTitle(ctx)?.let { Text(it, style = TextStyles.resolve(TextStyleToken.CAPTION)) } },
        22 to { receiver ->
            val state=(receiver as PreDiveCheckState)
            // PRIMARY pairs the canceled drawable with the statusState tint. Every other state uses
            // the default icon with the neutral tint.
            val painter=painterResource(when(state) { PreDiveCheckState.PRIMARY -> R.drawable.default_scuba_diver_canceled; else -> R.drawable.default_scuba_diver_icon })
            val color = when(state) {
                PreDiveCheckState.PRIMARY -> AppTheme.colors.statusState.value
                else -> AppTheme.colors.neutralStatus()
            }
            // With no content description, the icon is treated as decorative.
            Icon(painter, null, tint = color) },
        23 to { receiver -> val fragment=(receiver as TsbLocationFragment); val b=(fragment.radarViewModel(null) as RadarViewModel).radar; val radius=b.oneRingRadius.collectAsState().value as Float?; radius?.let {
            // Converts the radius for display using the current context's settings before it reaches
            // the ring content.
            val distance = UnitConversions.convertDistance(LocalContext.current, it.toFloat())
            ChartScaffold { RingRadiusContent(distance, fragment)() } } },
        24 to { receiver ->
            val a=(receiver as S1ConnectionStatusActivity)
            // Both flows are scoped to the activity's lifecycleScope and keyed by its device info.
            val status=ConnectionStatusRepository.statusFlow(ConnectionStatusRepository.instance, a.deviceInfo(), a.lifecycleScope).collectAsState()
            val settings=TsbSettingsRepository.settingsFlow(a.lifecycleScope, a.deviceInfo(), 4).collectAsState()
            val showElevation=TsbSettingsRepository.showElevationFlow.collectAsState()
            app.ui.helper.ConnectionStatusContent(status.value as ConnectionStatus, settings.value as TsbSettings, showElevation.value as Boolean) },
        26 to { receiver ->
            val data = (receiver as CustomColors)
            // Each of the four styles takes one theme color read in this composition. The rest of each
            // style is copied unchanged.
            val header = data.headerTextStyle.copy(color = AppTheme.colors.primaryContent())
            val small = data.smallTextStyle.copy(secondaryColor = AppTheme.colors.secondaryContent())
            val large = data.largeTextStyle.copy(primaryColor = AppTheme.colors.emphasizedContent())
            val icon = data.categoryIconStyle.copy(secondaryColor = AppTheme.colors.primaryContent())
            // Passes the original colors together with the recolored copy; only the four style fields
            // differ between them.
            ColorOverrides.copyColors(data, data.copy(
                largeTextStyle   = large,
                smallTextStyle   = small,
                headerTextStyle  = header,
                categoryIconStyle = icon,
            )) },
    )
}
