/*
 * Checks whether the product improvement data usage consent rule is required. If it is, the method
 * fetches that optional consent on the IO dispatcher and posts its content to the view model's
 * messages. Any exception is logged and not rethrown, so messages then keeps its current value.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import consent.repository.ConsentTypeId
import consent2.ConsentStateMap
import consent2.optionalConsents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductImprovementConsentCoroutine(private val viewModel: NewsFeedViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      val consentType = ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE
      val rule = ConsentStateMap.consentStates[consentType]
      // A missing rule is logged and treated as disabled.
      val enabled = if (rule != null) {
        rule.isRequired()
      } else {
        AppLogger.error("ConsentRuleManager", "No $consentType rule", null)
        false
      }
      // When disabled, nothing is posted and messages keeps its current value.
      if (!enabled) {
        return
      }
      val types = listOf(consentType)
      val consents = withContext(Dispatchers.IO) { optionalConsents(types, true) }
      val data = consents[ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE]
      // If the result has no entry for the type, a ServerResponse with null content is posted.
      val dto = data?.content
      viewModel.messages.postValue(ServerResponse(dto))
    } catch (e: Exception) {
      AppLogger.error("NewsFeedViewModel", "Failed to get product improvement consent.", null)
    }
  }
}
