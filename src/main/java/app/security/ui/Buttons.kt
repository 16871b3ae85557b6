/*
 * Compose buttons in the app theme. PrimaryButton fills in themed colors, with half-transparent
 * disabled variants, and delegates to SolidColorButton. SolidColorButton draws a Material 3 button
 * with 4 dp rounded corners, holding either content supplied by the caller or a centered text
 * label.
 */
package app.security.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The disabled container and content colors are these same colors at alpha 0.5.
    val containerColor = AppTheme.colors.button
    val contentColor = AppTheme.colors.onPrimary
    SolidColorButton(
        commonText = text,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor,
            contentColor,
            containerColor.copy(alpha = 0.5f),
            contentColor.copy(alpha = 0.5f)
        )
    )
}

@Composable
fun SolidColorButton(
    cardContent: (@Composable () -> Unit)? = null,
    commonText: String,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    onClick: () -> Unit,
    textColor: Color = AppTheme.colors.onPrimary,
    style: TextStyle = AppTheme.typography.buttonLabel
) {
    // The label is given its color directly, so it follows textColor rather than the content color
    // in colors; when disabled, its alpha is halved.
    val contentColor = if (enabled) textColor else textColor.copy(alpha = 0.5f)
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
    ) {

        // When cardContent is given, commonText, textColor and style are unused.
        if (cardContent != null) {
            cardContent()
        } else {
            Text(
                modifier = Modifier,
                text = commonText,
                fontSize = style.fontSize,
                fontWeight = style.fontWeight,
                textAlign = TextAlign.Center,
                color = contentColor
            )
        }
    }
}
