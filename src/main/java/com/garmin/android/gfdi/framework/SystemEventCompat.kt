package com.garmin.android.gfdi.framework

import app.device.TaskStatus
import app.device3.FactoryResetListener
import app.device3.SimpleListener
import app.device3.SoftwareUpdateListener
import app.sync3.SystemEventSender
import app.util5.GeneralUtils
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.event.SystemEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Turns the device manager's requests and state changes into system events sent through the
 * session's [SystemEventSender]. Each event is sent on its own coroutine; a failed send is logged.
 */
class SystemEventCompat(private val sender: SystemEventSender, connectionId: String) {
    private val logger = LoggerFactory.getLogger(
        GeneralUtils.describeObject("GDI#", "SystemEventCompat", connectionId, -1L, this)
    )

    fun sendSystemEvent(event: SystemEvent, listener: SimpleListener?) {
        listener?.onStart()
        GlobalScope.launch {
            try {
                sender.sendSystemEvent(event)
            } catch (e: GfdiException) {
                logger.warn("Failed to send system event $event", e)
            } finally {
                listener?.onStop()
            }
        }
    }

    fun initiateRemoteDeviceSoftwareUpdate(listener: SoftwareUpdateListener?) {
        sendSystemEvent(SystemEvent.DEVICE_SOFTWARE_UPDATE, null)
    }

    fun requestFactoryReset(listener: FactoryResetListener?) {
        GlobalScope.launch {
            try {
                sender.sendSystemEvent(SystemEvent.FACTORY_RESET)
                listener?.onFactoryResetRequested()
            } catch (e: GfdiException) {
                logger.warn("Factory reset request failed", e)
                listener?.onFactoryResetRequestFailure()
            }
        }
    }

    fun requestRemoteDeviceDisconnection(listener: SimpleListener?) {
        sendSystemEvent(SystemEvent.DEVICE_DISCONNECT, listener)
    }

    fun setApplicationVisibility(visible: Boolean) {
        sendSystemEvent(
            if (visible) SystemEvent.HOST_DID_ENTER_FOREGROUND else SystemEvent.HOST_DID_ENTER_BACKGROUND,
            null
        )
    }

    fun sendPairingState(state: TaskStatus) {
        when (state) {
            TaskStatus.STARTED -> SystemEvent.PAIR_START
            TaskStatus.FINISHED_WITH_SUCCESS -> SystemEvent.PAIR_COMPLETE
            TaskStatus.FINISHED_WITH_FAILURE -> SystemEvent.PAIR_FAIL
            TaskStatus.SKIPPED -> null
        }?.let { sendSystemEvent(it, null) }
    }

    fun setSetupWizardState(state: TaskStatus) {
        when (state) {
            TaskStatus.STARTED -> SystemEvent.SETUP_WIZARD_START
            TaskStatus.FINISHED_WITH_SUCCESS -> SystemEvent.SETUP_WIZARD_COMPLETE
            TaskStatus.SKIPPED -> SystemEvent.SETUP_WIZARD_SKIPPED
            TaskStatus.FINISHED_WITH_FAILURE -> null
        }?.let { sendSystemEvent(it, null) }
    }

    fun setSyncState(state: TaskStatus) {
        when (state) {
            TaskStatus.FINISHED_WITH_SUCCESS -> SystemEvent.SYNC_COMPLETE
            TaskStatus.FINISHED_WITH_FAILURE -> SystemEvent.SYNC_FAIL
            TaskStatus.STARTED, TaskStatus.SKIPPED -> null
        }?.let { sendSystemEvent(it, null) }
    }
}
