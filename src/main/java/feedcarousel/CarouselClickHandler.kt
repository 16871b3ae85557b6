package feedcarousel

import android.view.View
import app.carousel.CarouselAdapter
import app.carousel.CarouselCallbacks
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter
import com.garmin.android.apps.dive.ui.home.NewsFeedItem

/**
 * Carousel clicks of a news feed card: a click on any carousel item opens the card's dive, the
 * same way as a tap on the card itself.
 */
class CarouselClickHandler(
    private val adapter: NewsFeedAdapter,
    private val feedItem: NewsFeedItem,
    private val isPlaceholder: Boolean,
    private val offlineCreatedTimestamp: Long?,
) : CarouselCallbacks {

    override fun onItemClicked(position: Int, viewType: CarouselAdapter.ViewType, view: View) {
        adapter.homeFragment.onDiveSelected(feedItem, isPlaceholder, offlineCreatedTimestamp)
    }

    override fun onOpenClicked() {
    }

    override fun onCloseClicked() {
    }
}
