/*
 * Runs several screens' callbacks through one Function3 object whose integer kind picks the
 * behaviour, while runComposable lets those branches call composable functions with a Composer
 * passed in as an argument. Kind 4 opens the explore screen for a dive site, and kinds 5, 6 and 9
 * draw list content. The captured and extra fields must hold exactly the types each branch casts
 * them to, or the cast throws a ClassCastException.
 */
package backupui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.tsb.TsbConnectionStatus
import app.ui.compose.HowWasThisDiveView
import com.garmin.android.apps.dive.ui.explore.ExploreActivity
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariableType
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity
import com.garmin.android.apps.dive.util.data.Location
import explore.drawer.compose.ReviewSortCallback
import ui.components.HeaderRow
import java.util.Locale

// Runs composable content with the composer handed to a hand-written lambda class.
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.runComposable(content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, 0)

// Function3 shared by several screens: kind selects the call site, captured and extra are
// the values that site captured.
class MultiScreenComposableLambda(
    private val kind: Int,
    private val captured: Any?,
    private val extra: Any?,
) : Function3<Any?,Any?,Any?,Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Here p1 becomes the starting POI id, p2 the title override and p3 the starting
            // location. The intent is built from the context in extra, but the activity held in
            // captured is the one that starts it.
            4 -> { val self = captured as MyDiveReviewsActivity; val dive = p1 as String; val siteName = p2 as String; val location = p3 as Location; val ctx = extra as Context
                val intent = Intent(ctx, ExploreActivity::class.java).apply {
                    putExtra("OverrideTitleStringKey", siteName)
                    putExtra("StartingLocationKey", location)
                    putExtra("StartingPOIUUIDKey", dive)
                }
                self.startActivity(intent) }
            // In the composable kinds p1 is ignored, p2 must be the Composer, and p3 is not passed
            // on to runComposable.
            5 -> (p2 as Composer).runComposable { // LazyListScope.item { ShowHowWasThisDive(text, ReviewSortCallback(fragment)) }
                val self = captured as String; val fragment = extra as ExploreSearchReviewFragment
                // Keying remember on the fragment keeps one callback across recompositions and
                // builds a new one only when a different fragment arrives.
                val sortCb = remember(fragment) { ReviewSortCallback(fragment, 0) }
                HowWasThisDiveView(self, sortCb) }
            // Using Locale.ROOT makes the upper-cased label the same whatever the device locale
            // is.
            6 -> (p2 as Composer).runComposable { // LazyListScope.item { HeaderRow(label.uppercase(Locale.ROOT)) }
                val self = captured as TsbMessageVariableType; val ctx = extra as Context
                HeaderRow(self.getLabel(ctx).uppercase(Locale.ROOT)) }
            // The cast allows extra to be null, so ConnectionStatusSection can receive a missing
            // status.
            9 -> (p2 as Composer).runComposable { val self = captured as S1ConnectionStatusActivity; val status = extra as TsbConnectionStatus?
                self.ConnectionStatusSection(status) }
            else -> throw IllegalArgumentException("MultiScreenComposableLambda has no kind $kind")
        }
        // Every branch yields Unit.
        return Unit
    }
}
