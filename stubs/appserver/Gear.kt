// A part of the app-server stand-in (see AppServer): the diver's gear and certifications, GearApi's calls. Gear
// summaries (filtered by type, status and problems, sorted as asked, else the newest first), one gear item, create,
// bulk create (linked to the dive that the request names), patch (a JSON Patch; retiring dates the gear), delete, the
// dive devices, the certifications and their order. A photo that the app names by the UUID of its upload gets that
// image's versions from the media store (Media.kt).
// Store keys: "gear" and "certifications" (Gear objects, a certification is one of type CERTIFICATION, kept in the
// diver's order, which its fields' sortOrder follows), "diveDevices" (DiveDeviceInfo objects); a bulk create adds the new gear's summaries to the "gears" of
// that dive in "dives".
package appserver

import com.fasterxml.jackson.databind.ObjectMapper
import io.fabric8.zjsonpatch.JsonPatch
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit

fun AppServer.serveGear() {
    on("GET", "/diving/v1/gear/summary") { call ->
        val types = call.query("gear-types")?.split(",")
        val statuses = call.query("gear-status")?.split(",")
        val problems = call.query("only-having-problems")?.toBoolean()
        var gear = allGear().filter { (types == null || it.optString("type") in types) && (statuses == null || it.optString("status") in statuses) &&
            (problems == null || it.optBoolean("havingProblem") == problems) }
        // A date sort leaves out the gear without that date; the newest gear first otherwise.
        val sort = listOf("sortby-first-used" to "dateOfFirstUse", "sortby-next-service" to "nextServiceDate")
            .firstOrNull { call.query(it.first) != null }
        gear = if (sort == null) gear.sortedByDescending { it.optString(if (it.optString("status") == "RETIRED") "retiredDate" else "creationTs") }
        else gear.filter { it.has(sort.second) }.sortedBy { it.optString(sort.second) }
            .let { if (call.query(sort.first) == "DESC") it.reversed() else it }
        call.respond(200, Store.array(gear.map(::summary)))
    }
    on("GET", "/diving/v1/gear/certifications") { call -> call.respond(200, store.list("certifications")) }
    on("PUT", "/diving/v1/gear/certifications/reorder") { call ->
        val order = call.jsonArray().let { ids -> (0 until ids.length()).map { ids.getLong(it) } }
        val certifications = store.items("certifications").sortedBy { order.indexOf(it.optLong("gearId")).let { at -> if (at < 0) Int.MAX_VALUE else at } }
        // Each keeps its place as the sortOrder of its certification fields.
        certifications.forEachIndexed { index, gear -> gear.optJSONObject("gearField")?.optJSONObject("fields")?.put("sortOrder", index) }
        store.root.put("certifications", Store.array(certifications))
        call.respond(200)
    }
    on("GET", "/diving/v1/dive/devices") { call -> call.respond(200, store.list("diveDevices")) }
    on("POST", "/diving/v1/gear") { call -> call.respond(200, create(call.json())) }
    on("POST", "/diving/v1/gear/bulk") { call ->
        val created = call.jsonArray().let { sent -> (0 until sent.length()).map { create(sent.getJSONObject(it)) } }
        store.find("dives", "id", call.query("associate-diveactivity-id"))?.let { dive ->
            val gears = dive.optJSONArray("gears") ?: JSONArray().also { dive.put("gears", it) }
            created.forEach { gears.put(summary(it)) }
        }
        call.respond(200, Store.array(created))
    }
    on("GET", "/diving/v1/gear/{gearId}") { call ->
        val gear = gear(call.path("gearId"))
        if (gear == null) call.respond(404) else call.respond(200, gear)
    }
    on("PATCH", "/diving/v1/gear/{gearId}") { call ->
        val gear = gear(call.path("gearId")) ?: return@on call.respond(404)
        val mapper = ObjectMapper()
        val patched = JSONObject(JsonPatch.apply(mapper.readTree(call.text()), mapper.readTree(gear.toString())).toString())
        val wasRetired = gear.optString("status") == "RETIRED"
        val retired = patched.optString("status") == "RETIRED"
        if (retired && !wasRetired) patched.put("retiredDate", now()) else if (!retired) patched.remove("retiredDate")
        patched.put("gearId", gear.getLong("gearId")).put("lastModifiedTs", now())
        photos(patched)
        gear.keys().asSequence().toList().forEach(gear::remove)
        patched.keys().forEach { gear.put(it, patched.get(it)) }
        call.respond(200, gear)
    }
    on("DELETE", "/diving/v1/gear/{gearId}") { call ->
        val id = call.path("gearId")
        if (store.remove("gear") { it.optString("gearId") == id } + store.remove("certifications") { it.optString("gearId") == id } == 0) call.respond(404)
        else call.respond(200)
    }
}

private fun AppServer.allGear() = store.items("gear") + store.items("certifications")

private fun AppServer.gear(id: String) = allGear().firstOrNull { it.optString("gearId") == id }

/** Stores [sent] as new gear (a certification when its type says so), with its id, creation time and status. */
private fun AppServer.create(sent: JSONObject): JSONObject {
    val gear = JSONObject()
    sent.keys().forEach { key -> if (sent.get(key) != JSONObject.NULL) gear.put(key, sent.get(key)) }
    gear.put("gearId", store.nextId()).put("creationTs", now()).put("lastModifiedTs", now())
    if (!gear.has("status")) gear.put("status", "ACTIVE")
    if (!gear.has("type")) gear.put("type", "OTHER")
    photos(gear)
    store.list(if (gear.getString("type") == "CERTIFICATION") "certifications" else "gear").put(gear)
    return gear
}

/** Gives the photos of [gear] that name an uploaded image only by its UUID the image's versions (the media store's). */
private fun AppServer.photos(gear: JSONObject) {
    val images = gear.optJSONObject("media")?.optJSONArray("images") ?: return
    for (i in 0 until images.length()) {
        val image = images.getJSONObject(i)
        if (image.optJSONArray("versions") == null) imageVersions(image.getString("imageUUID"))?.let { image.put("versions", it) }
    }
}

/** The GearSummary of [gear]: its own fields of that name, and its first photo. */
private fun summary(gear: JSONObject): JSONObject {
    val summary = JSONObject()
    listOf("gearId", "name", "nextServiceDate", "dueIndicator", "type", "dateOfFirstUse", "havingProblem", "status", "creationTs",
        "stats", "retiredDate", "serialNumber", "o2SensorReplacementDue", "nextHydroServiceDue", "nextVisualInspectionDue")
        .forEach { if (gear.has(it)) summary.put(it, gear.get(it)) }
    gear.optJSONObject("media")?.optJSONArray("images")?.optJSONObject(0)?.let { summary.put("image", it) }
    return summary
}

/** Now, as the gear service writes its times (GcsDateTimeSerializer: seconds, UTC). */
private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
