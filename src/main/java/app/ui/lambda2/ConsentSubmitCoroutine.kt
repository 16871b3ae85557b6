/*
 * Runs the privacy consent submission inside its own coroutineScope, so this call returns only
 * after the submit body and any children it starts have finished.
 */
package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentViewModel
import com.garmin.android.apps.dive.util.consent.ConsentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ConsentSubmitCoroutine(
    private val consentData: List<ConsentData>,
    private val viewModel: PrivacyConsentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope(PrivacyConsentSubmitCoroutine(consentData, viewModel))
    }
}
