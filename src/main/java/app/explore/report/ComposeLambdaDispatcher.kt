/*
 * Turns an integer index and a stored receiver into one composable body, so a single class can
 * stand in for many different screen contents. DISPATCH_TABLE holds one nullable composable lambda
 * per index, and ComposeLambdaDispatcher keeps the receiver and index, then calls the matching
 * entry with that receiver when it is invoked during composition. Entries cast the receiver to the
 * type they expect. Many entries wrap their content in ChartScaffold, and some first read intent
 * extras or collect a state flow from the receiver before drawing. The file-wide suppression
 * covers the unchecked cast of the receiver to a composable function type in entry 27, which calls
 * that function directly.
 */
@file:Suppress("UNCHECKED_CAST")

package app.explore.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.IntentCompat
import tsb.calibration.CalibrationFragmentContent
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.ExpandableRowIconComposable
import com.garmin.android.apps.dive.ui.common.compose.components.ComposeFragment
import com.garmin.android.apps.dive.ui.common.compose.components.ComposeFragmentContent
import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportElementFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.ui.home.GearCardContent
import com.garmin.android.apps.dive.ui.home.GearDetails
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.ApneaSplitsGrid
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.ApneaSplitsGridActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.IntervalTableFragment
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity
import com.garmin.android.apps.dive.ui.more.developer.BadgeOverridesActivity
import com.garmin.android.apps.dive.ui.more.developer.DevOnboardingStatusActivity
import com.garmin.android.apps.dive.ui.more.developer.DevUiSandboxActivity
import com.garmin.android.apps.dive.ui.more.developer.DeviceSoftwareOverridesActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragment
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusContent
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.ViewCreatedContentLambda
import app.dive.sharing.ImageSelectorContent
import app.ui.compose.ChartScaffold

/**
 * Composable bodies run by [ComposeLambdaDispatcher]: the entry at [ComposeLambdaDispatcher.lambdaIndex]
 * is called with [ComposeLambdaDispatcher.capturedReceiver].
 */
private val DISPATCH_TABLE: Array<(@Composable (Any?) -> Unit)?> = arrayOf<(@Composable (Any?) -> Unit)?>(
    /* 0*/ { receiver -> (receiver as ReportElementFragment).ContentView() },
    /* 1*/ { receiver -> ChartScaffold { CalibrationFragmentContent(receiver as TsbCalibrationFragment).invoke(currentComposer, 0) } },
    /* 2*/ { receiver -> ChartScaffold { TsbCalibrationStatusContent(receiver as TsbCalibrationStatusFragment).invoke(currentComposer, 0) } },
    /* 3*/ { receiver -> val a=(receiver as ReportedReviewHelpActivity); a.ContentView(a.intent.getBooleanExtra("IsForPhotos", false)) },
    /* 4*/ { receiver -> val ctx = LocalContext.current; ChartScaffold { ViewCreatedContentLambda(receiver as TsbMessagingWizardFlowFragment, ctx)() } },
    /* 5*/ { receiver -> (receiver as ImageVector?)?.let { img -> ChartScaffold { ExpandableRowIconComposable(img) } } },
    /* 6*/ { receiver -> ChartScaffold { ComposeFragmentContent(receiver as ComposeFragment)() } },
    /* 7*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /* 8*/ { receiver -> ChartScaffold { GearCardContent(receiver as GearDetails)() } },
    /* 9*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*10*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*11*/ { receiver ->
        val activity=(receiver as ApneaSplitsGridActivity)
        // The dive is read from the activity's launching intent under the key "ApneaDiveKey"
        // through IntentCompat, which asks for an ApneaDive type and gives null when the extra is
        // absent, so the next line has to handle a missing dive.
        val dive=IntentCompat.getParcelableExtra(activity.intent, "ApneaDiveKey", ApneaDive::class.java)
        // With no dive in the intent, this entry emits nothing and does not fail. With a dive, it
        // draws the splits grid using the two fixed boolean arguments shown, which this entry
        // never varies.
        dive?.let { ApneaSplitsGrid(dive, true, false) } },
    /*12*/ { receiver -> (receiver as IntervalTableFragment).FooterContent() },
    /*13*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*14*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*15*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*16*/ { receiver -> (receiver as BadgeOverridesActivity).BadgeOverridesView() },
    /*17*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*18*/ { receiver -> val activity=(receiver as DevOnboardingStatusActivity); activity.renderStatus(activity.statusState.collectAsState().value) },
    /*19*/ { receiver -> (receiver as DevUiSandboxActivity).renderContent() },
    /*20*/ { receiver -> (receiver as DeviceSoftwareOverridesActivity).SoftwareOverridesView() },
    /*21*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*22*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*23*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*24*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*25*/ { receiver -> (receiver as DiveEventsListActivity).EventList() },
    /*26*/ null, // in ComposeLambdaDispatcherUnusedRoles
    /*27*/ { receiver -> (receiver as @Composable () -> Unit)() },
    /*28*/ { receiver -> (receiver as FenveTixStatsActivity).Content() },
    /*29*/ { receiver -> ChartScaffold { ImageSelectorContent(receiver as PelsaLinShareImageSelectorActivity) } },
)

/**
 * Composable content that runs the table entry at lambdaIndex with capturedReceiver. Each entry
 * casts the receiver to its own type, so a receiver of the wrong type throws ClassCastException. A
 * null receiver only works for entry 5, which draws nothing for null.
 */
class ComposeLambdaDispatcher(
    val capturedReceiver: Any?,
    val lambdaIndex: Int,
) : @Composable () -> Unit {
    // The table lookup runs on every call of invoke, so it is repeated on each recomposition; the
    // index and receiver are vals, so the same entry is chosen each time. For example, lambdaIndex
    // 7 finds a null slot, and getOrNull also gives null for -1 or 30. Each of these falls to
    // entry 29, which casts the receiver to PelsaLinShareImageSelectorActivity and throws if it is
    // some other type. The !! cannot throw, because the last entry is non-null.
    @Composable
    override fun invoke() {
        // Any index outside the table, or of an entry kept in ComposeLambdaDispatcherUnusedRoles, runs the last entry
        (DISPATCH_TABLE.getOrNull(lambdaIndex) ?: DISPATCH_TABLE.last())!!(capturedReceiver)
    }
}
