// A part of the app-server stand-in (see AppServer): the onboarding items, the "finish setup" steps of the account and
// of each of its devices. It serves OnboardingService (com.garmin.norvefen): a device's items, the items to prompt for
// at a time, and an item's update. Store key: "onboardingItems", the items in the form the app reads
// (userProfilePk, onboardingItemTypeKey, deviceId, status NOT_STARTED / COMPLETED / IGNORED, reminderDate as
// "yyyy-MM-ddTHH:mm:ss.SSS", coreItem, associationType); an item without a deviceId is the account's own.
package appserver

import org.json.JSONObject

fun AppServer.serveOnboarding() {
    fun ofDevice(item: JSONObject, id: String) = item.isNull("deviceId") || item.get("deviceId").toString() == id
    fun list(items: List<JSONObject>) = JSONObject().put("onboardingItemDTOList", Store.array(items))
        .put("allItemsCompleted", items.none { it.optString("status") == "NOT_STARTED" })

    // The device's items of the types the app supports (all of them when it names none).
    on("POST", "/onboarding-service/onboarding/items/device/{deviceId}") { call ->
        val types = call.text().takeIf { it.startsWith("[") }?.let { call.jsonArray() }?.let { a -> (0 until a.length()).map(a::getString) }
        call.respond(200, list(store.items("onboardingItems").filter {
            ofDevice(it, call.path("deviceId")) && (types == null || it.optString("onboardingItemTypeKey") in types)
        }))
    }
    // The items still to do whose reminder is due at the time asked for (the asked types only, when it names some).
    on("POST", "/onboarding-service/onboarding/items/prompt/{time}") { call ->
        val types = call.queries("itemKey")
        call.respond(200, list(store.items("onboardingItems").filter {
            ofDevice(it, call.query("deviceId").orEmpty()) && it.optString("status") == "NOT_STARTED" &&
                (types.isEmpty() || it.optString("onboardingItemTypeKey") in types) &&
                (it.isNull("reminderDate") || it.getString("reminderDate") <= call.path("time"))
        }))
    }
    on("PUT", "/onboarding-service/onboarding/item") { call ->
        val item = call.json()
        store.remove("onboardingItems") {
            it.optString("onboardingItemTypeKey") == item.optString("onboardingItemTypeKey") && it.optLong("deviceId", -1) == item.optLong("deviceId", -1)
        }
        store.list("onboardingItems").put(item)
        call.respond(200, item)
    }
}
