package apdu

import nfc.NfcTransportMessage

/** One queued APDU command of an [ApduTransferChannel]: the frame, who gets the reply, and how long to wait for it (ms). */
class ApduCommand(
    val message: NfcTransportMessage,
    val callback: ApduCallback,
    val timeout: Long,
)
