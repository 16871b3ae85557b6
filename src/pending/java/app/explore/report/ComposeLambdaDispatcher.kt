@file:Suppress("UNCHECKED_CAST")

package app.explore.report

import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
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

/**
 * Composable bodies run by [ComposeLambdaDispatcher]: the entry at [ComposeLambdaDispatcher.lambdaIndex]
 * is called with [ComposeLambdaDispatcher.capturedReceiver] and the current composer.
 */
private val DISPATCH_TABLE: Array<(Any?, Composer) -> Unit> = arrayOf(
    /* 0*/ { receiver, composer -> (receiver as ReportElementFragment).ReportContent(composer, 0) },
    /* 1*/ { receiver, composer -> ChartScaffold(silent = false, content = rememberComposableLambda(-1125041037, true, CalibrationFragmentContent(receiver as TsbCalibrationFragment), composer, 54), composer, 48, 1) },
    /* 2*/ { receiver, composer -> ChartScaffold(silent = false, content = rememberComposableLambda(-222699505, true, TsbCalibrationStatusContent(receiver as TsbCalibrationStatusFragment), composer, 54), composer, 48, 1) },
    /* 3*/ { receiver, composer -> val a=(receiver as ReportedReviewHelpActivity); a.contentView(a.intent.getBooleanExtra("IsForPhotos", false), composer, 0) },
    /* 4*/ { receiver, composer -> val ctx = composer.consume(LocalContext); ChartScaffold(silent = false, content = rememberComposableLambda(614878643, true, ViewCreatedContentLambda(receiver as TsbMessagingWizardFlowFragment, ctx), composer, 54), composer, 48, 1) },
    /* 5*/ { receiver, composer -> (receiver as ImageVector?)?.let { img -> ChartScaffold(silent = false, content = rememberComposableLambda(2143572704, true, ExpandableRowIconComposable(img), composer, 54), composer, 48, 1) } },
    /* 6*/ { receiver, composer -> ChartScaffold(silent = false, content = rememberComposableLambda(-1951217618, true, ComposeFragmentContent(receiver as ComposeFragment), composer, 54), composer, 48, 1) },
    /* 7*/ { receiver, composer ->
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
        fragment.DeviceFamilySelectionView(AllDiverCertificationsUpdateScopeHolder.deviceFamilies(), composer, 0) },
    /* 8*/ { receiver, composer -> ChartScaffold(silent = false, content = rememberComposableLambda(-1494247312, true, GearCardContent(receiver as GearDetails), composer, 54), composer, 48, 1) },
    /* 9*/ { receiver, composer ->
        val fragment=(receiver as DiveTimelineFragment)
        val viewModel=fragment.diveDataViewModel
        // Both collected states start at null until their flows emit.
        val activityState=viewModel.activityFlow.collectAsState(null, composer, 0, 1)
        // Until the zones flow emits a list, nothing is drawn. activityState is passed on as a
        // State, so its later values reach the timeline content.
        val list=(fragment.heartRateZonesViewModelLazy.value as HeartRateZonesViewModel).zones.collectAsState(null, composer, 0, 1).value as List<*>?
        list?.let { ChartScaffold(silent = false, content = rememberComposableLambda(-818278072, true, TimelineContentLambda(fragment, it, activityState, 9), composer, 54), composer, 48, 1) } },
    /*10*/ { receiver, composer -> val context=composer.consume(LocalContext); val a=(receiver as SelectCertsActivity); ChartScaffold(silent = false, content = rememberComposableLambda(177735078, true, IndexedContentLambda(15, a, context), composer, 54), composer, 48, 1) },
    /*11*/ { receiver, composer ->
        val activity=(receiver as ApneaSplitsGridActivity)
        // Returns null when the extra is missing or not an ApneaDive; the grid is then not drawn.
        val dive=IntentCompat.getParcelableExtra(activity.intent, "ApneaDiveKey", ApneaDive::class.java)
        dive?.let { ApneaSplitsGrid(dive, isEditable = true, showHint = false, composer, 432) } },
    /*12*/ { receiver, composer -> (receiver as IntervalTableFragment).FooterContent(composer, 0) },
    /*13*/ { receiver, composer -> val a=(receiver as EditIntervalsActivity); app.ui.helper.IntervalsScreen(a.intervalsState(), a.poolSettings, a.editorState, composer, 0) },
    /*14*/ { receiver, composer ->
        val sheet=(receiver as EditPoolApneaIntervalSheet)
        val intervals=sheet.intervalsState.value as List<Any?>
        val y = sheet.sheetViewModel().editedInterval
        // The replace group wraps the remembered slot so it keeps the same position across
        // recompositions. startReplaceGroup and endReplaceGroup must stay paired.
        composer.startReplaceGroup(-751710152)
        val changed = composer.changedInstance(sheet)
        var remembered = composer.rememberedValue()
        // The callback is rebuilt only on first composition, when the slot is still
        // Composer.Empty, or when a different sheet instance arrives. Otherwise contentView gets
        // the same lambda object each time.
        if (changed || remembered == Composer.Empty) {
            remembered = androidx.room.c_2(sheet, 19)
            composer.updateRememberedValue(remembered)
        }
        val lambda = remembered as (Any?) -> Unit
        composer.endReplaceGroup()
        sheet.contentView(0, composer, y, lambda, intervals)
        // Runs after every composition of this entry that is not skipped, not only the first.
        sheet.onContentComposed() },
    /*15*/ { receiver, composer -> val a=(receiver as PoolSizeLengthEditorActivity); app.ui.helper.Content(a.poolSize, a.poolLength, a.unitSystem, composer, 0) },
    /*16*/ { receiver, composer -> (receiver as BadgeOverridesActivity).renderBadgeOverrides(composer, 0) },
    /*17*/ { receiver, composer ->
        // Default host for the selected server environment
        val server = when (ServerEnvironment.current().ordinal) { 0 -> "api.example"; 1 -> "api-cn.example"; 7 -> "api-stage.example"; else -> "api-test.example" }
        // Falls back to an empty string so Content always receives a non-null value.
        val currentUrl = AppPreferences.getStringPreference("custom_server_url", true) ?: ""
        composer.startReplaceGroup(-73661868)
        var onUrlChange = composer.rememberedValue()
        // There is no key check here, so the callback is created once and kept for the life of
        // this composition position, whatever the activity instance.
        if (onUrlChange == Composer.Empty) {
            onUrlChange = ComponentActionLambda(26)
            composer.updateRememberedValue(onUrlChange)
        }
        composer.endReplaceGroup()
        (receiver as CustomServerUrlActivity).Content(server, currentUrl, onUrlChange as (Any?) -> Unit, composer, 384) },
    /*18*/ { receiver, composer -> val activity=(receiver as DevOnboardingStatusActivity); activity.renderStatus(activity.statusState.collectAsState(null, composer, 0, 1).value as OnboardingStatus, composer, 0) },
    /*19*/ { receiver, composer -> (receiver as DevUiSandboxActivity).renderContent(composer, 0) },
    /*20*/ { receiver, composer -> (receiver as DeviceSoftwareOverridesActivity).SoftwareOverridesView(null, composer, 0) },
    /*21*/ { receiver, composer -> val ctx=composer.consume(LocalContext); (receiver as IndicatorGroup).getTitle(ctx)?.let { Text(it, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.resolve(TextStyleToken.CAPTION, composer, 0), composer, 0, 0, 65534) } },
    /*22*/ { receiver, composer ->
        val state=(receiver as PreDiveCheckState)
        // PRIMARY pairs the canceled drawable with the statusState tint. Every other state uses
        // the default icon with the neutral tint.
        val painter=painterResource(when(state) { PreDiveCheckState.PRIMARY -> R.drawable.default_scuba_diver_canceled; else -> R.drawable.default_scuba_diver_icon }, composer, 0)
        val color = when(state) {
            PreDiveCheckState.PRIMARY -> {
                // Each branch uses its own group key, so a change of state replaces the group
                // instead of reusing the other branch's slots.
                composer.startReplaceGroup(1038883904)
                val tint = AppTheme.colors(composer, 0).statusState.value
                composer.endReplaceGroup()
                tint
            }
            else -> {
                composer.startReplaceGroup(1038886431)
                val tint = AppTheme.colors(composer, 0).neutralStatus()
                composer.endReplaceGroup()
                tint
            }
        }
        // With no content description, the icon is treated as decorative.
        Icon(painter, null, null, color, composer, 48, 4) },
    /*23*/ { receiver, composer -> val fragment=(receiver as TsbLocationFragment); val b=(fragment.radarViewModel(null) as RadarViewModel).radar; val radius=b.oneRingRadius.collectAsState(null, composer, 0, 1).value as Float?; radius?.let {
        // Converts the radius for display using the current context's settings before it reaches
        // the ring content.
        val distance = UnitConversions.convertDistance(composer.consume(LocalContext), it.toFloat())
        ChartScaffold(silent = false, content = rememberComposableLambda(-1814956228, true, RingRadiusContent(distance, fragment), composer, 54), composer, 48, 1) } },
    /*24*/ { receiver, composer ->
        val a=(receiver as S1ConnectionStatusActivity)
        // Both flows are scoped to the activity's lifecycleScope and keyed by its device info.
        val status=ConnectionStatusRepository.statusFlow(ConnectionStatusRepository.instance, a.deviceInfo(), a.lifecycleScope).collectAsState(null, composer, 0, 1)
        val settings=TsbSettingsRepository.settingsFlow(a.lifecycleScope, a.deviceInfo(), 4).collectAsState(null, composer, 0, 1)
        val showElevation=TsbSettingsRepository.showElevationFlow.collectAsState(null, composer, 0, 1)
        app.ui.helper.ConnectionStatusContent(status.value as ConnectionStatus, settings.value as TsbSettings, showElevation.value as Boolean, composer, 0) },
    /*25*/ { receiver, composer -> (receiver as DiveEventsListActivity).eventList(composer, 0) },
    /*26*/ { receiver, composer ->
        val data = (receiver as CustomColors)
        // Each of the four styles takes one theme color read in this composition. The rest of each
        // style is copied unchanged.
        val header = data.headerTextStyle.copy(color = AppTheme.colors(composer, 0).primaryContent())
        val small = data.smallTextStyle.copy(secondaryColor = AppTheme.colors(composer, 0).secondaryContent())
        val large = data.largeTextStyle.copy(primaryColor = AppTheme.colors(composer, 0).emphasizedContent())
        val icon = data.categoryIconStyle.copy(secondaryColor = AppTheme.colors(composer, 0).primaryContent())
        // Passes the original colors together with the recolored copy; only the four style fields
        // differ between them.
        ColorOverrides.copyColors(data, data.copy(
            largeTextStyle   = large,
            smallTextStyle   = small,
            headerTextStyle  = header,
            categoryIconStyle = icon,
        )) },
    /*27*/ { receiver, composer -> (receiver as (Composer, Int) -> Unit).invoke(composer, 0) },
    /*28*/ { receiver, composer -> (receiver as FenveTixStatsActivity).Content(composer, 0) },
    /*29*/ { receiver, composer -> ChartScaffold(silent = false, content = rememberComposableLambda(1752501297, true, ImageSelectorContent(receiver as PelsaLinShareImageSelectorActivity), composer, 54), composer, 48, 1) },
)

/**
 * Callable composable that runs the table entry at lambdaIndex with capturedReceiver. Each entry
 * casts the receiver to its own type, so a receiver of the wrong type throws ClassCastException. A
 * null receiver only works for entry 5, which draws nothing for null.
 */
class ComposeLambdaDispatcher(
    val capturedReceiver: Any?,
    val lambdaIndex: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, change: Int) {
        // Nothing changed since the last composition: skip the body
        if ((change and 3) == 2 && composer.skipping) {
            // Keeps the content emitted last time in place, so the skipped group is neither
            // redrawn nor dropped.
            composer.skipToGroupEnd()
        } else {
            // Any index outside the table runs the last entry
            DISPATCH_TABLE.getOrElse(lambdaIndex) { DISPATCH_TABLE.last() }(capturedReceiver, composer)
        }
    }
}
