/*
 * Runs one instant text input session between a connected device and the app UI. Device callbacks
 * (start, input, sync, confirm, cancel, connection change) and user callbacks (input, close,
 * confirm, switch reply, busy-dialog dismiss) change at most one current session and one pending
 * request. They reply to devices through InstantInputBizManager and tell registered views what
 * changed with bit flags. Most handlers run on an IO coroutine scope and first call
 * getCurrentSessionIfValid, which drops a session whose device has disconnected. A start from
 * another device while a session is active waits as the pending request until the user accepts or
 * declines the switch.
 */
package com.garmin.android.instantinput

import com.garmin.android.instantinput.biz.InstantInputBizManager
import com.garmin.android.instantinput.interfaces.InstantInputAppServiceInterface
import com.garmin.android.instantinput.interfaces.InstantInputDeviceCallback
import com.garmin.android.instantinput.interfaces.InstantInputUserCallback
import com.garmin.android.instantinput.interfaces.ViewUpdateInterface
import com.garmin.proto.generated.GDIInstantInput
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.ui.helper.DiveUtils

/**
 * Acts as both the device-side and the user-side callback, so the same two session fields serve
 * both directions.
 */
class InstantInputService(appService: InstantInputAppServiceInterface) : InstantInputDeviceCallback, InstantInputUserCallback {

    internal val instantInputBizManager: InstantInputBizManager by lazy {
        InstantInputBizManager()
    }

    /**
     * Readable from outside but set only here. Null means no session, and the device handlers then
     * ignore input.
     */
    override var currentSession: SessionInfo? = null
        private set
    /**
     * A second device's start request, held until onUserReplySwitch,
     * onDeviceConnectionStatusChanged or a switch clears it.
     */
    override var pendingRequest: SessionInfo? = null
        private set

    /**
     * Held through a SoftReference, so the service can be reclaimed under memory pressure.
     * softAppService then returns null and startUI does nothing beyond logging.
     */
    private val mAppService: SoftReference<InstantInputAppServiceInterface> = SoftReference(appService)
    /**
     * Copy-on-write, so updateView iterates a snapshot and views can register or unregister from
     * other threads during a notification without a ConcurrentModificationException.
     */
    private val mViews = CopyOnWriteArrayList<ViewUpdateInterface>()
    /**
     * The SupervisorJob keeps one failed handler coroutine from cancelling the scope or the other
     * handlers.
     */
    private var mWorkerScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Volatile because it is set on the caller's thread and cleared on a worker or result-callback
     * thread.
     */
    @Volatile
    private var mHasOutgoingEndRequest = false

    private val contentFilter: ContentFilter = ContentFilter()
    private val encodingUtils: EncodingUtilsImp = EncodingUtilsImp()

    companion object {
        private const val TAG = "InstantInputService"

        // Each flag is a distinct bit so they can be OR'd together. All three combined give 7, the
        // value passed by registerCallback and the switch path.
        const val VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED: Int = 1 shl 0

        const val VIEW_UPDATE_FLAG_CONNECTION_STATUS_CHANGED: Int = 1 shl 1

        const val VIEW_UPDATE_FLAG_TEXT_CONTENT_CHANGED: Int = 1 shl 2
    }

    // Returns the current session only while its device is connected; otherwise drops it and refreshes the views.
    internal suspend fun getCurrentSessionIfValid(): SessionInfo? {
        var nullifyDeviceRequest: Boolean

        val currentSession = currentSession
        // A null session and a disconnected one are handled the same way. In both cases the field
        // is cleared and views are told the session status changed, even when the field was
        // already null.
        val data = when {
            currentSession == null -> {
                this.currentSession = null
                nullifyDeviceRequest = true
                null
            }
            !currentSession.isDeviceConnected() -> {
                this.currentSession = null
                nullifyDeviceRequest = true
                null
            }
            else -> {
                nullifyDeviceRequest = false
                currentSession
            }
        }

        if (nullifyDeviceRequest) {
            DiveUtils.getRollingFileLogger(TAG).debug("getCurrentSessionIfValid: Not able to send it to device")
            updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
        }

        return data
    }

    private val softAppService: InstantInputAppServiceInterface?
        get() {
            val service = mAppService.get()
            if (service == null) {
                DiveUtils.getRollingFileLogger(TAG).error("getSoftAppService: null app service")
            }
            return service
        }

    private fun startUI() {
        DiveUtils.getRollingFileLogger(TAG).debug("startUI")
        softAppService?.startUI()
    }

    internal fun updateView(flags: Int) {
        DiveUtils.getRollingFileLogger(TAG).debug("updateView($flags)")
        // onUpdated runs on whatever thread called updateView, which for most handlers is an IO
        // worker.
        for(vui: ViewUpdateInterface in mViews)
        {
            vui.onUpdated(flags)
        }
    }

    override fun hasPendingRequest(): Boolean {
        return pendingRequest != null
    }

    override fun onDeviceCancel(deviceId: Long) {
        DiveUtils.getRollingFileLogger(TAG).debug("onDeviceCancel: Device ID {$deviceId}")
        mWorkerScope.launch {
            // Cancels from a device that does not own the valid current session are ignored,
            // leaving the session untouched.
            val info: SessionInfo = getCurrentSessionIfValid() ?: return@launch
            if (info.deviceId != deviceId) {
                DiveUtils.getRollingFileLogger(TAG).debug("onDeviceCancel: Got a device cancel($deviceId) not for current session(${info.deviceId})")
                return@launch
            }
            this@InstantInputService.currentSession = null
            instantInputBizManager.replyStartOrEndResponse(deviceId, GDIInstantInput.CommandResult.SUCCESS, true)
            updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
        }
    }

    override fun onDeviceConfirm(deviceId: Long) {
        DiveUtils.getRollingFileLogger(TAG).debug("onDeviceConfirm: Device ID {$deviceId}")
        mWorkerScope.launch {
            // Confirm is handled exactly like cancel: the owning device's session ends and SUCCESS
            // is replied.
            val info: SessionInfo = getCurrentSessionIfValid() ?: return@launch
            if (info.deviceId != deviceId) {
                DiveUtils.getRollingFileLogger(TAG).debug("onDeviceConfirm: Got a device confirmation($deviceId) not for current session(${info.deviceId})")
                return@launch
            }
            this@InstantInputService.currentSession = null
            instantInputBizManager.replyStartOrEndResponse(deviceId, GDIInstantInput.CommandResult.SUCCESS, true)
            updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
        }
    }

    override fun onDeviceConnectionStatusChanged() {
        DiveUtils.getRollingFileLogger(TAG).debug("onDeviceConnectionStatusChanged")
        mWorkerScope.launch {
            // Only the pending request is checked for connection here. The current session is
            // checked lazily by the next getCurrentSessionIfValid call.
            val request = pendingRequest
            if (request == null) {
                updateView(VIEW_UPDATE_FLAG_CONNECTION_STATUS_CHANGED)
                return@launch
            }
            // For example, a pending request whose device dropped gives 2 | 1 = 3, so views
            // refresh both connection and session status.
            var flags = VIEW_UPDATE_FLAG_CONNECTION_STATUS_CHANGED
            if (!request.isDeviceConnected()) {
                this@InstantInputService.pendingRequest = null
                flags = flags or VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED
            }
            updateView(flags)
        }
    }

    override fun onDeviceInput(deviceId: Long, text: String) {
        DiveUtils.getRollingFileLogger(TAG).debug("onDeviceInput: Device ID {$deviceId} with text {$text}")
        mWorkerScope.launch {
            val info = getCurrentSessionIfValid() ?: return@launch
            if (info.deviceId != deviceId) {
                DiveUtils.getRollingFileLogger(TAG).debug("onDeviceInput: Got a device input($deviceId) not for current session(${info.deviceId})")
                return@launch
            }
            // Device text replaces the session text wholesale, without the maxSize check that
            // onUserInput applies.
            info.text = text
            updateView(VIEW_UPDATE_FLAG_TEXT_CONTENT_CHANGED)
        }
    }

    override fun onDeviceStart(
        deviceId: Long,
        codePage: Int,
        maxSize: Int,
        text: String,
        currentSize: Int,
        command: GDIInstantInput.InstantInputStartRequest.Command?
    ) {
        DiveUtils.getRollingFileLogger(TAG).debug("onDeviceStart: Device ID {$deviceId}")
        // Runs synchronously on the caller's thread and reads currentSession without the
        // connection check. A first start is accepted. A repeat start from the session's own
        // device, or any start while a request is already pending, gets FAILURE. Otherwise the
        // start becomes the pending request.
        if (currentSession == null) {
            currentSession = SessionInfo(deviceId, maxSize, codePage, text, currentSize, command)
            instantInputBizManager.replyStartOrEndResponse(deviceId, GDIInstantInput.CommandResult.SUCCESS)
            startUI()
        } else if (deviceId == currentSession?.deviceId || hasPendingRequest()) {
            instantInputBizManager.replyStartOrEndResponse(deviceId, GDIInstantInput.CommandResult.FAILURE)
        } else {
            pendingRequest = SessionInfo(deviceId, maxSize, codePage, text, currentSize, command)
            updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
        }
    }

    override fun onDeviceSync(deviceId: Long) {
        DiveUtils.getRollingFileLogger(TAG).debug("onDeviceSync: Device ID {$deviceId}")
        mWorkerScope.launch {
            // A sync resends the current text to the owning device. A session whose text is null
            // sends nothing.
            val info = getCurrentSessionIfValid() ?: return@launch
            if (info.deviceId != deviceId) {
                DiveUtils.getRollingFileLogger(TAG).debug("onDeviceSync: Got a device sync($deviceId) not for current session(${info.deviceId})")
            } else {
                info.text?.let {
                    instantInputBizManager.typeText(info.deviceId, it, info.currentSize)
                }
            }
        }
    }

    override fun onUserClose() {
        DiveUtils.getRollingFileLogger(TAG).debug("onUserClose")
        // While an end request is outstanding, further close or confirm taps are ignored. The flag
        // is cleared in the result callback after either outcome, or at once without a valid session.
        if (mHasOutgoingEndRequest) {
            DiveUtils.getRollingFileLogger(TAG).debug("onUserClose: There is an outgoing end request, just returns")
            return
        }
        // Set before the coroutine launches, so a second tap arriving before the coroutine runs is
        // already rejected.
        mHasOutgoingEndRequest = true
        mWorkerScope.launch {
            val info = getCurrentSessionIfValid() ?: run {
                this@InstantInputService.mHasOutgoingEndRequest = false
                return@launch
            }
            // On failure the session stays and hasTheLastEndRequestFailed is raised for the views.
            // onUserDismissDeviceBusyDialog lowers it again. The guard flag is cleared in both
            // outcomes.
            instantInputBizManager.cancelInstantInput(info.deviceId) { isSucceeded ->
                DiveUtils.getRollingFileLogger(TAG).debug("cancelInstantInput isSucceeded = $isSucceeded")
                if (isSucceeded) {
                    currentSession = null
                    updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
                } else {
                    info.hasTheLastEndRequestFailed = true
                    updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
                }
                mHasOutgoingEndRequest = false
            }
        }
    }

    override fun onUserConfirm() {
        DiveUtils.getRollingFileLogger(TAG).debug("onUserConfirm")
        if (mHasOutgoingEndRequest) {
            DiveUtils.getRollingFileLogger(TAG).debug("onUserConfirm: There is an outgoing end request, just returns")
            return
        }
        mHasOutgoingEndRequest = true
        mWorkerScope.launch {
            val info = getCurrentSessionIfValid() ?: run {
                this@InstantInputService.mHasOutgoingEndRequest = false
                return@launch
            }
            // Same flow as onUserClose, but it asks the device to confirm rather than cancel.
            instantInputBizManager.confirmInstantInput(info.deviceId) { isSucceeded ->
                DiveUtils.getRollingFileLogger(TAG).debug("confirmInstantInput isSucceeded = $isSucceeded")
                if (isSucceeded) {
                    currentSession = null
                    updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
                } else {
                    info.hasTheLastEndRequestFailed = true
                    updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
                }
                mHasOutgoingEndRequest = false
            }
        }
    }

    override fun onUserDismissDeviceBusyDialog() {
        DiveUtils.getRollingFileLogger(TAG).debug("onUserDismissDeviceBusyDialog")
        mWorkerScope.launch {
            val info = getCurrentSessionIfValid() ?: return@launch
            // Only the failure marker is reset. The session stays open, so the user can retry
            // close or confirm.
            info.hasTheLastEndRequestFailed = false
            updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
        }
    }

    override fun onUserInput(text: String) {
        DiveUtils.getRollingFileLogger(TAG).debug("onUserInput")
        mWorkerScope.launch {
            val info = getCurrentSessionIfValid() ?: return@launch
            // Emoji are removed before sizing, so the limit applies to the text that would
            // actually be stored and sent.
            val textFiltered = contentFilter.filterEmoji(text)
            val encodedSize: Int = encodingUtils.calculateSize(65001, textFiltered)

            // For example, with maxSize 10 and an encoded size of 12, nothing is stored or sent.
            // The text-changed update is still sent in either case.
            if(encodedSize <= info.maxSize)
            {
                info.text = textFiltered
                info.text?.let { instantInputBizManager.typeText(info.deviceId, it, info.currentSize) }
            }

            updateView(VIEW_UPDATE_FLAG_TEXT_CONTENT_CHANGED)
        }
    }

    override fun onUserReplySwitch(shouldSwitch: Boolean) {
        DiveUtils.getRollingFileLogger(TAG).debug("onUserReplySwitch")
        // Captured before launching, so the coroutine acts on the request that was pending when
        // the user replied.
        val request = pendingRequest
        if (request == null) {
            DiveUtils.getRollingFileLogger(TAG).debug("onUserReplySwitch: null pendingRequest")
            return
        }
        mWorkerScope.launch {
            // Without a valid current session the reply is dropped and the pending request stays
            // as it is.
            val sessionInfo = getCurrentSessionIfValid() ?: return@launch
            if (shouldSwitch) {
                // The pending request is accepted in the cancel callback whatever its outcome. It
                // becomes the current session, pending is cleared, and every view flag (7) is
                // raised.
                instantInputBizManager.cancelInstantInput(sessionInfo.deviceId) { _ ->
                    instantInputBizManager.replyStartOrEndResponse(request.deviceId, GDIInstantInput.CommandResult.SUCCESS)
                    currentSession = request
                    this@InstantInputService.pendingRequest = null
                    updateView(7)
                }
                return@launch
            }
            // Declining sends FAILURE to the waiting device and discards its request, leaving the
            // current session running.
            instantInputBizManager.replyStartOrEndResponse(request.deviceId, GDIInstantInput.CommandResult.FAILURE)
            pendingRequest = null
            updateView(VIEW_UPDATE_FLAG_SESSION_STATUS_CHANGED)
        }
    }

    override fun registerCallback(callback: ViewUpdateInterface) {
        mViews.add(callback)
        // A new view immediately receives all three flags, so it can render the full current state
        // without waiting for a change.
        callback.onUpdated(7)
    }

    override fun unregisterCallback(callback: ViewUpdateInterface) {
        // Removing a view that was never registered leaves the list unchanged.
        mViews.remove(callback)
    }
}
