/*
 * Runs SetConsentCoroutine in a new coroutineScope, so this call returns only after the consent
 * call finishes or its failure is logged.
 */
package com.garmin.android.apps.dive.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SetConsentLauncherCoroutine(private val consentGranted: Boolean, private val popup: ConsentPopupFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    coroutineScope(SetConsentCoroutine(consentGranted, popup))
  }
}
