// Kinds of DeferredAction that no file creates: 0 and 1 (permission requests), 4 (a copy of
// kotlinx.serialization's element descriptors of an enum), 5 (a map camera move) and the former
// default branch (load-more check of a paginated list). Kept out of the build.
package app.dive.permissions

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.descriptors.DescriptorBuilders
import app.dive.util.AppSettings
import app.googlemap.GeoConversions
import app.googlemap.GoogleMapAdapter
import app.helpers.PairingHelper
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serial.SerialKinds
import app.serialinternal.ArrayHolder
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveAdapter
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.createMiniFenveTixIntent
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.google.android.gms.maps.CameraUpdateFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeferredActionUnusedRoles(
    val callerObject: Any?,
    val payload: Any?,
    val extraVal: Int,
    val taskCode: Int
) : () -> Any {

    /**
     * Secondary constructors move their arguments into the primary slots and fix taskCode: 4 for
     * descriptors, 5 for camera moves. For example, (3, "Foo", holder) becomes ("Foo", holder, 3,
     * 4).
     */
    constructor(extraVal: Int, baseName: String, holder: ArrayHolder) : this(baseName, holder, extraVal, 4)

    constructor(bounds: GeoBounds, padding: Int, adapter: GoogleMapAdapter) : this(bounds, adapter, padding, 5)

    override fun invoke(): Any {
        return when (taskCode) {
            0 -> {
                // The request time is recorded before the permission request is issued.
                AppSettings.CommonUtils.lastRequestTimeMillis = System.currentTimeMillis()
                val perms = (payload as List<*>)
                    .map { (it as AndroidPermission).getPermissionManifestName() }
                    .toTypedArray()
                // extraVal is the request code that comes back with the permission result.
                ActivityCompat.requestPermissions(callerObject as Activity, perms, extraVal)
                Unit
            }
            1 -> {
                AppSettings.CommonUtils.lastRequestTimeMillis = System.currentTimeMillis()
                val perms = (payload as List<*>)
                    .map { (it as AndroidPermission).getPermissionManifestName() }
                    .toTypedArray()
                (callerObject as Fragment).requestPermissions(perms, extraVal)
                Unit
            }
            4 -> {
                // extraVal is the element count, and elementNames needs at least that many entries
                // or indexing throws. For example, baseName "Foo", names ["a","b"] and extraVal 2
                // give "Foo.a" and "Foo.b", each with no child descriptors.
                val descriptors = arrayOfNulls<SerialDescriptor>(extraVal)
                for (idx in 0 until extraVal) {
                    val baseName = callerObject as String
                    val elementNames = (payload as ArrayHolder).elementNames
                    val fullName = "$baseName.${elementNames[idx]}"
                    descriptors[idx] = DescriptorBuilders.buildDescriptor(
                        fullName,
                        SerialKinds.ELEMENT_KIND,
                        arrayOf<SerialDescriptor>()
                    )
                }
                descriptors
            }
            5 -> {
                val bounds = callerObject as GeoBounds
                Log.d("GoogleMapAdapter", "moveCamera: bounds=[$bounds]; padding=$extraVal")
                val adapter = payload as GoogleMapAdapter
                // -1 falls back to the adapter's own padding
                val update = CameraUpdateFactory.newLatLngBounds(
                    GeoConversions.toLatLngBoundsConverted(bounds, adapter.coordinateConverter),
                    if (extraVal == -1) adapter.defaultPadding else extraVal
                )
                adapter.moveCamera(update)
                Unit
            }
            else -> {
                // true when the list is empty or the last visible item is within extraVal of the end
                var shouldLoadMore = true
                // Example with extraVal 5 and totalItemsCount 40: last visible index 34 gives
                // false (34 < 35), and index 35 gives true. With no visible items the fallback
                // index is -7, which gives false.
                if (((callerObject as LazyColumnPaginatedViewModel).items.value as List<*>).isNotEmpty()) {
                    val listState = payload as LazyListState
                    val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    if ((lastVisible?.index ?: -(extraVal * 1.5).toInt())
                        < listState.layoutInfo.totalItemsCount - extraVal
                    ) {
                        shouldLoadMore = false
                    }
                }
                shouldLoadMore
            }
        }
    }
}
