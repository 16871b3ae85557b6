/*
 * Builds the metric tiles used in Compose rows. Each tile shows a metric, an optional unit,
 * optional extra content and a label, and takes half weight in its row. The plain path runs
 * dataBrick, then dataBrickWithMerge, then dataBrickContent. Along it, a spoken summary called
 * "merge" is stored in a copied handler map and read back to set the tile's semantics. The
 * emphasized variant builds the metric and unit as one styled string with the shared inline
 * spacer, and sets semantics directly. dataBrickRow lays the tiles out, and emptyDataBrick fills
 * an unused half.
 */
package app.ui.components

import theme2.actionColor
import theme2.defaultColor
import theme2.mediumWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import app.handler.MultiRoleHandler
import theme.AppTheme

object DataBricks {
    /**
     * Holds a zero-height placeholder 4sp wide whose content draws nothing, used only as a gap;
     * its key must match the id passed to appendInlineContent in emphasizeDataBrickWithMerge.
     */
    val inlineContents = mapOf(
        "spaceBetweenMetricAndUnit" to InlineTextContent(
            Placeholder(4.sp, 0.sp, PlaceholderVerticalAlign.TextCenter)
        ) {}
    )
    @Composable
    fun RowScope.dataBrick(
        handler: MultiRoleHandler? = null,
        modifier: Modifier = Modifier,
        content: (@Composable RowScope.() -> Unit)? = null,
        metric: String,
        label: String? = null,
        unit: String? = null,
    ) {
        // Always passes highlighted as true, so this tile gets action colors and an assertive live
        // region.
        dataBrickWithMerge(
            handler,
            modifier,
            content,
            metric,
            label,
            unit,
            true,
        )
    }
    @Composable
    fun RowScope.dataBrickWithMerge(
        handler: MultiRoleHandler? = null,
        modifier: Modifier = Modifier,
        content: (@Composable RowScope.() -> Unit)? = null,
        metric: String,
        label: String? = null,
        unit: String? = null,
        highlighted: Boolean,
    ) {
        // Takes "merge" from the handler's target map when it holds a String, otherwise builds it.
        // For example, label "Speed", metric "12" and unit "km/h" give "Speed, 12 km/h", while
        // without a unit it is "12 " with a trailing space. A non-null target that is not a map,
        // or a non-String "merge" value, makes the cast throw.
        val merge = (handler?.target as ImmutableMap<*, *>?)?.get("merge") as String? ?: run {
            buildString {
                if (label != null) {
                    append("$label, ")
                }
                append("$metric ")
                if (unit != null) append(unit)
            }
        }
        // Copies every entry of the handler's target, then sets "merge", so dataBrickContent can
        // read the value back even when it was built here.
        val map = mutableMapOf<String, String?>()
        (handler?.target as ImmutableMap<String, String?>?)?.let { map.putAll(it) }
        map["merge"] = merge
        val multiRoleHandlers = MultiRoleHandler(map.toImmutableMap(), 1)
        dataBrickContent(
            {
                // Metric and unit are separate Texts aligned by baseline, so their different type
                // sizes share one baseline.
                Text(
                    text = metric,
                    modifier = Modifier.alignByBaseline(),
                    style = if (highlighted) {
                        AppTheme.typography.metric.actionColor()
                    } else {
                        AppTheme.typography.metric.defaultColor()
                    },
                )
                if (unit != null) {
                    Text(
                        text = unit,
                        modifier = Modifier.alignByBaseline(),
                        style = if (highlighted) {
                            AppTheme.typography.unit.actionColor()
                        } else {
                            AppTheme.typography.unit.defaultColor()
                        },
                    )
                }
                // Extra content is appended after the unit in the same row and receives that row's
                // scope.
                content?.invoke(this)
            },
            label,
            highlighted,
            modifier,
            multiRoleHandlers,
        )
    }
    @Composable
    fun RowScope.dataBrickContent(
        metricContent: @Composable RowScope.() -> Unit,
        label: String? = null,
        highlighted: Boolean,
        modifier: Modifier,
        handler: MultiRoleHandler?,
    ) {
        // Reads back the summary that dataBrickWithMerge stored in the handler.
        val merge = (handler?.target as ImmutableMap<*, *>?)?.get("merge") as String? ?: ""
        // clearAndSetSemantics drops the children's semantics, so accessibility services treat the
        // tile as one node with the merge text. When highlighted, the assertive live region makes
        // updates announce at once. weight(0.5f) splits the row's free width with the other
        // weighted tiles.
        val mModifier = modifier
            .clearAndSetSemantics {
                contentDescription = merge
                if (highlighted) {
                    liveRegion = LiveRegionMode.Assertive
                }
            }
            .weight(0.5f)

        Column(
            modifier = mModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The divider sits above the metric row, and padding separates the metric from it.
            HorizontalDivider(color = AppTheme.colors.divider)
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                metricContent()
            }
            // The label sits under the metric row; a null label is shown as empty text.
            Text(
                text = label ?: "",
                style = AppTheme.typography.label.defaultColor(),
            )
        }
    }
    /**
     * Fills the row width with 16dp gaps. Content runs in RowScope, so the tiles' weight modifiers
     * apply here.
     */
    @Composable
    fun dataBrickRow(
        modifier: Modifier = Modifier,
        content: @Composable RowScope.() -> Unit,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            content()
        }
    }
    @Composable
    fun RowScope.emphasizeDataBrick(
        handler: MultiRoleHandler? = null,
        modifier: Modifier = Modifier,
        content: (@Composable RowScope.() -> Unit)? = null,
        metric: String,
        label: String? = null,
        unit: String? = null,
    ) {
        // Always highlighted. The caller's content is forwarded.
        emphasizeDataBrickWithMerge(
            handler,
            modifier,
            content,
            metric,
            label,
            unit,
            true,
        )
    }
    @Composable
    fun RowScope.emphasizeDataBrickWithMerge(
        handler: MultiRoleHandler? = null,
        modifier: Modifier = Modifier,
        content: (@Composable RowScope.() -> Unit)? = null,
        metric: String,
        label: String? = null,
        unit: String? = null,
        highlighted: Boolean,
    ) {
        // Uses the same fallback as dataBrickWithMerge, but the value is applied directly to
        // semantics instead of passing through a handler.
        val merge = (handler?.target as ImmutableMap<*, *>?)?.get("merge") as String? ?: run {
            buildString {
                if (label != null) append("$label, ")
                append("$metric ")
                if (unit != null) append(unit)
            }
        }

        val mModifier = modifier.clearAndSetSemantics {
            contentDescription = merge
            if (highlighted) {
                liveRegion = LiveRegionMode.Assertive
            }
        }.weight(0.5f)
        Column(
            modifier = mModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Unlike dataBrickContent, this tile has no divider and no top padding.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Emphasis uses the medium-weight metric style, with action color only when
                // highlighted.
                val textStyle = if (highlighted) {
                    AppTheme.typography.metric.mediumWeight.actionColor()
                } else {
                    AppTheme.typography.metric.mediumWeight.defaultColor()
                }

                val unitStyle = if (highlighted) {
                    AppTheme.typography.unit.actionColor()
                } else {
                    AppTheme.typography.unit.defaultColor()
                }
                // Builds a single string: the metric span, then the spacer placeholder and the
                // unit span only when a unit exists, so a unit-less tile has no trailing gap.
                val composeText = buildAnnotatedString {
                    withStyle(textStyle.toSpanStyle()) {
                        append(metric)
                    }
                    if (unit != null) {
                        appendInlineContent("spaceBetweenMetricAndUnit")
                        withStyle(unitStyle.toSpanStyle()) {
                            append(unit)
                        }
                    }
                }
                // textStyle is the base style, and each span overrides it for its part.
                // inlineContents supplies the spacer that the id refers to.
                Text(
                    composeText,
                    modifier = Modifier.alignByBaseline(),
                    style = textStyle,
                    inlineContent = inlineContents,
                )
                // Extra content is placed beside the combined text, inside the same row.
                content?.invoke(this)
            }
            Text(
                text = label ?: "",
                style = AppTheme.typography.label.defaultColor(),
            )
        }
    }
    /**
     * A weighted column with no children keeps a lone tile at half the row's free width.
     */
    @Composable
    fun RowScope.emptyDataBrick() {
        Column(
            modifier = Modifier.weight(0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {}
    }
}
