package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import theme.AppTheme

/**
 * Text Link component.
 * Use when the display text and linked text are different. [The link display text should be a sub-string of fullDisplayText]
 * @param modifier generic modifier that this component should enforce upon the text
 * @param fullDisplayText the full text that is displayed including the text to be linked
 * @param linkDisplayText the actual text displayed to the user that is clickable.
 * @param url Link to be opened.
 * @param style text style to use for the component
 * @param align optional text alignment
 */

@Composable
fun LinkText(
    modifier: Modifier,
    fullDisplayText: String,
    linkDisplayText: String,
    url: String,
    style: TextStyle,
    align: TextAlign? = null,
) {
    // Track whether the view has focus and update the underline accordingly.
    val hasFocus = remember { mutableStateOf(false) }

    // indexOf finds only the first match, so a repeated link text is linked once. A missing one
    // gives -1.
    val linkTextStartIndex = fullDisplayText.indexOf(linkDisplayText)
    // The end is exclusive. For example, "Read the terms" with "terms" gives start 9 and end 14.
    val linkTextEndIndex = linkTextStartIndex + linkDisplayText.length

    // The link is underlined only while the text has focus. A focus change updates hasFocus and
    // restyles the link.
    val textDecorationUnderlineOnFocus = if (hasFocus.value) TextDecoration.Underline else null
    val linkStyle = TextLinkStyles(
        SpanStyle(
            color = AppTheme.colors.link,
            textDecoration = textDecorationUnderlineOnFocus
        )
    )

    Text(
        modifier = modifier.onFocusChanged { focusState -> hasFocus.value = focusState.isFocused },
        text = buildAnnotatedString {
            append(fullDisplayText)
            // If the link text is not found, the full text still shows but has no link.
            if (linkTextStartIndex > -1) {
                addLink(
                    url = LinkAnnotation.Url(url = url, styles = linkStyle),
                    start = linkTextStartIndex,
                    end = linkTextEndIndex
                )
            }
        },
        style = style,
        textAlign = align
    )
}
