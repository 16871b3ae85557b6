/*
 * Picks one behaviour from an integer kind: grid span rules, semantics setters, a graphics layer
 * setting, field readers, JSON configuration, error logging and cancelling a notification. The
 * argument is cast to the type that kind expects, so an argument of the wrong type throws. Kinds
 * that only cause side effects return Unit.
 */
package app.badges

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.core.app.NotificationManagerCompat
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.DiveApp
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRowView.ImageState
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

/**
 * Small single-argument lambdas used across the UI; [kind] selects the behaviour.
 */
class UiLambdas(private val kind: Int) : (Any?) -> Any? {

    /**
     * The opt-in is needed for the explicitNulls setting used by kind 27.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(any: Any?): Any? {
        return when (kind) {
            // Kind 0 fills only what is left of the current line, and kind 1 takes a whole line;
            // in a 3-column grid with one cell already used, they give spans of 2 and 3.
            0 -> GridItemSpan((any as LazyGridItemSpanScope).maxCurrentLineSpan)
            1 -> GridItemSpan((any as LazyGridItemSpanScope).maxLineSpan)
            // The cast still rejects a receiver of another type, even though nothing is set.
            2, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 20, 24 -> {
                // Semantics blocks that set nothing
                any as SemanticsPropertyReceiver
                Unit
            }
            // The index is dropped, so entries that wrap objects with the same id give equal
            // results.
            3 -> ((any as IndexedValue<*>).value as DiverMiviVelDataObject).id
            // A null argument passes the cast and is returned as null.
            4 -> any as ImageState?
            5 -> {
                (any as GraphicsLayerScope).alpha = 0.99f
                Unit
            }
            // The argument is ignored; any input, null included, gives 1L.
            6 -> 1L
            17 -> {
                any as Placeable.PlacementScope
                Unit
            }
            18 -> {
                // A null argument is passed on as a null throwable; the error is only logged,
                // never rethrown.
                AppLogger.error2("RxJavaInitializer", "RxJavaPlugin error occurred", any as Throwable?)
                Unit
            }
            19 -> (any as CustomSleepWindow).days.isEmpty()
            21 -> {
                (any as SemanticsPropertyReceiver).role = Role.Button
                Unit
            }
            22 -> (any as CustomSleepWindow).id
            23 -> {
                (any as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            // The escaped dollar sign is a literal, not a template, so a match of "%1" becomes
            // "%1$s".
            25 -> (any as MatchResult).value + "\$s"
            26 -> {
                // The completion of a settings update: it gets the updated settings map and does
                // nothing with it.
                any as Map<*, *>?
                Unit
            }
            27 -> {
                val builder = any as JsonBuilder
                // The parser then accepts input with fields it doesn't know, and defaults are
                // written out when encoding.
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                // With this set to false, null properties are left out when encoding.
                builder.explicitNulls = false
                Unit
            }
            28 -> {
                // The cancel happens only for true; false leaves the notification, and a null
                // argument fails the cast.
                if (any as Boolean) {
                    NotificationManagerCompat.from(DiveApp.appContext).cancel(206)
                }
                Unit
            }
            else -> {
                // Covers every kind not listed above, including negative ones, and expects a
                // String argument.
                any as String
                Unit
            }
        }
    }
}
