package decoding

import app.dive.fit.TimestampReader
import app.dive.fit.TsbDeviceInfoFromFit
import app.dive.fit.TsbDeviceInfoFromFitRate
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbBasicDeviceInfo

/**
 * State of one parse of a TSB sonar FIT file: its listeners write the file's creation time, the
 * start time and the device info here while the decoder runs, and the parse reads them after.
 * [kind] is the role number that the callers pass (7 for this parse).
 */
class DecodeContext(@JvmField val kind: Int) {
    /** Starts empty; the listeners copy their fields into it. */
    @JvmField
    var deviceInfo: Any? = TsbBasicDeviceInfo(null, null, null, null, null)

    @JvmField
    var creationTime: Long? = null

    @JvmField
    var startTime: Long? = null

    @JvmField
    val deviceInfoListener = TsbDeviceInfoFromFit(this)

    @JvmField
    val rateReader = TsbDeviceInfoFromFitRate(this)

    @JvmField
    val timestampReader = TimestampReader(this)
}
