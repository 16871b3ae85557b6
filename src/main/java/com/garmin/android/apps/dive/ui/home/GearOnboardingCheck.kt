/*
 * Decides whether to show the gear onboarding card for one device. It fetches the gear summaries
 * and, if there are none, posts an `OnboardingInfo` with no devices for this record and returns
 * true. If gear exists, the onboarding item is marked complete and checked again, and false is
 * returned. Any exception from these steps is logged and also yields false.
 */
package com.garmin.android.apps.dive.ui.home

import app.util8.ComposeHelpers
import app.onboarding2.FinishSetupHelper
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import com.garmin.norvefen.models.OnboardingItem

class GearOnboardingCheck(
    private val viewModel: HomeViewModel,
    private val type: DiveOnboardingType,
    private val record: DeviceRecord,
    private val timestamp: Long,
    private val item: OnboardingItem
) {
    suspend operator fun invoke(): Boolean {
        try {
            val gearList = GearApi.getGearSummaries()

            if (gearList.isEmpty()) {
                viewModel.onboardingItems.postValue(
                    OnboardingInfo(
                        type = type,
                        devices = null,
                        deviceRecord = record
                    )
                )

                return true
            } else {
                FinishSetupHelper.markItemCompleteAndRecheck(timestamp, item)
            }
        } catch (e: Exception) {
            ComposeHelpers.logError(
                "Failed to fetch gear list for gear onboarding card: ",
                e.message,
                "HomeViewModel",
                null
            )
        }

        return false
    }
}
