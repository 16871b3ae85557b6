/*
 * Suspends until RefreshUploadConsent finishes inside a child coroutineScope.
 */
package app.gdpr

import kotlinx.coroutines.coroutineScope

class RefreshConsentTask() {
    suspend operator fun invoke() {
        coroutineScope {
            RefreshUploadConsent()()
        }
    }
}
