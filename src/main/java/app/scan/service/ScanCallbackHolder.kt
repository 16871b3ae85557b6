package app.scan.service

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import ble.connection.ConnectFailureReason
import ble.connection.ConnectionState
import ble.connection.SingleShotConnection

/**
 * Scan callback of a connection; [kind] selects the owner that [target] is: 1 is a
 * [SingleShotConnection] that scans for its one device.
 */
class ScanCallbackHolder(@JvmField val target: Any?, @JvmField val kind: Int) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        when (kind) {
            1 -> {
                val connection = target as SingleShotConnection
                // The device was seen: connect to it, directly when the connection asks for that.
                val arg1 = if (connection.directConnect) 1 else 0
                connection.handler.sendMessage(ConnectionState.CONNECTING_GATT.toMessage(arg1, result.device))
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        when (kind) {
            1 -> {
                val connection = target as SingleShotConnection
                connection.logger.warn("scan failed: {}", errorCode)
                connection.handler.sendMessage(ConnectionState.FINISHED.toMessage(0, ConnectFailureReason.SCAN_FAILED))
            }
        }
    }
}
