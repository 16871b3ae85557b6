/*
 * Runs one deferred step, chosen by taskType, on the two targets given at construction. Step 0
 * stores device XML bytes. Step 1 ends a scheduled job. Step 3 hands a list to an image grid
 * adapter. Step 5 updates a certifications screen's progress indicator and error banner. Step 6
 * sets the sync menu's visibility. Step 8 finishes a drag in the controls menu. Each step casts
 * its targets the moment it runs.
 */
package app.pairing2

import android.app.job.JobParameters
import androidx.recyclerview.widget.RecyclerView
import app.click.PaginatedImageGridHelper
import app.controlsmenu.ui.ControlsMenuAdapter
import app.controlsmenu.ui.ControlsMenuTouchCallback
import app.controlsmenu.ui.ItemViewHolder
import app.devices.DeviceSettingsTransform
import app.devicesettings.SyncMenuView
import app.dive.util3.ServerResponse
import app.galmerel.DiveGdiProxy
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.initializer.PairingInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import kotlin.Pair
import kotlin.Unit
import java.util.UUID

/**
 * One Runnable for many deferred calls. taskType picks the branch, and both targets must have the
 * types that branch casts them to, or run throws ClassCastException. Any taskType outside 0 to 8,
 * negative ones included, does nothing; types 2, 4 and 7, which no file creates, stand in
 * TaskRunnableUnusedRoles.
 */
class TaskRunnable(private val taskType: Int, private val mainTarget: Any?, private val auxTarget: Any?) : Runnable {
    override fun run() {
        val auxTarget = this.auxTarget
        val mainTarget = this.mainTarget
        when (taskType) {
            0 -> {
                // Step 0 expects a Pair of a ByteArray and an optional UUID, plus a DeviceProfile.
                // The cast to Pair sits outside both try blocks. The inner block catches failed
                // byte casts and failed updates. Both blocks log the same message.
                val pair = mainTarget as Pair<*, *>
                try {
                    val second = pair.second
                    val deviceProfile = auxTarget as DeviceProfile
                    val first = pair.first
                    try {
                        // A non-null second element sends the bytes paired with the UUID.
                        // Otherwise only the bytes are sent.
                        if (second != null) {
                            PairingInitializer.getDatabaseDelegate().updateGarminDeviceXML(deviceProfile, Pair(first as ByteArray, pair.second as UUID))
                            return
                        }
                        PairingInitializer.getDatabaseDelegate().updateGarminDeviceXML(deviceProfile, first as ByteArray)
                        return
                    } catch (e: Exception) {
                        DeviceXmlReadScheduler.log.error("updateGarminDeviceXML failed", e)
                        return
                    }
                } catch (e2: Exception) {
                    DeviceXmlReadScheduler.log.error("updateGarminDeviceXML failed", e2)
                    return
                }
            }
            1 -> {
                (mainTarget as JobInfoSchedulerService).jobFinished(auxTarget as JobParameters, false)
                return
            }
            3 -> {
                val mImageAdapter = (mainTarget as PaginatedImageGridHelper).mAdapter
                mImageAdapter.submitList(auxTarget as ArrayList<Nothing>)
                return
            }
            5 -> {
                // isLoading is true only for a response that is present, not complete and has no
                // error. A null response therefore hides the progress indicator.
                val serverResponse = auxTarget as ServerResponse<*>?
                val isLoading = serverResponse != null && !serverResponse.isComplete && serverResponse.error == null
                val allDiverCertificationsActivity = mainTarget as AllDiverCertificationsActivity
                allDiverCertificationsActivity.showProgress(isLoading)
                // The flag is set before the banner is shown. A later run with the same response
                // then returns here, so each error gets one banner.
                if (serverResponse == null || serverResponse.error == null || serverResponse.hasDisplayedError) {
                    return
                }
                serverResponse.hasDisplayedError = true
                BaseActivity.showBottomBanner(allDiverCertificationsActivity, LoggedErrorException(allDiverCertificationsActivity, null))
                return
            }
            6 -> {
                val deviceSyncItem = mainTarget as DeviceSettingsTransform
                // The sync menu stays hidden until the device handshake has completed. The
                // animation starts only when the item is also initialized.
                val handshakeCompleted = DiveGdiProxy.isDeviceHandshakeCompleted(deviceSyncItem.device.macAddress)
                val syncMenuView = auxTarget as SyncMenuView
                if (!handshakeCompleted) {
                    syncMenuView.updateVisibility(false)
                    return
                }
                syncMenuView.updateVisibility(true)
                if (deviceSyncItem.initialized) {
                    syncMenuView.log.logDebug("syncStarted")
                    syncMenuView.startSyncAnimation()
                    return
                }
                return
            }
            8 -> {
                // Step 8 runs when a drag ends. The dragged row's alpha goes back to 1.0 even if
                // the drop was rejected.
                val controlsMenuAdapter = (mainTarget as ControlsMenuTouchCallback).helperAdapter as ControlsMenuAdapter
                (auxTarget as ItemViewHolder).itemLayout.alpha = 1.0f
                if (!controlsMenuAdapter.dropRejected) {
                    val dragToPosition = controlsMenuAdapter.dragToPosition
                    val controlsMenuViewModel = controlsMenuAdapter.viewModel
                    // With insertIndex 4, a drop at 5 rebuilds the controls list and display list,
                    // while a drop at 2 calls moveControl(dragFromPosition, 2).
                    if (dragToPosition >= controlsMenuViewModel.insertIndex) {
                        val mutableLiveData = controlsMenuViewModel.controlsList
                        val value = mutableLiveData.value
                        // If the live list has no value yet, the rebuild is skipped.
                        if (value != null) {
                            mutableLiveData.value = controlsMenuViewModel.updateControls(value)
                            controlsMenuViewModel.displayList.value = controlsMenuViewModel.buildDisplayList()
                        }
                    } else {
                        controlsMenuViewModel.moveControl(controlsMenuAdapter.dragFromPosition, dragToPosition)
                    }
                }
                // Both positions are reset after every drag, rejected or not, so the next drag
                // starts from 0.
                controlsMenuAdapter.dragFromPosition = 0
                controlsMenuAdapter.dragToPosition = 0
                return
            }
        }
    }

}
