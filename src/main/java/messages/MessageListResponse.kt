/*
 * Builds a list of Message2 objects from a JSON response: parseJson walks the "messages" array and
 * makes one Message2 per entry, copying ids, type, status, device fields and a nested metaData
 * object into a ConsentAction. Each key is guarded by isNull, so a missing or JSON-null key leaves
 * the target field at its default instead of failing. The parsed messages and their metaData
 * priority then drive Message2's getters and compareTo. A JSONException from a value of the wrong
 * type stops parsing at that point.
 */
package messages

import app.dive.helpers.DiveAppHelpers
import app.dive.helpers.DiveHelpers
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import com.garmin.android.lib.connectdevicesync.cloudsource.gc.DeviceMessageDto.MessageStatus

/**
 * Both fields stay null until parseJson runs, and messages stays null if the response has no
 * "messages" key.
 */
class MessageListResponse {

    @JvmField
    var messages: ArrayList<Message2>? = null
    @JvmField
    var numOfMessages: Int? = null

    /**
     * numOfMessages is taken as sent and not compared with the array, so 10 with three entries
     * yields 10 and a list of three. A second call overwrites numOfMessages but keeps the old list
     * when the new response has no "messages" key.
     */
    @Throws(JSONException::class)
    fun parseJson(json: JSONObject) {
        if (!json.isNull("serviceHost")) {
            json.getString("serviceHost")
        }
        // optInt returns 0 when the key is missing, null or not convertible to a number.
        this.numOfMessages = json.optInt("numOfMessages", 0)
        if (!json.isNull("messages")) {
            // The list is assigned before the loop, so if a later entry throws, the entries
            // already parsed remain in messages.
            messages = ArrayList()
            val jsonArray = json.getJSONArray("messages")
            for (i in 0 until jsonArray.length()) {
                val msg = Message2()
                // messageTypeLower is reused below to hold the status string as well.
                var messageType: MessageType?
                var messageTypeLower: String?
                val jsonObjectM = jsonArray.getJSONObject(i)
                // Without a messageId the field stays null and getMessageId reports -1, so with no
                // priorities such a message sorts before ids 0 and up.
                if (!jsonObjectM.isNull("messageId")) {
                    msg.messageId = jsonObjectM.getLong("messageId")
                }
                // A missing key leaves messageType null, while an empty string gives UNKNOWN_TYPE,
                // so the two cases stay distinct.
                if (!jsonObjectM.isNull("messageType")) {
                    messageTypeLower = jsonObjectM.getString("messageType")
                    messageType = if (messageTypeLower != null && messageTypeLower.isNotEmpty()) {
                        // Locale.US keeps lowercasing stable under locales such as Turkish.
                        // fromName matches the lower-cased name, for example "ABC" as "abc".
                        val objectType = messageTypeLower.lowercase(Locale.US)
                        MessageType.fromName(objectType)
                    } else {
                        MessageType.UNKNOWN_TYPE
                    }
                    msg.messageType = messageType
                }
                // The same split applies here: a missing key leaves messageStatus null, an empty
                // string gives UNKNOWN_STATUS.
                if (!jsonObjectM.isNull("messageStatus")) {
                    val status: MessageStatus?
                    messageTypeLower = jsonObjectM.getString("messageStatus")
                    status = if (messageTypeLower != null && messageTypeLower.isNotEmpty()) {
                        // Unlike messageType, the status is matched in its original case; an
                        // unknown one becomes UNKNOWN_STATUS.
                        MessageStatus.fromValue(messageTypeLower)
                    } else {
                        MessageStatus.UNKNOWN_STATUS
                    }
                    msg.messageStatus = status
                }
                if (!jsonObjectM.isNull("deviceId")) {
                    msg.deviceId = jsonObjectM.getLong("deviceId")
                }
                if (!jsonObjectM.isNull("deviceName")) {
                    jsonObjectM.getString("deviceName")
                }
                if (!jsonObjectM.isNull("applicationKey")) {
                    jsonObjectM.getString("applicationKey")
                }
                if (!jsonObjectM.isNull("firmwareVersion")) {
                    msg.firmwareVersion = jsonObjectM.getString("firmwareVersion")
                }
                if (!jsonObjectM.isNull("deviceXmlDataType")) {
                    msg.deviceXmlDataType = jsonObjectM.getString("deviceXmlDataType")
                }
                // metaData is created as soon as the key is present, so an empty object still
                // yields a ConsentAction whose fields keep their defaults.
                if (!jsonObjectM.isNull("metaData")) {
                    msg.metaData = ConsentAction()
                    val jsonObject = jsonObjectM.getJSONObject("metaData")
                    if (jsonObject != null) {
                        if (!jsonObject.isNull("type")) {
                            jsonObject.getString("type")
                        }
                        if (!jsonObject.isNull("partNumber")) {
                            msg.metaData!!.partNumber = jsonObject.getString("partNumber")
                        }
                        if (!jsonObject.isNull("version")) {
                            msg.metaData!!.version = jsonObject.getString("version")
                        }
                        if (!jsonObject.isNull("path")) {
                            msg.metaData!!.path = jsonObject.getString("path")
                        }
                        if (!jsonObject.isNull("fileSize")) {
                            // getLong throws JSONException when the value cannot be read as a
                            // number, which ends the whole parse.
                            msg.metaData!!.fileSize = jsonObject.getLong("fileSize")
                        }
                        if (!jsonObject.isNull("serverPath")) {
                            msg.metaData!!.serverPath = jsonObject.getString("serverPath")
                        }
                        // Message2.getDownloadPath prefers this path and uses serverPath only when
                        // it is absent or empty.
                        if (!jsonObject.isNull("secureServerPath")) {
                            msg.metaData!!.secureServerPath = jsonObject.getString("secureServerPath")
                        }
                        if (!jsonObject.isNull("fileName")) {
                            msg.metaData!!.fileName = jsonObject.getString("fileName")
                        }
                        if (!jsonObject.isNull("filenameOnDevice")) {
                            msg.metaData!!.filenameOnDevice = jsonObject.getString("filenameOnDevice")
                        }
                        if (!jsonObject.isNull("productName")) {
                            msg.metaData!!.productName = jsonObject.getString("productName")
                        }
                        if (!jsonObject.isNull("dataType")) {
                            msg.metaData!!.dataType = jsonObject.getString("dataType")
                        }
                        if (!jsonObject.isNull("notes")) {
                            jsonObject.getString("notes")
                        }
                        if (!jsonObject.isNull("instructions")) {
                            msg.metaData!!.instructions = jsonObject.getString(("instructions"))
                        }
                        if (!jsonObject.isNull("installationOrder")) {
                            jsonObject.getInt("installationOrder")
                        }
                        // changeLog gets one element per array entry, so three entries give a list
                        // of three; getJSONObject throws if an entry is not an object.
                        if (!jsonObject.isNull("changeLog")) {
                            msg.metaData!!.changeLog = ArrayList()
                            val jsonChangeLogArray = jsonObject.getJSONArray("changeLog")
                            for (i_ch in 0 until  jsonChangeLogArray.length()) {
                                val jsonOb = jsonChangeLogArray.getJSONObject(i_ch)
                                val change = DiveAppHelpers(27)
                                if (jsonOb != null) {
                                    if (!jsonOb.isNull("messageId")) {
                                        jsonOb.getLong("messageId")
                                    }
                                    if (!jsonOb.isNull("partNumber")) {
                                        jsonOb.getString("partNumber")
                                    }
                                    if (!jsonOb.isNull("fromVersion")) {
                                        jsonOb.getString("fromVersion")
                                    }
                                    if (!jsonOb.isNull("toVersion")) {
                                        jsonOb.getString("toVersion")
                                    }
                                    if (!jsonOb.isNull("changeDetail")) {
                                        jsonOb.getString("changeDetail")
                                    }
                                }
                                msg.metaData!!.changeLog!!.add(change)
                            }
                        }
                        if (!jsonObject.isNull("deliveryRestrictions")) {
                            msg.metaData!!.deliveryRestrictions = ArrayList()
                            val ch = jsonObject.getJSONArray("deliveryRestrictions")

                            for (i_ch in 0 until  ch.length()) {
                                // Strings are appended in array order, so a two-element array
                                // becomes a list of two in the same order.
                                val jsonNonPowerRestr = ch.getString(i_ch)
                                msg.metaData!!.deliveryRestrictions!!.add(jsonNonPowerRestr)
                            }
                        }
                        if (!jsonObject.isNull("fileType")) {
                            val type = jsonObject.getString("fileType")
                            if (type != null && type.isNotEmpty()) {
                                // This uses Locale.US, like messageType. An
                                // empty string leaves fileType null.
                                msg.metaData!!.fileType = type.uppercase(Locale.US)
                            }
                        }
                        if (!jsonObject.isNull("messageUrl")) {
                            msg.metaData!!.messageUrl = jsonObject.getString("messageUrl")
                        }
                        if (!jsonObject.isNull("messageName")) {
                            msg.metaData!!.messageName = jsonObject.getString("messageName")
                        }
                        // priority decides Message2.compareTo ordering; a message without it sorts
                        // after every message that has one.
                        if (!jsonObject.isNull("priority")) {
                            msg.metaData!!.priority = jsonObject.getInt("priority")
                        }
                        // appDetails is set as soon as the key exists, whatever the nested object
                        // holds.
                        if (!jsonObject.isNull("appDetails")) {
                            msg.metaData!!.appDetails = DiveAppHelpers(26)
                            val appDetails = jsonObject.getJSONObject("appDetails")
                            if (appDetails != null) {
                                if (!appDetails.isNull("id")) {
                                    appDetails.getString("id")
                                }
                                if (!appDetails.isNull("type")) {
                                    appDetails.getString("type")
                                }
                                if (!appDetails.isNull("developerName")) {
                                    appDetails.getString("developerName")
                                }
                                if (!appDetails.isNull("developerId")) {
                                    appDetails.getString("developerId")
                                }
                                if (!appDetails.isNull("appSize")) {
                                    appDetails.getLong("appSize")
                                }
                            }
                        }
                    }
                }
                // Each array element adds exactly one Message2, even when every key in it is
                // missing, so list order matches the response.
                this.messages!!.add(msg)
            }
        }
    }
}
