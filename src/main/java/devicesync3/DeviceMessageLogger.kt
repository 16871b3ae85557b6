/*
 * Writes one info log entry for a device's messages: a header naming the device and its
 * connection, each kept message on its own line in string form, and, when software updates were
 * collapsed, a closing line with their count. The input list is only read, never changed.
 */
package devicesync3

import app.rensalia.proto.DeviceInfo2
import org.slf4j.Logger
import messages.Message2

object DeviceMessageLogger {
    fun logDeviceMessages(
        logger: Logger,
        items: ArrayList<Message2>?,
        header: String,
        device: DeviceInfo2
    ) {
        var filteredItems: ArrayList<Message2>? = null
        // Messages with a null type never count here, so they are always listed.
        val bulkMessageCount = items?.asSequence()?.count { item ->
            item.messageType?.name == "SOFTWARE_UPDATE"
        } ?: 0
        // More than five software update messages are summarised by their count instead of listed.
        val filterBulkLogs = bulkMessageCount > 5
        if (items != null) {
            // With six software updates and two other messages, only the two others survive this
            // filter; with five or fewer updates, every message is kept.
            filteredItems = items.filterTo(ArrayList()) { item ->
                if (!filterBulkLogs) {
                    true
                } else {
                    (item.messageType?.name != "SOFTWARE_UPDATE")
                }
            }
        }
        val logOutput = StringBuilder(header).apply {
            append(": ")
            append(device.deviceName)
            append("-")
            append(device.connectionId)
            append(": ")
        }
        // A null list lands here, and so does a list whose messages were all collapsed updates; in
        // that case the count line still follows.
        if (filteredItems.isNullOrEmpty()) {
            logOutput.append(" No items")
        } else {
            filteredItems.forEach(action = { appendDeviceMessage(it, logOutput) })
        }
        if (filterBulkLogs) {
            logOutput.append("\n").append("  ***********").append(" ").append("SOFTWARE_UPDATE")
            logOutput.append(" ").append(bulkMessageCount)
                .append(" files")
        }
        logger.info(logOutput.toString())
    }

    private fun appendDeviceMessage(message: Message2, builder: StringBuilder) {
        builder.append("\n").append(message)
    }
}
