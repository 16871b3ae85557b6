/*
 * Renders a metric inside a row: the value in large text, optionally followed by a smaller unit,
 * as one annotated text aligned to the row's baseline, and then any extra content the caller
 * supplied. highlighted switches both text styles to their action-color variants. Because the
 * class implements a RowScope composable function type, an instance can be passed directly as a
 * row's content.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withStyle
import app.ui.font.Typography
import theme.AppTheme
import theme.GdsTheme

class DataBrickContent(
    val highlighted: Boolean,
    val extraContent: (@Composable RowScope.() -> Unit)?,
    val unit: String?,
    val value: String,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        val headline1Style: TextStyle =
            if (highlighted) {
                GdsTheme.actionColor(Typography.headline1)
            } else {
                AppTheme.textStyle(Typography.headline1)
            }
        val body1Style: TextStyle =
            if (highlighted) {
                GdsTheme.actionColor(Typography.body1)
            } else {
                AppTheme.textStyle(Typography.body1)
            }
        val builder =
            AnnotatedString
                .Builder()
                .apply {
                    // For value "12" and unit "m", the result is "12" in headline1, a spacer
                    // placeholder, then "m" in body1; with a null unit, only "12" is shown.
                    withStyle(headline1Style.toSpanStyle()) { append(value) }
                    if (unit != null) {
                        // This id must match a key in inlineContents, which Text uses to fill the
                        // placeholder.
                        appendInlineContent("spaceBetweenMetricAndUnit")
                        withStyle(body1Style.toSpanStyle()) { append(unit) }
                    }
                }
        val textContent = builder.toAnnotatedString()
        // headline1Style is the base style; the spans override it for each part.
        Text(
            text = textContent,
            modifier =
                with(scope) {
                    Modifier.alignByBaseline()
                },
            style = headline1Style,
            inlineContent = inlineContents,
        )
        // The extra content runs in the same RowScope, after the text.
        if (extraContent != null) {
            extraContent(scope)
        }
    }
}
