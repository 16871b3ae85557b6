package app.carousel2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Click handling for a carousel image, applied when the image is clickable. */
internal fun imageClickModifier(onClick: () -> Unit): @Composable Modifier.() -> Modifier = {
    clickable { onClick() }
}

/** Makes the element clickable without a ripple indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // The remembered source is kept for this element across recompositions rather than recreated
    // each time.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick() }
    )
}
