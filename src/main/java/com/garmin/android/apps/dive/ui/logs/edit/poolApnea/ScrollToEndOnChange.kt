/*
 * After a 200 ms suspension, jumps to scrollState's maxValue as read at that moment.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay

suspend fun ScrollToEndOnChange(
    scrollState: ScrollState,
) {
    delay( 200L )
    scrollState.scrollTo( scrollState.maxValue )
}
