/*
 * Writes the creation time and device identity from one decoded message into the shared
 * DecodeContext.
 */
package app.dive.fit

import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbBasicDeviceInfo
import com.garmin.fit.R2_2
import com.garmin.fit.S2_2
import decoding.DecodeContext
class TsbDeviceInfoFromFit(
    private val decodeContext: DecodeContext
) : S2_2 {

    override fun b(deviceInfoMesg: R2_2) {
        val dateTime = deviceInfoMesg.r(
            deviceInfoMesg.k(4)
        )

        // creationTime becomes null when r(...) returns null.
        decodeContext.creationTime = dateTime?.b()
        // The cast throws unless deviceInfo already holds a TsbBasicDeviceInfo. copy keeps its
        // other fields and stores the product number as text.
        decodeContext.deviceInfo = (decodeContext.deviceInfo as TsbBasicDeviceInfo).copy(
            productNumber = deviceInfoMesg.j(2, 1)
                .toString(),
            serialNumber = deviceInfoMesg.k(3)
        )
    }
}
