/*
 * Draws loading indicators that cover a screen. showBlurredLoadingView puts a translucent,
 * tap-swallowing layer inside a ChartScaffold and centres a circular spinner on top of it.
 * showLoadingBlur stacks its content above that layer in a full-size, centred Box.
 * showLoadingAnimation is a separate looping Lottie dots animation whose colour can optionally be
 * overridden.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.garmin.android.apps.dive.R
import app.ui.compose.ChartScaffold
import theme.GdsTheme

@Composable
@JvmName("showBlurredLoadingView")
fun showBlurredLoadingView(color: Color = GdsTheme.colors.b, size: Float = 0.9f) {
    ChartScaffold {
        // The size argument becomes the alpha of the background colour, not a dimension, so the
        // default 0.9 makes the layer 90% opaque.
        showLoadingBlur(color = color, size = size) {
            showLoadingSpinner()
        }
    }
}

@Composable
fun showLoadingBlur(
    color: Color,
    size: Float = 0.9f,
    content: @Composable () -> Unit
) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Modifier.blur acts on this empty Box's own drawing only, so the composables underneath
        // are hidden mainly by the near-opaque colour rather than blurred.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(radius = 10.dp)
                .background(color.copy(alpha = size))
                .pointerInput(Unit) {
                    // Consume taps so they don't reach the UI underneath.
                    detectTapGestures { }
                }
        )
        // Content is emitted after the overlay, so it draws on top of it and gets touches before
        // the tap-consuming layer does.
        content()

    }
}

@Composable
fun showLoadingSpinner(
    modifier: Modifier = Modifier.size(48.dp)
) {

    // With a transparent track, only the spinning arc is visible.
    CircularProgressIndicator(
        modifier = modifier,
        color = GdsTheme.colors.k,
        trackColor = Color.Transparent
    )
}


@Composable
fun showLoadingAnimation(
    modifier: Modifier, color: Color? = GdsTheme.colors.k
) {

    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.dots_animation))

    // Int.MAX_VALUE iterations keep the animation looping for as long as it is shown.
    val progress =
        animateLottieCompositionAsState(
            composition.value, iterations = Int.MAX_VALUE
        )

    // Create Lottie dynamic properties only if a color is provided
    val dynamicProperties = key(color) {
        // When color is null, dynamicProperties is null and the animation keeps its built-in
        // colours. Otherwise the "**" keypath applies the colour to every layer. key(color)
        // discards the remembered properties whenever the colour changes.
        color?.let {
            val argbInt = it.toArgb() // Convert Compose color to ARGB format
            rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(LottieProperty.COLOR, argbInt, "**")
            )
        }
    }

    // composition.value is null until the raw resource has loaded. Progress is passed as a lambda
    // so it is read on each frame.
    LottieAnimation(
        composition = composition.value, progress = { progress.value },
        modifier = modifier,
        dynamicProperties = dynamicProperties
    )
}
