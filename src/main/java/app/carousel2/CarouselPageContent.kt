/*
 * Acts as the pager's per-page content callback. It looks up the media at the page index, builds a
 * full-width modifier 260 dp tall, and passes the media, index, modifier and composer to the
 * wrapped composable lambda.
 */
package app.carousel2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia

class CarouselPageContent(
    private val mediaList: List<ImageMedia>,
    private val content: ComposableLambda,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    @Suppress("OPT_IN_USAGE")
    override fun invoke(
        scope: PagerScope,
        index: Int,
        composer: Composer,
        composableId: Int,
    ) {
        // An index beyond the media list renders nothing for that page rather than throwing.
        val currentMedia = mediaList.getOrNull(index) ?: return

        val defaultHeightBuilder = Modifier
            .fillMaxWidth()
            .height(260.0.dp)

        // Forward the index's change flags; the modifier is marked as static
        content.invoke(currentMedia, index, defaultHeightBuilder, composer, (composableId and 0x70) or 0x180)
    }
}
