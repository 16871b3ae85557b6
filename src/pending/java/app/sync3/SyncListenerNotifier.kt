package app.sync3

import app.syncdata.SyncData

class SyncListenerNotifier(
		private val owner: SyncMessageManager,
		private val info: SyncInfo,
		private val messageTypes: Set<Int>,
		private val payload: SyncData,
) {

	fun notifyListener() {
		try {
			owner.connectionRef.get()?.onMessage(owner.deviceInfo, info, messageTypes, payload)
		} catch (e: Exception) {
			owner.logger.error("Exception calling SyncMessageListener", e)
		}
	}
}
