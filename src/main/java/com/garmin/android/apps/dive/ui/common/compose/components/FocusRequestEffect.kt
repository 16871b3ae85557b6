/*
 * Syncs a focus requester with a boolean state: true requests focus and false frees it, reading
 * the state once per call; being suspend, it must run in a coroutine.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun FocusRequestEffect(
    focusState: MutableState<Boolean>,
    focusRequester: FocusRequester
) {
    if (focusState.value) {
        focusRequester.requestFocus()
    } else {
        focusRequester.freeFocus()
    }
}
