// A part of the app-server stand-in (see AppServer): the account's consents. It serves the consent service's calls
// (ConsentApi and GcGdprConsentServiceApi: a consent by type and by feature, grant, revoke, revoke for the client with
// or without a password token, opt in and out of a feature), the consent texts (ConsentTextApi.getConsentText and
// GcGdprConsentServiceApi.getConsentContent), the device-upload setting (userpreference-service account.deviceSync,
// get and put) and the password checks (checkPassword, checkPasswordForToken: the password of the input's "account").
// Store keys: "consents" (the consents in the consent service's form: consentTypeId, featureType, userOption,
// sourceType, deleteStatus, consentEnforcementState), "consentTexts" (the texts in the form the app reads:
// consentTypeId, locale, version, headline, consentCopyBlocks, ...), "deviceSync" (true or false).
package appserver

import org.json.JSONObject
import java.util.UUID

fun AppServer.serveConsents() {
    fun consent(type: String) = store.find("consents", "consentTypeId", type)
    fun answer(call: AppServer.Call, consent: JSONObject?) = call.respond(if (consent == null) 404 else 200, consent)
    // A consent's state as grant and revoke answer it (the consent service's state of a consent type).
    fun state(consent: JSONObject) = JSONObject().put("consentTypeId", consent.get("consentTypeId"))
        .put("consentLocale", consent.opt("consentLocale")).put("consentVersion", consent.opt("consentVersion"))
        .put("consentState", consent.opt("userOption")).put("consentSourceSystem", consent.opt("sourceType"))
        .put("consentEnforcementState", consent.opt("consentEnforcementState")).put("garminGuid", consent.opt("garminGuid"))
        .put("userProfilePk", consent.opt("userProfilePk")).put("deleteStatus", consent.opt("deleteStatus"))
    // Sets the user's option of the consent type the body names (made when the account has none yet).
    fun change(body: JSONObject, option: String): JSONObject {
        val type = body.getString("consentTypeId")
        val consent = consent(type) ?: JSONObject().put("consentTypeId", type).also { store.list("consents").put(it) }
        return consent.put("userOption", option).put("sourceType", "CUSTOMER")
            .put("consentLocale", body.opt("consentLocale")).put("consentVersion", body.opt("consentVersion"))
    }
    val tokens = mutableSetOf<String>() // the tokens of the password checks that passed

    on("GET", "/gdprconsent-service/feature/consent/{type}") { answer(it, consent(it.path("type"))) }
    on("GET", "/gdprconsent-service/feature/{feature}") { answer(it, store.find("consents", "featureType", it.path("feature"))) }
    on("POST", "/gdprconsent-service/feature/{option}/{feature}") { call ->
        val option = mapOf("optin" to "opt-in", "optout" to "opt-out")[call.path("option")]
        val consent = store.find("consents", "featureType", call.path("feature"))
        if (option == null || consent == null) call.respond(404) else answer(call, consent.put("userOption", option).put("sourceType", "CUSTOMER"))
    }
    on("POST", "/gdprconsent-service/consent/grant") { it.respond(200, state(change(it.json(), "opt-in"))) }
    on("POST", "/gdprconsent-service/consent/revoke") { it.respond(200, state(change(it.json(), "opt-out"))) }
    // A revoke that asks for the data to be deleted: confirmed by the client (with a passed password check when it
    // sends a token) the deletion starts, else it waits for the diver's confirmation.
    on("POST", "/gdprconsent-service/consent/revoke/{type}/{client}") { call ->
        val token = call.exchange.requestHeaders.getFirst("passwordChallengeToken")
        if (!token.isNullOrEmpty() && token !in tokens) return@on call.respond(406)
        val consent = change(call.json().put("consentTypeId", call.path("type")), "opt-out")
        consent.put("deleteStatus", if (call.path("client") == "true") "IN_PROGRESS" else "NOT_CONFIRMED")
        call.respond(200, state(consent))
    }

    // The texts of a consent type in the asked locales (the asked one, then the fallback).
    on("GET", "/consentTextServices/consentText") { call ->
        val locales = call.queries("locale").map { it.lowercase() }
        val texts = store.items("consentTexts").filter {
            it.optString("consentTypeId") == call.query("consentTypeId") && it.optString("locale").lowercase() in locales
        }
        if (texts.isEmpty()) call.respond(404) else call.respond(200, Store.array(texts))
    }

    fun deviceSync() = JSONObject().put("key", "account.deviceSync").put("value", store.root.optBoolean("deviceSync"))
    on("GET", "/userpreference-service/account.deviceSync") { it.respond(200, deviceSync()) }
    on("PUT", "/userpreference-service/account.deviceSync") {
        store.root.put("deviceSync", it.json().getBoolean("value"))
        it.respond(200, deviceSync())
    }

    // The password travels as the body's text (a JSON string when the app's JSON converter wrote it).
    fun passwordOf(call: AppServer.Call) = call.text().let { if (it.startsWith("\"")) JSONObject("{\"p\":$it}").getString("p") else it }
    fun rightPassword(call: AppServer.Call) = passwordOf(call) == store.root.getJSONObject("account").getString("password")
    on("POST", "/accountProcessServices/customerAccounts/{guid}/checkPassword") {
        it.send(200, "text/plain", rightPassword(it).toString().toByteArray())
    }
    on("POST", "/accountProcessServices/customerAccounts/{guid}/checkPasswordForToken") {
        val answer = if (rightPassword(it)) UUID.randomUUID().toString().also(tokens::add) else "false"
        it.send(200, "text/plain", answer.toByteArray())
    }
}
