// Device-protocol stand-in: tells whether the device's reply to an NFC wallet request reports success. The reply's status bytes for these requests are shown nowhere in the code, and none are invented: no reply is taken as success, so callers go on as after a failed request.
package app.protocol

import nfc.ContentType
import nfc.NfcRequestType
import nfc.NfcTransportMessage

/** Whether [message] answers a [requestType] request with success. */
fun isSuccessfulResponse(message: NfcTransportMessage, requestType: NfcRequestType): Boolean = false

/** Whether [message] answers a [requestType] request with success. */
fun isSuccessfulResponse(message: NfcTransportMessage, requestType: ContentType): Boolean = false
