/*
 * Returns, by kind, a view model scoped to the fragment: 0 gives NewsFeedViewModel, 1 gives
 * HomeViewModel, and any other value gives ProfileViewModel.
 */
package com.garmin.android.apps.dive.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.garmin.android.apps.dive.ui.profile.ProfileViewModel;

public final class HomeViewModelProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeViewModelProvider(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // ViewModelProvider returns the instance already stored for this fragment, so
                // repeated invokes share one view model.
                return new ViewModelProvider(this.fragment).get(NewsFeedViewModel.class);
            case 1:
                return new ViewModelProvider(this.fragment).get(HomeViewModel.class);
            default:
                return new ViewModelProvider(this.fragment).get(ProfileViewModel.class);
        }
    }
}
