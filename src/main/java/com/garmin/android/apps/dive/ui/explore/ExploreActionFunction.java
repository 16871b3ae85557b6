/*
 * A Function0 that runs one of four actions on a fragment, picked by the int given at
 * construction, and always returns Unit. Types 0, 1 and 2 cast the fragment to ExploreFragment and
 * any other value casts it to BottomDrawerFragment, so a fragment that does not match its type
 * makes invoke throw ClassCastException.
 */
package com.garmin.android.apps.dive.ui.explore;


import androidx.fragment.app.Fragment;

import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ExploreActionFunction implements Function0 {
    /**
     * 0 switches the search to nearby sites, 1 requests location or the default, 2 clears the map
     * selection, and any other value puts the drawer in state 3.
     */
    public final int type;
    public final Fragment fragment;

    public ExploreActionFunction(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ExploreViewModel viewModel = ((ExploreFragment) this.fragment).getViewModel();
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = viewModel.searchTypeState;
                // Searches are cancelled only when the type really changes. Invoking while already
                // on NearbySites leaves running searches and the flow value untouched.
                if (mutableStateFlow.getValue() != ExploreViewModel.SearchType.NearbySites) {
                    viewModel.cancelSearches();
                    mutableStateFlow.setValue(ExploreViewModel.SearchType.NearbySites);
                }
                return Unit.INSTANCE;
            case 1:
                ((ExploreFragment) this.fragment).requestLocationOrShowDefault();
                return Unit.INSTANCE;
            case 2:
                ((ExploreFragment) this.fragment).getMapView().setSelectedItem(null);
                return Unit.INSTANCE;
            default:
                BottomDrawerFragment bottomDrawerFragment = (BottomDrawerFragment) this.fragment;
                // The requested state is also stored in state, so the field matches what was
                // asked for.
                bottomDrawerFragment.requestState(3);
                bottomDrawerFragment.setState(3);
                return Unit.INSTANCE;
        }
    }
}
