// A part of the app-server stand-in (AppServer): the diver's dives. It serves the dive service's calls
// (DiveActivityApi: create, the summary list with its filters, sort and paging, the thin, full, bulk and by-connect-id
// details, records, tags, tank-sensor records, tank heatmaps, patch, delete and the offline changelog), the dive's
// privacy (ActivityApi.setPrivacyAsync), the user profile's current maximum dive number, the activity service's time in
// heart-rate zones, the download service's FIT file, and the GraphQL root fields "feed", "myActivityFeedItemById" and
// "diveActivities" (the operations Feed, FeedById and DiveActivities), whose activities are built from the stored dives.
// A dive's site is filled in from the stored "sites" (Sites.kt), its images' URLs from the media store (Media.kt).
// Store keys: "dives" (each dive as the detail the app reads, DiveDetail's JSON names, with its "records"),
// "tankSensorRecords" and "tankHeatmaps" (by dive id, then by ANT channel id for the heatmaps), "hrTimeInZones"
// (by connect activity id, the zones as the app reads them) and "fitFiles" (by connect activity id, the file's bytes
// in Base64).
package appserver

import com.fasterxml.jackson.databind.ObjectMapper
import io.fabric8.zjsonpatch.CompatibilityFlags
import io.fabric8.zjsonpatch.JsonDiff
import io.fabric8.zjsonpatch.JsonPatch
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.EnumSet

fun AppServer.serveDives() {
    val base = "/diving/v1/dive"
    // The diver: the stored profile's, else the account's (the sign-in stand-in's profile id is 1).
    val owner = {
        val profile = store.obj("profile")
        val account = store.obj("account")
        JSONObject().put("__typename", "PlayerProfile").put("playerProfileId", profile.optLong("playerProfileId", account.optLong("profileId", 1)))
            .put("profileName", profile.optString("profileName", account.optString("username"))).putOpt("profileImgLarge", profile.opt("profileImgLarge"))
    }
    fun dives() = store.items("dives")
    dives().forEach { withImages(it) } // the input's dives name their images by UUID, as the app sends them
    fun dive(id: String) = store.find("dives", "id", id)
    fun AppServer.Call.found(dive: JSONObject?, answer: (JSONObject) -> Any?) =
        if (dive == null) respond(404, JSONObject().put("message", "no such dive")) else respond(200, answer(dive))

    on("POST", base) { call ->
        val dive = created(call.json(), store.nextId(), owner().getLong("playerProfileId"))
        store.list("dives").put(dive)
        withImages(dive)
        withSite(dive)
        call.respond(200, thin(dive))
    }
    on("GET", "$base/summary") { call ->
        val sorted = dives().filter { matches(it, call) }.sortedBy { millis(it.optString("startTime")) }
        val all = if (call.query("sortDescending") == "false") sorted else sorted.reversed()
        val size = call.query("resultsPerPage")?.toInt()
        val page = Store.page(all, size?.let { (call.query("requestedPage")?.toInt() ?: 0) * it }, size)
        call.respond(200, JSONObject().put("diveActivities", Store.array(page.map(::summary)))
            .put("pageNumber", call.query("requestedPage")?.toInt()).put("pageSize", size).put("totalCount", all.size))
    }
    on("GET", "$base/tags") { call ->
        val counts = JSONObject()
        dives().flatMap { strings(it.optJSONArray("diveTags")) }.forEach { counts.put(it, counts.optInt(it) + 1) }
        call.respond(200, counts)
    }
    on("GET", "$base/thin/detail/bulk") { call ->
        call.respond(200, Store.array(call.queries("diveActivityId").mapNotNull { dive(it) }.map(::thin)))
    }
    on("GET", "$base/thin/detail/{id}") { call -> call.found(dive(call.path("id")), ::thin) }
    on("GET", "$base/detail/tanksensor") { call ->
        val id = call.query("diveActivityId")!!
        call.found(dive(id)) { store.obj("tankSensorRecords").optJSONObject(id) ?: JSONObject().put("tankSensors", JSONArray()).put("tankSensorsMetaData", JSONArray()) }
    }
    on("GET", "$base/detail/by/connectid/{id}") { call -> call.found(store.find("dives", "connectActivityId", call.path("id"))) { full(it, call) } }
    on("GET", "$base/detail/{id}") { call -> call.found(dive(call.path("id"))) { full(it, call) } }
    on("GET", "$base/detail/{id}/record") { call ->
        call.found(dive(call.path("id"))) { records(it, call) ?: JSONObject().put("numRecords", 0).put("recordData", JSONArray()) }
    }
    on("GET", "$base/detail/{id}/heatmap/{channel}") { call ->
        val heatmap = store.obj("tankHeatmaps").optJSONObject(call.path("id"))?.optJSONObject(call.path("channel"))
        if (dive(call.path("id")) == null || heatmap == null) call.respond(404, JSONObject().put("message", "no such heatmap"))
        else call.respond(200, heatmap(heatmap, call.query("maxHeatmapClusterSize")?.toInt()))
    }
    on("PATCH", "$base/{id}") { call ->
        call.found(dive(call.path("id"))) { dive ->
            val text = call.text().let { if (it.trimStart().startsWith("\"")) JSONArray("[$it]").getString(0) else it }
            replace(dive, patched(dive, JSONArray(text)))
            withImages(dive)
            withSite(dive)
            thin(dive)
        }
    }
    on("PUT", "/diving/proxy/connect/activity-service/activity/{id}") { call ->
        val dive = dive(call.path("id"))
        if (dive == null) call.respond(404, JSONObject().put("message", "no such dive"))
        else {
            dive.put("connectPrivacy", JSONObject().put("typeKey", call.json().opt("typeKey")))
            call.respond(204)
        }
    }
    on("DELETE", "$base/{id}") { call ->
        if (store.remove("dives") { it.optString("id") == call.path("id") } == 0) call.respond(404, JSONObject().put("message", "no such dive"))
        else call.respond(204)
    }
    on("POST", "$base/offline/changelog") { call ->
        val changelog = call.json()
        val id = changelog.opt("diveActivityId")?.takeIf { it != JSONObject.NULL }
        val dive = if (id != null) dive(id.toString()) else store.find("dives", "startTimerTimestamp", changelog.opt("startTimerTimestamp"))
        if (dive != null) {
            val diff = JsonDiff.asJson(jackson(changelog.getJSONObject("originalModel")), jackson(changelog.getJSONObject("editedModel")))
            replace(dive, patched(dive, JSONArray(diff.toString())))
        }
        call.respond(200, JSONObject().put("offlineChangelogId", store.nextId()).put("profileId", owner().getLong("playerProfileId"))
            .put("diveActivityId", dive?.opt("id")).put("status", if (dive != null) "PROCESSED" else "WAITING_ON_DIVE")
            .put("uploadDateTime", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString()))
    }
    on("GET", "/userprofile-service/userprofile/currentMaxDiveNumber") { call ->
        call.respond(200, dives().maxOfOrNull { it.optLong("number") } ?: 0)
    }
    on("GET", "/activity-service/activity/{id}/hrTimeInZones") { call ->
        call.respond(200, store.obj("hrTimeInZones").optJSONArray(call.path("id")) ?: JSONArray())
    }
    on("GET", "/download-service/files/activity/{id}") { call ->
        val file = store.obj("fitFiles").optString(call.path("id"), "")
        if (file.isEmpty()) call.respond(404, JSONObject().put("message", "no file for activity ${call.path("id")}"))
        else call.send(200, "application/octet-stream", Base64.getDecoder().decode(file))
    }

    graphQl.root("feed") { args ->
        val before = (args.opt("from") as? String)?.let(::millis) ?: Long.MAX_VALUE
        Store.page(dives().filter { millis(it.optString("startTime")) < before }.sortedByDescending { millis(it.optString("startTime")) }, 0,
            args.optInt("limit", 20)).map { activity(it, owner()) }
    }
    graphQl.root("myActivityFeedItemById") { args -> dive(args.opt("id").toString())?.let { activity(it, owner()) } }
    graphQl.root("diveActivities") { args ->
        val before = (args.opt("beforeStartTime") as? String)?.let(::millis) ?: Long.MAX_VALUE
        val sorted = dives().filter { millis(it.optString("startTime")) < before }.sortedBy { millis(it.optString("startTime")) }
        Store.page(if (args.optBoolean("sortDescending")) sorted.reversed() else sorted, 0, args.opt("limit").takeIf { it is Number }?.let { (it as Number).toInt() })
            .map { activity(it, owner()) }
    }
}

/** A new dive's detail from the ManualDive that the app posts. */
private fun created(manual: JSONObject, id: Long, playerId: Long): JSONObject {
    val dive = withoutNulls(manual) as JSONObject
    dive.remove("diveNumber")?.let { dive.put("number", it) }
    dive.remove("config")?.let { if (it is JSONObject) dive.put("config", JSONArray().put(it)) }
    dive.remove("gear")?.let { dive.put("gears", it) }
    dive.remove("poiUUID")?.let { dive.put("pelsaLinSummary", JSONObject().put("poiUUID", it)) }
    return dive.put("id", id).put("playerId", playerId).put("activitySource", "MANUAL_DIVE_APP")
        .put("divePreferences", dive.optJSONObject("divePreferences") ?: JSONObject().put("showMapFirst", false))
}

/** [value] without the null entries of its objects (the app's requests write them out). */
private fun withoutNulls(value: Any?): Any? = when (value) {
    is JSONObject -> JSONObject().also { out -> value.keys().forEach { key -> withoutNulls(value.get(key))?.let { out.put(key, it) } } }
    is JSONArray -> Store.array((0 until value.length()).map { withoutNulls(value.get(it)) ?: JSONObject.NULL })
    JSONObject.NULL -> null
    else -> value
}

/** The detail without its records. */
private fun thin(dive: JSONObject): JSONObject = JSONObject(dive.toString()).apply { remove("records") }

/** The detail with its records as the request asks (keys, time span, at most maxChartSize rows). */
private fun full(dive: JSONObject, call: AppServer.Call): JSONObject = thin(dive).apply { records(dive, call)?.let { put("records", it) } }

private fun records(dive: JSONObject, call: AppServer.Call): JSONObject? {
    val records = dive.optJSONObject("records") ?: return null
    val metas = records.optJSONArray("recordMetaDatas")?.let { array -> (0 until array.length()).map { array.getJSONObject(it) } }.orEmpty()
    val keys = call.query("keys")?.split(",")?.toSet()
    val kept = metas.filter { keys == null || it.optString("key") in keys }
    val timestamp = metas.firstOrNull { it.optString("key") == "TIMESTAMP" }?.getInt("position")
    val from = call.query("startDateTime")?.let(::millis) ?: Long.MIN_VALUE
    val to = call.query("endDateTime")?.let(::millis) ?: Long.MAX_VALUE
    val data = records.optJSONArray("recordData") ?: JSONArray()
    var rows = (0 until data.length()).map { data.getJSONArray(it) }
        .filter { row -> timestamp == null || row.optDouble(timestamp).let { it.isNaN() || it.toLong() in from..to } }
    val most = call.query("maxChartSize")?.toInt()
    if (most != null && most > 0 && rows.size > most) rows = (0 until most).map { rows[it * (rows.size - 1) / (most - 1).coerceAtLeast(1)] }
    val out = JSONObject().put("numRecords", rows.size)
        .put("recordData", Store.array(rows.map { row -> Store.array(kept.map { row.opt(it.getInt("position")) ?: JSONObject.NULL }) }))
        .put("recordMetaDatas", Store.array(kept.mapIndexed { i, meta -> JSONObject().put("key", meta.get("key")).put("position", i) }))
    records.optJSONArray("alerts")?.let { out.put("alerts", it) }
    return out
}

private fun heatmap(heatmap: JSONObject, maxClusterSize: Int?): JSONObject =
    JSONObject().put("maxClusterSize", maxClusterSize).put("clusters", heatmap.optJSONArray("clusters") ?: JSONArray())

/** The summary list's item (DiveActivity) of a dive. */
private fun summary(dive: JSONObject): JSONObject {
    val profile = dive.optJSONObject("profile") ?: JSONObject()
    val out = JSONObject()
    listOf("connectActivityId", "connectPrivacy", "diveTags", "diveType", "id", "name", "number", "excludedFromDLN", "startTime", "timezone", "totalTime")
        .forEach { out.putOpt(it, dive.opt(it)) }
    return out.putOpt("bottomTime", profile.opt("bottomTime")).putOpt("deco", profile.opt("decoEnabled")).putOpt("maxDepth", profile.opt("maxDepth"))
        .putOpt("surfaceInterval", profile.opt("surfaceInterval")).putOpt("entryLoc", dive.optJSONObject("location")?.opt("entryLoc"))
        .putOpt("gases", dive.optJSONObject("equipment")?.opt("gases")).putOpt("apneaSummary", dive.optJSONObject("apnea")?.opt("summary"))
        .putOpt("hasTSBData", if (dive.has("tsbData")) true else null)
}

/** Whether [dive] passes the summary's filters, as the list's own filter (DiveFilter.excludesDive) reads them. */
private fun matches(dive: JSONObject, call: AppServer.Call): Boolean {
    fun list(name: String) = call.query(name)?.split(",")?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
    fun within(value: Double?, floor: String, ceiling: String) = value == null ||
        (call.query(floor)?.toDouble()?.let { value >= it } ?: true) && (call.query(ceiling)?.toDouble()?.let { value <= it } ?: true)
    fun number(obj: JSONObject?, name: String) = obj?.optDouble(name)?.takeIf { !it.isNaN() }
    val profile = dive.optJSONObject("profile")
    val environment = dive.optJSONObject("environment")
    val tags = dive.optJSONArray("diveTags")?.let(::strings)
    val start = millis(dive.optString("startTime"))
    return list("diveTypes")?.contains(dive.optString("diveType", "SINGLE_GAS")) != false &&
        (tags == null || list("diveTags")?.any { it in tags } != false) &&
        call.query("decoDive")?.let { it.toBoolean() == profile?.optBoolean("decoEnabled") } != false &&
        list("waterTypes")?.contains(environment?.optString("waterType")) != false &&
        within(number(profile, "maxDepth"), "maxDepthFloor", "maxDepthCeiling") &&
        (number(environment, "minTemperature") == null || within(number(environment, "maxTemperature"), "waterTempFloor", "waterTempCeiling") &&
            within(number(environment, "minTemperature"), "waterTempFloor", "waterTempCeiling")) &&
        list("sources")?.contains(dive.optString("activitySource")) != false &&
        within(number(profile, "bottomTime"), "bottomTimeFloor", "bottomTimeCeiling") &&
        list("gearIds")?.let { ids -> dive.optJSONArray("gears")?.let { g -> (0 until g.length()).any { g.getJSONObject(it).optString("gearId") in ids } } == true } != false &&
        list("connectActivityIds")?.contains(dive.optString("connectActivityId")) != false &&
        call.query("keywords")?.let { dive.optString("name").contains(it, ignoreCase = true) && dive.has("name") } != false &&
        call.query("startDateTime")?.let { start >= millis(it) } != false && call.query("endDateTime")?.let { start <= millis(it) } != false
}

/** The feed's activity (the FeedDive fragment's fields) of a stored dive. */
private fun activity(dive: JSONObject, owner: JSONObject): JSONObject {
    fun typed(type: String, value: Any?) = (value as? JSONObject)?.let { JSONObject(it.toString()).put("__typename", type) }
    val profile = dive.optJSONObject("profile") ?: JSONObject()
    val location = dive.optJSONObject("location")
    val gas = dive.optJSONObject("equipment")?.optJSONArray("gases")?.optJSONObject(0)
    val records = dive.optJSONObject("records")
    val out = JSONObject().put("__typename", "Activity")
    listOf("connectActivityId", "diveTags", "diveType", "freeDiveType", "id", "name", "notes", "privateNotes", "number", "startTime", "timezone", "totalTime")
        .forEach { out.putOpt(it, dive.opt(it)) }
    return out.put("playerId", dive.optLong("playerId", owner.getLong("playerProfileId")))
        .put("activityPreferences", JSONObject().put("__typename", "ActivityPreferences")
            .put("showMapFirst", dive.optJSONObject("divePreferences")?.optBoolean("showMapFirst") ?: false))
        .putOpt("bottomGas", gas?.let { JSONObject().put("__typename", "BottomGas").putOpt("gasType", it.opt("gasType"))
            .putOpt("percentHelium", it.opt("percentHelium")).putOpt("percentOxygen", it.opt("percentOxygen")) })
        .putOpt("bottomTime", profile.opt("bottomTime")).putOpt("maxDepth", profile.opt("maxDepth")).putOpt("decoEnabled", profile.opt("decoEnabled"))
        .putOpt("connectPrivacy", dive.optJSONObject("connectPrivacy")?.let { typed("ConnectPrivacy", it) })
        .putOpt("location", location?.takeIf { it.has("entryLoc") || it.has("exitLoc") }?.let {
            JSONObject().put("__typename", "Location").putOpt("entryLoc", typed("Coordinate", it.opt("entryLoc"))).putOpt("exitLoc", typed("Coordinate", it.opt("exitLoc")))
        })
        .putOpt("heatmap", dive.optJSONObject("tsbData")?.optJSONObject("aggregateHeatmap")?.let { heatmap ->
            JSONObject().put("__typename", "Heatmap").put("clusters", Store.array(heatmap.optJSONArray("clusters").orEmpty().map {
                JSONObject().put("__typename", "HeatmapCluster").put("weight", it.opt("weight")).put("clusterCenter", typed("Location", it.opt("clusterCenter")))
            }))
        })
        .putOpt("apneaSummary", dive.optJSONObject("apnea")?.optJSONObject("summary")?.let { typed("ApneaSummary", it) })
        .putOpt("numberOfDives", dive.optJSONObject("apnea")?.optJSONObject("summary")?.opt("numberOfDives"))
        .put("media", Store.array(dive.optJSONObject("media")?.optJSONArray("images").orEmpty().map { image ->
            JSONObject().put("__typename", "Image").put("imageUUID", image.opt("imageUUID")).putOpt("timezone", image.opt("timezone"))
                .putOpt("eventDate", image.opt("date")).putOpt("associatedEntityType", image.opt("associatedEntityType"))
                .putOpt("associatedEntityName", image.opt("entityReferenceName")).putOpt("entityReferenceId", image.opt("entityReferenceId"))
                .put("owner", owner).put("versionedUrls", Store.array(image.optJSONArray("versions").orEmpty().map {
                    JSONObject().put("__typename", "VersionedUrl").put("key", it.opt("key")).put("url", it.opt("url")).put("version", it.opt("version"))
                }))
        }))
        .putOpt("simplifiedPolyline", records?.let {
            val metadata = JSONObject()
            it.optJSONArray("recordMetaDatas").orEmpty().forEach { meta -> metadata.put(meta.getInt("position").toString(), meta.getString("key")) }
            JSONObject().put("__typename", "SimplifiedPolyline").put("data", it.opt("recordData")).put("metadata", metadata.toString()).put("numRecords", it.opt("numRecords"))
        })
        .put("hasTSBData", dive.has("tsbData")).put("playerProfile", owner)
}

private fun JSONArray?.orEmpty(): List<JSONObject> = this?.let { array -> (0 until array.length()).mapNotNull { array.optJSONObject(it) } }.orEmpty()

/** Fills in the versions (the served URLs) of the dive's images that the media store holds. */
private fun AppServer.withImages(dive: JSONObject) {
    dive.optJSONObject("media")?.optJSONArray("images").orEmpty().forEach { image ->
        imageVersions(image.optString("imageUUID"))?.let { image.put("versions", it) }
    }
}

/** Fills in the name and position of the dive's site (the app sends only its id) from the stored "sites". */
private fun AppServer.withSite(dive: JSONObject) {
    val summary = dive.optJSONObject("pelsaLinSummary") ?: return
    val site = store.find("sites", "uuid", summary.opt("poiUUID")) ?: return
    summary.put("name", site.opt("name")).putOpt("location", site.opt("location"))
}

/** [dive] with the JSON Patch (RFC 6902) [patch] applied, by the served zjsonpatch. */
private fun patched(dive: JSONObject, patch: JSONArray): JSONObject = withoutNulls(JSONObject(
    JsonPatch.apply(jackson(patch), jackson(dive), EnumSet.of(CompatibilityFlags.ALLOW_MISSING_TARGET_OBJECT_ON_REPLACE,
        CompatibilityFlags.REMOVE_NONE_EXISTING_ARRAY_ELEMENT)).toString()
)) as JSONObject

private fun replace(target: JSONObject, with: JSONObject) {
    target.keys().asSequence().toList().forEach { target.remove(it) }
    with.keys().forEach { target.put(it, with.get(it)) }
}

private fun strings(array: JSONArray?): List<String> = array?.let { (0 until it.length()).map { i -> it.getString(i) } }.orEmpty()

private fun jackson(json: Any) = ObjectMapper().readTree(json.toString())

/** A date and time as the app sends it (with an offset, or UTC without one, or a date), in epoch milliseconds. */
private fun millis(text: String): Long = runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }
    .recoverCatching { Instant.parse(text).toEpochMilli() }
    .recoverCatching { LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toInstant(ZoneOffset.UTC).toEpochMilli() }
    .recoverCatching { LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() }
    .getOrDefault(0L)
