package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Chains the modifier built by [modifier] only when [condition] holds. */
@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier): Modifier {
    // The block builds on a fresh Modifier and its result is appended after this chain. False
    // returns the receiver unchanged.
    return if (condition) { then(modifier.invoke(Modifier)) } else this
}


/** Chains the modifier built from [element] only when [element] is not null. */
@Composable
fun <T: Any> Modifier.conditionalNotNull(
    element: T?,
    modifier: @Composable Modifier.(T) -> Modifier): Modifier {
    return if(element != null) { then(modifier(element)) } else this
}
