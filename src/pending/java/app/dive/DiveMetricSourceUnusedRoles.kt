// Members of DiveMetricSource that no subclass or caller uses, moved here unchanged: copies of
// library internals (the normalized-cache record merge: resolveRecords, decodeRecords,
// mergeRecords; the SQL transacter's query notification: bindThreadLocal; key-manager message
// parsing: parseMessage, parseFrom, validate) and app roles that no constructor call reaches (the
// Location and kind-only constructors with parseWind, enqueue and unlockWrite; getItems and
// isAllEmpty; applyMetadata). This file stays out of the build.
package app.dive

import android.location.Location
import android.os.SystemClock
import apdu.ApduTransferChannel
import app.collections.CollectionsKt2
import app.collections.EmptyCollections
import app.collections.MapsKt
import app.descriptor.Typed
import app.explore.report.DispatchLambda
import app.marker.Marker2
import app.marker.Query2
import app.marker.ScopeState
import app.support.SharedHelpers
import app.weather3.LabeledValue
import cache.CacheBackend
import callback.ResponseCallback
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.logs.chart.ApneaRecordsState
import com.garmin.android.apps.dive.ui.logs.chart.DiveDetailState
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.device.nfc.NfcPassCodeResponse
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import content.ContentAware
import frame.FrameHolder
import kotlin.jvm.functions.Function0
import item.ItemValue
import logging.Logger2
import mapholder.MapHolder
import nfc.transfer.NfcTransfer
import nfc.transfer.StateCode
import nfc.transfer.TransferListener
import org.json.JSONException
import org.json.JSONObject
import record.RecordEntry
import storage.database.PreparedStatementCache
import util.Utils
import values.ValueEntry
import weather2.WindDto
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class DiveMetricSourceUnusedRoles : ApiRequest, ContentAware {
	val kind: Int
	var data: Any?

	constructor(location: Location) {
		this.kind = 11
		this.data = location
	}

	/**
	 * Kind 9 holds a lock and kind 10 holds nothing. Every other kind gets a frame queue sized for
	 * the 20-entry cap in enqueue.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			9 -> data = ReentrantReadWriteLock()
			10 -> data = null
			else -> {
				// static read; the value itself is unused
				val charTable = Utils.CHAR_TABLE
				data = ArrayDeque<Any?>(20)
			}
		}
	}

	override fun getItems(): List<Any?> {
		return data as List<Any?>
	}

	override fun isAllEmpty(): Boolean {
		// List equality matches any empty list here. A list counts as empty when it has no entries
		// or holds a single entry that is itself empty.
		return when (val list = data as List<*>) {
			emptyList<Any?>() -> true
			else -> list.size == 1 && (list[0] as ValueEntry).isEmpty()
		}
	}

	/**
	 * The calling thread must hold the write lock. Otherwise ReentrantReadWriteLock throws
	 * IllegalMonitorStateException.
	 */
	fun unlockWrite() {
		(data as ReentrantReadWriteLock).writeLock().unlock()
	}

	/**
	 * Frames offered while the queue already holds 20 are silently dropped.
	 */
	fun enqueue(holder: FrameHolder) {
		@Suppress("UNCHECKED_CAST")
		val queue = data as ArrayDeque<Any?>
		if (queue.size < 20) {
			queue.offer(holder)
		}
	}

	fun resolveRecords(
		recordSet: Collection<*>,
		cacheHeaders: MapHolder
	): Set<Any?> {
		val headers =
			cacheHeaders.map as Map<*, *>
		// This header short-circuits everything, including the backend lookup.
		if (headers.containsKey("do-not-store")) {
			return EmptyCollections.EMPTY_SET
		}
		val source: CacheBackend? = data as CacheBackend?
		val result: Set<Any?> =
			source?.resolveRecords(recordSet, cacheHeaders)
				?: EmptyCollections.EMPTY_SET
		val set: MutableSet<Any?> = HashSet<Any?>()
		val first = ArrayList<Any?>(
			CollectionsKt2.sizeOrDefault(recordSet, 10)
		)
		for (b in recordSet) {
			first.add((b as RecordEntry).key)
		}
		val collection: Iterable<*> = decodeRecords(first, cacheHeaders)
		val initialCapacity =
			MapsKt.capacityOf(
				CollectionsKt2.sizeOrDefault(collection, 10)
			)
		// The map capacity never goes below 16.
		val cap = if (initialCapacity < 16) 16 else initialCapacity
		val linkedHashMap: MutableMap<Any?, Any?> =
			LinkedHashMap(cap)
		// On duplicate keys the later record replaces the earlier one. A record with no decoded
		// match is merged against null.
		for (any in collection) {
			linkedHashMap[(any as RecordEntry).key] = any
		}
		for (entry in recordSet) {
			set.addAll(
				mergeRecords(
					entry as RecordEntry,
					linkedHashMap[entry.key] as RecordEntry?,
					cacheHeaders
				)
			)
		}
		// The result is the union of the backend's records and the merged per-record results.
		val hashSet: MutableSet<Any?> = HashSet()
		hashSet.addAll(result)
		hashSet.addAll(set)
		return hashSet
	}

	open fun parseMessage(bytes: com.google.crypto.tink.shaded.protobuf.a_2): Any? = throw AbstractMethodError()

	open fun decodeRecords(items: ArrayList<Any?>, request: MapHolder): Collection<Any?> = throw AbstractMethodError()

	@Throws(JSONException::class)
	fun parseWind(stats: Int?, json: JSONObject): WindDto? {
		if (json.isNull("wind")) return null
		val wind = json.getJSONObject("wind")
		// elapsedRealtime counts from boot, not wall-clock time.
		val timestamp = SystemClock.elapsedRealtime()
		val average = optMeasurement(wind, "speed")?.let { speedMeasurement ->
			// speeds outside 0 until 65535 are reported as zero
			if (speedMeasurement.value?.let { it < 0.0 || it >= 65535.0 } == true) {
				LabeledValue(speedMeasurement.units, 0.0)
			} else {
				speedMeasurement
			}
		}
		val description = optText(wind, "directionString")
		val heading = optInteger(wind, "direction")
		// Valid only on the Location constructor.
		val location = data as Location
		return WindDto(timestamp, location, stats, average, description, heading)
	}

	open fun mergeRecords(
		record: RecordEntry,
		cached: RecordEntry?,
		request: MapHolder
	): Set<Any?> = throw AbstractMethodError()

	@Throws(InvalidProtocolBufferException::class)
	open fun parseFrom(stream: com.google.crypto.tink.shaded.protobuf.i): com.google.crypto.tink.shaded.protobuf.a_2 = throw AbstractMethodError()

	open fun applyMetadata(metadata: VideoMetadata): Unit = throw AbstractMethodError()

	@Throws(GeneralSecurityException::class)
	open fun validate(message: com.google.crypto.tink.shaded.protobuf.a_2): Unit = throw AbstractMethodError()

	/**
	 * Inside a transaction on this thread, the builder is stored under i for later use. The first
	 * binding for i wins. With no transaction, the queries run at once.
	 */
	fun bindThreadLocal(
		i: Int,
		builder: Function0<*>
	) {
		val scopeState = (data as PreparedStatementCache).transactions.get() as ScopeState?
		if (scopeState != null) {
			@Suppress("UNCHECKED_CAST")
			val bindings: MutableMap<Int, DispatchLambda> =
				scopeState.bindings as MutableMap<Int, DispatchLambda>
			if (!bindings.containsKey(i)) {
				val local = ThreadLocal<Any?>()
				local.set(builder)
				bindings[i] = DispatchLambda(local, 17)
			}
			return
		}
		val collection: Iterable<*> = builder.invoke() as Iterable<*>
		for (next in collection) {
			(next as Query2).execute()
		}
	}
}
