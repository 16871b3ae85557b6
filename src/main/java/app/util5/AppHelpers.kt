/*
 * Groups stateless helpers in a companion object, each marked @JvmStatic so Java code can call
 * them as static methods on AppHelpers. They scale a color's alpha, render bytes as hex, register
 * real-time data types with AppUtils according to a client configuration's service types, build a
 * JSON path from parallel scope arrays, and turn a settings response string into a
 * DeviceSettingsResponse. No state is kept between calls, so they can be used in any order.
 */
package app.util5

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.accessibility.toLocalizedStringsBundle
import utils.AppUtils
import app.connection.ConnectionFailureEvent
import app.device.ClientConfiguration
import app.information.InformationMessageOptions
import kotlin.math.roundToInt
import app.message.DeviceSettingsResponse
import app.support.toObjectMap
import com.garmin.android.deviceinterface.connection.ble.ServiceType
import com.garmin.device.realtime.DataType
import com.garmin.realtimesettings.R
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

abstract class AppHelpers {
    companion object {
        @JvmStatic
        fun applyAlphaFactor(factor: Float, color: Int): Int {
            // Scales the existing alpha rather than replacing it: factor 0.5 on alpha 255 gives
            // 127.5, rounded to 128, while a factor outside 0 to 1 can produce an alpha outside 0
            // to 255, which setAlphaComponent rejects.
            val alpha = (factor * Color.alpha(color)).roundToInt()
            return ColorUtils.setAlphaComponent(color, alpha)
        }

        @JvmStatic
        fun toHexString(buffer: ByteArray?): String {
            // Null and empty input both give this marker instead of empty brackets.
            if (buffer == null || buffer.size <= 0) return "[None]"
            val sb = StringBuffer("[ ")
            for (i in buffer.indices) {
                // Each byte becomes two uppercase hex digits and a space, with negative bytes
                // shown unsigned, so bytes 10 and -1 give "[ 0A FF ]".
                sb.append(String.format("%02X", buffer[i]))
                sb.append(" ")
            }
            return sb.append("]").toString()
        }

        @JvmStatic
        fun ensureRealtimeServices(config: ClientConfiguration) {
            try {
                // If reading the service types throws, the method returns without registering
                // anything.
                val services = try { config.serviceTypes } catch (e: Throwable) { return }
                val hasRealTimeServices = services?.isNotEmpty() == true
                val hasAllRealTimeServices = hasRealTimeServices &&
                    (config.serviceTypes ?: emptySet()).containsAll(ServiceType.allRealTime())
                // When every real-time service type is configured, all DataType values are
                // registered in one call.
                if (hasRealTimeServices && hasAllRealTimeServices) {
                    AppUtils.registerRealTimeDataTypes(DataType.values().toMutableList())
                } else {
                    val rtm = AppUtils.getRealTimeManager()
                    val rtmHasListeners = rtm.listRealTimeDataListeners().isNotEmpty()
                    // Registration is skipped entirely when the real-time manager already has
                    // listeners.
                    if (rtmHasListeners) return
                    val dataTypeList = DataType.values().toList()
                    val serviceTypes = config.serviceTypes ?: emptySet()
                    val dataTypeServiceList : MutableList<DataType> = mutableListOf()
                    dataTypeList.forEach { dataType ->
                        val code = dataType.code
                        // A data type is kept only when some configured entry is a ServiceType
                        // whose multi-link service code equals the data type's code; other entries
                        // fail the safe cast and never match.
                        val hasService = serviceTypes.any { serviceType ->
                            (serviceType as? ServiceType)?.multiLinkService?.code == code
                        }
                        if (hasService) dataTypeServiceList.add(dataType)
                    }
                    if (dataTypeServiceList.isNotEmpty()) {
                        AppUtils.registerRealTimeDataTypes(dataTypeServiceList)
                    }
                }
            } catch (e: Throwable) { /* nop */ }
        }

        @JvmStatic
        fun buildJsonPath(
            size: Int, actionStack: IntArray, name: Array<String?>,
            index: IntArray
        ) : String {
            // Reads the first size entries of three parallel arrays, which must each hold at least
            // size elements; for size 2, actions [3, 1], names ["a", null] and indexes [0, 4] the
            // result is "$.a[4]", and size 0 gives just "$".
            val sb = StringBuilder("$")
            if (size > 0) {
                for (i in 0 until size) {
                    // 1 and 2 are array scopes, 3 to 5 are object scopes
                    when (actionStack[i]) {
                        1, 2 -> sb.append('[').append(index[i]).append(']')

                        3, 4, 5 -> {
                            sb.append('.')
                            // A null name still leaves the dot, so the path ends in "." there;
                            // action codes outside 1 to 5 add nothing.
                            name[i]?.apply { sb.append(this) }
                        }
                    }
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun parseSettingsResponse(context: Context, data: String?) : DeviceSettingsResponse {
            // Null data gives a default DeviceSettingsResponse without parsing.
            if (data != null) {
                val responseObject = toObjectMap(data)
                // The settings map is copied into a new HashMap; a missing or non-map value leaves
                // it null.
                val updatedSettings = (responseObject["updatedSettings"] as? Map<String, Any?>)?.let { HashMap(it) }
                // Missing or non-Boolean flags default to false.
                val exitInstantiation = responseObject["exitInstantiation"] as? Boolean ?: false
                val invalidate = responseObject["invalidate"] as? Boolean ?: false
                val informationMessageObject = responseObject["informationMessage"] as? Map<String, Any?>
                // An absent, non-map or empty information message yields no message options.
                val informationMessage = if (informationMessageObject.isNullOrEmpty()) null else {
                    if(informationMessageObject.isEmpty()) {
                        InformationMessageOptions(
                            LocalizedStringsBundle(fallBackText = context.getString(R.string.rts_fallback_information_title)),
                            LocalizedStringsBundle(fallBackText = context.getString(R.string.rts_fallback_information_message)),
                            LocalizedStringsBundle(fallBackText = context.getString(R.string.rts_fonts_ok))
                        )
                    } else {
                        // Each text comes from its own nested map through toLocalizedStringsBundle
                        // and is passed to the options in title, message, neutral order.
                        val neutralText = (informationMessageObject["neutralText"] as? Map<String, Any?>).toLocalizedStringsBundle()
                        val titleText = (informationMessageObject["title"] as? Map<String, Any?>).toLocalizedStringsBundle()
                        val messageText = (informationMessageObject["message"] as? Map<String, Any?>).toLocalizedStringsBundle()
                        InformationMessageOptions(titleText, messageText, neutralText)
                    }
                }
                return DeviceSettingsResponse(exitInstantiation, invalidate, updatedSettings, informationMessage)
            }
            return DeviceSettingsResponse()
        }

        @JvmStatic
        fun validateDetails(details: ConnectionFailureEvent) {
            return
        }
    }
}
