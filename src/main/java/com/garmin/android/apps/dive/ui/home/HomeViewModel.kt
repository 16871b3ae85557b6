/*
 * Decides whether the intro onboarding must be shown for a device. A missing status, or one that
 * started 24 or more hours ago, hands the decision to LoadOnboardingItems on the Default
 * dispatcher. If the intro card was already acknowledged, setup is finished and the answer is
 * false. Otherwise the intro items are refreshed, and if any item is not started they are
 * published through onboardingItems.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingManager
import app.onboarding2.FinishSetupHelper
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import com.garmin.android.apps.dive.util.consent.AccountFeatureState
import com.garmin.norvefen.models.ItemStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
class HomeViewModel : ViewModel() {

    val deviceStatus = MutableLiveData<AccountFeatureState?>()
    val onboardingItems = MutableLiveData<OnboardingInfo?>()


    suspend fun isOnboardingNeeded(device: DeviceRecord): Boolean {
        val deviceId = device.unitID
        val currentStatus = OnboardingManager.loadStatus()

        // isAfter is strict, so a status started exactly 24 hours ago counts as stale; one started
        // 25 hours ago takes the reload path, and one started 2 hours ago does not.
        if (currentStatus == null || !currentStatus.startTime.isAfter(DateTime.now().minusHours(24))) {
            return withContext(Dispatchers.Default) {
                LoadOnboardingItems(device, this@HomeViewModel)()
            }
        } else if (currentStatus.introCardAcknowledged) {
            FinishSetupHelper.finishSetup(deviceId, null)
            return false
        }

        val types = DiveOnboardingType.Intro.itemTypes
        val items = OnboardingManager.refreshItems(deviceId, types).value

        // Onboarding is only needed while some item hasn't been started.
        return if (items.any { it.status == ItemStatus.NotStarted }) {
            // postValue lets this run off the main thread; observers receive the value later, on
            // the main thread.
            onboardingItems.postValue(OnboardingInfo(
                    type = DiveOnboardingType.Intro,
                    devices = items,
                    deviceRecord = device
                )
            )
            true
        } else {
            false
        }
    }


}
