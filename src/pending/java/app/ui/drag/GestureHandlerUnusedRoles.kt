// Kinds of GestureHandler that no file creates (1: a transfer batch result, 2: transfer progress,
// and the default: the country name comparator); moved here unchanged and kept out of the build.
package app.ui.drag

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.unit.toSize
import callback.TrackerCallback
import com.garmin.android.library.geolocationrestapi.CountrySettingActivity
import com.garmin.device.filetransfer.core.util.CoreTransferException
import dispatch.DispatchLambda
import kotlinx.coroutines.launch
import scroll.scrollPaddingFor
import session.TransferSession
import transfer.TransferEvent
import transfer.TransferListeners
import java.text.Collator
import java.util.Locale

class GestureHandlerUnusedRoles(
    private val receiver: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            1 -> {
                val batch = o1 as TransferEvent
                val error = o2 as CoreTransferException?
                val sync = receiver as ((TransferEvent, CoreTransferException?) -> Unit)?
                if (sync != null) {
                    // A null listener is skipped, and the call goes through TransferListeners.post
                    // instead of running inline.
                    TransferListeners.post { sync(batch, error) }
                }
                return Unit
            }
            2 -> {
                val transferred = (o1 as Number).toLong()
                val total = (o2 as Number).toLong()
                val item = (receiver as TransferSession).item
                // Bytes are stored on the item only when it has a file, but progress is reported
                // either way.
                if (item.file != null) {
                    item.transferredBytes = transferred
                }
                val state = receiver as TransferSession
                val tracker = state.callbacks
                val source = state.item
                // Reports the start only once per transfer.
                if (tracker.started.compareAndSet(false, true)) {
                    tracker.observer.onStart(source, TrackerCallback(tracker, 4))
                }
                tracker.observer.onProgress(source, transferred, total)
                val syncBytes = state.progress
                synchronized(syncBytes.lock) {
                    // Only the first progress count is kept as the starting point, and later calls
                    // never overwrite it.
                    if (syncBytes.startBytes == null) {
                        syncBytes.startBytes = transferred
                    }
                }
                return Unit
            }
            else -> {
                val a = o1 as String
                val b = o2 as String
                // Strength 0 is primary, so case and accent differences are ignored. A new
                // collator is made on every comparison.
                val comparator = Collator.getInstance(Locale.getDefault()).apply {
                    strength = 0
                }
                val activity = receiver as CountrySettingActivity
                val firstLabel = CountrySettingActivity.countryName(activity, a)
                val secondLabel = CountrySettingActivity.countryName(activity, b)
                // Countries are ordered by localized name, not by code.
                return comparator.compare(firstLabel, secondLabel)
            }
        }
    }
}
