// A part of the app-server stand-in (see AppServer): the diver's settings and the files the app reads at its start.
// It serves DiverSettingsApi's privacy (get, post) and device dismissal, PrivacySettingsApi, GcUserProfileApi's user
// settings (get, put), e-mail and location, DashboardApi.setUserRole, GcNotificationApi's preferences (get, put) and
// push registrations (register, unregister, get and put its settings), ServerStatusApi's status files and outage
// messages, CdnServiceApi's avatars and country-age mapping and FeedbackApi.getReviewStatus.
// Store keys, each in the form the app reads: "privacy" (the dive privacy settings: activity, profile),
// "privacySettings" (the account's privacy settings: activityPrivacySettings), "dismissedDevices", "userSettings",
// "email" ({emailAddress}), "location" (countryCode, ...; the input account's country when it has none),
// "userRoles", "notificationPreferences", "pushRegistrations", "serverStatus" (Status, Maintenance, MaintenanceStart,
// MaintenanceEnd, BannerMessage: green and no maintenance unless the input says so), "outageMessages" (the outage
// message of each language code), "avatars", "countryAgeMapping", "reviewStatus" ({isEnableReview}, off unless given).
package appserver

import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit

fun AppServer.serveSettings() {
    /** Answers the store's object [key], or 404 when the input has none. */
    fun stored(key: String): (AppServer.Call) -> Unit = { call ->
        val value = store.root.opt(key)
        if (value == null) call.respond(404) else call.respond(200, value)
    }
    /** Keeps the posted body as [key]. */
    fun keep(key: String): (AppServer.Call) -> Unit = { call ->
        store.root.put(key, JSONObject(call.text()))
        call.respond(200)
    }

    on("GET", "/diving/v1/player/privacy", stored("privacy"))
    on("POST", "/diving/v1/player/privacy", keep("privacy"))
    on("PUT", "/diving/v1/player/device/dismissal") { call ->
        val devices = call.jsonArray()
        for (i in 0 until devices.length()) store.list("dismissedDevices").put(devices.get(i))
        call.respond(200)
    }
    on("GET", "/privacysettings-service/privacy-settings", stored("privacySettings"))

    on("GET", "/userprofile-service/userprofile/user-settings", stored("userSettings"))
    on("PUT", "/userprofile-service/userprofile/user-settings", keep("userSettings"))
    on("GET", "/userprofile-service/userprofile/email", stored("email"))
    on("GET", "/userprofile-service/userprofile/location") { call ->
        val account = store.root.getJSONObject("account")
        val location = JSONObject().put("countryCode", account.optString("country").ifEmpty { null }).put("countryCodeVerified", false)
        call.respond(200, store.merge(location, store.obj("location")))
    }
    on("POST", "/dashboard-service/userExperience") { call ->
        val roles = call.jsonArray()
        val kept = store.list("userRoles").let { list -> (0 until list.length()).map(list::getString) }
        for (i in 0 until roles.length()) if (roles.getString(i) !in kept) store.list("userRoles").put(roles.getString(i))
        call.respond(200)
    }

    on("GET", "/notification-service/preference/userPreference") { it.respond(200, store.obj("notificationPreferences")) }
    on("PUT", "/notification-service/preference/userPreference") { call ->
        store.merge(store.obj("notificationPreferences"), call.json())
        call.respond(200)
    }
    fun registration(id: String?) = store.find("pushRegistrations", "registrationID", id)
    on("POST", "/pushnotification-service/pushnotification/register") { call ->
        val settings = call.json()
        store.remove("pushRegistrations") { it.optString("registrationID") == settings.optString("registrationID") }
        store.list("pushRegistrations").put(settings)
        call.respond(200)
    }
    on("POST", "/pushnotification-service/pushnotification/unregister") { call ->
        val id = call.json().optString("registrationID")
        call.respond(if (store.remove("pushRegistrations") { it.optString("registrationID") == id } > 0) 200 else 404)
    }
    on("GET", "/pushnotification-service/pushnotification/preferences") { call ->
        val settings = registration(call.query("deviceRegistrationId"))
        if (settings == null) call.respond(404) else call.respond(200, settings)
    }
    on("PUT", "/pushnotification-service/pushnotification/preferences") { call ->
        val settings = call.json()
        val registered = registration(settings.optString("registrationID"))
        if (registered == null) call.respond(404) else { store.merge(registered, settings); call.respond(200) }
    }

    // The status files of each environment, and the outage messages their banner links to (<link>_<language>.json).
    on("GET", "/mobile-status/{file}") { call ->
        val file = call.path("file")
        if (file.startsWith("dive-status-")) {
            val now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
            val status = JSONObject().put("Status", "green").put("Maintenance", false).put("MaintenanceStart", now).put("MaintenanceEnd", now)
            call.respond(200, store.merge(status, store.obj("serverStatus")))
        } else {
            val message = store.obj("outageMessages").optString(file.substringAfterLast("_").removeSuffix(".json"))
            if (message.isEmpty()) call.respond(404) else call.respond(200, JSONObject().put("message", message))
        }
    }
    on("GET", "/{folder}/avatars.json", stored("avatars"))
    on("GET", "/{folder}/createAccount/countryAgeMapping.json", stored("countryAgeMapping"))
    on("GET", "/mobile-config/reviews/dive/status/{id}") { call ->
        call.respond(200, store.merge(JSONObject().put("isEnableReview", false), store.obj("reviewStatus")))
    }
}
