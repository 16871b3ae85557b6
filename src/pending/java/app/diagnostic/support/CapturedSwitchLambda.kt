/*
 * Implements one-argument callbacks that close over an outer object and an integer, choosing the
 * body by kind. The integer works as a limit or an offset: a maximum text length, a bottom map
 * padding, a position counted from the end of a list, or a width cap, and it is also passed
 * through to map animation and text styling. Kind 2 locks the view model, starts an asynchronous
 * delete under that lock, and launches the follow-up only after unlocking, handing it the pending
 * result.
 */
package app.diagnostic.support

import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import app.geo.MapDelegate
import app.googlemap.GoogleMapAdapter
import app.state.LoadState
import app.text.TextHelper
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.library.mapsdkadapter.GeoBounds
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * One-argument lambdas that capture an outer value and an int; [kind] selects which body runs.
 */
class CapturedSwitchLambda(
    private val capturedValue: Any?,
    private val capturedIndex: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val offset = capturedIndex
        when (kind) {
            0 -> {
                val s = p0 as String
                val holder = capturedValue as MutableState<String>
                // Keeps at most offset characters, so "abcdef" with offset 3 stores "abc"; a
                // negative offset makes take throw.
                holder.value = s.take(offset)
                return Unit
            }
            1 -> {
                p0 as MapDelegate
                val wrapper = (capturedValue as GoogleMapAdapter).mapWrapper
                // When the adapter has no map wrapper, the padding change is skipped.
                if (wrapper != null) {
                    wrapper.googleMap.setPadding(0, 0, 0, offset)
                }
                return Unit
            }
            2 -> {
                p0 as Dialog
                val frag = capturedValue as ExploreSearchGalleryFragment
                val vm = frag.searchViewModel
                val ctx = frag.requireContext()
                val lock = vm.lock
                lock.lock()
                val loc = try {
                    vm.state.postValue(LoadState(true))
                    // offset counts from the end of the item list
                    val item = vm.items.getOrNull(vm.items.size - 1 - offset) ?: return Unit
                    vm.tasks.remove(item.id)
                    vm.viewModelScope.async(kotlinx.coroutines.Dispatchers.Default) { vm.deleteItem(ctx, item) }
                } finally {
                    // The finally unlocks on every path, including the early return and any
                    // exception.
                    lock.unlock()
                }
                val pending = listOf(loc)
                // The follow-up runs after the lock is released and receives the deferred delete,
                // not its result.
                vm.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) { vm.onItemsDeleted(pending, ctx) }
                return Unit
            }
            3 -> {
                val coordinates = p0 as LayoutCoordinates
                val refW = capturedValue as MutableIntState
                val maxW = maxOf(refW.intValue, coordinates.size.width)
                // Takes the larger of the stored and measured widths, capped at offset: stored
                // 120, measured 200 and offset 150 store 150.
                refW.intValue = if (maxW <= offset) maxW else offset
                return Unit
            }
            4 -> {
                val delegate = p0 as MapDelegate
                delegate.animateToBounds(capturedValue as GeoBounds, offset)
                return Unit
            }
            else -> {
                val chars = p0 as CharSequence
                return TextHelper.applyStyle(capturedValue as Context, offset, chars)
            }
        }
    }
}
