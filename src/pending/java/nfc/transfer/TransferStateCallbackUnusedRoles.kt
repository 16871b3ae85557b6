// Kinds of TransferStateCallback that no file creates; kept out of the build.
package nfc.transfer

import coroutines.PasscodeResultSink
import com.garmin.device.nfc.NfcPassCodeResponse

// From TransferStateCallback.accept's when (kind):
//            else -> {
//                val result = response as NfcPassCodeResponse
//                val sink = owner as PasscodeResultSink
//                sink.onPassCodeResponse(result)
//            }
