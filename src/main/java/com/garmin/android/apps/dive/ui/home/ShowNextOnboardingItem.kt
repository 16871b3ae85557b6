/*
 * Picks the first not-started onboarding item for a device and posts the matching card to
 * HomeViewModel.onboardingItems. When no item is unfinished, or the item has no card type, setup
 * is finished instead. Gear goes through GearOnboardingCheck, and Wifi is skipped when the device
 * already stores networks. GCM is marked complete and the whole check rerun when it is already
 * started or its app is installed. Any exception is logged and yields false.
 */
package com.garmin.android.apps.dive.ui.home

import app.input.ActivityChecks
import app.input.ActivityType
import com.garmin.android.apps.dive.DiveApp.Companion.getAppContext
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.logError
import app.onboarding.OnboardingManager
import app.onboarding2.FinishSetupHelper
import app.onboarding5.ManagerHolder

class ShowNextOnboardingItem(
    private val record: DeviceRecord,
    private val items: List<OnboardingItemType>,
    private val model: HomeViewModel,
) {
    /**
     * Returns true when a card was posted here; the gear and GCM rerun paths return their
     * delegate's result instead.
     */
    suspend operator fun invoke(): Boolean {
        try {
            val deviceId = record.unitID
            val unfinishedItem = OnboardingManager.getItems(deviceId, items)
                .firstOrNull { it.status == ItemStatus.NotStarted }
            // The order from getItems decides which NotStarted item wins, and an empty list also
            // ends here.
            if (unfinishedItem == null) {
                // no onboarding item is left to start
                FinishSetupHelper.finishSetup(deviceId, null)
                return false
            }
            // Item types outside the four handled ones map to null and end setup below.
            val type = unfinishedItem.onboardingItemTypeKey.let {
                when (it) {
                    OnboardingItemType.Wifi -> DiveOnboardingType.Wifi
                    OnboardingItemType.DiveGear -> DiveOnboardingType.Gear
                    OnboardingItemType.GCM -> DiveOnboardingType.GCM
                    OnboardingItemType.CiqApps -> DiveOnboardingType.CIQ
                    else -> null
                }
            }
            if (type == null) {
                FinishSetupHelper.finishSetup(deviceId, null)
                return false
            }

            if (type == DiveOnboardingType.Gear) {
                return coroutineScope { GearOnboardingCheck(model, type, record, deviceId, unfinishedItem).invoke() }
            }

            if (type == DiveOnboardingType.Wifi) {
                val wifiNetworks = ManagerHolder.instance.fetchNetworks(record.unitID, record.macAddress, unfinishedItem, false)
                val networkItems = wifiNetworks?.storedNetworks
                // A non-empty stored network list returns false without posting a card or marking
                // the item complete.
                if (networkItems != null && networkItems.isNotEmpty()) {
                    return false
                }
                model.onboardingItems.postValue(OnboardingInfo(type, null, record))
                return true
            }

            if (type == DiveOnboardingType.GCM) {
                // Reads the current state of GCM's own item types, which are both checked for a
                // start and sent with the card.
                val allItems = OnboardingManager.refreshItems(deviceId, DiveOnboardingType.GCM.itemTypes).value
                val started = allItems.any { it.status.isStarted() }
                // Once GCM is started or its app is installed, the item is completed and LoadOnboardingItems
                // reruns this class over all four types to pick the next card.
                if (started || ActivityChecks.isInstalled(getAppContext(), ActivityType.GCM.packageName)) {
                    FinishSetupHelper.markItemCompleteAndRecheck(deviceId, unfinishedItem)
                    return withContext(Dispatchers.Default) { LoadOnboardingItems(record, model).invoke() }
                }
                model.onboardingItems.postValue(OnboardingInfo(type, allItems, record))
                return true
            }

            // Only CIQ reaches this point, and its card carries no item list.
            model.onboardingItems.postValue(OnboardingInfo(type, null, record))
            return true
        } catch (e: Exception) {
            logError("Failed to show next onboarding item: ", e.message, "HomeViewModel", null)
            return false
        }
    }
}
