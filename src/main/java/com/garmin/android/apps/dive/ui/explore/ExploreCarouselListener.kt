/*
 * Routes carousel callbacks to the detail drawer's content when that content is an
 * ExploreSearchDetailFragment. With other content, the tab or picker step is skipped. The open and
 * item-click callbacks behave the same: they switch to the Photos tab and request drawer state 3.
 * The close callback launches the gallery's image picker instead.
 */
package com.garmin.android.apps.dive.ui.explore

import android.view.View
import app.carousel.CarouselCallbacks
import app.carousel.CarouselAdapter.ViewType
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment

class ExploreCarouselListener(
    private val fragment: ExploreFragment
) : CarouselCallbacks {
    override fun onCloseClicked() {
        val content = fragment.mDetailDrawer.contentFragment as? ExploreSearchDetailFragment
        content?.getGalleryFragment()?.let { it.launchImagePicker() }
    }

    override fun onOpenClicked() {
        val frag = fragment
        val detail = frag.mDetailDrawer.contentFragment as? ExploreSearchDetailFragment
        detail?.selectTab(ExploreSearchDetailFragment.ExploreSearchTab.Photos)
        frag.mDetailDrawer.requestState(3)
    }

    /**
     * position, viewType and view are not read, so every item acts like the open button.
     */
    override fun onItemClicked(position: Int, viewType: ViewType, view: View) {
        val frag = fragment
        val detail = frag.mDetailDrawer.contentFragment as? ExploreSearchDetailFragment
        detail?.selectTab(ExploreSearchDetailFragment.ExploreSearchTab.Photos)
        frag.mDetailDrawer.requestState(3)
    }
}
