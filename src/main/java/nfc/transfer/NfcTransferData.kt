/*
 * Bundle of collaborators and identifiers that NfcTransfer copies into its own fields.
 */
package nfc.transfer

import android.os.Handler
import nfc.NfcServiceDispatcher

data class NfcTransferData(
    val delegate: TransferListener,
    val dispatcher: NfcServiceDispatcher,
    val handler: Handler,
    val id: Int,
    val lockId: Byte
)
