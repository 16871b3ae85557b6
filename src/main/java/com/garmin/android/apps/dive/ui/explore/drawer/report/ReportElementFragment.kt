/*
 * Hosts a Compose report sheet inside a dismissable sheet fragment, while subclasses supply the
 * reason list, the loading flag, the submit action and any result dialogs. createContentView
 * builds a themed ComposeView that composes the sheet and then the subclass's Alerts in one
 * content block. Both read subclass state during composition, which is why isLoading and Alerts
 * are composable. The sheet offers only ReportContentReason entries, and its help action opens the
 * review help screen with a flag telling whether this is the image variant.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.devices.CapturedLambda
import app.devicesetup.SwitchProvider
import app.explore.report.ReportElementView
import app.explore.report.ReportSelection
import app.ui.compose.ChartScaffold.Scaffold
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import kotlin.enums.EnumEntries

internal abstract class ReportElementFragment : DismissableSheetHostFragment() {

    /**
     * Only entries that are ReportContentReason survive the filter in ReportBottomSheet, so
     * entries of any other enum give the sheet an empty reason list.
     */
    abstract fun reasons(): EnumEntries<*>

    @Composable
    abstract fun isLoading(): Boolean

    /**
     * Submits the report for the selected reason.
     */
    abstract fun submitReport(reason: ReportSelection, text: String)

    @Composable
    abstract fun Alerts()

    final override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?
    ): View {
        // The theme wrapper gives the Compose content Theme_Dive whatever theme the inflater's
        // context carries.
        val composeView = ComposeView(
            ContextThemeWrapper(
                inflater.context,
                R.style.Theme_Dive
            )
        ).apply {
            // Disposes the composition, and with it the collected state flows, when the view
            // tree's lifecycle owner is destroyed rather than when the view is detached from its
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContentView()
                Alerts()
            }
        }
        return composeView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installInsetsListener()
    }

    @Composable
    fun ContentView() {
        Scaffold {
            ReportBottomSheet(
                reasons = reasons(),
                onCancel = { SwitchProvider(this@ReportElementFragment, 24)() },
                onSubmit = { reportReason, text -> CapturedLambda(this@ReportElementFragment, 6)(reportReason, text) },
                isLoading = isLoading()
            )
        }
    }

    /** The report sheet over [ReportElementView]; its help opens [ReportedReviewHelpActivity]. */
    @Composable
    private fun ReportBottomSheet(
        reasons: EnumEntries<*>,
        onCancel: () -> Unit,
        onSubmit: (ReportSelection, String) -> Unit,
        isLoading: Boolean
    ) {
        val context = LocalContext.current
        // Starts false on each new composition of the sheet; ReportElementView receives the
        // mutable state itself, not just its value.
        val requestDismiss = remember { mutableStateOf(false) }
        // Inside onShowHelp, this is the fragment, so the help flag is true only for
        // ReportImageFragment.
        ReportElementView(
            reportReasons = reasons.filterIsInstance<ReportContentReason>(),
            requestDismiss = requestDismiss,
            onSend = onSubmit,
            onCancel = onCancel,
            onShowHelp = {
                startActivity(ReportedReviewHelpActivity.createIntent(context, this is ReportImageFragment))
            },
            isLoading = isLoading
        )
    }
}
