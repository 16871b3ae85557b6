// A part of the app-server stand-in (see AppServer): device software updates and the devices' message queues. Serves
// the update check that queues an update for a registered device (GcDeviceApi's check by unit id, and the check with a
// device's XML of DeviceServiceApi and PairingGcApi), the device messages (SyncingGcApi, DeviceServiceApi: list and
// acknowledge), the OMT software catalogue (OmtApi / DeviceSoftwareService updates) and OMT's unit display info
// (OmtApi.getDeviceDTOAsync).
// Store keys: "softwareUpdates" (the updates released, in OMT's update form: partNumber, version, productName,
// releaseNotes, ..., and "file", the update's bytes in Base64), "deviceMessages" (each device's queue, in the message
// form: messageId, messageType, messageStatus, deviceId, metaData), read together with "devices" (see Devices.kt:
// partNumber, currentFirmwareVersion).
package appserver

import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64

fun AppServer.serveSoftware() {
    fun version(text: String?) = text?.replace(".", "")?.toIntOrNull() ?: 0
    // The newest released update for [partNumber] above [installed] (the device's version, in hundredths), or null.
    fun update(partNumber: String?, installed: Int) = store.items("softwareUpdates")
        .filter { it.optString("partNumber") == partNumber && version(it.optString("version")) > installed }
        .maxByOrNull { version(it.optString("version")) }

    // Queues the update (if any) for the device as a new software-update message; answers whether one was queued.
    fun check(deviceId: Long, partNumber: String?, installed: Int): JSONObject {
        val update = update(partNumber, installed)
        val queued = update != null && store.items("deviceMessages").any {
            it.optLong("deviceId") == deviceId && it.optString("messageStatus", "new") == "new" &&
                it.optJSONObject("metaData")?.optString("version") == update.optString("version")
        }
        if (update != null && !queued) store.list("deviceMessages").put(JSONObject().put("messageId", store.nextId())
            .put("messageType", "software-update").put("messageStatus", "new").put("deviceId", deviceId)
            .put("metaData", JSONObject().put("partNumber", update.optString("partNumber")).put("version", update.optString("version"))
                .put("productName", update.optString("productName")).put("fileName", update.optJSONObject("installation")?.optString("fileName"))))
        return JSONObject().put("messageExistInQueue", queued).put("messageAddedInQueue", update != null && !queued)
    }

    on("POST", "/device-service/softwareupdate/check/{id}") { call ->
        val device = store.find("devices", "deviceId", call.path("id")) ?: return@on call.respond(404)
        call.respond(200, check(device.getLong("deviceId"), device.optString("partNumber"), version(device.optString("currentFirmwareVersion"))))
    }
    on("POST", "/device-service/softwareupdate/check") { call ->
        val xml = call.text()
        fun tag(name: String) = Regex("<(?:\\w+:)?$name>([^<]*)<").find(xml)?.groupValues?.get(1)
        val id = tag("Id")?.toLongOrNull() ?: return@on call.respond(400)
        call.respond(200, check(id, tag("PartNumber"), version(tag("SoftwareVersion"))))
    }

    on("GET", "/device-service/devicemessage/messages") { call ->
        val messages = store.items("deviceMessages").filter { it.optString("deviceId") == call.query("device_id") && it.optString("messageStatus", "new") == "new" }
        call.respond(200, JSONObject().put("numOfMessages", messages.size).put("messages", Store.array(messages)))
    }
    on("PUT", "/device-service/devicemessage/message/{id}") { call ->
        val message = store.find("deviceMessages", "messageId", call.path("id")) ?: return@on call.respond(404)
        message.put("messageStatus", call.query("status") ?: "received")
        call.respond(200, message)
    }

    // OMT: the released updates for the device that the posted XML describes; an update with a file is delivered from
    // this server (its address, size and MD5 are those of the stored bytes).
    on("POST", "/api/device-software/v1/updates") { call ->
        val xml = call.json().optString("garminDeviceXml")
        val part = Regex("<(?:\\w+:)?PartNumber>([^<]*)<").find(xml)?.groupValues?.get(1)
        call.respond(200, JSONObject().put("updates", Store.array(store.items("softwareUpdates").filter { it.optString("partNumber") == part }.map { update ->
            val file = update.optString("file").takeIf { it.isNotEmpty() }?.let { Base64.getDecoder().decode(it) } ?: return@map update
            JSONObject(update.toString()).apply { remove("file") }.put("deliverable", JSONObject()
                .put("secureDownloadUrl", "https://$host/software/${update.optString("partNumber")}/${update.optString("version")}")
                .put("md5", MessageDigest.getInstance("MD5").digest(file).joinToString("") { "%02x".format(it) }).put("sizeInBytes", file.size))
        })).put("accessLevel", "PUBLIC"))
    }
    on("GET", "/software/{partNumber}/{version}") { call ->
        val update = store.items("softwareUpdates").firstOrNull { it.optString("partNumber") == call.path("partNumber") && it.optString("version") == call.path("version") }
        val file = update?.optString("file").orEmpty()
        if (file.isEmpty()) call.respond(404) else call.send(200, "application/octet-stream", Base64.getDecoder().decode(file))
    }
    on("POST", "/Rce/ProtobufApi/UnitService/GetUnitDisplayInfo") { call ->
        val unitId = call.json().getJSONObject("BasicUnitInfo").getLong("UnitId")
        val device = store.find("devices", "deviceId", unitId) ?: return@on call.respond(404)
        call.respond(200, JSONObject().put("UnitId", unitId).put("UnitPartNumber", device.optString("partNumber"))
            .put("DeviceModel", device.optString("productDisplayName")).put("SerialNumber", device.optString("serialNumber"))
            .put("GraphicUrl", device.optString("imageUrl")).put("DeviceType", device.optInt("deviceType"))
            .put("NeedsUpdateTxt", update(device.optString("partNumber"), version(device.optString("currentFirmwareVersion"))) != null))
    }
}
