package com.garmin.android.apps.dive.ui.home


class LaunchOnboardingLoad(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
         // Load failures are caught and logged inside `LoadOnboardingItems`, not here.
         kotlinx.coroutines.coroutineScope {
            LoadOnboardingItems(viewModel)()
        }
    }
}
