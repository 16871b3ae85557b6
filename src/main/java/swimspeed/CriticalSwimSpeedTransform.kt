/*
 * Converts critical swim speed between a JSON record and a bare number string, and loads settings
 * sections through the network tunnel. Encode pulls the speed out of a JSON object, while decode
 * wraps a number string in a new record stamped with the current time in local and UTC form. On a
 * JSON or concurrent modification failure, either method logs at debug level and returns its input
 * unchanged. All three methods use the logger picked by mode in the constructor.
 */
package swimspeed

import utils.AppUtils
import app.dsl.transform.DataTransform
import app.util2.parseDoubleOrNull
import app.util2.DynamicSettingsLogger
import callbacks.ResultCallback
import app.settings3.DynamicSettingsInitializer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONException
import org.json.JSONObject
import java.io.FileNotFoundException
import java.util.ConcurrentModificationException

class CriticalSwimSpeedTransform(mode: Int) : DataTransform {

    // Mode 1 logs as the critical swim speed transform, any other mode as the UI data loader.
    val logger: DynamicSettingsLogger = when (mode) {
        1 -> DynamicSettingsLogger("DSL-CriticalSwimSpeedDataTransform", "CRITICAL_SWIM_SPEED")
        else -> DynamicSettingsLogger("UIDataLoader", "")
    }

    override fun encode(json: String): String {
        var csSpeed = json
        try {
            val data = JSONObject(json)
            logger.logDebug("encoded Critical Swim Speed.")
            // org.json's optDouble gives NaN for a missing or non-numeric key, so an input of {}
            // encodes to "NaN", and a speed of 1.5 encodes to "1.5".
            csSpeed = data.optDouble("criticalSwimSpeed").toString()
        } catch (t: JSONException) {
            logger.logThrowableDebug("encode Critical Swim Speed failed with $t.", null)
        } catch (cme: ConcurrentModificationException) {
            logger.logThrowableDebug("encode Critical Swim Speed failed with $cme.", null)
        }
        return csSpeed
    }

    override fun decode(networkDataResult: String): String {
        var csSpeed = networkDataResult
        // An empty result is passed through as is, with no record or timestamps built.
        if (networkDataResult.isEmpty()) return csSpeed
        // Both timestamps are taken from this single instant, so the local and GMT fields always
        // describe the same moment.
        val now = DateTime.now()
        val localDate = AppUtils.formatIsoDateTime(now, null)
        val utcDate = AppUtils.formatIsoDateTime(now, DateTimeZone.UTC)
        try {
            val data = JSONObject()
            data.put("version", null as String?)
            data.put(
                "criticalSwimSpeed",
                networkDataResult.parseDoubleOrNull() ?: 0.0
            )
            data.put("measurementTimestampLocal", localDate)
            data.put("measurementTimestampGMT", utcDate)
            data.put("biometricSourceType", "MANUAL")
            logger.logDebug("decoded Critical Swim Speed.")
            csSpeed = data.toString()
        } catch (t: JSONException) {
            logger.logThrowableDebug("decode Critical Swim Speed failed with $t.", null)
        } catch (cme: ConcurrentModificationException) {
            logger.logThrowableDebug("decode Critical Swim Speed failed with $cme.", null)
        }
        return csSpeed
    }

    fun requestDataValues(section: String, callback: ResultCallback) {
        logger.logbackDebug("getDataValues: Requesting Data Values for -> ".plus(section))
        try {
            // Results reach the caller only through the callback. Only FileNotFoundException is
            // caught here; it goes to onError with a null first argument, and any other exception
            // propagates.
            DynamicSettingsInitializer.getNetworkTunnel().loadSection(section, callback)
        } catch (t: FileNotFoundException) {
            logger.logbackError("section not found: $t")
            callback.onError(null, t)
        }
    }
}
