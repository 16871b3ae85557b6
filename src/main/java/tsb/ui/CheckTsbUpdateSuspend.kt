/*
 * Suspends until the update manager returns the updates for the view model's tsb, using the
 * activity as context.
 */
package tsb.ui

import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateViewModel

internal suspend fun checkTsbUpdate(
        activity: TsbUpdateActivity,
        viewModel: TsbUpdateViewModel
) = TsbUpdateManager.getUpdatesForUnit(activity, viewModel.tsb)
