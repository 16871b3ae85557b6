/*
 * Renders one of several Compose UI bodies, picked by the integer branch, from two captured values
 * that each branch casts to its own expected types. invoke passes the composer and changed flags
 * to the stored composable body and returns Unit. Branches 19 and 22 wrap their content in
 * AppTheme. Branch 22 also keeps notes across recreation and reruns a save effect whenever they
 * change. Any other branch value throws IllegalArgumentException when the body runs.
 */
package app.ui.lambda2

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity
import com.garmin.android.apps.dive.ui.profile.devices.DeviceLambda
import app.fenvetix.edit.EditFenveTixAdapter
import app.fenvetix.edit.NotesSaveCoroutine
import app.fenvetix.edit.NotesViewHolder
import app.fenvetix.edit.PrivacyComposable
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TransmitterDetailsSheetContent
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment
import kotlinx.coroutines.CoroutineScope
import theme.AppTheme
import theme2.dangerColor
import theme2.defaultColor
import typography.AppTypography

/**
 * The captured values are typed Any?, so every branch casts them; passing values of the wrong type
 * for a branch fails with ClassCastException during composition.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    private val branch: Int,
    private val capturedA: Any?,
    private val capturedB: Any?
) : (Any?, Any?) -> Any? {

    // Composable content of every branch
    private val composableBody: @Composable () -> Unit = {
        when (branch) {
            // Each dropdown item gets its own string resource; Edit formats a positional edit
            // label with the post review title as its argument.
            9 -> {
                val item = capturedA as ReviewDropdownMenuItem
                val context = capturedB as Context
                val text = when (item) {
                    ReviewDropdownMenuItem.Edit -> context.getString(R.string.button_edit_positional, context.getString(R.string.label_post_review_title))
                    ReviewDropdownMenuItem.Delete -> context.getString(R.string.cta_button_delete_review)
                    ReviewDropdownMenuItem.Report -> context.getString(R.string.label_report_action_item)
                }
                // Delete is drawn in the danger colour, the other items in the default one.
                val style = when (item) {
                    ReviewDropdownMenuItem.Edit, ReviewDropdownMenuItem.Report -> AppTypography.body.defaultColor()
                    ReviewDropdownMenuItem.Delete -> AppTypography.body.dangerColor()
                }
                Text(text = text, style = style)
            }
            // Calls capturedA as a composable that takes the list, passing capturedB as that list.
            10 -> {
                val tabs = capturedB as ArrayList<*>
                (capturedA as @Composable (ArrayList<*>) -> Unit)(tabs)
            }
            12 -> {
                val activity = capturedA as FullScreenDiveChartActivity
                // The row is marked selected only when this overlay equals the one the chart view
                // currently shows.
                val currentOverlayType = activity.diveChartView.currentOverlayType
                val overlayType = capturedB as ChartSeries
                // The label is resolved with the composition's current context and a null second
                // argument.
                activity.OverlayMenuRow(
                    currentOverlayType == overlayType,
                    overlayType.getLabel(LocalContext.current, null)
                )
            }
            // transmitterId may be null; rememberComposableLambda with tracking on keeps one
            // lambda instance for this key across recompositions.
            19 -> {
                val fragment = capturedA as TsbTransmitterDetailsFragment
                val transmitterId = capturedB as Long?
                AppTheme(
                    content = rememberComposableLambda(-796855481, true, TransmitterDetailsSheetContent(fragment, transmitterId))
                        as @Composable () -> Unit
                )
            }
            22 -> {
                val holder = capturedA as NotesViewHolder
                val adapter = capturedB as EditFenveTixAdapter
                // Notes are saved across recreation; the initializer is keyed on holder and adapter
                // but runs only when nothing was restored.
                val notes = rememberSaveable(init = remember(holder, adapter) { DeviceLambda(22, holder, adapter) })
                val currentNotes = notes.value
                // The effect object is remembered per adapter, notes and holder, while
                // LaunchedEffect is keyed on the current notes value, so every change to the notes
                // cancels the running save coroutine and starts it again.
                val effect = remember(adapter, notes, holder) { NotesSaveCoroutine(adapter, notes, holder, null) }
                LaunchedEffect(currentNotes, effect as suspend CoroutineScope.() -> Unit)
                AppTheme(
                    content = rememberComposableLambda(1208115686, true, PrivacyComposable(holder, notes, adapter))
                        as @Composable () -> Unit
                )
            }
            else -> throw IllegalArgumentException("kind")
        }
    }

    /**
     * composer must be a Composer and changed a Number, and the result is Unit.
     */
    override operator fun invoke(composer: Any?, changed: Any?): Any? = when (branch) {
        else -> {
            // a composable lambda compiles to a function of the composer and the changed flags
            (composableBody as (Composer, Int) -> Unit)(composer as Composer, (changed as Number).toInt())
            // The composable body returns nothing, so Unit is returned to satisfy the Any? result
            // of the function type.
            Unit
        }
    }
}
