/*
 * Builds the intent that opens TextResponseActiveOptionsActivity; the "DeviceKey" and "PageType"
 * extras must use the same keys that activity reads in its lazy deviceRecord and pageType
 * properties.
 */
package com.garmin.android.apps.dive.devices.textResponses.activities

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity.PageType

object ActiveOptionsIntents {

    fun createIntent(context: Context, device: DeviceRecord, pageType: PageType): Intent {
        val intent = Intent(context, TextResponseActiveOptionsActivity::class.java)
        intent.putExtra("DeviceKey", device)
        intent.putExtra("PageType", pageType)
        return intent
    }
}
