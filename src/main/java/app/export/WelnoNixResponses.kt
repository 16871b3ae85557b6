/*
 * Turns device protobuf replies into JSON strings for the app and stores composition replies as
 * text files. A menu or settings change reply is first mapped to a DeviceResponseStates.
 * buildResponseJson then folds those flags into a JSON object, adding a localized default
 * information message when the device sent none. toJsonString is the protobuf-to-JSON step for the
 * change, settings data and composition handlers, and it yields null instead of throwing. The
 * object holds no state, so its methods can be called in any order.
 */
package app.export

import com.garmin.android.apps.dive.R

import android.content.Context
import com.garmin.proto.generated.GDIWelnoNixProto
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.util.JsonFormat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.withContext
import app.message.FormattableString
import app.message.InformationMessage
import java.util.ArrayList
import kotlin.coroutines.EmptyCoroutineContext

object WelnoNixResponses {

    /**
     * Prints the message with the protobuf JSON printer, which by default uses lowerCamelCase
     * field names and leaves out fields holding default values. Any exception is logged and turned
     * into null, so callers must read null as "could not convert". The separate catches only
     * change the logged text.
     */
    fun toJsonString(v: GeneratedMessageV3): String? {
        return try {
            JsonFormat.printer().print(v)

        } catch (e: InvalidProtocolBufferException) {
            Logger.insatance.logLoggerError("Buffer expression in parsing Protobuf and to convert to JSON ", e)
            null

        } catch (e: IllegalStateException) {
            Logger.insatance.logLoggerError("Unknown state to parse Protobuf", e)
            null

        } catch (exception: Exception) {
            Logger.insatance.logLoggerError("Generic exception Protobuf", exception)
            null
        }
    }

    /**
     * Returns an object whose only member is "informationMessage", holding the title, description
     * and button, each wrapped as a FormattableString. The map is serialized by Gson and parsed
     * back, so the tree has the shape Gson gives InformationMessage. Pretty printing only affects
     * the intermediate text. Callers take the inner member out with get("informationMessage").
     */
    fun buildInformationMessage(title: String, description: String, button: String): JsonObject {
        val info = InformationMessage(FormattableString(text = title), FormattableString(text = description), FormattableString(text = button))
        val context = mutableMapOf<String, Any>().apply {
            put("informationMessage", info)
        }
        return Gson().fromJson(GsonBuilder().setPrettyPrinting().create().toJson(context), JsonObject::class.java)
    }

    /**
     * Starts from data parsed as a JSON object, or from an empty object when data is null, then
     * adds members for the flags in status. Added members replace any members of the same name
     * already in data. A data string that is not valid JSON makes Gson throw, and that is not
     * caught here.
     */
    fun buildResponseJson(context: Context, data: String?, status: DeviceResponseStates): String {
        var object2 = if (data != null) Gson().fromJson(data, JsonObject::class.java) else null
        // fromJson can itself yield null, so this check covers that case as well as null data.
        if(object2 == null){
            object2 = JsonObject()
        }

        if(status.isExitInstantiate){
            Logger.insatance.logDebug("addRTSResponseChange: Exit from current flow.")
            object2.add("exitInstantiation", JsonPrimitive(true))
        }

        if(status.isInvalidate){
            Logger.insatance.logDebug("addRTSResponseChange: Invalidate current composition.")
            object2.add("invalidate", JsonPrimitive(true))
        }

        // At most one information message is attached. A message sent by the device wins over both
        // defaults, and the unavailable message wins over the generic error. Example: isFailed
        // true with informationMessage set keeps the device text; with no message and both
        // isCurrentlyUnavailable and isFailed true, the unavailable text is used.
        if (status.informationMessage != null) {
            object2.add("informationMessage",  Gson().fromJson(status.informationMessage, JsonObject::class.java))
        } else if (status.isCurrentlyUnavailable) {
            val infoObject = buildInformationMessage(context.getString(R.string.WelnoNix_CurrentlyUnavailableTitle),
                    context.getString(R.string.WelnoNix_CurrentlyUnavailableBody),
                    context.getString(R.string.Fota_GotIt))

            object2.add("informationMessage", infoObject.get("informationMessage"))
        } else if(status.isFailed) {
            Logger.insatance.logDebug("addRTSResponseChange: show default information message.")
            val infoObject = buildInformationMessage(context.getString(R.string.ERROR),
                    context.getString(R.string.DeviceUnavailable_ErrorMessage),
                    context.getString(R.string.Fota_GotIt))
            object2.add("informationMessage", infoObject.get("informationMessage"))
        }

        // Example: null data and a status with only isInvalidate true gives {"invalidate":true}.
        return object2.toString()
    }

    /**
     * Maps a menu change reply into the JSON built by buildResponseJson, or returns null when the
     * reply has no menu change part. Only a SUCCESS status passes the reply body through. Other
     * statuses send only flags and possibly a message.
     */
    fun handleMenuChangeResponse(context: Context,
                                          response: GDIWelnoNixProto.WelnoNixService): String? {
        Logger.insatance.logDebug("menuChangeResponse: ")
        if (response.hasMenuChangeResponse()) {
            try {
                // Every flag starts false, and the when sets at most one of them. The checks after
                // it can add exit, invalidate and a device message on top. Example: status ERROR
                // with isInvalidate set on the reply gives isFailed and isInvalidate both true, so
                // the output holds "invalidate":true plus the default error message.
                val restoredState = DeviceResponseStates(isInvalidate = false)
                var jsonString: String? = null
                val responseStatus = response.menuChangeResponse.status
                Logger.insatance.logDebug("menuChangeResponse: Status: $responseStatus ")

                when (responseStatus) {
                    GDIWelnoNixProto.ResponseStatus.SUCCESS -> {
                        Logger.insatance.logDebug("menuChangeResponse: successful response, returning json")
                        // If printing fails, jsonString stays null and the output carries only
                        // flags.
                        jsonString = toJsonString(response.menuChangeResponse)
                    }

                    GDIWelnoNixProto.ResponseStatus.ERROR -> {
                        Logger.insatance.logDebug("menuChangeResponse: Failed, to update settings.")
                        restoredState.isFailed = true
                    }

                    GDIWelnoNixProto.ResponseStatus.PERMISSION_DENIED -> {
                        Logger.insatance.logDebug("menuChangeResponse: Failed, due to some other device work in progress.")
                        restoredState.isCurrentlyUnavailable = true
                    }

                    else -> {
                        // Any other status, including values this build does not know, forces a
                        // reload through the invalidate flag.
                        Logger.insatance.logDebug("menuChangeResponse: Unknown response code. Just reload the page.")
                        restoredState.isInvalidate = true
                    }
                }
                // These reply flags are read for every status, not only SUCCESS, so a failed reply
                // can still ask to exit or invalidate.
                if (response.menuChangeResponse.isExitInstance) {
                    Logger.insatance.logDebug("menuChangeResponse: successful response with exit instantiation")
                    restoredState.isExitInstantiate = true
                }
                if (response.menuChangeResponse.isInvalidate) {
                    Logger.insatance.logDebug("menuChangeResponse: successful response with invalidate current composition")
                    restoredState.isInvalidate = true
                }
                if (response.menuChangeResponse.hasInformationMessage()) {
                    Logger.insatance.logDebug("menuChangeResponse: has information message")
                    // The message is kept as JSON text. buildResponseJson parses it back and gives
                    // it priority over the default messages.
                    restoredState.informationMessage = toJsonString(response.menuChangeResponse.informationMessage)
                }
                return buildResponseJson(context, jsonString, restoredState)
            } catch (e: NoSuchMethodError) {
                // Reached when the proto classes present at runtime lack a method this code calls.
                // The fallback reply is just {"invalidate":true}, so the page reloads.
                Logger.insatance.logLoggerError("menuChangeResponse: Something new added in protos. Not able to proceed. $e", null)
                Logger.insatance.logDebug("menuChangeResponse: just do a refresh.")
                return buildResponseJson(context, null, DeviceResponseStates(isInvalidate = true))
            }

        } else {
            Logger.insatance.logLoggerError("menuChangeResponse: Did not get a menu change response", null)
            return null
        }
    }

    /**
     * Applies the same status-to-flag mapping as handleMenuChangeResponse to the settings change
     * part of the reply. It returns null when that part is missing.
     */
    fun handleSettingsChangeResponse(context: Context,
                                              response: GDIWelnoNixProto.WelnoNixService): String? {
        Logger.insatance.logDebug("settingsChangeResponse: ")

        if (response.hasSettingsChangeResponse()) {
            try {
                val restoredState = DeviceResponseStates(isInvalidate = false)
                var jsonString: String? = null
                val responseStatus = response.settingsChangeResponse.status
                Logger.insatance.logDebug("settingsChangeResponse: Status: $responseStatus ")

                when (responseStatus) {
                    GDIWelnoNixProto.ResponseStatus.SUCCESS -> {
                        Logger.insatance.logDebug("settingsChangeResponse: successful response, returning json")
                        jsonString = toJsonString(response.settingsChangeResponse)
                    }

                    GDIWelnoNixProto.ResponseStatus.ERROR -> {
                        Logger.insatance.logDebug("settingsChangeResponse: Failed, to update settings.")
                        restoredState.isFailed = true
                    }

                    GDIWelnoNixProto.ResponseStatus.PERMISSION_DENIED -> {
                        Logger.insatance.logDebug("settingsChangeResponse: Failed, due to some other device work in progress.")
                        restoredState.isCurrentlyUnavailable = true
                    }

                    else -> {
                        Logger.insatance.logDebug("settingsChangeResponse: Unknown response code. Reload the page.")
                        restoredState.isInvalidate = true
                    }
                }
                // As with menu replies, these flags apply whatever the status is.
                if (response.settingsChangeResponse.isExitInstance) {
                    Logger.insatance.logDebug("settingsChangeResponse: successful response with exit instantiation")
                    restoredState.isExitInstantiate = true
                }
                if (response.settingsChangeResponse.isInvalidate) {
                    Logger.insatance.logDebug("settingsChangeResponse: successful response with invalidate current composition")
                    restoredState.isInvalidate = true
                }
                if (response.settingsChangeResponse.hasInformationMessage()) {
                    Logger.insatance.logDebug("settingsChangeResponse: has information message")
                    restoredState.informationMessage = toJsonString(response.settingsChangeResponse.informationMessage)
                }
                return buildResponseJson(context, jsonString, restoredState)
            } catch (e: NoSuchMethodError) {
                Logger.insatance.logLoggerError("settingsChangeResponse: Something new added in protos. Not able to proceed. $e", null)
                Logger.insatance.logDebug("settingsChangeResponse: just do a refresh.")
                return buildResponseJson(context, null, DeviceResponseStates(isInvalidate = true))
            }
        } else {
            Logger.insatance.logLoggerError("settingsChangeResponse: Did not get a settings change response", null)
            return null
        }
    }

    /**
     * Returns the JSON of the settings message only when the status is SETTINGS_SUCCESS. Any other
     * status, a missing settings reply or a failed conversion gives null.
     */
    fun getSettingsDataJson(response: GDIWelnoNixProto.WelnoNixService): String? {
        Logger.insatance.logDebug("settingsDataResponse:")
        return if (response.hasSettingsResponse()) {
            when (response.settingsResponse.status) {
                GDIWelnoNixProto.SettingsResponse.ResponseStatus.SETTINGS_SUCCESS -> {
                    Logger.insatance.logDebug("settingsDataResponse: successful response, creating json")
                    // Only the nested settings message is printed, not the wrapper that carries
                    // the status.
                    val jsonString: String? = toJsonString(response.settingsResponse.settings)
                    Logger.insatance.logDebug("compositionSettingsResponse: Received settingsResponse")
                    jsonString
                }

                else -> {
                    Logger.insatance.logLoggerError("settingsDataResponse: Did not get the settings data values ", null)
                    null
                }
            }
        } else {
            Logger.insatance.logLoggerError("settingsDataResponse: Did not get the settings data values", null)
            null
        }
    }

    /**
     * Collects the device's state strings in reply order.
     */
    fun getSettingsStateValues(response: GDIWelnoNixProto.WelnoNixService): ArrayList<String>? {
        Logger.insatance.logDebug("settingsStateValues:")
        var states: ArrayList<String>? = null
        // A missing reply is only logged and reading goes on. Protobuf getters return a default
        // instance for an unset message, so the result is then an empty list, not null. Null comes
        // back only on the NoSuchMethodError path.
        if (!response.hasSettingsStateResponse()) {
            Logger.insatance.logLoggerError("settingsStateValues: Did not receive setting values from device.", null)
        }
        try {
            val stateList = ArrayList<String>()
            // The generated getter for the repeated field can raise NoSuchMethodError, which is
            // caught below.
            for (state in response.settingsStateResponse.settingStatesList) {
                Logger.insatance.logDebug("Settings State: $state")
                stateList.add(state)
            }
            // states is assigned only after the loop finishes, so a partial list is never
            // returned.
            states = stateList
        } catch (e: NoSuchMethodError) {
            Logger.insatance.logDebug("settingsStateValues: Something new added in protos. Not able to proceed. $e")
        }
        return states
    }

    /**
     * Writes each composition in a success or not-found reply to its own text file and returns
     * whether at least one was written. uiCompositionId is used only in log messages. Example:
     * three compositions where one fails to convert give two files and true, and an empty list
     * gives false.
     */
    suspend fun saveCompositionSettings(context: Context, sessionId: Long, uiCompositionId: Int, response: GDIWelnoNixProto.WelnoNixService): Boolean {
        Logger.insatance.logDebug("compositionSettingsResponse: ")

        if (response.hasCompositionResponse()) {
            var savedToStorage = false
            when (response.compositionResponse.status) {
                // Not-found is handled like success, so any compositions the reply lists are still
                // saved.
                GDIWelnoNixProto.CompositionResponse.ResponseStatus.COMPOSITION_SUCCESS,
                GDIWelnoNixProto.CompositionResponse.ResponseStatus.COMPOSITION_NOT_FOUND -> {
                    for (uiComposition in response.compositionResponse.compositionsList) {
                        val compositionId = uiComposition.compositionId
                        val uiCompositionInJsonString: String? = toJsonString(uiComposition)
                        Logger.insatance.logDebug("compositionSettingsResponse: Received uiCompositionInJsonString")

                        if (uiCompositionInJsonString != null) {
                            Logger.insatance.logDebug("compositionSettingsResponse: Received UI Composition JSON string for id $compositionId")
                            // Save the composition JSON string to internal storage
                            withContext(EmptyCoroutineContext) {
                                // The file is named by the composition's own id, while sessionId
                                // is passed as compositionId. withContext with an empty context
                                // keeps the caller's dispatcher, so the write runs wherever the
                                // caller runs.
                                SaveTextFileTask(fileName = compositionId.toString(), context = context,
                                        compositionId = sessionId, content = uiCompositionInJsonString).run()
                            }
                            savedToStorage = true
                        } else {
                            Logger.insatance.logWarning("compositionSettingsResponse: Could not get JSON string for id $compositionId")
                        }
                    }

                    Logger.insatance.logDebug("compositionSettingsResponse: saved to internal storage $savedToStorage")
                    return savedToStorage
                }

                else -> {
                    Logger.insatance.logLoggerError("compositionSettingsResponse: Response status not SUCCESS for $uiCompositionId", null)
                    // savedToStorage is still false on this path.
                    return savedToStorage
                }
            }
        } else {
            Logger.insatance.logLoggerError("compositionSettingsResponse: Response does not have compositions for $uiCompositionId", null)
            // A reply without a composition part saves nothing.
            return false
        }
    }

}
