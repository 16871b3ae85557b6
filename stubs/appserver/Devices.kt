// A part of the app-server stand-in (see AppServer): the diver's devices as the account's servers know them, and their
// backups. There is no Bluetooth device here: a device exists for the app as registered to the account in the input.
// Serves the device-service registration calls (GcDeviceApi, PairingGcApi, DeviceConnectionApi, SharedGcDeviceApi:
// registered devices, device info, register, re-initialize, registration status, remove, settings file, Bluetooth
// connections), the primary activity tracker and primary training device, the product catalogue, PairingStaticApi's
// bond list, GcOAuthServiceApi's device token and the backup service (one device's, all, restore, delete).
// Store keys: "devices" (registered devices in the registration form: deviceId, applicationKey, partNumber,
// productDisplayName, displayName, deviceCategories, the capability flags, "primaryActivityTrackerIndicator",
// "bluetoothConnections" in the connection form), "primaryTrainingDevice" ({"deviceId"}), "deviceCatalog" (released
// products in the registration form), "bondBlacklist" (the bond list file), "deviceTokens" (by application key),
// "backups" (UserDeviceBackupDTO form: date, deviceId, deviceBackupId, deviceName, deviceImageUrl) and
// "backupRestores" (each restore the app asks for: targetDeviceId, backupDeviceId).
package appserver

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

fun AppServer.serveDevices() {
    fun device(id: String) = store.find("devices", "deviceId", id)
    // The short form (DeviceDTOMini) of a registered device.
    fun mini(device: JSONObject) = JSONObject(device.toString()).put("unitId", device.get("deviceId"))

    on("GET", "/device-service/deviceregistration/devices") { it.respond(200, store.list("devices")) }
    on("GET", "/device-service/deviceregistration/devices/{id}") { call ->
        device(call.path("id"))?.let { call.respond(200, mini(it)) } ?: call.respond(404)
    }
    on("GET", "/device-service/deviceservice/device-info/{id}") { call ->
        device(call.path("id"))?.let { call.respond(200, it) } ?: call.respond(404)
    }
    on("GET", "/device-service/deviceservice/user-device/{id}") { call ->
        device(call.path("id"))?.let { call.respond(200, JSONObject(it.toString()).put("deviceStatus", it.optString("deviceStatus", "ACTIVE"))) }
            ?: call.respond(404)
    }
    on("GET", "/device-service/deviceregistration/deviceType/general-info/{id}") { call ->
        val number = call.query("productNumber")
        val product = store.items("deviceCatalog").firstOrNull { it.optString("fitProductNumber") == number || it.optString("partNumber").contains("-B$number-") }
            ?: device(call.path("id")) ?: return@on call.respond(404)
        call.respond(200, JSONObject(product.toString()).put("deviceId", call.path("id").toLong())
            .put("deviceName", product.optString("productDisplayName")).put("productSKU", product.optString("productSku"))
            .put("imageURL", product.optString("imageUrl")).put("serialNumber", product.optString("serialNumber"))
            .put("bluetoothClassicDevice", product.optBoolean("bluetoothClassicDevice"))
            .put("bluetoothLowEnergyDevice", product.optBoolean("bluetoothLowEnergyDevice")))
    }
    on("GET", "/device-service/devicelist/devices") { it.respond(200, JSONObject().put("devices", store.list("deviceCatalog"))) }

    // Primary devices: the activity tracker is a flag of the device, the training device the account's setting.
    on("GET", "/mobile-gateway/device-info/primary-training-device") { call ->
        val devices = store.items("devices")
        fun weights(capable: (JSONObject) -> Boolean) = devices.filter(capable).let { list ->
            JSONObject().put("deviceWeights", Store.array(list.mapIndexed { i, d ->
                JSONObject().put("deviceId", d.get("deviceId")).put("displayName", d.optString("displayName"))
                    .put("primaryTrainingCapable", d.optBoolean("primaryTrainingCapable")).put("weight", list.size - i)
            }))
        }
        call.respond(200, JSONObject().put("PrimaryTrainingDevice", store.root.opt("primaryTrainingDevice"))
            .put("RegisteredDevices", Store.array(devices.map(::mini)))
            .put("WearableDevices", weights { it.optBoolean("primaryActivityTrackerSettingCapable") }.put("wearableDeviceCount", devices.size))
            .put("PrimaryTrainingDevices", weights { it.optBoolean("primaryTrainingCapable") }.put("primaryTrainingDeviceCount", devices.size)))
    }
    on("PUT", "/device-service/deviceservice/device-info/{id}/primary-activity-tracker") { call ->
        val chosen = device(call.path("id")) ?: return@on call.respond(404)
        val on = call.text().trim('"', ' ').ifEmpty { "true" }.toBoolean()
        if (on) store.items("devices").forEach { it.put("primaryActivityTrackerIndicator", false) }
        chosen.put("primaryActivityTrackerIndicator", on)
        call.respond(204)
    }
    on("PUT", "/userprofile-service/userprofile/user-settings/primary-training-device") { call ->
        val id = call.json().opt("deviceId")
        if (id != null && device(id.toString()) == null) return@on call.respond(404)
        store.root.put("primaryTrainingDevice", JSONObject().put("deviceId", id))
        call.respond(204)
    }

    // Registration, as the pairing library asks for it.
    on("POST", "/device-service/deviceregistration/device") { call ->
        val xml = call.text()
        fun tag(name: String) = Regex("<(?:\\w+:)?$name>([^<]*)<").find(xml)?.groupValues?.get(1)
        val id = tag("Id")?.toLongOrNull() ?: return@on call.respond(400, JSONObject().put("message", "no unit id"))
        val product = tag("PartNumber")?.let { part -> store.items("deviceCatalog").firstOrNull { it.optString("partNumber") == part } }
        val known = device(id.toString())
        val registered = known ?: JSONObject(product?.toString() ?: "{}").put("deviceId", id)
            .put("partNumber", tag("PartNumber") ?: product?.optString("partNumber")).put("deviceCategories", product?.optJSONArray("deviceCategories") ?: JSONArray())
            .put("applicationKey", product?.optString("applicationKey") ?: tag("Description"))
            .put("displayName", tag("Description") ?: product?.optString("productDisplayName"))
            .also { store.list("devices").put(it) }
        tag("SoftwareVersion")?.let { registered.put("currentFirmwareVersion", it) }
        registered.put("deviceStatus", "ACTIVE")
        call.respond(200, JSONObject(registered.toString()).put("newRegistration", known == null))
    }
    on("PUT", "/device-service/deviceregistration/reinitialize/{id}") { call ->
        device(call.path("id"))?.let { it.put("deviceStatus", "ACTIVE"); call.respond(204) } ?: call.respond(404)
    }
    on("GET", "/device-service/deviceregistration/device/status/{id}") { call ->
        val device = device(call.path("id"))
        // There is one account here: a device is on this account or on none.
        call.respond(200, JSONObject().put("deviceId", call.path("id").toLong()).put("aatOnThisAccount", device != null)
            .put("thisDeviceAATOnOtherAccount", false).put("previousAssociationWithOther", false))
    }
    on("PUT", "/device-service/deviceregistration/device/status/{id}") { call ->
        val device = device(call.path("id")) ?: return@on call.respond(404)
        store.merge(device, call.json())
        call.respond(204)
    }
    on("DELETE", "/device-service/deviceregistration/device/{id}") { call ->
        if (store.remove("devices") { it.optString("deviceId") == call.path("id") } == 0) return@on call.respond(404)
        if (store.root.optJSONObject("primaryTrainingDevice")?.optString("deviceId") == call.path("id")) store.root.remove("primaryTrainingDevice")
        call.respond(204)
    }
    on("GET", "/device-service/deviceservice/all-settings/fit/{id}") { call ->
        val file = device(call.path("id"))?.optString("settingsFile").orEmpty()
        if (file.isEmpty()) call.respond(404) else call.send(200, "application/octet-stream", java.util.Base64.getDecoder().decode(file))
    }

    // Bluetooth connections: each device's "bluetoothConnections".
    on("GET", "/device-service/bluetooth-connections") { call ->
        call.respond(200, Store.array(store.items("devices").filter { it.has("bluetoothConnections") }.map {
            JSONObject().put("deviceId", it.get("deviceId")).put("bluetoothConnections", it.getJSONArray("bluetoothConnections"))
        }))
    }
    on("PUT", "/device-service/bluetooth-connections/{id}/{type}") { call ->
        val device = device(call.path("id")) ?: return@on call.respond(404)
        val type = call.path("type").uppercase()
        val connection = call.json().apply { if (!has("connectionType")) put("connectionType", type) }
        val kept = device.optJSONArray("bluetoothConnections")?.let { list -> (0 until list.length()).map { list.getJSONObject(it) } }.orEmpty()
        device.put("bluetoothConnections", Store.array(kept.filter { it.optString("connectionType").uppercase() != type } + connection))
        call.respond(204)
    }

    on("GET", "/mobile-data/bond/blacklist.json") { it.respond(200, store.root.opt("bondBlacklist") ?: JSONObject()) }
    on("GET", "/oauth-service/oauth/tokens/device/{key}") { call ->
        val token = store.obj("deviceTokens").optJSONObject(call.path("key"))
            ?: JSONObject().put("oauth_token", UUID.randomUUID().toString()).put("oauth_token_secret", UUID.randomUUID().toString())
                .also { store.obj("deviceTokens").put(call.path("key"), it) }
        call.respond(200, token)
    }

    // Backups: a backup belongs to the device it was taken from; a device can take the backups of the others.
    on("GET", "/devicebackup-service/backup") { it.respond(200, store.list("backups")) }
    on("GET", "/devicebackup-service/backup/{id}") { call ->
        call.respond(200, Store.array(store.items("backups").filter { it.optString("deviceId") != call.path("id") }))
    }
    on("DELETE", "/devicebackup-service/backup/{id}") { call ->
        if (store.remove("backups") { it.optString("deviceId") == call.path("id") } == 0) call.respond(404) else call.respond(204)
    }
    on("POST", "/devicebackup-service/backup/restoreDevice/{target}/{backup}") { call ->
        if (device(call.path("target")) == null || store.find("backups", "deviceId", call.path("backup")) == null) return@on call.respond(404)
        store.list("backupRestores").put(JSONObject().put("targetDeviceId", call.path("target").toLong()).put("backupDeviceId", call.path("backup").toLong()))
        call.respond(204)
    }
}
