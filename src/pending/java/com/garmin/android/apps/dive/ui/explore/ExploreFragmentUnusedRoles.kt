package com.garmin.android.apps.dive.ui.explore

// The companion function of ExploreFragment that nothing calls: it shows an app prompt behind a feature toggle,
// and both (toggles.FeatureToggles, core.AppPrompts) are in no file of the tree. Kept out of the build (README,
// "What stays out"); the lines are as the first commit had them.

import core.AppPrompts
import toggles.FeatureToggles

object ExploreFragmentUnusedRoles {
        @JvmStatic
        fun showAppPromptIfEnabled(fragment: ExploreFragment) {
            if (FeatureToggles.promptEnabled.value) {
                AppPrompts.show(fragment.requireActivity())
            }
        }
}
