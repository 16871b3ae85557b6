package app.help.compose

import app.util8.ComposeHelpers
import app.dive.util3.ServerResponse
import app.pelsalin.edit.ActionDispatcher
import app.logs.stats.DataRowItem
import app.logs.stats.SectionHeaderContainer
import app.tsb.messaging.MessagingWizardAction
import app.ui.components.DataBricks
import app.ui.compose.BooleanStateCollector
import app.ui.lambda2.ComposeLambda
import app.ui.theme.themedTextStyle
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
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

/**
 * Renders one of several composable bodies picked by kind, called with (scope, composer, changed
 * flags). The target must be the type its kind casts to, or the cast throws ClassCastException.
 * Every branch returns Unit except kind 6, which returns the modified Modifier.
 */
class SwitchableComposeLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> (target as TSBShallowWaterHelpFragment).run {
                val `$this$item` =
                    p1 as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                // Skips only when the caller reports no change and the composer allows skipping.
                // Otherwise the body runs again.
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Each traceEventStart is paired with traceEventEnd under the same check, so
                    // trace sections stay balanced.
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            153149821,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment.ModalSheetContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TSBShallowWaterHelpFragment.kt:134)",
                        )
                    }
                    troubleshootingImage(`$composer`, 0)
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            1 -> (target as TsbMessagingWizardFlowFragment).run {
                val `$this$item` =
                    p1 as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            -1740005683,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment.SelectVariableStep.<anonymous>.<anonymous>.<anonymous> (TsbMessagingWizardFlowFragment.kt:1176)",
                        )
                    }
                    val label =
                        androidx.compose.ui.res.stringResource(
                            R.string.tsb_composite_chart_overlay_metric,
                            `$composer`,
                            6,
                        )
                    // The state must hold a non-null Boolean, or this cast throws.
                    val checked = selectedVariableTopside.value as Boolean
                    // Replace groups must open and close in matching pairs, or the composer's slot
                    // table gets out of step.
                    `$composer`.startReplaceGroup(741399294)
                    val it = `$composer`.changedInstance(this)
                    var `value$iv` = `$composer`.rememberedValue()
                    // The click action is rebuilt only when the fragment instance changes or
                    // nothing is stored yet, so the row keeps the same callback across
                    // recompositions.
                    if (`it` || `value$iv` == Composer.Empty) {
                        `value$iv` = MessagingWizardAction(this, 5)
                        `$composer`.updateRememberedValue(`value$iv`)
                    }
                    val onClick = `value$iv` as kotlin.jvm.functions.Function0<*>
                    `$composer`.endReplaceGroup()
                    selectableRow(
                        label,
                        null,
                        checked,
                        onClick,
                        `$composer`,
                        0,
                        2,
                    )
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            2 -> (target as FullScreenDiveChartActivity).run {
                val `$this$DropdownMenu` =
                    p1 as androidx.compose.foundation.layout.ColumnScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            -2144438429,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (FullScreenDiveChartActivity.kt:267)",
                        )
                    }
                    // This interaction source is remembered with no keys, so it lasts as long as
                    // this group stays in the composition.
                    `$composer`.startReplaceGroup(1244421672)
                    val `value$iv` = `$composer`.rememberedValue()
                    val companion = Composer.Companion
                    val interactionSource =
                        if (`value$iv` == companion.Empty) {
                            val tmp = MutableInteractionSource()
                            `$composer`.updateRememberedValue(
                                tmp,
                            )
                            tmp
                        } else {
                            `value$iv`
                        } as androidx.compose.foundation.interaction.MutableInteractionSource
                    `$composer`.endReplaceGroup()
                    val text =
                        androidx.compose.runtime.internal
                            .rememberComposableLambda(
                                1189197203,
                                true,
                                FullScreenComposeLambda(this, 0),
                                `$composer`,
                                0x36,
                            )
                    // The back item's action is keyed only on the activity instance.
                    `$composer`.startReplaceGroup(1244414519)
                    val it = `$composer`.changedInstance(this)
                    var `value$iv_0` = `$composer`.rememberedValue()
                    if (`it` || `value$iv_0` == companion.Empty) {
                        `value$iv_0` =
                            ChartBackCallback(this, 2)
                        `$composer`.updateRememberedValue(`value$iv_0`)
                    }
                    val `it$iv` = `value$iv_0` as kotlin.jvm.functions.Function0<*>
                    `$composer`.endReplaceGroup()
                    androidx.compose.material3.DropdownMenuItem(
                        text,
                        `it$iv`,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        interactionSource,
                        `$composer`,
                        100663302,
                        0xfc,
                    )
                    // Groups inside the loop are matched by position, not by series. If the list
                    // is reordered, each position keeps its interaction source. Its click action
                    // is rebuilt because the series at that position is checked below.
                    for (element in seriesList as List<*>) {
                        val series = element as ChartSeries
                        `$composer`.startReplaceGroup(1244448520)
                        val `value$iv_1` = `$composer`.rememberedValue()
                        val companion1 = Composer.Companion
                        val interactionSource_1 =
                            if (`value$iv_1` == companion1.Empty) {
                                val tmp = MutableInteractionSource()
                                `$composer`.updateRememberedValue(
                                    tmp,
                                )
                                tmp
                            } else {
                                `value$iv_1`
                            } as androidx.compose.foundation.interaction.MutableInteractionSource
                        `$composer`.endReplaceGroup()
                        val text_1 =
                            androidx.compose.runtime.internal
                                .rememberComposableLambda(
                                    -1052316175,
                                    true,
                                    ComposeLambda(12, this, series),
                                    `$composer`,
                                    0x36,
                                )
                        `$composer`.startReplaceGroup(1244437302)
                        // A different activity or a different series at this position rebuilds the
                        // action, so a click always acts on the series shown in that item.
                        val it_2 =
                            `$composer`.changedInstance(this) or
                                `$composer`.changed(
                                    series,
                                )
                        var `value$iv_2` = `$composer`.rememberedValue()
                        if (it_2 || `value$iv_2` == companion1.Empty) {
                            `value$iv_2` =
                                ActionDispatcher(22, this, series)
                            `$composer`.updateRememberedValue(`value$iv_2`)
                        }
                        val `it$iv_1` = `value$iv_2` as kotlin.jvm.functions.Function0<*>
                        `$composer`.endReplaceGroup()
                        androidx.compose.material3.DropdownMenuItem(
                            text_1,
                            `it$iv_1`,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            interactionSource_1,
                            `$composer`,
                            100663302,
                            0xfc,
                        )
                    }
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            3 -> (target as List<BrickConfig>).run {
                val `$this$Row` =
                    p1 as androidx.compose.foundation.layout.RowScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                var `$changed` = (p3 as Number).toInt()
                // When the caller left the row scope's change state unknown, it is compared here.
                // That gives the skip check below a definite answer: 0x4 for changed, 0x2 for
                // unchanged.
                if ((`$changed` and 0x6) == 0) {
                    `$changed` = `$changed` or
                        (if (`$composer`.changed(
                                `$this$Row`,
                            )
                        ) {
                            0x4
                        } else {
                            0x2
                        })
                }
                // This mask also covers the row scope bits set above, so a changed scope forces
                // the bricks to recompose.
                if ((`$changed` and 0x13) == 0x12 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            814874549,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixDataBricks.<anonymous>.<anonymous> (MiniFenveTixDataBricks.kt:43)",
                        )
                    }
                    val `$this$forEach$iv` = this
                    // One brick per config, in list order. An empty list renders nothing but still
                    // opens and closes the trace section.
                    for (element in `$this$forEach$iv`) {
                        val brickConfig = element
                        DataBricks.dataBrick(
                            (`$changed` and 0xe) or
                                (DataBricks.stability shl 24),
                            0x74,
                            null,
                            `$this$Row`,
                            `$composer`,
                            null,
                            null,
                            brickConfig.metric,
                            brickConfig.dataLabel,
                            brickConfig.unit,
                        )
                    }
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            4 -> (target as ServerResponse.Error<*>).run {
                val `$this$item` =
                    p1 as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            -1229935308,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.more.developer.DevOnboardingStatusActivity.View.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DevOnboardingStatusActivity.kt:119)",
                        )
                    }
                    // Kotlin string concatenation writes a null message as the text null, so the
                    // line always renders.
                    androidx.compose.material3.Text(
                        "Onboarding request failed: " + error.message,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        themedTextStyle(AppTypography.bodyStyle, false, `$composer`, 0, 1),
                        `$composer`,
                        0,
                        0,
                        0xfffe,
                    )
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            5 -> (target as TsbLightIndicatorsActivity).run {
                val `$this$item` =
                    p1 as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            1593276825,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.TsbLightIndicatorsActivity.PageContents.<anonymous>.<anonymous>.<anonymous> (TsbLightIndicatorsActivity.kt:154)",
                        )
                    }
                    val stability = TsbLightIndicatorsActivity.stability
                    headerSection(`$composer`, 0)
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            // This branch has no skip check, so the body runs on every composition. It returns the
            // input modifier with a layout listener chained on.
            6 -> (target as (LayoutCoordinates) -> Unit).run {
                val `$this$composed` =
                    p1 as androidx.compose.ui.Modifier
                val `$composer` = p2 as androidx.compose.runtime.Composer
                // Reads the changed flags and opens the group closed at the end of this branch
                val `$changed` =
                    ComposeHelpers.startComposedGroup(
                        p3 as Number,
                        `$this$composed`,
                        "\$this\$composed",
                        `$composer`,
                        -955520733,
                    )
                if (androidx.compose.runtime
                        .isTraceInProgress()
                ) {
                    androidx.compose.runtime.traceEventStart(
                        -955520733,
                        `$changed`,
                        -1,
                        "com.garmin.android.apps.dive.ui.common.compose.visibleRectChanged.<anonymous> (ComposeVisibilityUtils.kt:13)",
                    )
                }
                // The view is read from the composition, and the layout callback below is rebuilt
                // when it changes.
                val view = `$composer`.consume(LocalView)
                `$composer`.startReplaceGroup(1669811751)
                val `value$iv` = `$composer`.rememberedValue()
                // Holds the last known visibility. It starts as null, meaning not yet measured,
                // and survives recomposition because it is remembered without keys.
                val wasVisible =
                    if (`value$iv` == Composer.Empty) {
                        val tmp =
                            androidx.compose.runtime
                                .mutableStateOf<Boolean?>(null)
                        `$composer`.updateRememberedValue(tmp)
                        tmp
                    } else {
                        `value$iv`
                    } as androidx.compose.runtime.MutableState<kotlin.Boolean?>
                `$composer`.endReplaceGroup()
                val boolean = wasVisible.value as Boolean?
                `$composer`.startReplaceGroup(1669813842)
                // changed compares by equality, not identity. An equal callback keeps the existing
                // effect object.
                val it = `$composer`.changed(this)
                var `value$iv_1` = `$composer`.rememberedValue()
                if (`it` || `value$iv_1` == Composer.Empty) {
                    `value$iv_1` =
                        BooleanStateCollector(
                            this,
                            wasVisible,
                            null,
                        )
                    `$composer`.updateRememberedValue(`value$iv_1`)
                }
                val effect = `value$iv_1` as Function2<*, *, *>
                `$composer`.endReplaceGroup()
                // Keyed on the current visibility value, so the effect restarts each time it
                // changes, including the first change away from null. It is not restarted when
                // only the effect object is rebuilt.
                androidx.compose.runtime.LaunchedEffect(boolean, effect, `$composer`, 0)
                `$composer`.startReplaceGroup(1669816150)
                // The layout callback writes into wasVisible. Rebuilding it per view keeps it
                // measuring against the view now in use.
                val it_1 = `$composer`.changedInstance(view)
                var `value$iv_2` = `$composer`.rememberedValue()
                if (`it_1` || `value$iv_2` == Composer.Empty) {
                    `value$iv_2` = SwitchingLambda(12, view, wasVisible)
                    `$composer`.updateRememberedValue(`value$iv_2`)
                }
                val onLayout = `value$iv_2` as (LayoutCoordinates) -> Unit
                `$composer`.endReplaceGroup()
                val result =
                    `$this$composed`.onGloballyPositioned(onLayout)
                if (androidx.compose.runtime
                        .isTraceInProgress()
                ) {
                    androidx.compose.runtime
                        .traceEventEnd()
                }
                // Closes the group that startComposedGroup opened. It must run on every path
                // before returning.
                `$composer`.endReplaceGroup()
                result
            }

            7 -> (target as androidx.compose.runtime.internal.ComposableLambda).run {
                val `$this$GenericButton` =
                    p1 as androidx.compose.foundation.layout.RowScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            -2039971801,
                            `$changed`,
                            -1,
                            "com.garmin.android.device.passcode.presentation.components.GenericButton.<anonymous> (DigitInputKeyboard.kt:98)",
                        )
                    }
                    // Passes 0 as the changed flags, so the wrapped content gets no change
                    // information from this caller.
                    invoke(`$composer`, 0)
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            8 -> (target as SectionHeaderContainer).run {
                val `$this$item` =
                    p1 as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            -837318668,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity.Content.<anonymous>.<anonymous>.<anonymous> (FenveTixStatsActivity.kt:122)",
                        )
                    }
                    app.ui.components.HeaderText.renderHeader(
                        sectionHeader,
                        null,
                        `$composer`,
                        0,
                    )
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }

            else -> (target as DataRowItem).run {
                val `$this$item` =
                    p1 as androidx.compose.foundation.lazy.LazyItemScope
                val `$composer` = p2 as androidx.compose.runtime.Composer
                val `$changed` = (p3 as Number).toInt()
                if ((`$changed` and 0x11) == 0x10 &&
                    `$composer`.skipping
                ) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime.traceEventStart(
                            -1107783381,
                            `$changed`,
                            -1,
                            "com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity.Content.<anonymous>.<anonymous>.<anonymous> (FenveTixStatsActivity.kt:126)",
                        )
                    }
                    StatBit(
                        statDescriptor,
                        null,
                        value,
                        null,
                        null,
                        `$composer`,
                        0,
                    )
                    if (androidx.compose.runtime
                            .isTraceInProgress()
                    ) {
                        androidx.compose.runtime
                            .traceEventEnd()
                    }
                }
                Unit
            }
        }
}
