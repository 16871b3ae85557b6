/*
 * Forwards a swipe-to-refresh gesture to the gallery activity's view model by calling refresh with
 * false, and does no other work of its own.
 */
package com.garmin.android.apps.dive.ui.explore;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ExploreGalleryActivity f$0;

    public GalleryRefreshListener(ExploreGalleryActivity exploreGalleryActivity) {
        this.f$0 = exploreGalleryActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = ExploreGalleryActivity.requestCode;
        ExploreGalleryActivity this$0 = this.f$0;
        this$0.getViewModel().refresh(false);
    }
}
