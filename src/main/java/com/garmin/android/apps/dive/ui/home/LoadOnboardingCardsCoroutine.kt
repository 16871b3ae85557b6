/*
 * Gathers onboarding cards and leading icons for the news feed and passes them to the view model
 * on the main thread. It first launches a NewsFeedUpdater for the OnboardingCards fetch in the
 * view model's scope, and that update runs on its own, apart from the rest of this method. The
 * cards depend on the connection state and on a pending GDPR delete, and the icon depends on
 * whether notifications are enabled.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import app.tsb.TsbConnectionManager
import app.gdpr.GdprDeleteUtil
import app.preferences.PreferencesUtil
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.DiveApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadOnboardingCardsCoroutine(private val viewModel: NewsFeedViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val fetch = Fetch.OnboardingCards
    viewModel.viewModelScope.launch(block = NewsFeedUpdater(viewModel, true, fetch, null) as suspend CoroutineScope.() -> Unit)
    val items = ArrayList<Any>()
    val leadingIcons = ArrayList<Any>()
    // A connection in progress shows the Resume card and never Start; Start appears only when the
    // device is connected and not connecting.
    if (TsbConnectionManager.connectingState.value) {
      items.add(CardStatusItem(S1CardStatus.Resume))
    } else {
      if (TsbConnectionManager.isConnected) {
        items.add(CardStatusItem(S1CardStatus.Start))
      }
    }
    var shouldDisplay = false
    if (GdprDeleteUtil.isDeleteInProgress()) {
      // A missing preference counts as 0, meaning the card was never dismissed.
      val dismissedAt = PreferencesUtil.getLongPreference("doNotShowDeleteCardAgain", true) ?: 0L
      var show = dismissedAt == 0L
      // A dismissed card comes back after three days
      if (!show && System.currentTimeMillis() - dismissedAt > 259200000L) {
        // Clearing the preference makes later loads treat the card as never dismissed.
        PreferencesUtil.removePreference("doNotShowDeleteCardAgain", true)
        show = true
      }
      shouldDisplay = show
    }
    if (shouldDisplay) {
      items.add(HomeStub())
    }
    val context = DiveApp.appContext
    if (!NotificationManagerCompat.from(AppHelpers.getAppContext()).areNotificationsEnabled()) {
      val deniedPrevious = PreferencesUtil.getBooleanPreference("HasDeniedNotificationPermissionsKey", true)
      // The notification icon is added unless the denial flag is true; a missing flag counts as
      // not denied.
      if (deniedPrevious == null || deniedPrevious == false) {
        leadingIcons.add(HomeSheetDialogA())
      }
    }
    withContext(Dispatchers.Main, NewsFeedOnboardingUpdate(this.viewModel, items, leadingIcons, null) as suspend CoroutineScope.() -> Unit)
  }
}
