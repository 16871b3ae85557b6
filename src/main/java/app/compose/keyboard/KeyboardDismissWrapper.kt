package app.compose.keyboard

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * A wrapper composable that detects taps on its area and clears focus/hides keyboard.
 *
 * @param modifier Optional modifier to apply to the wrapper container
 * @param content The content to wrap
 */
@Composable
fun KeyboardDismissWrapper(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The tap handler captures both of these, so the remember keys below must list them.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current


    // Pre-create the tap gesture handler
    val modifier = modifier.pointerInput(Unit, remember(keyboardController, focusManager) {
        // The handler is remembered against the keyboard controller and focus manager, so a new
        // instance is built only when either changes.
        PointerInputEventHandler {
            // keyboardController may be null, and then a tap only clears focus.
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
        }
    })


    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) { content() }
}
