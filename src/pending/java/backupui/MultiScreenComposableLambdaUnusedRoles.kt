// Kinds of backupui.MultiScreenComposableLambda that no file creates (only kinds 4, 5, 6 and 9 are
// made); moved out of MultiScreenComposableLambda.kt unchanged and kept out of the build.
package backupui

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.common.ValueHolder
import app.pelsalin.compose.TaggedSiteComposables
import app.dive.util3.ValueFormatter
import app.onboarding4.DispatchFunction
import app.tsb.TsbConnectionStatus
import app.ui.compose.HowWasThisDiveView
import app.ui.components.DataBricks
import app.ui.datepager.DatePagerState
import mivivel.qrCode
import certifications.ui.NoteTextContent
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.compose.components.SiteMenuAction
import com.garmin.android.apps.dive.ui.common.compose.components.SwipeToDeleteView
import com.garmin.android.apps.dive.ui.explore.ExploreActivity
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.logs.chart.DepthFormatter
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariableType
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import explore.drawer.compose.ReviewSortCallback
import ui.components.HeaderRow
import java.util.Locale
import java.util.UUID

// Runs composable content with the composer handed to a hand-written lambda class.
@Suppress("UNCHECKED_CAST")
private fun <T> Composer.runComposableUnused(content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, 0)

internal class MultiScreenComposableLambdaUnusedRoles(
    private val kind: Int,
    private val captured: Any?,
    private val extra: Any?,
) : Function3<Any?,Any?,Any?,Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Composable kinds get the Composer as p2. p1 is the receiver scope, and p3, the
            // changed flags, is ignored because runComposable always passes 0.
            0 -> (p2 as Composer).runComposableUnused { // SwipeToDismissBox content: one backup row
                val self = captured as DeviceBackupListActivity; self.deviceBackupRow(extra as UserDeviceBackupDTO)
            }
            1 -> (p2 as Composer).runComposableUnused { val self = captured as MutableState<Boolean>; val error = extra as String
                // LazyListScope.item { AnimatedVisibility(seen, enter=fadeIn(500), exit=fadeOut(500)) { NoteTextContent(error) } }
                AnimatedVisibility(
                    visible = self.value,
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = fadeOut(animationSpec = tween(500))
                ) { NoteTextContent(error) } }
            2 -> (p2 as Composer).runComposableUnused { val self = captured as State<ImageBitmap>; val closeDialog = extra as () -> Unit
                qrCode(self.value, closeDialog) }
            // Kinds 3 and 11 act as Modifier extensions. They return the built Modifier early
            // instead of falling through to the Unit return.
            3 -> { // Modifier ext clickable(interactionSource=captured, indication=ripple(bounded=true), enabled=true) { extra.invoke() }
                val self = p1 as Modifier; val interactionSource = captured as MutableInteractionSource
                val onCLick = extra as () -> Unit
                return (p2 as Composer).runComposableUnused {
                    // Keyed on onCLick, so recomposition reuses the same click lambda until the
                    // caller passes a new one.
                    val onClickAction = remember(onCLick) { { onCLick() } }
                    self.clickable(interactionSource, ripple(bounded = true), true,
                        onClick = onClickAction)
                }
            }
            7 -> (p2 as Composer).runComposableUnused { val state = captured as SwipeToDismissBoxState; val itemID = extra as Set<UUID>
                SwipeToDeleteView.SwipeToDeleteBackground(state, itemID) }
            // Both bricks go into the same row, so the stat takes one slot and the empty brick
            // fills the other.
            8 -> (p2 as Composer).runComposableUnused { // RowScope: bottomTime/maxDepth stat string + label string, DataBricks.emphasizeDataBrick + emptyDataBrick
                val scope = p1 as RowScope
                val self = captured as ApneaDive; val ctx = extra as Context
                // A dive with any poolApneaType shows bottom time. All other dives show max depth.
                val poolTime = self.poolApneaType != null
                val value = if (poolTime) {
                    ValueFormatter.formatDuration(ctx, self.bottomTime)
                } else {
                    // Depth is always formatted in metric here, whatever the user's measurement
                    // system.
                    DepthFormatter().formatDepth(ctx, self.maxDepth, MeasurementSystem.Metric)
                }
                val label = if (poolTime) {
                    stringResource(R.string.divedetails_bottom_time)
                } else {
                    stringResource(R.string.divedetails_max_depth)
                }
                // A formatted duration needs no separate unit label, so only depth gets one.
                val unit = if (poolTime) null else DepthFormatter().unitLabel(ctx)
                DataBricks.emphasizeDataBrick(
                    modifier = null,
                    horScope = scope,
                    statValue = value,
                    statLabel = label,
                    progress = null,
                    unit = unit
                )
                DataBricks.emptyDataBrick(scope)
            }
            10 -> (p2 as Composer).runComposableUnused { // ColumnScope of StyledDropdownMenu: two DropdownMenuItems, each with its own action
                val show = captured as MutableState<Boolean>; val onShowTagged = extra as Function1<*, *>
                // Both actions are remembered on the same keys and differ only by the trailing 1
                // or 2, which tells SiteMenuAction which item was tapped.
                val onTitleClick = remember(show, onShowTagged) { SiteMenuAction(show, onShowTagged, 1) }
                DropdownMenuItem(text = TaggedSiteComposables.TaggedSiteTitleLambda, onClick = onTitleClick)
                val onSubtitleClick = remember(show, onShowTagged) { SiteMenuAction(show, onShowTagged, 2) }
                DropdownMenuItem(text = TaggedSiteComposables.TaggedSiteSubtitleLambda, onClick = onSubtitleClick) }

            11 -> { // Modifier ext: focusRequester(captured requester) + onFocusChanged(handler for the keyboard controller)
                val self = p1 as Modifier; val focusRequester = captured as FocusRequester
                val kb = extra as SoftwareKeyboardController
                return (p2 as Composer).runComposableUnused {
                    // Remembered per keyboard controller, so the focus handler is rebuilt only
                    // when kb changes.
                    val onFocus = remember(kb) { DispatchFunction(kb, 9) }
                    self
                        .focusRequester(focusRequester)
                        .onFocusChanged(onFocus)
                } }

            else -> { // DatePager page content: interval for the page index, handed to the captured content
                val self = captured as ComposableLambda
                // The state is read from the holder on every page call, so pages use the current
                // DatePagerState rather than one fixed when this object was built.
                val state = (extra as ValueHolder).value as DatePagerState
                val intervalType = state.intervalType
                val pageIndexCalculator = state.pageCalculator
                // The page index is truncated to Int and measured from the calculator's reference
                // start date with the state's own strategy.
                val newInterval = pageIndexCalculator.strategy.intervalAt(pageIndexCalculator.referenceStartDate, (p1 as Number).toInt())
                // Passes 0 as the changed flags, so the wrapped content does not skip
                // recomposition based on its arguments.
                self.invoke(intervalType, newInterval, p2 as Composer, 0) }
        }
        return Unit
    }
}
