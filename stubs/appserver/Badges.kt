// A part of the app-server stand-in (see AppServer): the badges, GcBadgeApi's calls (the available badges, the earned
// ones, those earned for an activity, a badge's detail and the times a repeatable badge was earned, marking badges viewed)
// and WebTranslationsAPI's badge texts.
// Store keys: "badges" (DetailedBadgeDTO objects; an earned badge has its badgeEarnedDate, a repeatable one its
// "earnings": the RepeatableBadgeDTO of each time), "badgeTexts" (the texts by their ids, e.g. "badge_title_<badgeKey>",
// answered as the properties file of every language).
package appserver

import org.json.JSONObject

fun AppServer.serveBadges() {
    // Every badge, each saying whether the diver has earned it.
    on("GET", "/badge-service/badge/available") { call -> call.respond(200, Store.array(badges(call.query("categoryId")).map(::detail))) }
    on("GET", "/badge-service/badge/earned") { call ->
        call.respond(200, Store.array(badges(call.query("categoryId")).filter(::earned).map(::detail)))
    }
    on("GET", "/badge-service/badge/{displayName}/earned/activity/{activityId}") { call ->
        val activity = call.path("activityId")
        call.respond(200, Store.array(badges(null).filter { earned(it) && it.optInt("badgeAssocTypeId") == 1 && it.optString("badgeAssocDataId") == activity }
            .map(::detail)))
    }
    on("GET", "/badge-service/badge/detail/v2/{badgeId}") { call ->
        val badge = store.find("badges", "badgeId", call.path("badgeId"))
        if (badge == null) call.respond(404) else call.respond(200, detail(badge))
    }
    on("GET", "/badge-service/badge/{displayName}/earned/detail/repeatable/v2/{badgeId}") { call ->
        val badge = store.find("badges", "badgeId", call.path("badgeId")) ?: return@on call.respond(404)
        val earnings = badge.optJSONArray("earnings")?.let { list -> (0 until list.length()).map { list.getJSONObject(it) } }
            ?: listOfNotNull(badge.takeIf(::earned)?.let { JSONObject().put("badgeEarnedDate", it.get("badgeEarnedDate")) })
        call.respond(200, Store.array(earnings.map { earning ->
            JSONObject(earning.toString()).apply {
                listOf("badgeId", "badgeKey", "badgeUuid", "badgeName").forEach { if (!has(it) && badge.has(it)) put(it, badge.get(it)) }
            }
        }))
    }
    on("PUT", "/badge-service/badge/badgesviewed") { call ->
        val ids = call.jsonArray()
        (0 until ids.length()).forEach { store.find("badges", "badgeId", ids.get(it))?.put("badgeIsViewed", true) }
        call.respond(200)
    }
    // The texts, as a properties file; the version check (HEAD) answers the same without the body.
    on("HEAD", "/web-translations/badges-list/{file}") { call -> call.send(200, null, null) }
    on("GET", "/web-translations/badges-list/{file}") { call ->
        val texts = store.obj("badgeTexts")
        call.send(200, "text/plain; charset=utf-8", texts.keys().asSequence().joinToString("\n") { "$it=${texts.getString(it)}" }.toByteArray())
    }
}

/** The badges of the category [category] (all when null). */
private fun AppServer.badges(category: String?) = store.items("badges").filter { category == null || it.optString("badgeCategoryId") == category }

private fun earned(badge: JSONObject) = badge.has("badgeEarnedDate") && badge.get("badgeEarnedDate") != JSONObject.NULL

/** [badge] as the badge service answers it: without its earnings, and saying whether the diver earned it. */
private fun detail(badge: JSONObject) = JSONObject(badge.toString()).apply {
    remove("earnings")
    if (!has("earnedByMe")) put("earnedByMe", earned(badge))
}
