/*
 * Turns a listener-based language identification call into a suspending function that returns the
 * identified language, or null after logging when identification fails.
 */
package app.dive.util3

import app.languageid.LanguageIdClient
import logging.logError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object LanguageIdentifier {
    suspend fun identifyLanguage(text: String): String? {
        try {
            // A failure listener resumes with the exception, which is rethrown here and caught
            // below, so callers never see it thrown.
            return suspendCoroutine<String?> { continuation ->
                val languageIdentifier = LanguageIdClient.getClient()
                languageIdentifier.identify(text)
                    .addOnSuccessListener { language -> continuation.resume(language) }
                    .addOnFailureListener { exception -> continuation.resumeWithException(exception) }
            }
        } catch (exception: Exception) {
            logError("Can't identify language. ", exception, "LocaleUtil", null)
            return null
        }
    }
}
