/*
 * Checks a password against the token service for the current user's GUID and reports the outcome
 * as a ConsentResult. safeApiCall wraps the call. A successful response with a non-empty body
 * becomes Success holding that body. Any other response becomes ErrorResult holding an IOException
 * built from the HTTP code and message.
 */
package consent.repository

import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import util.safeApiCall
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import logging.LogUtil

suspend fun ConsentTextRepository.checkPasswordWrapper(password: String): ConsentResult {
    return coroutineScope {
        safeApiCall("Error checkPassword") {
            // The consent app delegate has to be initialized before the app id and the user guid are read
            ConsentRepository.consentAppDelegate
            // When no OAuth2 data is available, an empty string is sent as the GUID.
            val result = cacheStore.checkPasswordForToken(
                SsoUtil.fetchOAuth2ITData()?.GUID ?: "",
                password,
                "YOUR_CONSENT_APP_ID"
            )
            if (result.isSuccessful) {

                val isPasswordCorrect = result.body()
                // A successful response whose body is null or empty still counts as a failure and
                // falls through to the error path below.
                if (!isPasswordCorrect.isNullOrEmpty()) {

                    val tag = "ConsentRepository"
                    val message = "checkPassword() successfully"
                    if (!tag.isBlank() && !message.isBlank()) {
                        LogUtil.getLogger("GConsentLib").debug("$tag - $message")
                    }

                    // The labelled return leaves only the safeApiCall block, so its value becomes
                    // that block's result.
                    return@safeApiCall  Success(isPasswordCorrect)
                }
            }
            // Reached both for a non-successful response and for a successful one with an empty
            // body, so the code shown may be a success code.
            val errorMessage = "Error checkPassword code[${result.code()}] ${result.message()}"
            val error = IOException(errorMessage)
            val tag = "ConsentRepository"
            if (!tag.isBlank()) LogUtil.getLogger("GConsentLib").error("$tag - ${error.toString()}")

            ErrorResult(error)
        }
    }
}
