/*
 * Renders text cut to a line limit with an ellipsis and, when that cut text overflows, shows a
 * toggle label under it that switches between the limit and an unlimited line count. The text
 * layout callback writes the overflow flag into saved state. That flag, with the expanded state,
 * decides whether the label is shown and whether the full-size click layer responds. Semantics are
 * cleared on both the click layer and the label, so accessibility services see only the main text.
 */
package com.garmin.android.apps.dive.ui.common

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme2.getColors

/**
 * A text component that truncates its text to [maxLines] with an optional "Show more/Show less" toggle.
 *
 * If [expandedText] is `null`, the text will only offer the toggle to expand and not collapse.
 *
 */
@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    style: TextStyle,
    text: String,
    maxLines: Int = 3,
    collapsedText: String = stringResource(R.string.a11y_role_show_more),
    expandedText: String? = stringResource(R.string.a11y_role_show_less),
    align: TextAlign? = null,
    animateContentSize: Boolean = true
) {
    // Saved across configuration changes and starts collapsed, so the first layout uses the
    // maxLines limit.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Set only from collapsed layouts, so it keeps its last collapsed value while expanded.
    var isOverflowing by rememberSaveable { mutableStateOf(false) }

    // The click layer is declared first, so it is drawn under the Column, and matchParentSize
    // gives it the Column's bounds.
    Box (contentAlignment = Alignment.TopStart) {
        // Click target covering the whole text; only active while the toggle label is shown
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(enabled = isOverflowing && (!expanded || expandedText != null)) {
                    // The next recomposition switches maxLines between the limit and
                    // Int.MAX_VALUE.
                    expanded = !expanded
                }
                .clearAndSetSemantics { }
        )
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                modifier = if (animateContentSize) {
                    textModifier
                        .fillMaxWidth()
                        .animateContentSize()
                } else {
                    textModifier.fillMaxWidth()
                },
                textAlign = align,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                onTextLayout = { result ->
                    if (!expanded) {
                        // For example, text needing 5 lines with maxLines 3 reports visual
                        // overflow, so the flag becomes true.
                        isOverflowing = result.hasVisualOverflow
                    }
                },
                style = style,
            )
            // This matches the click layer's enabled condition. When expanded with a null
            // expandedText, no label is shown and clicks are disabled, so the text stays expanded.
            if (isOverflowing && (!expanded || expandedText != null)) {
                val text = if (expanded) {
                    expandedText ?: ""
                } else {
                    collapsedText
                }
                // Uses the body style with the primary text color.
                Text(
                    text = text,
                    modifier = Modifier
                        .clearAndSetSemantics { }
                        .padding(top = 4.dp),
                    color = getColors().textPrimary,
                    style = style
                )
            }
        }
    }
}
