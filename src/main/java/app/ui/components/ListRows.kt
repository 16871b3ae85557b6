/*
 * Builds the shared list rows as full-width Surface containers whose background comes from
 * Theme.colors.background, switching to the dimmed shade when dimmed is true. TwoLine hands its
 * text and slots to TwoLineContent. Both OneLine overloads go through the private OneLineRow,
 * which fixes the row height and centres children vertically, and the label overload builds its
 * body with OneLineRowBody. Each row passes the selectable block, with its click handlers, enabled
 * flag and content description, to conditional under onClick != null. MetaText draws secondary
 * text and is also called from TwoLineContent.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.font.Theme
import theme.TextStyleProvider

/**
 * Groups the row composables under one name, so callers write ListRow.TwoLine, ListRow.OneLine or
 * ListRow.MetaText.
 */
object ListRow {

    /**
     * topLine becomes the headline and bottomLine the meta text below it, with leadingIcon, when
     * given, drawn in front of the bottom line. contentDescription reaches only the selectable
     * block on the Surface and not either Text.
     */
    @Composable
    fun TwoLine(
        topLine: String,
        bottomLine: String,
        leadingIcon: ImageVector? = null,
        modifier: Modifier = Modifier,
        contentDescription: String? = null,
        enabled: Boolean = true,
        dimmed: Boolean = false,
        leadingContent: (@Composable () -> Unit)? = null,
        trailingContent: (@Composable () -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) = Surface(
        modifier = modifier
            .fillMaxWidth()
            .conditional(onClick != null) {
                selectable(enabled, onClick, onLongClick, contentDescription)
            },
        color = if (dimmed) {
            Theme.colors.background.dimmed
        } else {
            Theme.colors.background.normal
        }
    ) {
        // Both tags are passed as null, so this path never gives TwoLineContent a tag for its
        // semantics blocks. The content object is constructed again each time this Surface lambda
        // recomposes.
        TwoLineContent(
            leadingContent = leadingContent,
            itemTag = null,
            headlineContent = topLine,
            bottomLineContent = bottomLine,
            bottomLineTag = null,
            trailingContent = trailingContent,
            enabled = enabled,
            leadingIcon = leadingIcon
        ).Content()
    }

    /**
     * Unlike TwoLine, the selectable block is attached to this inner Row rather than to the
     * Surface, so the caller's modifier stays on the Surface. The height and width modifiers are
     * chained after the conditional one.
     */
    @Composable
    private fun OneLineRow(
        onClick: (() -> Unit)?,
        onLongClick: (() -> Unit)?,
        enabled: Boolean,
        contentDescription: String?,
        content: @Composable () -> Unit
    ) = Row(
        modifier = Modifier
            .conditional(onClick != null) {
                selectable(enabled, onClick, onLongClick, contentDescription)
            }
            .height(OneLineHeight)
            .fillMaxWidth(),
        verticalAlignment = CenterVertically,
    ) { content() }

    /**
     * Takes any composable as content. The caller's modifier goes to the Surface, and the click
     * handling, enabled flag and description go to OneLineRow.
     */
    @Composable
    fun OneLine(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
        contentDescription: String? = null,
        enabled: Boolean = true,
        dimmed: Boolean = false,
        onLongClick: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) = Surface(
        modifier = modifier.fillMaxWidth(),
        color = if (dimmed) {
            Theme.colors.background.dimmed
        } else {
            Theme.colors.background.normal
        }
    ) {
        OneLineRow(
            onClick, onLongClick, enabled,
            contentDescription, content
        )
    }


    /**
     * Lays out an optional leading slot, the label and an optional trailing slot inside 16dp
     * horizontal padding. The label Row has weight 1f, so it fills whatever width the slots leave
     * and pushes trailingContent to the end.
     */
    @Composable
    private fun OneLineRowBody(
        leadingContent: (@Composable (() -> Unit))?,
        trailingContent: (@Composable (() -> Unit))?,
        enabled: Boolean,
        tag: String?,
        label: String
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = CenterVertically
        ) {
            // also runs the block only for a non-null slot, so spaceSmall follows the leading slot
            // only when there is one.
            leadingContent?.also {
                it()
                spaceSmall()
            }
            Row(modifier = Modifier.weight(1f)) {
                // DisabledAlpha is requested only for a disabled row, and a non-null tag becomes
                // this Text's contentDescription. The label overload always passes null as the
                // tag.
                Text(
                    label,
                    modifier = Modifier
                        .conditional(!enabled) {
                            alpha(DisabledAlpha)
                        }
                        .conditional(tag != null) {
                            semantics {
                                tag?.let { contentDescription = it }
                            }
                        },
                    style = TextStyleProvider.textStyle(
                        Theme.typography.body1
                    )
                )
            }
            trailingContent?.also { it() }
        }
    }

    /**
     * Builds its content with OneLineRowBody and a null tag. onClick is wrapped in a lambda held
     * by remember keyed on the handler, so the same wrapper is passed on while the caller supplies
     * the same click instance, and a new one is made when it changes. A null handler stays null,
     * which makes onClick != null false in OneLineRow.
     */
    @Composable
    fun OneLine(
        label: String,
        modifier: Modifier = Modifier,
        contentDescription: String? = null,
        leadingContent: (@Composable (() -> Unit))? = null,
        trailingContent: (@Composable (() -> Unit))? = null,
        enabled: Boolean = true,
        dimmed: Boolean = false,
        onLongClick: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) = OneLine(
        content = {
            OneLineRowBody(
                leadingContent, trailingContent,
                enabled, null, label
            )
        },
        onClick = onClick?.let { click -> remember(click) { { click() } } },
        onLongClick = onLongClick,
        enabled = enabled,
        contentDescription = contentDescription,
        dimmed = dimmed,
        modifier = modifier
    )


    /**
     * Styled with TextStyleProvider.subtitleStyle. It applies the same disabled-alpha and
     * tag-semantics conditions as the headline texts, and TwoLineContent uses it for every bottom
     * line.
     */
    @Composable
    fun MetaText(
        text: String,
        enabled: Boolean,
        metaTextTag: String?
    ) {
        Text(
            text,
            modifier = Modifier.conditional(!enabled) {
                alpha(DisabledAlpha)
            }
                .conditional(metaTextTag != null) {
                    semantics {
                        metaTextTag?.let { contentDescription = it }
                    }
                },
            style = TextStyleProvider.subtitleStyle(Theme.typography.subtitle)
        )
    }
}
