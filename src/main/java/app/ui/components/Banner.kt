/*
 * Draws a full-width rounded notice row in Compose: a circular tinted icon, a title, optional body
 * text and subtitle, and an optional close button. The `type` value selects the background, icon
 * tint and text colors through parallel `when` expressions and `getTextColor`. The row is
 * clickable only when `handler` is given, and `tooltipHandler` only decides whether the title and
 * text get an explicit content description. The String overload wraps its text in an
 * `AnnotatedString` and delegates to the annotated overload.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.handler.MultiRoleHandler
import theme.TextStyleProvider
import app.ui.font.Theme

object Banner {
    @Composable
    private fun getTextColor(type: BadgeClickListener): Color {
        return when (type) {
            BadgeClickListener.Neutral -> Theme.colors.text.primary
            BadgeClickListener.Inverse -> Theme.colors.text.inverse
            BadgeClickListener.Info -> Theme.colors.text.primary
            BadgeClickListener.Alert -> Theme.colors.text.accent
        }
    }

    @Composable
    fun Utility(
        modifier: Modifier = Modifier,
        type: BadgeClickListener = BadgeClickListener.Neutral,
        vector: ImageVector,
        title: String,
        text: AnnotatedString?,
        subtitle: String?,
        handler: (() -> Unit)? = null,
        tooltipHandler: MultiRoleHandler? = null,
        closeHandler: (() -> Unit)?
    ) {

        // `remember` keeps one interaction source across recompositions. Because `indication` is
        // null below, a click draws no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val shape = RoundedCornerShape(8.dp)
        // For example, Alert gives `background.alert`. This is drawn with the rounded shape, so
        // the corners are rounded before the later clip is applied.
        val backgroundColor = when (type) {
            BadgeClickListener.Neutral -> Theme.colors.background.neutral
            BadgeClickListener.Inverse -> Theme.colors.background.inverse
            BadgeClickListener.Info -> Theme.colors.background.info
            BadgeClickListener.Alert -> Theme.colors.background.alert
        }
        // Modifiers run left to right, so the caller's modifier wraps everything. The end padding
        // comes after `clickable`, which means the 12dp gap stays inside the tappable area.
        Row(
            modifier = modifier
                .then(
                    Modifier
                        .background(backgroundColor, shape)
                        .fillMaxWidth()
                        .clip(shape)
                        .let { if (handler != null) it.clickable(interactionSource = interactionSource, indication = null, onClick = { handler() }) else it }
                        // Without a close button the content keeps a gap to the end edge
                        .let { if (closeHandler == null) it.padding(end = 12.dp) else it }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Neutral and Info share the primary icon tint, just as they share the text color.
            val tintColor = when (type) {
                BadgeClickListener.Neutral -> Theme.colors.icon.primary
                BadgeClickListener.Inverse -> Theme.colors.icon.inverse
                BadgeClickListener.Info -> Theme.colors.icon.primary
                BadgeClickListener.Alert -> Theme.colors.icon.alert
            }
            // The fixed 12dp end padding is the gap between the icon and the text column.
            Box(
                modifier = Modifier
                    .padding(
                        start = Theme.spacing.scale.medium,
                        top = Theme.spacing.scale.medium,
                        end = 12.dp,
                        bottom = Theme.spacing.scale.medium
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // A null content description leaves the icon out of accessibility output. Because
                // size is set before padding, the glyph fits inside `iconSize.medium` minus small
                // spacing on each side, over a circle filled with the inverse icon color at 14%
                // alpha.
                Icon(
                    imageVector = vector,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(color = Theme.colors.icon.inverse.copy(alpha = 0.14f))
                        .size(Theme.spacing.iconSize.medium)
                        .padding(Theme.spacing.scale.small),
                    tint = tintColor
                )
            }

            // `weight(1f)` gives this column the width left over after the icon and the close
            // button, so long text wraps instead of pushing the button out. `align` centers only
            // this column, overriding the row's Top alignment.
            Column(
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically).padding(vertical = Theme.spacing.scale.medium),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The content description is set to the title only when a tooltip handler exists.
                // Otherwise the Text keeps its default semantics.
                TextStyleProvider.resolve(Theme.typography.caption).let { textStyle ->
                    Text(
                        text = title,
                        modifier = Modifier.semantics { if (tooltipHandler != null) contentDescription = title },
                        color = getTextColor(type),
                        style = textStyle
                    )
                }

                // Skipped when null. Unlike the title and subtitle, `body1` is used directly
                // rather than resolved through `TextStyleProvider`, and its line height is forced
                // to 20sp.
                text?.let {
                    Theme.typography.body1.let { headLineTextStyle ->
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = Theme.spacing.scale.extraSmall).semantics { if (tooltipHandler != null) contentDescription = it.text },
                            color = getTextColor(type),
                            style = headLineTextStyle.copy(lineHeight = 20.sp)
                        )
                    }

                }
                // The subtitle has its own color mapping: Neutral uses link, Inverse uses inverse,
                // and both Info and Alert use accent.
                subtitle?.let {
                    TextStyleProvider.resolve(Theme.typography.body1).let { textStyle ->
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = Theme.spacing.scale.small),
                            color = when (type) {
                                BadgeClickListener.Neutral -> Theme.colors.text.link
                                BadgeClickListener.Inverse -> Theme.colors.text.inverse
                                BadgeClickListener.Info -> Theme.colors.text.accent
                                BadgeClickListener.Alert -> Theme.colors.text.accent
                            },
                            style = textStyle
                        )
                    }
                }
            }

            // The close button appears only when `closeHandler` is non-null. This matches the
            // row's end padding, which is added only when there is no close button.
            closeHandler?.let {
                CloseIconButton(modifier = Modifier.padding(end = 4.dp), onClick = { it() })
            }
        }
    }

    /**
     * Here `type` has no default and `subtitle` cannot be null. A non-null `text` is wrapped in a
     * plain `AnnotatedString` with no styling spans.
     */
    @Composable
    fun Utility(
        modifier: Modifier = Modifier,
        type: BadgeClickListener,
        vector: ImageVector,
        title: String,
        text: String?,
        subtitle: String,
        handler: (() -> Unit)? = null,
        tooltipHandler: MultiRoleHandler? = null,
        closeHandler: (() -> Unit)?
    ) {
        // The tooltip handler is not passed on to the annotated variant
        Utility(
            modifier = modifier, type = type, vector = vector, title = title,
            text = text?.let { AnnotatedString(it) }, subtitle = subtitle, handler = handler, closeHandler = closeHandler
        )
    }
}
