// A part of the app-server stand-in (see AppServer): the diver's profile. GraphQL: the root field `playerProfile` (the
// queries PlayerProfile, PlayerProfileImages and DiveReadinessByDate; other parts may add fields of the PlayerProfile
// type), its `medias` paged as asked and its `diveReadiness` of the asked day. REST: GcUserProfileApi's social profile
// (get, put: an empty full name is refused), user-info privacy (get, put) and badge privacy (put), and DiverSettingsApi.postPlayerProfile.
// Store keys: "profile", the diver's PlayerProfile (playerProfileId, profileName, stats, apneaStats, favoriteLocation,
// tags, profileVisibility, profileImgSmall/Medium/Large, medias: a list of Image and Video objects; nameApproved and
// badgeVisibility for the social calls); without a playerProfileId it is the profile of whoever asks, without
// activityCount and stats it counts the stored "dives" (their number, their bottom time). "readiness": the
// DiveReadiness of each day, under its date (e.g. "2024-05-01").
package appserver

import org.json.JSONArray
import org.json.JSONObject

fun AppServer.serveProfile() {
    graphQl.root("playerProfile") { args ->
        val profile = store.obj("profile")
        val id = args.optLong("playerId")
        if (profile.optLong("playerProfileId", id) != id) null
        else JSONObject(profile.toString()).put("__typename", "PlayerProfile").put("playerProfileId", id)
            .put("hasDiveReadiness", profile.optBoolean("hasDiveReadiness", store.obj("readiness").length() > 0))
            .apply {
                // Without stats of its own, the counts of the stored dives.
                val dives = store.items("dives")
                if (!has("activityCount")) put("activityCount", dives.size)
                if (!has("stats")) put("stats", JSONObject().put("currentMaxDiveNumber", dives.maxOfOrNull { it.optLong("number") })
                    .put("bottomTime", dives.sumOf { it.optJSONObject("profile")?.optDouble("bottomTime", 0.0) ?: 0.0 }.toLong()))
                typed(optJSONObject("stats"), "Stats")?.let { typed(it.optJSONObject("preGarminStats"), "PreGarminStats") }
                typed(optJSONObject("apneaStats"), "ApneaStats")
                typed(optJSONObject("profileVisibility"), "ProfileVisibility")
            }
    }
    // Without paging arguments the first ten (the You tab's photo row), else the asked page (pages count from 0).
    graphQl.field("PlayerProfile", "medias") { parent, args ->
        val medias = parent.optJSONArray("medias") ?: JSONArray()
        val items = (0 until medias.length()).map { medias.getJSONObject(it) }
        val size = if (args.has("resultsPerPage")) args.getInt("resultsPerPage") else 10
        val page = Store.page(items, args.optInt("requestedPage") * size, size).map { media(JSONObject(it.toString()), parent) }
        JSONObject().put("__typename", "Page_Media").put("totalCount", items.size).put("content", Store.array(page))
    }
    graphQl.field("PlayerProfile", "diveReadiness") { _, args ->
        store.obj("readiness").optJSONObject(args.getString("localDate"))?.let { JSONObject(it.toString()).put("__typename", "DiveReadiness") }
    }

    // The social profile: its full name is the profile's name (the account's until one is set).
    on("GET", "/userprofile-service/socialProfile/v2") { call ->
        val profile = store.obj("profile")
        val account = store.obj("account")
        call.respond(200, JSONObject().put("displayName", account.getString("username"))
            .put("fullName", profile.optString("profileName", account.optString("fullName")))
            .put("userProfileFullName", account.optString("fullName")).put("nameApproved", profile.optBoolean("nameApproved")))
    }
    on("PUT", "/userprofile-service/socialProfile/v2") { call ->
        val sent = call.json()
        // A profile needs a full name: an empty one is refused.
        if (sent.optString("fullName").isBlank()) return@on call.respond(400, JSONObject().put("message", "fullName is required"))
        store.obj("profile").put("profileName", sent.given("fullName")).put("nameApproved", sent.optBoolean("nameApproved"))
        call.respond(200)
    }
    on("GET", "/userprofile-service/socialProfile/userInfoPrivacies/{displayName}") { call ->
        if (!ownName(call)) return@on
        val profile = store.obj("profile")
        call.respond(200, JSONObject().put("fullName", profile.opt("profileName"))
            .put("profileImageUrlSmall", profile.opt("profileImgSmall")).put("profileImageUrlMedium", profile.opt("profileImgMedium"))
            .put("profileImageUrlLarge", profile.opt("profileImgLarge")).put("badgeVisibility", profile.opt("badgeVisibility")))
    }
    on("PUT", "/userprofile-service/socialProfile/userInfoPrivacies/{displayName}") { call ->
        if (!ownName(call)) return@on
        val sent = call.json()
        store.obj("profile").put("profileName", sent.given("fullName")).put("profileImgSmall", sent.given("profileImageUrlSmall"))
            .put("profileImgMedium", sent.given("profileImageUrlMedium")).put("profileImgLarge", sent.given("profileImageUrlLarge"))
            .put("badgeVisibility", sent.given("badgeVisibility"))
        call.respond(200)
    }
    on("PUT", "/userprofile-service/socialProfile/privacy/badge/{displayName}") { call ->
        if (!ownName(call)) return@on
        store.obj("profile").put("badgeVisibility", call.json().given("badgeVisibility"))
        call.respond(200)
    }
    // DivePlayerProfile: the favourite location and the dive tags.
    on("POST", "/diving/v1/player") { call ->
        val sent = call.json()
        store.obj("profile").put("favoriteLocation", sent.given("favoriteLocation")).put("tags", sent.given("tags"))
        call.respond(200)
    }
}

/** Whether the call's {displayName} is the account's; answers 404 when it is not. */
private fun AppServer.ownName(call: AppServer.Call): Boolean =
    (call.path("displayName") == store.obj("account").getString("username")).also { if (!it) call.respond(404) }

/** The value of [key], null when it is missing or JSON's null (so that putting it removes the key). */
private fun JSONObject.given(key: String): Any? = opt(key).takeUnless { it == JSONObject.NULL }

/** Gives [o] (when there is one) the GraphQL type [type], unless it names its own. */
private fun typed(o: JSONObject?, type: String): JSONObject? = o?.apply { if (!has("__typename")) put("__typename", type) }

/** A stored photo or video as GraphQL's Media: an Image unless it is a video (it has a mediaId), owned by [owner]. */
private fun media(item: JSONObject, owner: JSONObject): JSONObject = item.apply {
    typed(this, if (has("mediaId")) "Video" else "Image")
    if (!has("owner")) put("owner", JSONObject().put("profileName", owner.opt("profileName")).put("playerProfileId", owner.opt("playerProfileId")))
    typed(getJSONObject("owner"), "PlayerProfile")
    optJSONArray("versionedUrls")?.let { urls -> (0 until urls.length()).forEach { typed(urls.getJSONObject(it), "VersionedUrl") } }
}
