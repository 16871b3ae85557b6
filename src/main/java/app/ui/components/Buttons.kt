/*
 * Declares an icon helper and two button composables that share one focus and hover outline
 * pattern. Each button remembers a MutableInteractionSource, passes it to the Material3 button,
 * and collects focus and hover state from it. While either state is true, the button draws a 2dp
 * border in getColors().focusedBorder. When disabled, the label text, and the helper's icon tint,
 * have their alpha set to 0.5. The helper's output can be passed as the buttons' customIcon slot.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.font.Theme
import app.ui.font.Typography
import theme2.getColors

@Composable
fun customIcon(imageVector: ImageVector?, colors: Color, enabled: Boolean) {
    // copy replaces the alpha rather than scaling it, so an input alpha of 1.0 becomes 0.5 and an
    // input alpha of 0.2 also becomes 0.5.
    val tint = if (enabled) colors else colors.copy(alpha = 0.5f)

    // A null vector draws nothing, so no 8dp end padding is reserved before the text.
    if (imageVector != null) {
        Image(
            imageVector = imageVector,
            contentDescription = "",
            modifier = Modifier.padding(end = 8.dp).size(16.dp),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

@Composable
fun solidColorButton(
    customIcon: @Composable (() -> Unit)?,
    text: String,
    modifier: Modifier,
    isEnabled: Boolean,
    buttonColors: ButtonColors,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    onClickEvent: () -> Unit,
    color: Color,
    textStyle: TextStyle = Typography.body1
) {
    // The Text below sets its color explicitly, which overrides the content color from
    // buttonColors, so disabled dimming has to be applied here.
    val textColorModify = if (isEnabled) color else color.copy(alpha = 0.5f)
    // remember keeps one source across recompositions, so collected focus and hover state is not
    // lost. The same instance must go to Button for its events to reach these flags.
    val buttonFocus = remember { MutableInteractionSource() }
    val isFocused by buttonFocus.collectIsFocusedAsState()
    val isHovered by buttonFocus.collectIsHoveredAsState()
    val solidColor = getColors().focusedBorder
    // The border is recomputed whenever either collected state changes. A null border means no
    // outline in the idle state.
    val border =
        if (isHovered || isFocused) {
            BorderStroke(2.dp, solidColor)
        } else {
            null
        }
    Button(
        onClick = onClickEvent,
        modifier = modifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(4.dp),
        colors = buttonColors,
        border = border,
        contentPadding = paddingValues,
        interactionSource = buttonFocus
    ) {
        // The optional icon slot is drawn before the label inside the button's content row.
        customIcon?.invoke()
        Text(text, textAlign = TextAlign.Center, color = textColorModify, style = textStyle)
    }
}

@Composable
fun textColorButton(
    text: String,
    modifier: Modifier,
    isEnabled: Boolean,
    textStyle: TextStyle = Typography.body1,
    color: Color,
    customIcon: @Composable (() -> Unit)? = null,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    onClickEvent: () -> Unit
) {
    // This follows the same interaction-source and border steps as solidColorButton, applied to a
    // TextButton.
    val buttonFocus = remember { MutableInteractionSource() }
    val isFocused by buttonFocus.collectIsFocusedAsState()
    val isHovered by buttonFocus.collectIsHoveredAsState()
    val solidColor = getColors().focusedBorder
    val border =
        if (isHovered || isFocused) {
            BorderStroke(2.dp, solidColor)
        } else {
            null
        }
    TextButton(
        onClick = onClickEvent,
        modifier = modifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(4.dp),
        colors =
            ButtonDefaults.textButtonColors(
                contentColor = color,
                disabledContentColor = color.copy(alpha = 0.5f)
            ),
        border = border,
        contentPadding = paddingValues,
        interactionSource = buttonFocus
    ) {
        customIcon?.invoke()
        Text(
            text,
            textAlign = TextAlign.Center,
            color = if (isEnabled) color else color.copy(alpha = 0.5f),
            style = textStyle
        )
    }
}
