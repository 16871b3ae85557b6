/*
 * Sends the current time settings to a device on a GlobalScope coroutine and reports the result to
 * the sync-time state wrapped by the listener. A normal finish and a GfdiException both end with
 * that state set to SUCCESSFUL and notified. They differ only in the warnings logged.
 */
package com.garmin.android.gfdi.framework

import app.device3.ResponseHandler
import app.rensalia.proto.DeviceInfo2
import app.sync.DeviceSyncTime
import app.sync.SyncResultCode
import app.sync3.CurrentTimeManager
import app.util5.GeneralUtils
import com.garmin.gfdi.GfdiException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pairing.DelegatingHandler
import org.slf4j.LoggerFactory

class SetDeviceSettingsCompat(deviceInfo: DeviceInfo2, currentTimeManager: CurrentTimeManager?) {
    private val logger = LoggerFactory.getLogger(
        GeneralUtils.describeObject(
            "GDI#",
            "SetDeviceSettingsCompat",
            deviceInfo.connectionId,
            -1L,
            this
        )
    )

    /**
     * May be null. Then no time settings are sent, yet a listener is still told the sync
     * succeeded.
     */
    private val currentTimeManager = currentTimeManager

    fun setCurrentTime(listener: ResponseHandler?) {
        logger.debug("setCurrentTime")
        GlobalScope.launch {
            try {
                currentTimeManager?.sendTimeSettings()
                if (listener != null) {
                    // the listener wraps the sync state that receives the result
                    val delegate = (listener as DelegatingHandler).delegate as DeviceSyncTime
                    delegate.setResultState(SyncResultCode.SUCCESSFUL)
                    delegate.notifyTimeExecuted(null)
                }
            } catch (e: GfdiException) {
                logger.warn("Sync time failed", e)
                if (listener != null) {
                    // a failed time sync is reported as non-fatal
                    val delegate = (listener as DelegatingHandler).delegate as DeviceSyncTime
                    delegate.log.warn("******************** SYNC NON-FATAL FAILURE: Time: Timed out waiting for response")
                    delegate.setResultState(SyncResultCode.SUCCESSFUL)
                    delegate.notifyTimeExecuted(null)
                }
            }
        }
    }
}
