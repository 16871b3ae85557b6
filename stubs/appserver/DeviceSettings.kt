// A part of the app-server stand-in (see AppServer): the settings of the diver's devices. Serves GcDeviceSettingsApi
// (device settings get and put, device app info) and both GCApiService interfaces of the dynamic settings (device and
// sport settings, user settings, wellness goals, step goal, walking step length, controls-menu defaults; their saves
// come as POST with "x-http-method-override: PUT"), and the static settings files that StaticApiService asks for.
// Store keys: "deviceSettings" (each device's settings: deviceId and its fields, with "sportSettings" keyed
// "<sport>/<subSport>"), "deviceAppInfo" (by device version key), "wellnessGoals" (the effective goals, each with
// its goalType), "stepGoal", "stepLength", "controlsMenuDefaults" (by device id), "settingsFiles" (by file path under
// mobile-data/v1/); user settings are issue 43's "userSettings" (Settings.kt), whose changes are merged here.
package appserver

import org.json.JSONArray
import org.json.JSONObject

fun AppServer.serveDeviceSettings() {
    fun settings(id: String) = store.find("deviceSettings", "deviceId", id)
        ?: JSONObject().put("deviceId", id.toLong()).also { store.list("deviceSettings").put(it) }
    // A save of GCApiService: a POST that asks to be taken as a PUT.
    fun put(path: String, handler: (AppServer.Call) -> Unit) {
        on("PUT", path, handler)
        on("POST", path) { call -> if (call.exchange.requestHeaders.getFirst("x-http-method-override") == "PUT") handler(call) else call.respond(405) }
    }

    on("GET", "/device-service/deviceservice/device-info/settings/{id}") { call ->
        store.find("deviceSettings", "deviceId", call.path("id"))?.let { call.respond(200, it) } ?: call.respond(404)
    }
    put("/device-service/deviceservice/device-info/settings/{id}") { call ->
        call.respond(200, store.merge(settings(call.path("id")), call.json().apply { remove("deviceId") }))
    }
    on("GET", "/device-service/deviceservice/device-info/settings/{id}/sport/{sport}/subsport/{sub}") { call ->
        val sport = store.find("deviceSettings", "deviceId", call.path("id"))?.optJSONObject("sportSettings")?.optJSONObject("${call.path("sport")}/${call.path("sub")}")
        if (sport == null) call.respond(404) else call.respond(200, sport)
    }
    put("/device-service/deviceservice/device-info/settings/{id}/sport/{sport}/subsport/{sub}") { call ->
        val sports = settings(call.path("id")).let { it.optJSONObject("sportSettings") ?: JSONObject().also { s -> it.put("sportSettings", s) } }
        val key = "${call.path("sport")}/${call.path("sub")}"
        call.respond(200, store.merge(sports.optJSONObject(key) ?: JSONObject().also { sports.put(key, it) }, call.json()))
    }
    on("GET", "/device-service/deviceservice/app-info/{key}") { call ->
        store.obj("deviceAppInfo").optJSONObject(call.path("key"))?.let { call.respond(200, it) } ?: call.respond(404)
    }
    on("GET", "/devicesettings-service/device/defaults/controls-menu/{id}") { call ->
        call.respond(200, store.obj("controlsMenuDefaults").optJSONArray(call.path("id")) ?: JSONArray())
    }

    // The diver's goals and walking step length, and the dynamic settings' changes to the user settings.
    on("GET", "/wellness-service/wellness/wellness-goals/effective/{date}/{name}") { it.respond(200, store.list("wellnessGoals")) }
    for (kind in listOf("intensity-minutes", "floors-climbed")) put("/wellness-service/wellness/wellness-goals/effective/$kind/{date}/{name}") { call ->
        val type = kind.uppercase().replace('-', '_')
        val goal = call.json().put("goalType", type)
        store.remove("wellnessGoals") { it.optString("goalType") == type }
        store.list("wellnessGoals").put(goal)
        call.respond(200, goal)
    }
    on("GET", "/wellness-service/wellness/wellness-goals/consolidated/steps/{date}/{name}") { it.respond(200, store.obj("stepGoal")) }
    put("/wellness-service/wellness/wellness-goals/consolidated/steps/{date}/{name}") { call -> call.respond(200, store.merge(store.obj("stepGoal"), call.json())) }
    on("POST", "/userprofile-service/userprofile/user-settings") { call ->
        if (call.exchange.requestHeaders.getFirst("x-http-method-override") != "PUT") return@on call.respond(405)
        call.respond(200, store.merge(store.obj("userSettings"), call.json()))
    }
    on("GET", "/userprofile-service/userprofile/step-length/walking") { call ->
        store.root.optJSONObject("stepLength")?.let { call.respond(200, it) } ?: call.respond(404)
    }
    for (method in listOf("PUT", "POST")) on(method, "/userprofile-service/userprofile/step-length/walking") { call -> // POST creates, its override replaces
        call.respond(200, store.merge(store.obj("stepLength"), call.json()))
    }
    on("DELETE", "/userprofile-service/userprofile/step-length/walking") { call -> call.respond(if (store.root.remove("stepLength") != null) 200 else 404) }

    // The static settings files (the settings screens' compositions and their config), by their path.
    on("GET", "/mobile-data/v1/{file}") { call ->
        store.obj("settingsFiles").opt(call.path("file"))?.let { call.respond(200, it) } ?: call.respond(404)
    }
}
