package com.garmin.android.apps.dive.ui.profile.devices

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory

object DeviceIntents {
    /**
     * Creates an [Intent]
     *
     * @return An [Intent] that can be used to create a [DevicesActivity]. The intent will be
     * configured to show settings for [device]
     */
    fun createIntent(context: Context, device: DeviceRecord?): Intent {
        // A null device is stored as a null extra under the same key.
        return Intent(context, DevicesActivity::class.java)
            .putExtra("mDeviceSettingsToShowKey", device)

    }

    /**
     * Creates a [TaskStackBuilder] that can be used to create a [DevicesActivity]. The backstack for
     * the task will be configured such that [DevicesActivity] is part of the task.
     *
     * The parent of [DevicesActivity] will be [More].
     *
     * The intent for [DevicesActivity] will be configured to show settings for [device]
     *
     * @return A [TaskStackBuilder] configured to create a [DevicesActivity] for [device].
     */
    fun createBackStackBuilder(context: Context, device: DeviceRecord?): TaskStackBuilder {
        val deviceIntent = createIntent(context, device)
        val moreIntent =
            MainIntentFactory.buildDefaultIntent(
                context,
                MainActivity.Tab.More
            )
        // The More tab intent is added first, so pressing back from DevicesActivity lands on the
        // More tab.
        return TaskStackBuilder.create(context).addNextIntentWithParentStack(moreIntent)
            .addNextIntentWithParentStack(deviceIntent)
    }
}
