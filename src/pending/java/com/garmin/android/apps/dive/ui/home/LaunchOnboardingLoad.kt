package com.garmin.android.apps.dive.ui.home

import coroutines.CoroutineLauncher

class LaunchOnboardingLoad(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
         // Load failures are caught and logged inside `LoadOnboardingItems`, not here.
         CoroutineLauncher.runSuspend {
            LoadOnboardingItems(viewModel)()
        }
    }
}
