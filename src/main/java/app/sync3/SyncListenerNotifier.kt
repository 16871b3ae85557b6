/*
 * Hands the device info, sync option, pending downloads and optional header to the listener in
 * connectionRef. It does nothing when the reference is empty and logs any exception thrown.
 */
package app.sync3

import com.garmin.gfdi.event.SyncOption
import file.transfer.TransferHeader

class SyncListenerNotifier(
		private val messageManager: SyncMessageManager,
		private val session: SyncOption,
		private val pendingDownloads: Set<Int>,
		private val header: TransferHeader?,
) {

	fun notifyListener() {
		try {
			messageManager.connectionRef.get()?.onMessage(messageManager.deviceInfo, session, pendingDownloads, header)
		} catch (e: Exception) {
			messageManager.logger.error("Exception calling SyncMessageListener", e)
		}
	}
}
