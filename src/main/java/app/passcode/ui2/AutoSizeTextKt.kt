/*
 * Shows text shrunk until it fits, keeping it hidden meanwhile. OverflowScaleListener gets each
 * layout result; on visual overflow it scales font size and line height in textStyleState, which
 * prompts a new layout, and once a layout fits it sets overflowState, which the draw modifier
 * waits for.
 */
package app.passcode.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.ui.font.Typography

@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle,
    scale: Double = 0.9
) {
    // Fill in an unspecified font size or line height from the default body style.
    val textStyleState = remember(style) {
        mutableStateOf(style.let { ts ->
            val newStyle = if (ts.fontSize == TextUnit.Unspecified) {
                ts.copy(fontSize = Typography.body1.fontSize)
            } else {
                ts
            }
            // Checked on newStyle, so a style missing both values gets both from body1.
            if (newStyle.lineHeight == TextUnit.Unspecified) {
                newStyle.copy(lineHeight = Typography.body1.lineHeight)
            } else {
                newStyle
            }
        })
    }

    // Starts false and, being keyed on style, is recreated as false whenever style changes, which
    // hides the text again.
    val overflowState = remember(style) { mutableStateOf(false) }
    // Draw nothing until the text has been scaled to fit.
    val modifier2 = modifier.drawWithContent {
        if (overflowState.value) {
            drawContent()
        }
    }

    val onTextLayout = remember(textStyleState, scale, overflowState) {
        OverflowScaleListener(
            scale,
            textStyleState,
            overflowState
        )
    }

    // Reads the style from state, so each listener write triggers a new layout; with scale 0.9,
    // 20sp becomes 18sp, then 16.2sp.
    Text(
        modifier = modifier2,
        text = text,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = textStyleState.value
    )
}
