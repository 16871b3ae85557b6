/*
 * Lays out the body of a two-line row: an optional leading slot, a column with the headline above
 * a bottom line, and an optional trailing slot, all in a Row padded by 16dp. The constructor
 * captures every value and Content reads them each time it composes, so an instance only holds
 * values. The bottom line is drawn through ListRow.MetaText, preceded by a small tinted icon when
 * leadingIcon is set.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
 * The fields are read only by Content. The two tags, when non-null, become the contentDescription
 * semantics of the headline and bottom-line texts.
 */
internal class TwoLineContent(
    val leadingContent: (@Composable (() -> Unit))?,
    val trailingContent: (@Composable (() -> Unit))?,
    val enabled: Boolean,
    val itemTag: String?,
    val headlineContent: String,
    val leadingIcon: ImageVector?,
    val bottomLineContent: String,
    val bottomLineTag: String?
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = CenterVertically
        ) {
            leadingContent?.also { it() }
            // The column's weight 1f takes the width left after both slots. Its side padding
            // appears only next to a slot that is present: with leadingContent and no
            // trailingContent, start is 16dp and end 0dp, and with neither slot both are 0dp.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = leadingContent?.let { 16.dp } ?: 0.dp,
                        end = trailingContent?.let { 16.dp } ?: 0.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    headlineContent,
                    modifier = Modifier
                        .conditional(!enabled) {
                            alpha(DisabledAlpha)
                        }
                        .conditional(itemTag != null) {
                            semantics {
                                itemTag?.let { contentDescription = it }
                            }
                        },
                    style = TextStyleProvider.textStyle(
                        Theme.typography.body1
                    )
                )

                // also returns the non-null icon itself, so the run block after the elvis runs
                // only when leadingIcon is null, and exactly one MetaText is drawn either way.
                leadingIcon?.also {
                    Row(
                        verticalAlignment = CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon has a null contentDescription. Because padding follows size,
                        // the 4dp end padding is taken out of the small theme icon size rather
                        // than added to it.
                        Icon(
                            it,
                            contentDescription = null,
                            modifier = Modifier
                                .size(Theme.spacing.iconSize.small)
                                .padding(end = 4.dp),
                            tint = Theme.colors.icon.tint
                        )
                        ListRow.MetaText(
                            text = bottomLineContent,
                            enabled = enabled,
                            metaTextTag = bottomLineTag
                        )
                    }
                } ?: run {
                    ListRow.MetaText(
                        text = bottomLineContent,
                        enabled = enabled,
                        metaTextTag = bottomLineTag
                    )
                }
            }
            // Drawn last so it sits at the end of the row, after the weighted column.
            trailingContent?.also { it() }
        }
    }
}
