package app.ble.discovery

import nfc.transfer.NfcTransfer

/**
 * Orders queued NFC transfers: by transfer type (see nfc.transfer.ConnectionState), then by id, so
 * transfers of one type run in the order they were made. [mode] is the selector its caller passes.
 */
class DeviceComparator(val mode: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val a = o1 as NfcTransfer
        val b = o2 as NfcTransfer
        val byType = a.transferType.compareTo(b.transferType)
        return if (byType != 0) byType else a.id.compareTo(b.id)
    }
}
