/*
 * Shows a Compose screen with one tappable row per PageType, titled from the message or call
 * string resource. Tapping a row starts TextResponseActiveOptionsActivity through
 * ActiveOptionsIntents, passing this screen's device and the row's page type. The device comes
 * from this activity's own "DeviceKey" extra. It is read lazily in the click handler, so a missing
 * extra fails only at the first tap, not when the screen opens.
 */
package com.garmin.android.apps.dive.devices.textResponses.activities

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity.PageType
import com.garmin.android.apps.dive.ui.BaseActivity

class TextResponsesRootSelectionActivity: BaseActivity() {

    internal val deviceRecord: DeviceRecord by lazy {
        intent.getParcelableExtra("DeviceKey")!!
    }

    @Composable
    fun TextResponsesOptionsListView() {
        // The composition's context resolves the row titles and starts the next activity; inside
        // setComposeContent here it belongs to this activity.
        val context = LocalContext.current
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 16.dp),
        ) {
            // One row per page type, each opening the list of active responses
            items(PageType.entries) { pageType ->
                val title = when (pageType) {
                    PageType.Messages -> context.getString(R.string.dive_device_menu_group_message)
                    PageType.Calls -> context.getString(R.string.dive_device_menu_group_call)
                }
                BasicText(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Each tap starts a new instance, so tapping twice opens the options
                            // screen twice.
                            context.startActivity(
                                ActiveOptionsIntents.createIntent(context, deviceRecord, pageType)
                            )
                        }
                        .padding(16.dp),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set before the compose content is installed.
        setTitle(getString(R.string.phone_device_menu_editquick_label))
        setComposeContent {
            TextResponsesOptionsListView()
        }
    }

}
