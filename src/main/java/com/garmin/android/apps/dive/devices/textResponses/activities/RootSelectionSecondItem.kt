/*
 * Draws the full-width, clickable row of the root selection list that is titled with the call
 * responses string. Tapping it opens the active options screen for calls, using the same layout
 * and intent path as the messages row. The intent is built from the stored context and the
 * activity's device record, with the Calls page type.
 */
package com.garmin.android.apps.dive.devices.textResponses.activities

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.GdsTheme

/**
 * Holds the context used to build the intent and the activity that provides the title string, the
 * device record and startActivity.
 */
class RootSelectionSecondItem(
    private val context: Context,
    private val activity: TextResponsesRootSelectionActivity
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // Padding comes last in the modifier chain, so the background and the tap target cover the
        // full padded area around the text.
        Text(
            text = activity.getString(R.string.list_title_call_responses),
            modifier = Modifier
                .fillMaxWidth()
                .background(GdsTheme.colors.listRowBackground)
                .clickable {
                    // Each tap opens the call list of active responses for the device.
                    activity.startActivity(
                        ActiveOptionsIntents.createIntent(
                            context,
                            activity.deviceRecord,
                            TextResponseActiveOptionsActivity.PageType.Calls
                        )
                    )
                }
                .padding(16.dp),
            style = GdsTheme.typography.listItemTextStyle
        )
    }
}
