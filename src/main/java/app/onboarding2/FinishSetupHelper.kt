/*
 * Finishes device onboarding by refreshing the Wifi, DiveGear, GCM and CiqApps items and marking
 * the GCM and CIQ items Completed when their companion app is installed and the item is not yet
 * started. It then closes the stored onboarding status once every item counts as started and that
 * status belongs to the same device with its intro card acknowledged. The load, check and clear of
 * that status run under a shared mutex, so concurrent callers are serialized. A comma separated
 * preference records which devices have already seen the finished prompt, and showFinishedScreen
 * adds to it before showing the dialog.
 */
package app.onboarding2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.devices4.DeviceRecordFetcher
import app.devices4.PairedDeviceManager
import app.dive.util3.CoroutineScopeFactory
import app.input.ActivityChecks
import app.input.ActivityType
import app.onboarding.OnboardingManager
import app.preferences.PreferencesUtil
import app.security.ui.CallbackInvoker
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFinishedFragment
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.locks.ReentrantLock

object FinishSetupHelper {
    val lock: ReentrantLock = ReentrantLock()
    /**
     * Serializes finishSetup's load, check, track and clear of the stored onboarding status.
     */
    val mutex: Mutex = Mutex()
    /**
     * Item types requested from OnboardingManager on every refresh in this object.
     */
    val onboardingItemTypes: List<OnboardingItemType> = listOf(
        OnboardingItemType.Wifi,
        OnboardingItemType.DiveGear,
        OnboardingItemType.GCM,
        OnboardingItemType.CiqApps
    )
    var job: Job? = null
    var scope: CoroutineScope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

    // Device ids are stored as a comma separated list.
    fun loadSeenDeviceIds(): Set<Long> {
        val stringPreference = PreferencesUtil.getStringPreference("hasSeenFinishedSetupPromptDevices", true)
        // A null or empty preference yields an empty set; entries are trimmed, so "12, 34" parses
        // to {12, 34}.
        if (stringPreference != null && stringPreference.isNotEmpty()) {
            val list = stringPreference.split(",")
            val arrayList = ArrayList<Long>()
            for (str in list) {
                // A non-numeric entry makes toLong throw NumberFormatException.
                arrayList.add(str.trim().toLong())
            }
            return arrayList.toSet()
        } else {
            return emptySet()
        }
    }

    /**
     * Returns true only when a CiqApps item exists, its status is non-null and not started, the
     * CIQ package is installed, and marking it Completed succeeds; any earlier miss returns false
     * without touching the item.
     */
    suspend fun startCiqStatusUpdate(deviceId: Long, items: List<OnboardingItem>): Boolean {
        val iterator = items.iterator()
        var found: OnboardingItem?
        while (true) {
            if (!iterator.hasNext()) {
                found = null
                break
            } else {
                found = iterator.next()
                if (found.onboardingItemTypeKey == OnboardingItemType.CiqApps) {
                    break
                }
            }
        }
        val onboardingItem = found
        if (onboardingItem == null) {
            return false
        }
        val status: ItemStatus? = onboardingItem.status
        if (status == null || status.isStarted()) {
            return false
        }
        val isEnabled: Boolean = ActivityChecks.isInstalled(DiveApp.appContext, ActivityType.CIQ.packageName)
        // The job runs inside coroutineScope, so it completes before this returns and shares the
        // caller's cancellation.
        return if (!isEnabled) false else coroutineScope { CiqOnboardingStatusJob(deviceId, onboardingItem).run() }
    }

    // Completes the onboarding of the device once every item is done and the intro card was acknowledged.
    suspend fun finishSetup(deviceId: Long, items: List<OnboardingItem>?) {
        // With no list given, items are refreshed and the flow's current value is used.
        val list: List<OnboardingItem> = items
            ?: OnboardingManager.refreshItems(deviceId, this.onboardingItemTypes).value
        this.mutex.withLock {
            val onboardingStatus = OnboardingManager.loadStatus()
                ?.takeIf { it.deviceId == deviceId && it.introCardAcknowledged }
            // An empty list passes all(), so a matching status with no items is also finished.
            if (onboardingStatus != null && list.all { it.status.isStarted() }) {
                val record = DeviceRecordFetcher(deviceId)
                val productNumber = record?.productNumber
                // Without a device record or product number the status is kept, so a later call
                // can finish it.
                if (productNumber != null) {
                    com.bumptech.glide.trackOnboardingFinished(productNumber, onboardingStatus.startTime)
                    OnboardingManager.clearStatus()
                }
            }
        }
    }

    /**
     * Tries the GCM item, then the CIQ item, and returns a freshly refreshed flow if either update
     * succeeded, otherwise the original flow; finishSetup is checked against the returned flow's
     * value.
     */
    suspend fun finishSetupForDevices(deviceId: Long): StateFlow<List<OnboardingItem>> {
        val flow = OnboardingManager.refreshItems(deviceId, this.onboardingItemTypes)
        // Becomes false only when the GCM job succeeds, meaning the item list must be refreshed.
        var flag = true
        val value = flow.value
        val iterator = value.iterator()
        var gcmItem: OnboardingItem?
        while (true) {
            if (!iterator.hasNext()) {
                gcmItem = null
                break
            }
            val candidate = iterator.next()
            if (candidate.onboardingItemTypeKey == OnboardingItemType.GCM) {
                gcmItem = candidate
                break
            }
        }
        val onboardingItem: OnboardingItem? = gcmItem
        if (onboardingItem != null) {
            val status = onboardingItem.status
            if (status != null && !status.isStarted()) {
                val isEnabled = ActivityChecks.isInstalled(DiveApp.appContext, ActivityType.GCM.packageName)
                if (isEnabled) {
                    if (coroutineScope { GcmOnboardingStatusJob(deviceId, onboardingItem).run() }) {
                        flag = false
                    }
                }
            }
        }
        val finishSetup: StateFlow<List<OnboardingItem>>
        if (!flag) {
            // After a GCM success the CIQ update still runs, but its result is ignored because a
            // refresh happens anyway.
            this.startCiqStatusUpdate(deviceId, flow.value)
            finishSetup = OnboardingManager.refreshItems(deviceId, this.onboardingItemTypes)
        } else if (this.startCiqStatusUpdate(deviceId, flow.value)) {
            finishSetup = OnboardingManager.refreshItems(deviceId, this.onboardingItemTypes)
        } else {
            finishSetup = flow
        }
        this.finishSetup(deviceId, finishSetup.value)
        return finishSetup
    }


    /**
     * Passing null makes finishSetup refresh the items, so the check sees this item's new status.
     */
    suspend fun markItemCompleteAndRecheck(deviceId: Long, item: OnboardingItem) {
        OnboardingManager.updateItemStatus(deviceId, item, ItemStatus.Completed)
        this.finishSetup(deviceId, null)
    }

      suspend fun markItemCompleted(deviceId: Long, type: OnboardingItemType) {
        // Like markItemCompleteAndRecheck, but the item is chosen by its type.
        OnboardingManager.updateItemStatusByType(deviceId, type, ItemStatus.Completed)
        this.finishSetup(deviceId, null)
    }

    /**
     * Records the device as having seen the prompt before anything else, so the id stays stored
     * even when the device is not paired and no dialog is shown.
     */
    suspend fun showFinishedScreen(deviceId: Long, fragmentManager: FragmentManager, action: FinishSetupAction) {
        val manager = fragmentManager
        val iLivePagination = action
        // Using a set keeps the stored list free of duplicates when the same device is recorded
        // twice.
        val  set = loadSeenDeviceIds().toMutableSet()
         set.add(deviceId)
        PreferencesUtil.putStringPreference("hasSeenFinishedSetupPromptDevices", set.joinToString(","), true)
        val  list = PairedDeviceManager.getPairedDevices()

        val pairedDevices = list.iterator()
        var found : DeviceRecord?
        while (true) {
                if (!pairedDevices.hasNext()) {
                    found = null
                    break
                }
                found = pairedDevices.next()
                if (found.unitID == deviceId) break
        }
        val record = found ?: return
        val displayName = record.displayName

        // The dialog shows the paired device's display name.
        OnboardingFinishedFragment().apply {
            arguments = Bundle().apply {
                putString("DeviceNameKey", displayName)
            }
            var j = 20
            // Dismissing the dialog invokes the caller's action through CallbackInvoker.
            dismissHandler = CallbackInvoker({ iLivePagination.invoke() }, j)
        }.show(manager, "OnboardingFinishedFragment")
    }
}
