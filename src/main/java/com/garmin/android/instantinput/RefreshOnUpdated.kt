/*
 * Brings the screen's dialogs and observable values in line with the current session, running only
 * the sections whose bits are set in flags; bits are independent, so flags 5 runs the details and
 * text sections and skips the connection one.
 */
package com.garmin.android.instantinput

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.garmin.android.instantinput.interfaces.InstantInputUserCallback
import com.garmin.android.instantinput.interfaces.SessionInfoInterface
import com.garmin.proto.generated.GDIInstantInput

// flags: 1 = session details changed, 2 = connection state changed, 4 = text or size changed
suspend fun InstantInputActivity.refreshOnUpdated(
    flags: Int,
    userCallback: InstantInputUserCallback,
    currentSession: SessionInfoInterface
) {
    if ((flags and 1) == 1) {
        // With no pending switch request the dialog is hidden; otherwise it names the requesting
        // device and is shown.
        if (!userCallback.hasPendingRequest()) {
            mSecondDeviceDialog.dismiss()
        } else {
            userCallback.pendingRequest?.let {
                mSecondDeviceDialog.setMessage(
                    getString(
                        R.string.do_you_want_to_switch_instant_keyboard,
                        it.deviceFriendlyName()
                    )
                )
                mSecondDeviceDialog.show()
            }
        }

        if (currentSession.hasTheLastEndRequestFailed) {
            mDeviceBusyDialog.show()
        } else {
            mDeviceBusyDialog.dismiss()
        }

        mDeviceName.value = currentSession.deviceFriendlyName()
        mDeviceImage.value = currentSession.deviceImageUrl()
        mGarminAppName.value = InstantInputManager.delegate?.parentGarminAppName
        // Only search and rename get a button title; any other command logs and finishes the task,
        // yet the later flag sections in this function still run.
        when (currentSession.command) {
            GDIInstantInput.InstantInputStartRequest.Command.POI_SEARCH -> {
                mButtonTitle.value = getString(R.string.search)
            }

            GDIInstantInput.InstantInputStartRequest.Command.RENAME -> {
                mButtonTitle.value = getString(R.string.done)
            }

            else -> {
                InstantInputActivity.logger.error("Unknown start command: ${currentSession.command}")
                finishAndRemoveTask()
            }
        }
    }
    if ((flags and 2) == 2) {
        if (currentSession.isDeviceConnected()) {
            mConnectionBrokenDialog.dismiss()
        } else {
            mConnectionBrokenDialog.show()
        }
    }
    if ((flags and 4) == 4) {
        InstantInputActivity.logger.debug("text edit: ${mEnteredText.value}, current session text: ${currentSession.text}")
        // Only the text is compared, so a caret move alone keeps the user's state; on replace,
        // null session text becomes empty and the caret goes to the end, e.g. "abc" gives position
        // 3.
        if (mEnteredText.value.text != currentSession.text) {
            val str = currentSession.text ?: ""
            mEnteredText.value = TextFieldValue(str, selection = TextRange(str.length))
        }
        mMaxSize.value = currentSession.maxSize
    }
}
