/*
 * Requests focus from the given FocusRequester; callable only from coroutine code.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.ui.focus.FocusRequester

internal suspend fun FocusRequestEffect2(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
