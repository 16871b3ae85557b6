/*
 * Wraps the Material 3 button, outlined button, text button and icon button composables with theme
 * colors from getColors() and disabled colors at half alpha. Each labeled button passes its label
 * to ButtonContent, which lays out an optional 16dp icon, an 8dp gap and the text inside the
 * button's row scope. Padding and text style come from a ButtonStyle through resolvePadding and
 * resolveTextStyle, except where TertiaryButton or TextButton are given explicit values.
 * ButtonLoadingOverlay stacks a spinner over any button, and CloseCircleButton shows a close icon.
 */
@file:JvmName("ButtonComponents")

package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose2.showLoadingSpinner
import theme2.getColors

/**
 * Shared button composables.
 * These wrap Material's button composables to provide consistent defaults.
 */

/**
 * Button label layout: an optional 16dp icon followed by the text.
 */
@Composable
fun RowScope.ButtonContent(
    text: String,
    painter: Painter?,
    style: TextStyle,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    textAlign: TextAlign = TextAlign.Center,
) {
    // The icon and its 8dp spacer are emitted only when a painter is given, so a null painter
    // gives a text-only label with no leading gap; the icon has no content description, leaving
    // the text as the accessible label.
    painter?.let {
        Icon(
            painter = it,
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(vertical),
        )
        Spacer(modifier = Modifier.width(8.dp))
    }

    // Icon and text both align by the same vertical parameter so they stay level within the
    // button's row.
    Text(
        modifier = Modifier.align(vertical),
        textAlign = textAlign,
        text = text,
        style = style,
    )

    // Without a weight the Text takes only its own width, so Start alignment alone would not move
    // it; the weighted spacer takes the rest of the row and keeps the label at the left edge,
    // while other alignments add nothing.
    if (textAlign == TextAlign.Start) {
        // fill remaining area
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Draws the button and, while loading is true, a 32dp spinner centered over it in the same Box;
 * the button is not disabled here, so callers decide whether it can still be pressed.
 */
@Composable
@JvmName("buttonLoadingOverlay")
fun ButtonLoadingOverlay(
    modifier: Modifier = Modifier,
    loading: Boolean,
    button: @Composable () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        button()
        if (loading) {
            showLoadingSpinner(modifier = Modifier.size(32.dp))
        }
    }
}

/**
 * Icon-only button that calls onClose when tapped; the close icon has no content description.
 */
@Composable
@JvmName("closeCircleButton")
fun CloseCircleButton(onClose: () -> Unit) {
    IconButton(onClick = onClose) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}

// LocalRippleTheme is deprecated at error level in the Compose version on the class path; the
// Material 3 button reads its tinted ripple from LocalRippleConfiguration.
@Suppress("DEPRECATION_ERROR")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("primaryButton")
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    painter: Painter? = null,
    style: ButtonStyle,
    containerColor: Color = getColors().primary,
    contentColor: Color = getColors().onPrimary,
) {
    // Disabled colors are the given colors at half alpha, so a custom containerColor or
    // contentColor also sets the disabled look.
    val disabledContainerColor = containerColor.copy(alpha = 0.5f)
    val disabledContentColor = contentColor.copy(alpha = 0.5f)
    val colors = ButtonDefaults.filledTonalButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )
    // The ripple tint comes from the enabled content color; its packed ULong value is converted to
    // Long for ColoredRippleTheme.
    val buttonContentColor = colors.contentColor
    // remember has no keys, so the ripple theme built on first composition is kept even if
    // contentColor changes on a later recomposition.
    val rippleTheme = remember { ColoredRippleTheme(buttonContentColor.value.toLong()) }

    // Both locals are provided only around this Button, so the ripple tint does not reach sibling
    // composables.
    CompositionLocalProvider(
        LocalRippleTheme provides rippleTheme,
        LocalRippleConfiguration provides rippleTheme.configuration(),
    ) {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(4.dp),
            colors = colors,
            contentPadding = style.resolvePadding(),
        ) {
            ButtonContent(
                text = text,
                painter = painter,
                style = style.resolveTextStyle(),
            )
        }
    }
}

/**
 * Outlined counterpart of PrimaryButton, with a transparent container, accent text and a 1dp
 * border by default. Its disabled colors come from the theme's accent and surface at half alpha,
 * not from the contentColor or borderColor arguments, so custom colors affect only the enabled
 * state.
 */
@Composable
@JvmName("reversedPrimaryButton")
fun ReversedPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    painter: Painter? = null,
    style: ButtonStyle,
    containerColor: Color = Color.Transparent,
    contentColor: Color = getColors().accent,
    borderColor: Color = getColors().accent,
) {
    val outlinedBorderDisableBackground = getColors().accent.copy(alpha = 0.5f)
    val disabledContainerColor = getColors().surface.copy(alpha = 0.5f)
    val disabledContentColor = getColors().accent.copy(alpha = 0.5f)
    val colors = ButtonDefaults.outlinedButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )
    val shape = RoundedCornerShape(4.dp)
    // The border is picked here by enabled because OutlinedButton takes a single BorderStroke; for
    // example enabled = false swaps any custom borderColor for half-alpha accent.
    val border = BorderStroke(
        width = 1.dp,
        color = if (enabled) borderColor else outlinedBorderDisableBackground,
    )
    val contentPadding = style.resolvePadding()

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
    ) {
        ButtonContent(
            text = text,
            painter = painter,
            style = style.resolveTextStyle(),
        )
    }
}

/**
 * Filled button on the theme's secondary color with textPrimary text; it takes no color overrides
 * and sets no ripple locals, so whatever ripple the surrounding composition provides applies.
 */
@Composable
@JvmName("secondaryButton")
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    painter: Painter? = null,
    style: ButtonStyle,
) {
    val containerColor = getColors().secondary
    val descriptionTextColor = getColors().textPrimary
    val disabledContainerColor = getColors().secondary.copy(alpha = 0.5f)
    val disabledContentColor = getColors().textPrimary.copy(alpha = 0.5f)
    val colors = ButtonDefaults.filledTonalButtonColors(
        containerColor = containerColor,
        contentColor = descriptionTextColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )
    val shape = RoundedCornerShape(4.dp)
    val contentPadding = style.resolvePadding()

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        ButtonContent(
            text = text,
            painter = painter,
            style = style.resolveTextStyle(),
        )
    }
}

/**
 * Text-only button with no container color. Explicit contentPadding and textStyle win over the
 * ButtonStyle values, and vertical and textAlign pass through to ButtonContent, so TextAlign.Start
 * also stretches the label across the button.
 */
@Composable
@JvmName("tertiaryButton")
fun TertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    painter: Painter? = null,
    contentColor: Color = getColors().accent,
    style: ButtonStyle,
    contentPadding: PaddingValues? = null,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
) {
    val disabledContentColor = contentColor.copy(alpha = 0.5f)
    val colors = ButtonDefaults.textButtonColors(
        contentColor = contentColor,
        disabledContentColor = disabledContentColor,
    )
    val shape = RoundedCornerShape(4.dp)
    // Only null falls back to the style; for example PaddingValues(0.dp) is used as given.
    val resolvedContentPadding = contentPadding ?: style.resolvePadding()

    // Fully qualified because an unqualified TextButton here would resolve to the TextButton
    // declared in this file.
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = resolvedContentPadding,
    ) {
        ButtonContent(
            text = text,
            painter = painter,
            style = textStyle ?: style.resolveTextStyle(),
            vertical = vertical,
            textAlign = textAlign,
        )
    }
}

/**
 * Like TertiaryButton but with no ButtonStyle: textStyle and textAlign are required, and padding
 * defaults to zero rather than a style value.
 */
@Composable
@JvmName("textButton")
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    painter: Painter? = null,
    contentColor: Color = getColors().accent,
    textStyle: TextStyle,
    textAlign: TextAlign,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    val disabledContentColor = contentColor.copy(alpha = 0.5f)
    val colors = ButtonDefaults.textButtonColors(
        contentColor = contentColor,
        disabledContentColor = disabledContentColor,
    )
    val shape = RoundedCornerShape(4.dp)

    // Qualified for the same reason; an unqualified call inside this function would resolve to the
    // function itself.
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // vertical is not passed, so the label uses ButtonContent's default center alignment.
        ButtonContent(
            text = text,
            painter = painter,
            style = textStyle,
            textAlign = textAlign,
        )
    }
}
