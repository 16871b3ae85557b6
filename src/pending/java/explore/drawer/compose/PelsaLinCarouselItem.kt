/*
 * Renders a site's media carousel as a lazy-list item: a 16 dp spacer placed above a GalleryView
 * built from the given items, callbacks and onMore action.
 */
package explore.drawer.compose

import android.os.Parcelable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel2.MediaCallbacks
import app.explore.model.PelsaLin
import app.ui.compose.GalleryView

class PelsaLinCarouselItem(val site: PelsaLin, val items: List<Parcelable>?,
                           val callbacks: MediaCallbacks,
val onMore: Function0<Unit>
): Function3<LazyItemScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
       scope: LazyItemScope,
       composer: Composer,
       p2: Int
    ) {
        Spacer(Modifier.size(16.dp))
        // The key joins a fixed prefix with the site's uuid, so each site's carousel gets its own
        // key.
        GalleryView.ShowGallery("PelsaLinGalleryCarousel-" + site.uuid, items, callbacks, onMore)
    }
}
