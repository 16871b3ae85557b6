/*
 * Makes a pager focusable and keyboard-driven. Focus changes go into remembered state, direction
 * key presses go to a PagerKeyHandler that scrolls pagerState, and the focused flag decides
 * whether the focus border is attached. apply must run inside composition because it uses
 * remember, rememberCoroutineScope and LocalLayoutDirection.
 */
package app.ui.compose

import androidx.compose.foundation.focusable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent

internal class FocusablePagerModifier(
    private val pagerState: PagerState
) {

    @Composable
    fun apply(modifier: Modifier): Modifier {
        // Writing this state on a focus change triggers recomposition, so the border decision at
        // the return is made again.
        var focused by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        // Backward follows the layout's start direction, forward its end direction
        val backwardKey = if (androidx.compose.ui.platform.LocalLayoutDirection.current == androidx.compose.ui.unit.LayoutDirection.Rtl)
            androidx.compose.ui.input.key.Key.DirectionRight else androidx.compose.ui.input.key.Key.DirectionLeft
        val forwardKey = if (androidx.compose.ui.platform.LocalLayoutDirection.current == androidx.compose.ui.unit.LayoutDirection.Rtl)
            androidx.compose.ui.input.key.Key.DirectionLeft else androidx.compose.ui.input.key.Key.DirectionRight

        val m = modifier
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            .onKeyEvent(remember(forwardKey, scope, pagerState, backwardKey) { PagerKeyHandler(forwardKey, scope, pagerState, backwardKey) })

        // Passes the focused flag from onFocusChanged and the border lambda to conditional, so the
        // border follows focus.
        return m.conditional(focused, FocusPagerLambda.focusBorder)
    }
}
