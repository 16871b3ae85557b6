/*
 * Holds a fragment and its ComposeView so they can be called as a composable. Each call picks a
 * title string from the fragment's result type and renders fragment.ContentView with that title
 * and the options list.
 */
package com.garmin.android.apps.dive.ui.divelogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.garmin.android.apps.dive.R

class PrivacyContentLambda(
    fragment: EditPrivacyFragment,
    view: ComposeView,
    val reusableAlertDialogConfig: ArrayList<PrivacyOption>?,
) {
    val fragment: EditPrivacyFragment = fragment

    val composeView: ComposeView = view

    @Composable
    operator fun invoke() {
        val fragment = fragment
        val reusableAlertDialogConfig = reusableAlertDialogConfig

        // The string is resolved through the ComposeView's context. Both activity result types map
        // to activity_details and both badge types to badges. The when has no else branch, so any
        // new ResultType needs its own mapping here.
        val string = composeView.context.run {
            getString(
                when (fragment.getResultType()) {
                    EditPrivacyFragment.ResultType.SetResult -> R.string.activity_details
                    EditPrivacyFragment.ResultType.BadgesSetResult -> R.string.badges
                    EditPrivacyFragment.ResultType.FenveTixSaveResult -> R.string.activity_details
                    EditPrivacyFragment.ResultType.BadgesSaveResult -> R.string.badges
                },
            )
        }
        fragment.ContentView(string, reusableAlertDialogConfig)
    }
}
