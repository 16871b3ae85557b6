/*
 * Reacts to each emission of the device-backup list. An error that has not been shown yet opens a
 * retry dialog once. A completed response either advances the wizard, when there are no backups,
 * or fills the fragment's layout. The layout depends on how many backups the view model's
 * backupsState holds: with exactly one, the primary section shows that device's name, last sync
 * time and image; with several, a compose list is shown and the fragment's selectedDevice LiveData
 * is observed. A cached bitmap is reused when there is one; otherwise a coroutine tracked in
 * scanJobHandle loads the image, so a newer load replaces an older one.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.DeviceBackUpBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import app.devices4.ImageCache
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.consent.ObserverAdapter
import app.dive.util3.ServerResponse
import views.setVisible

class DeviceBackUpStateCollector(val fragment: DeviceBackUpFragment, val deviceId: Long) : FlowCollector<ServerResponse<List<UserDeviceBackupDTO>>?> {

    override suspend fun emit(
        deviceBackUpList: ServerResponse<List<UserDeviceBackupDTO>>?
    ) {
        // Null emissions, and responses that are neither errored nor complete, fall through both
        // branches and change nothing.
        val error = deviceBackUpList?.error
        if (error != null && deviceBackUpList != null) {
            if (!deviceBackUpList.hasDisplayedError) {
                // The flag is set on the response object before the dialog is shown, so if the
                // same response is emitted again no second dialog appears.
                deviceBackUpList.hasDisplayedError = true

                // Retries loading the backups when confirmed, otherwise moves the wizard on.
                val retryCallback = RoomQueryLambda(fragment, deviceId, 0)
                val context = fragment.requireContext()
                TaggedHolder(
                    3,
                    ReusableAlertDialogConfig(
                        null,
                        context.getString(R.string.error_generic),
                        false,
                        context.getString(R.string.privacy_save_result_collector_res),
                        context.getString(R.string.settings_cancel)
                    )
                ) { retryCallback(it) }.show(context)
            }
        } else if (deviceBackUpList != null && deviceBackUpList.isComplete) {
            val backupList = deviceBackUpList.result
            // A complete response with a null or empty result skips this step and returns before
            // the view is made visible.
            if (backupList.isNullOrEmpty()) {
                fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                return
            }

            // The layout is built from the view model's backupsState value, not from the emitted
            // result; if that state holds no result, the method returns and the view is left
            // unchanged.
            val deviceBackup =
                fragment.viewModel.backupsState.value?.result
            if (deviceBackup == null) {
                return
            }
            // Exactly one backup selects the single-device layout. For example, 3 backups hide the
            // primary section, the name and the last-sync text, and show the compose list instead.
            val isSingleDevice = deviceBackup.size == 1

            fragment.setVisibility(true)
            fragment.binding.composeView.setVisible(!isSingleDevice)
            fragment.binding.primarySection.setVisible(isSingleDevice)
            fragment.binding.deviceNameText.setVisible(isSingleDevice)
            fragment.binding.lastSyncText.setVisible(isSingleDevice)

            if (isSingleDevice) {
                val device = deviceBackup.first()
                val primaryDeviceName = fragment.deviceInfo.deviceName
                // Without a name for the current device, neither the title nor deviceNameText is
                // set, and both keep their earlier text.
                if (primaryDeviceName != null) {
                    val updatedDeviceName = device.deviceName
                    fragment.binding.titleText.text =
                        if (fragment.deviceInfo.deviceId == device.deviceId) {
                            fragment.requireContext().getString(R.string.device_backup_title_one_device, primaryDeviceName)
                        } else {
                            fragment.requireContext().getString(
                                R.string.device_backup_title_two_devices,
                                updatedDeviceName,
                                primaryDeviceName
                            )
                        }
                    fragment.binding.deviceNameText.text = updatedDeviceName
                }

                // lastSyncText keeps its previous text when the backup has no last sync time.
                device.getLastSyncTime()?.let {
                    fragment.binding.lastSyncText.text =
                        fragment.requireContext().getString(R.string.last_synced, it)
                }

                val imageUrl = device.deviceImageUrl
                // The image binding comes from bindingObserver and may be null, in which case the
                // image is left as it was.
                val binding = fragment.bindingObserver.binding as DeviceBackUpBinding?
                binding?.let {
                    it.deviceImage.let { deviceImage ->
                        val cachedBitmap =
                            imageUrl?.let { url -> ImageCache.getCachedBitmap(url) }
                        // A null imageUrl skips the cache lookup and takes this path, so the
                        // placeholder is shown and the loader starts with a null URL.
                        if (cachedBitmap == null) {
                            val placeholder = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.device_placeholder
                            )
                            // placeholder!! throws if the drawable cannot be resolved.
                            deviceImage.setImageDrawable(placeholder)
                            // The previous job is cancelled first so an older load does not keep
                            // running alongside the new one; the new job runs in the fragment's
                            // lifecycleScope and is cancelled with the fragment.
                            fragment.scanJobHandle?.cancel(null)
                            fragment.scanJobHandle =
                                fragment.lifecycleScope.launch {
                                    DeviceImageLoader(imageUrl, fragment, placeholder!!, deviceImage).load()
                                }
                        } else {
                            deviceImage.setImageBitmap(cachedBitmap)
                        }
                    }
                }

            } else {
                val titleText = fragment.binding.titleText
                val context = fragment.requireContext()
                val name = fragment.deviceInfo.deviceName ?: ""
                titleText.text = context.getString(
                    R.string.device_backup_title_many_backups,
                    name
                )

                // The compose list receives the whole backup list together with the current device
                // info.
                fragment.binding.composeView.setContent {
                    fragment.MultiDeviceList(deviceBackup, fragment.deviceInfo)
                }
                val liveData = fragment.selectedDevice
                // Observing with viewLifecycleOwner ties the observation to the fragment's view,
                // so it stops when the view is destroyed.
                liveData.observe(
                    fragment.viewLifecycleOwner,
                    ObserverAdapter(
                        DeviceBackUpCallback(fragment, 0),
                        14
                    )
                )
            }
        }
    }
}
