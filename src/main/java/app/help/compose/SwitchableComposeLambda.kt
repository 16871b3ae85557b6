package app.help.compose

import app.dive.util3.ServerResponse
import app.pelsalin.edit.ActionDispatcher
import app.logs.stats.DataRowItem
import app.logs.stats.SectionHeaderContainer
import app.tsb.messaging.MessagingWizardAction
import app.ui.components.DataBricks
import app.ui.components.renderHeader
import app.ui.compose.BooleanStateCollector
import app.ui.lambda2.ComposeLambda
import theme2.defaultColor
import typography.AppTypography
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.StatBit
import com.garmin.android.apps.dive.ui.logs.chart.ChartBackCallback
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenComposeLambda
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.BrickConfig
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.TsbLightIndicatorsActivity
import com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one of several composable bodies picked by kind, in the scope that its caller gives
 * (a lazy list item, a row, a dropdown menu, or the modifier being composed). The target must be
 * the type its kind casts to, or the cast throws ClassCastException. Every branch returns Unit
 * except kind 6, which returns the modified Modifier.
 */
@Suppress("UNCHECKED_CAST")
class SwitchableComposeLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Content(scope)
    }

    @Composable
    fun Content(scope: Any? = null): Any? =
        when (kind) {
            0 -> (target as TSBShallowWaterHelpFragment).run {
                TroubleshootingImage()
            }

            1 -> (target as TsbMessagingWizardFlowFragment).run {
                val label = stringResource(R.string.tsb_composite_chart_overlay_metric)
                // The state must hold a non-null Boolean, or this cast throws.
                val checked = selectedVariableTopside.value as Boolean
                // The click action is rebuilt only when the fragment instance changes, so the row
                // keeps the same callback across recompositions.
                val onClick = remember(this) { MessagingWizardAction(this, 5) } as () -> Unit
                selectableRow(label, isSelected = checked, onClick = onClick)
            }

            2 -> (target as FullScreenDiveChartActivity).run {
                // This interaction source is remembered with no keys, so it lasts as long as
                // this group stays in the composition.
                val interactionSource = remember { MutableInteractionSource() }
                // The back item's action is keyed only on the activity instance.
                val onBack = remember(this) { ChartBackCallback(this, 2) } as () -> Unit
                DropdownMenuItem(
                    text = { FullScreenComposeLambda(this, 0).Content() },
                    onClick = onBack,
                    interactionSource = interactionSource,
                )
                // Groups inside the loop are matched by position, not by series. If the list
                // is reordered, each position keeps its interaction source. Its click action
                // is rebuilt because the series at that position is a key.
                for (element in seriesList as List<*>) {
                    val series = element as ChartSeries
                    val interactionSource_1 = remember { MutableInteractionSource() }
                    // A different activity or a different series at this position rebuilds the
                    // action, so a click always acts on the series shown in that item.
                    val onClick = remember(this, series) { ActionDispatcher(22, this, series) } as () -> Unit
                    DropdownMenuItem(
                        text = { ComposeLambda(12, this, series).invoke(currentComposer, 0) },
                        onClick = onClick,
                        interactionSource = interactionSource_1,
                    )
                }
            }

            3 -> (target as List<BrickConfig>).run {
                // One brick per config, in list order. An empty list renders nothing.
                with(DataBricks) {
                    for (brickConfig in this@run) {
                        (scope as RowScope).dataBrick(
                            metric = brickConfig.metric,
                            label = brickConfig.dataLabel,
                            unit = brickConfig.unit,
                        )
                    }
                }
            }

            4 -> (target as ServerResponse<*>).run {
                // Kotlin string concatenation writes a null message as the text null, so the
                // line always renders.
                Text(
                    "Onboarding request failed: " + error?.message,
                    style = AppTypography.bodyStyle.defaultColor(),
                )
            }

            5 -> (target as TsbLightIndicatorsActivity).run {
                HeaderSection()
            }

            // It returns the modifier it is given with a layout listener chained on.
            6 -> (target as (LayoutCoordinates) -> Unit).run {
                // The view is read from the composition, and the layout callback below is rebuilt
                // when it changes.
                val view = LocalView.current
                // Holds the last known visibility. It starts as null, meaning not yet measured,
                // and survives recomposition because it is remembered without keys.
                val wasVisible = remember { mutableStateOf<Boolean?>(null) }
                val boolean = wasVisible.value
                // The key compares by equality, not identity. An equal callback keeps the existing
                // effect object.
                val effect = remember(this) { BooleanStateCollector(this, wasVisible, null) }
                // Keyed on the current visibility value, so the effect restarts each time it
                // changes, including the first change away from null. It is not restarted when
                // only the effect object is rebuilt.
                LaunchedEffect(boolean, block = effect as suspend CoroutineScope.() -> Unit)
                // The layout callback writes into wasVisible. Rebuilding it per view keeps it
                // measuring against the view now in use.
                val onLayout = remember(view) { SwitchingLambda(12, view, wasVisible) } as (LayoutCoordinates) -> Unit
                (scope as Modifier).onGloballyPositioned(onLayout)
            }

            7 -> (target as @Composable () -> Unit).invoke()

            8 -> (target as SectionHeaderContainer).run {
                renderHeader(sectionHeader, null)
            }

            else -> (target as DataRowItem).run {
                StatBit(dataDescriptor, value = dataValue)
            }
        }
}
