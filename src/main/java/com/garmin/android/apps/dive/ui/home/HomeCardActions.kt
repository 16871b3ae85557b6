/*
 * Runs one of four home card actions, chosen by the actionId fixed at construction. Ids 0 and 1
 * start an activity from the host fragment. Id 2 and any other value remove cards from the view
 * model's homeState and then write a preference. Both removal branches rewrite homeState under
 * feedLock and write the preference only after the lock is released.
 */
package com.garmin.android.apps.dive.ui.home

import android.content.Intent
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import app.fenvetix.edit.EditFenveTixIntents
import app.preferences.PreferencesUtil
import kotlin.concurrent.withLock

/**
 * Click handlers for the home feed cards; [actionId] selects the action.
 */
class HomeCardActions(
    private val host: NewsFeedAdapter,
    private val actionId: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (actionId) {
            0 -> {
                host.homeFragment.apply {
                    // When activity is null, the safe call also skips building the Intent, so
                    // requireContext is never reached in that case.
                    activity?.startActivity(Intent(requireContext(), ReadinessDetailsActivity::class.java))
                }
            }

            1 -> {
                host.homeFragment.apply {
                    val newIntent = EditFenveTixIntents.newFenveTixIntent(requireContext())
                    activity?.startActivity(newIntent)
                }
            }

            2 -> {
                val model = host.homeFragment.newsFeedViewModel
                // Read, filter and write back homeState under feedLock, so an update made by
                // another thread between the read and the write is not lost.
                model.feedLock.withLock {
                    val feedData = model.homeState.value
                    // Only leadingCards is filtered here, and trailingCards is copied over
                    // unchanged.
                    val filteredLeading = feedData.leadingCards.filter {
                        it !is HomeStub
                    }
                    model.homeState.value = feedData.copy(
                        leadingCards = filteredLeading,
                    )
                }
                // The stored value is the current time in milliseconds, taken after the cards are
                // removed.
                PreferencesUtil.putLongPreference(
                    "doNotShowDeleteCardAgain",
                    System.currentTimeMillis(),
                    true,
                )
            }

            else -> {
                host.homeFragment.apply {
                    // A fresh HomeSheetDialogA serves only as the key for isItemTheSameAs, so
                    // every matching card in either list is dropped, not just the first one.
                    val newSheet = HomeSheetDialogA()
                    val model = newsFeedViewModel
                    model.feedLock.withLock {
                        val feedData = model.homeState.value
                        val filteredLeading = feedData.leadingCards.filter {
                            // The cast requires every card in both lists to be an IDiffItem, and
                            // any other card throws ClassCastException inside the lock.
                            val typedLeadingCard = (it as IDiffItem)
                            !typedLeadingCard.isItemTheSameAs(newSheet)
                        }
                        val filteredTrailing = feedData.trailingCards.filter {
                            val typedTrailingCard = (it as IDiffItem)
                            !typedTrailingCard.isItemTheSameAs(newSheet)
                        }
                        model.homeState.value = feedData.copy(
                            leadingCards = filteredLeading,
                            trailingCards = filteredTrailing,
                        )
                    }
                }
                PreferencesUtil.putBooleanPreference(
                    true,
                    "HasDeniedNotificationPermissionsKey",
                    true,
                )
            }
        }
    }
}
