/*
 * Copies the software version from a FileCreatorMesg into the shared DecodeContext's device info,
 * leaving its other fields unchanged.
 */
package app.dive.fit

import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbBasicDeviceInfo
import com.garmin.fit.FileCreatorMesg
import com.garmin.fit.P2_2
import decoding.DecodeContext
class TsbDeviceInfoFromFitRate(
    private val decodeContext: DecodeContext
) : P2_2 {

    override fun a(fileCreatorMesg: FileCreatorMesg) {
        // The casts throw if deviceInfo is not a TsbBasicDeviceInfo, or if field 0 is absent or
        // not a number.
        decodeContext.deviceInfo = (decodeContext.deviceInfo as TsbBasicDeviceInfo).copy(
            // Field 0 is software_version.
            softwareVersion = (fileCreatorMesg.getFieldValue(0) as Number).toFloat()
        )
    }
}
