/*
 * Stores the user's consent choice for the popup's consent type, using the locale and version of
 * the consent text, through a consentStatus call on the IO dispatcher.
 */
package com.garmin.android.apps.dive.ui.home

import app.util8.ComposeHelpers
import consent.repository.ConsentTypeId
import consent2.consentStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class SetConsentCoroutine(private val consentGranted: Boolean, private val popup: ConsentPopupFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Failures other than cancellation are only logged and never rethrown, so the caller cannot
    // tell the consent was not stored.
    try {
      // If consentArgument is not a ConsentTypeId, the cast throws, and the general catch below
      // logs it.
      val dataType = this.popup.consentArgument as ConsentTypeId
      val locale = this.popup.consentText.locale
      val version = this.popup.consentText.version
      withContext(Dispatchers.IO) { consentStatus(dataType, locale, version, consentGranted) }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      ComposeHelpers.logError("Failed to set consent: ", e.message, "ConsentPopupFragment", null)
    }
  }
}
