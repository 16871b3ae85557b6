/*
 * Wraps a CarouselViewHostFragment in two function objects. One is a view factory that returns the
 * fragment's existing view, detached from its old parent. The other forwards a clicked media item
 * to the fragment's callbacks.
 */
package app.carousel2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.common.carousel.compose.CarouselViewHostFragment

class CarouselCallback(
    private val fragment: CarouselViewHostFragment,
) : Function1<Context, View> {

    override fun invoke(context: Context): View {
        val carouselView = fragment.requireView()
        try {
            (carouselView.parent as? ViewGroup)?.removeView(carouselView)
        } catch (e: Exception) {
            // Failures to detach the view are ignored
        }

        return carouselView
    }
}

class CarouselMediaCallback(
    private val fragment: CarouselViewHostFragment,
) : Function1<ImageMedia, Unit> {

    override fun invoke(media: ImageMedia) {
        // With no callbacks set, the click is dropped.
        fragment.callbacks?.onMediaClicked(media)
    }
}
