// A stand-in for the S1 surface buoy (a device; it is not rebuilt): its HTTP API as the app's TsbApi calls it, served
// on the app-server stand-in's HTTPS server (appserver.AppServer), where the host setting points the buoy's fixed
// address. It keeps the buoy's state in memory, started from a JSON file given at its start, in the form the app's DTOs
// read (network/tsb/dto): "unitId", "partNumber", "softwareVersion", "description" and "updateFiles" (the device XML),
// "password" (and "defaultPassword", what a reset restores), "adminPin", "wifi" (get_wfi_status), "status" (the buoy's
// current status), "buoy" (top_side_buoy_cfg), "transmitters" (diver_cfg), "divers" (diver_status_curr),
// "maxSonarSlots", "settings" (the dive app settings), "messages" (the buoy's transmit log) and "messageQueue" (its
// free slots), "diverMessages", "histories", "files" (the FIT folder), "lastCalibration", "calibrationSeconds" and
// "freeSpace" (its room for a software update's file, in bytes: a larger upload is refused; no limit without it).
// Times are the buoy's clock (seconds since 1989-12-31 UTC); a status without a timestamp is stamped when it is asked
// for. What the app sets is kept and read back: a transmitted message joins the transmit log, deleted files are gone, a
// changed password, PIN, setting or transmitter answers from then on.
package buoystub

import appserver.AppServer
import appserver.Store
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class BuoyStandIn(input: File) {

    /** The buoy's state: the input, changed by what the app sends. */
    val state = JSONObject(input.readText())

    private val poweredOn = now()
    private var calibrationStarted: Long? = null

    /** Answers the buoy's paths on [server] (its handlers run under the server's lock). */
    fun serveOn(server: AppServer) {
        server.on("GET", "/basic_status") {
            it.send(200, "text/plain", "Active connections: ${wifi().optInt("num_connections", 1)}\n".toByteArray())
        }
        server.on("GET", "/FIT/") { it.respond(200, list("files")) }
        server.on("PUT", "/descentS1") { call -> command(call) }
        // a software update's file, PUT to the path the device XML gives it
        server.on("PUT", "/{path}") { call ->
            val path = call.path("path")
            if (updateFiles().none { path == it.optString("Path") || path == it.optString("Path") + "/" + it.optString("FileName") }) return@on call.respond(404)
            if (state.has("freeSpace") && call.body.size > state.getLong("freeSpace")) return@on call.respond(507, JSONObject().put("error", "not enough space"))
            state.put("uploads", (state.optJSONObject("uploads") ?: JSONObject()).put(path, call.body.size))
            call.respond(200, JSONObject())
        }
    }

    private fun command(call: AppServer.Call) {
        val request = call.json()
        val ok = JSONObject()
        when (request.optString("command")) {
            "request_garmin_device" -> call.send(200, "text/xml", deviceXml().toByteArray())
            "request_dive_cfg" -> call.respond(200, JSONObject().put("timestamp", now())
                .put("top_side_buoy_cfg", JSONObject(obj("buoy").toString()).put("timestamp", now())).put("diver_cfg", list("transmitters")))
            "request_tsb_status_curr" -> call.respond(200, status())
            "request_diver_status_curr" -> call.respond(200, JSONObject().put("timestamp", now())
                .put("max_sonar_slots", state.optInt("maxSonarSlots", 10))
                .put("diver_status_curr", Store.array(items("divers").map(::stamped))).put("diver_cfg", list("transmitters")))
            "request_tx_msg_log" -> call.respond(200, JSONObject().put("transmit_msg_log", list("messages")))
            "request_diver_tx_msg_log" -> call.respond(200, list("diverMessages"))
            "request_divers_history_logs" -> call.respond(200, JSONObject().put("timestamp", now()).put("divers_history_logs", list("histories")))
            "request_admin_access" -> call.respond(if (request.optString("pin") == state.optString("adminPin", null)) 200 else 403, ok)
            "get_wfi_status" -> call.respond(200, wifi())
            "get_dive_app_settings" -> call.respond(200, obj("settings"))
            "set_dive_app_settings" -> {
                request.remove("command")
                state.put("settings", request)
                call.respond(200, ok)
            }
            "get_last_mag_cal_timestamp" -> call.respond(200, JSONObject().put("timestamp", state.opt("lastCalibration") ?: JSONObject.NULL))
            "start_calibration_mag" -> {
                calibrationStarted = now()
                call.respond(200, JSONObject().put("status", "started"))
            }
            "get_calibration_status" -> {
                val started = calibrationStarted
                val status = when {
                    started == null -> "failure"
                    now() - started < state.optLong("calibrationSeconds", 0) -> "in_progress"
                    else -> "success".also { state.put("lastCalibration", now()); calibrationStarted = null }
                }
                call.respond(200, JSONObject().put("mag_cal_status", status))
            }
            "update_dive_cfg" -> {
                val transmitters = list("transmitters")
                for (i in 0 until request.getJSONArray("diver_cfg").length()) {
                    val change = request.getJSONArray("diver_cfg").getJSONObject(i)
                    val antId = change.getLong("ant_id")
                    val index = (0 until transmitters.length()).firstOrNull { transmitters.getJSONObject(it).getLong("ant_id") == antId }
                    when {
                        change.optBoolean("needs_deletion") -> index?.let { transmitters.remove(it) }
                        index != null -> transmitters.put(index, change)
                        else -> transmitters.put(change)
                    }
                }
                call.respond(200, ok)
            }
            "transmit_dive_msg" -> {
                val messages = request.getJSONArray("messages")
                for (i in 0 until messages.length()) {
                    // the buoy logs the message under its own time and transmits it at once: each destination's report says so
                    val packet = messages.getJSONObject(i)
                    val reports = JSONArray()
                    packet.optJSONArray("destination_id")?.let { to ->
                        for (j in 0 until to.length()) reports.put(JSONObject().put("device_id", to.getJSONObject(j).getLong("ant_id"))
                            .put("ack_state", 1).put("ack_timestamp", now()))
                    }
                    list("messages").put(packet.put("timestamp", now()).put("has_completed", true).put("ack_report", reports))
                }
                call.respond(200, JSONObject().put("message_queue_available_space", state.optInt("messageQueue", 10))
                    .put("msg_timestamp", now()))
            }
            "update_wfi_password" -> {
                state.put("password", request.getString("wpa_key"))
                wifi().put("is_first_time_setup", false)
                call.respond(200, ok)
            }
            "delete_wfi_config" -> {
                state.put("password", state.optString("defaultPassword", state.optString("password")))
                wifi().put("is_first_time_setup", true)
                call.respond(200, ok)
            }
            "update_admin_pin" -> {
                state.put("adminPin", request.getString("pin"))
                wifi().put("pin_enabled", true)
                call.respond(200, ok)
            }
            "delete_fit_files" -> {
                val names = request.getJSONArray("files").let { files -> (0 until files.length()).map { files.getJSONObject(it).getString("file_name") } }
                remove("files") { it.optString("name") in names }
                call.respond(200, ok)
            }
            "delete_all_fit_files" -> {
                state.put("files", JSONArray())
                call.respond(200, ok)
            }
            "update_app_version_info" -> {
                request.remove("command")
                state.put("appVersion", request)
                call.respond(200, ok)
            }
            "enable_tx", "disable_tx" -> {
                state.put("transmitting", request.getString("command") == "enable_tx")
                call.respond(200, ok)
            }
            "reset_sonar", "reboot_system" -> call.respond(200, ok)
            else -> call.respond(400, JSONObject().put("error", "unknown command"))
        }
    }

    /** The device XML the app reads the unit's id, part number, software version and update files from. */
    private fun deviceXml(): String = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Device><Model>")
        append("<PartNumber>${state.optString("partNumber", "006-B3852-00")}</PartNumber>")
        append("<SoftwareVersion>${state.optString("softwareVersion")}</SoftwareVersion>")
        append("<Description>${state.optString("description", "Descent S1")}</Description></Model>")
        append("<Id>${state.getLong("unitId")}</Id><MassStorageMode>")
        // the folder of session logs that it serves, and the files it takes as updates
        append("<DataType><Name>SessionLogs</Name><File><Specification><Identifier>FIT</Identifier></Specification><Location>")
        append("<Path>FIT</Path><FileExtension>FIT</FileExtension></Location><TransferDirection>OutputFromUnit</TransferDirection></File></DataType>")
        for (file in updateFiles()) {
            val version = file.optJSONObject("Version") ?: JSONObject()
            append("<UpdateFile><PartNumber>${file.optString("PartNumber")}</PartNumber><Version><Major>${version.optString("Major")}</Major>")
            append("<Minor>${version.optString("Minor")}</Minor></Version><Path>${file.optString("Path")}</Path>")
            append("<FileName>${file.optString("FileName")}</FileName></UpdateFile>")
        }
        append("</MassStorageMode></Device>")
    }

    /** The input's update files, else its own software as the one file it takes. */
    private fun updateFiles(): List<JSONObject> = items("updateFiles").ifEmpty {
        val version = state.optInt("softwareVersion")
        listOf(JSONObject().put("PartNumber", state.optString("partNumber", "006-B3852-00")).put("Path", "Update").put("FileName", "update.bin")
            .put("Version", JSONObject().put("Major", version / 100).put("Minor", version % 100)))
    }

    /** Its current status: the input's, else level and still where it has no fix (0 is no position), since it was powered on. */
    private fun status(): JSONObject = stamped(JSONObject().put("heading", 0).put("latitude", 0.0).put("longitude", 0.0).put("pitch", 0)
        .put("roll", 0).put("batt_state", obj("buoy").optInt("batt_state", 100)).put("is_charging", false).put("session_start", poweredOn)
        .also { status -> obj("status").let { input -> input.keys().forEach { status.put(it, input.get(it)) } } })

    private fun wifi(): JSONObject = obj("wifi")

    private fun obj(name: String): JSONObject = state.optJSONObject(name) ?: JSONObject().also { state.put(name, it) }

    private fun list(name: String): JSONArray = state.optJSONArray(name) ?: JSONArray().also { state.put(name, it) }

    private fun items(name: String): List<JSONObject> = list(name).let { list -> (0 until list.length()).map { list.getJSONObject(it) } }

    private fun remove(name: String, which: (JSONObject) -> Boolean) {
        val list = list(name)
        (list.length() - 1 downTo 0).filter { which(list.getJSONObject(it)) }.forEach { list.remove(it) }
    }

    /** A copy of [status] with the time it is reported at, unless it holds its own. */
    private fun stamped(status: JSONObject): JSONObject = JSONObject(status.toString()).apply { if (!has("timestamp")) put("timestamp", now()) }

    /** Now, in the buoy's clock. */
    private fun now(): Long = System.currentTimeMillis() / 1000 - 631065600L
}
