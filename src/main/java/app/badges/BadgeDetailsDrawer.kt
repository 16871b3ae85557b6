/*
 * One Function1 type backs two unrelated callbacks, and target, width and height mean different
 * things per branch: the activity and recording size in one, the bounds and viewport size in the
 * other. Each branch casts both its argument and target, so a kind that does not match them fails
 * with a ClassCastException. BadgeDetailsScreen creates kind 0 inside drawWithCache with the
 * measured card size.
 */
package app.badges

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.library.mapsdkadapter.GeoBounds
import app.geo.MapDelegate

// Kind 0 records the drawn content into the activity's picture and then draws that picture;
// any other kind fits the map passed in to the target bounds.
class BadgeDetailsDrawer(
    private val target: Any,
    private val width: Int,
    private val height: Int,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as ContentDrawScope
                val activity = target as BadgeDetailsActivity
                // Drawing now goes into the activity's picture at the card's pixel size until
                // endRecording, instead of onto the screen.
                val canvas = activity.picture.beginRecording(width, height)
                val composeCanvas = Canvas(canvas)
                val layoutDirection = scope.layoutDirection
                val drawSize = scope.size
                val density = scope.drawContext.density
                // The draw context's fields are saved so they can point at the recording canvas
                // during drawContent; the finally block puts them back even if drawing throws.
                val previousLayoutDirection = scope.drawContext.layoutDirection
                val graphicsContext = scope.drawContext.canvas
                val size = scope.drawContext.size
                val graphicsLayer = scope.drawContext.graphicsLayer
                scope.drawContext.density = scope
                scope.drawContext.layoutDirection = layoutDirection
                scope.drawContext.canvas = composeCanvas
                scope.drawContext.size = drawSize
                scope.drawContext.graphicsLayer = null
                composeCanvas.save()
                try {
                    scope.drawContent()
                } finally {
                    composeCanvas.restore()
                    scope.drawContext.density = density
                    scope.drawContext.layoutDirection = previousLayoutDirection
                    scope.drawContext.canvas = graphicsContext
                    scope.drawContext.size = size
                    scope.drawContext.graphicsLayer = graphicsLayer
                }
                val picture = activity.picture
                picture.endRecording()
                // After the restore the context's canvas is the screen's again, so the finished
                // picture is both kept for sharing and shown.
                scope.drawContext.canvas.nativeCanvas.drawPicture(picture)
            }
            else -> {
                val map = p1 as MapDelegate
                map.zoomToBounds(target as GeoBounds, width, height)
            }
        }
    }
}
