/*
 * Sends one test packet through TsbApi, built from the numbers typed on the TSB developer screen.
 * The call runs on Dispatchers.Default, and afterwards tsbTextView shows either success or the
 * exception text.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TSBMessageDestination
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

suspend fun TSBDevActivity.sendTsbTestMessage() {
    try {
        // Clear log before appending so we only show info for the most recent attempt.
        tsbTextView.text = ""

        // toLong throws on blank or non-numeric text; the catch below reports it, and no packet is
        // sent.
        var destinationId = mBinding.nameInput.text.toString().toLong()
        // A non-numeric type returns silently with the log already cleared. A value outside the
        // entries range throws inside the send and is reported by the catch.
        var msgType = mBinding.subtitleInput.text.toString().toIntOrNull() ?: return

        val sourceId = mBinding.titleInput.text.toString().toLongOrNull() ?: 0L

        withContext(Dispatchers.Default) {
            TsbApi.sendMessage(
                tsb,
                TsbMessagePacket(
                    packetTimestamp = DateTime.now().millis / 1000L - 631065600L,
                    number = RenrilioMessageFormatter.RenrilioMessageNumber.entries[msgType],
                    sourceId = sourceId,
                    destinations = listOf(TSBMessageDestination(destinationId)),
                    emergency = false,
                    payload = null
                )
            )
        }

        tsbTextView.text = "MESSAGE RESPONSE: Success"
        showSuccessSnackbar(this)
    } catch (ex: Exception) {
        logAndShowMessage(this, "Send message failed: ${ex.message}")
        tsbTextView.text = "MESSAGE ERROR: ${ex.localizedMessage}"
    }
}
