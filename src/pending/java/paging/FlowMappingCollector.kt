/*
 * Flow collector that transforms each emitted value according to its kind number and passes the
 * result downstream. The kinds pull media out of paging data, test a count for being positive,
 * filter nulls, and map pairing events to percentages. Others sort activities, check a dive's
 * fetch source, and turn Compose sizes or constraints into Size2. The rest gather id sets from
 * cached edits and records. Several kinds drop a value instead of forwarding it, so downstream may
 * see fewer emissions than upstream.
 */
package paging

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.device2.CachedInProgressDiveEdit
import app.device2.CachedInProgressGearEdit
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenVideoData
import app.dive.util3.ServerResponse
import app.size.PixelBudgetCache
import app.size.Size2
import app.size.SizeResolver
import app.support.SharedHelpers
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent
import com.garmin.android.apps.dive.ui.home.ActivityComparator
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import dive.records.CachedDiveRecord
import kotlinx.coroutines.flow.FlowCollector

public class FlowMappingCollector<T>(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (this.kind) {
            // Keeps the image media of image entries and the video media of video entries, in
            // paging order; other items and null media are skipped.
            0 -> {
                val data = (value as PagingResponse).data
                val list = ArrayList<Any>()
                for (item in data) {
                    val imageMedia = if (item is FullScreenImageData) {
                        item.imageMedia
                    } else if (item is FullScreenVideoData) {
                        item.videoMedia
                    } else {
                        null
                    }
                    if (imageMedia != null) {
                        list.add(imageMedia)
                    }
                }
                this.downstream.emit(list)
            }
            1 -> {
                // The value is truncated to Int before the test, so 0.7 gives false, as do 0 and
                // negatives.
                this.downstream.emit((value as Number).toInt() > 0)
            }
            2 -> {
                // Nulls are dropped instead of being forwarded.
                if (value != null) {
                    this.downstream.emit(value)
                }
            }
            3 -> {
                val devicePairingEvent = value as DevicePairingEvent?
                val progress = when (devicePairingEvent) {
                    null -> 0
                    DevicePairingEvent.Started -> 0
                    DevicePairingEvent.Connecting -> 30
                    DevicePairingEvent.Connected -> 30
                    DevicePairingEvent.RetrievingXml -> 50
                    DevicePairingEvent.RetrievedXml -> 55
                    DevicePairingEvent.Registered -> 80
                    DevicePairingEvent.SyncFinished -> 100
                    DevicePairingEvent.NetworkFailure -> 0
                    DevicePairingEvent.DeviceFailure -> 0
                    DevicePairingEvent.Completed -> 100
                }
                this.downstream.emit(progress)
            }
            4 -> {
                // The sorted copy is emitted and the input list is not changed; kind 5 differs
                // only in passing 2 to ActivityComparator.
                this.downstream.emit((value as List<Any?>).sortedWith(ActivityComparator(3) as Comparator<Any?>))
            }
            5 -> {
                this.downstream.emit((value as List<Any?>).sortedWith(ActivityComparator(2) as Comparator<Any?>))
            }
            6 -> {
                val serverResponse = value as ServerResponse?
                var fetchSource: DiveDataViewModel.FetchSource? = null
                if (serverResponse != null) {
                    val diveDetailData = serverResponse.result as DiveDetailData?
                    if (diveDetailData != null) {
                        fetchSource = diveDetailData.fetchSource
                    }
                }
                // Emits true unless the dive detail came from the server, so a null response, a
                // null result or a null fetch source all give true.
                this.downstream.emit(fetchSource != DiveDataViewModel.FetchSource.Server)
            }
            7 -> {
                val size = value as Size
                // Unspecified maps to the default size, sizes below half a pixel to none
                val resolvedSize = if (size == Size.Unspecified) {
                    Size2.DEFAULT
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    Size2(
                        if (!size.width.isInfinite() && !size.width.isNaN()) PixelBudgetCache(SharedHelpers.roundFloatToInt(size.width)) else SizeResolver,
                        if (!size.height.isInfinite() && !size.height.isNaN()) PixelBudgetCache(SharedHelpers.roundFloatToInt(size.height)) else SizeResolver
                    )
                } else {
                    null
                }
                if (resolvedSize != null) {
                    this.downstream.emit(resolvedSize)
                }
            }
            8 -> {
                val constraints = value as Constraints
                // Zero constraints emit nothing. Otherwise an unbounded axis uses SizeResolver:
                // maxWidth 300 with an unbounded height gives PixelBudgetCache(300) and
                // SizeResolver.
                val resolvedSize = if (constraints.isZero) {
                    null
                } else {
                    Size2(
                        if (constraints.hasBoundedWidth) PixelBudgetCache(constraints.maxWidth) else SizeResolver,
                        if (constraints.hasBoundedHeight) PixelBudgetCache(constraints.maxHeight) else SizeResolver
                    )
                }
                if (resolvedSize != null) {
                    this.downstream.emit(resolvedSize)
                }
            }
            9 -> {
                val cachedInProgressEdits = value as Iterable<CachedInProgressDiveEdit>
                // The LinkedHashSet drops duplicate ids but keeps first-seen order; edits whose
                // detail id is null are skipped.
                val updatedDivesForSync = LinkedHashSet<Long>()
                for (cachedEdit in cachedInProgressEdits) {
                    val cachedInProgressEditProgressActivity = cachedEdit.detail
                    val last = cachedInProgressEditProgressActivity.id
                    if (last != null) {
                        updatedDivesForSync.add(last)
                    }
                }
                this.downstream.emit(updatedDivesForSync)
            }
            10 -> {
                val cachedInProgressEdits2 = value as Iterable<CachedInProgressGearEdit>
                // Same as kind 9, but it collects gear ids and skips edits with a null gear id.
                val updatedGearForSync = LinkedHashSet<Long>()
                for (cachedEdit2 in cachedInProgressEdits2) {
                    val cachedInProgressEditGetGear = cachedEdit2.gear
                    val last2 = cachedInProgressEditGetGear.gearId
                    if (last2 != null) {
                        updatedGearForSync.add(last2)
                    }
                }
                this.downstream.emit(updatedGearForSync)
            }
            else -> {
                // Any kind not matched above lands here and collects each record's
                // startTimerTimestamp, not an id field; duplicates and nulls are dropped.
                val syncedDiveRecords = value as Iterable<CachedDiveRecord>
                val syncedDiveIds = LinkedHashSet<Long>()
                for (cachedDiveRecord in syncedDiveRecords) {
                    val cachedDiveRecordGetDetail = cachedDiveRecord.detail
                    val l = cachedDiveRecordGetDetail.startTimerTimestamp
                    if (l != null) {
                        syncedDiveIds.add(l)
                    }
                }
                this.downstream.emit(syncedDiveIds)
            }
        }
    }
}
