/*
 * Returns one of several values from the given activity, chosen by kind. Kind 0 reads the device
 * record under "DeviceKey", kind 1 reads the page type, kind 2 builds a reorderable adapter from
 * the activity's row factories and callbacks, and any other kind finishes the activity and returns
 * Unit. A missing extra throws IllegalArgumentException instead of returning null, so callers can
 * cast the result without a null check.
 */
package callbacks2

import android.os.Build
import androidx.core.content.IntentCompat
import app.adapter.ReorderableAdapter
import app.ui.selection.IntentExtras
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity

class ActiveOptionsProvider(
    val activity: TextResponseActiveOptionsActivity,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // IntentCompat chooses the typed getParcelableExtra on newer platforms and the
                // untyped one on older ones.
                return IntentCompat.getParcelableExtra(activity.intent, "DeviceKey", DeviceRecord::class.java)
                    ?: throw IllegalArgumentException("Cannot be null device info")
            }
            1 -> {
                return activity.intent.run {
                    // From API 33 the page type is read through IntentExtras. Below that it uses
                    // the deprecated serializable read, where as? turns a wrong type into null,
                    // which then throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentExtras.pageTypeFromIntent(this) as TextResponseActiveOptionsActivity.PageType?
                    } else {
                        @Suppress("DEPRECATION")
                        getSerializableExtra("PageType") as? TextResponseActiveOptionsActivity.PageType
                    }
                } ?: throw IllegalArgumentException("Missing page type for setup")
            }
            2 -> {
                activity.run {
                    // Inside run the factories and callbacks are the activity's own properties.
                    val adapter = ReorderableAdapter(
                        this,
                        listOf(
                            dragListener,
                            addRowFactory,
                            headerFactory,
                            textRowFactory,
                            rowCallbacks,
                            emptyRowFactory,
                        ),
                        null,
                    )
                    return adapter
                }
            }
            else -> {
                // finishAfterSync passes kind 3 for the prompt's negative button, so this branch
                // is what closes the screen there.
                activity.finish()
                return Unit
            }
        }
    }
}
