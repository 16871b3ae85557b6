package app.dive

import android.location.Location
import android.os.SystemClock
import annotations.AnnotationSet
import annotations.Attributed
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

/**
 * data holds a different type per constructor and kind. Each method casts it to the type that its
 * constructor stored.
 */
abstract class DiveMetricSource : ApiRequest, Marker2, ContentAware, Typed, TransferListener,
	Attributed {
	val kind: Int
	var data: Any?

	constructor(location: Location) {
		this.kind = 11
		this.data = location
	}

	constructor(annotations: AnnotationSet) {
		this.kind = 12
		this.data = annotations
	}

	constructor(type: ItemValue) {
		this.kind = 7
		this.data = type
	}

	/**
	 * Wrapped in an AtomicReference so that onTranslationsChanged and completeResponse, which both
	 * take it with getAndSet(null), deliver to it at most once between them.
	 */
	constructor(callback: ResponseCallback) {
		this.kind = 8
		this.data = AtomicReference(callback)
	}

	constructor(source: Any?, kind: Int) {
		this.kind = kind
		this.data = source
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

	override fun onNodeChanged(e: NfcTransfer) {
		val channel = e as? ApduTransferChannel
		if (channel != null) {
			handleCommand(channel)
		}
	}

	/**
	 * The calling thread must hold the write lock. Otherwise ReentrantReadWriteLock throws
	 * IllegalMonitorStateException.
	 */
	fun unlockWrite() {
		(data as ReentrantReadWriteLock).writeLock().unlock()
	}

	override fun visitTypeVariable(t: DatePickerBlock): ActionListener {
		return t
	}

	/**
	 * The same instance is returned when the child is unchanged, so callers can compare by
	 * identity. The factory is used only when something changed.
	 */
	override fun visitIntersection(type: TerminalNode): ActionListener {
		val n = type.first.accept(this)
		return if (type.first === n) type else (data as EditorActionListener).createIntersection(n)
	}

	override fun visitCaptured(type: ActivityTsbBinding): ActionListener {
		val n = type.first.accept(this)
		return if (type.first === n) type else (data as EditorActionListener).createCaptured(n)
	}

	override fun getAnnotations(): AnnotationSet {
		return data as AnnotationSet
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

	override fun getType(): ItemValue {
		return data as ItemValue
	}

	override fun visitNothing(): ActionListener {
		return ActionListener.NOTHING
	}

	override fun visitSimpleType(t: ConsentAction): ActionListener {
		return t
	}

	override fun visitFlexible(type: DeviceBackUpClickHandler): ActionListener {
		val lower = type.first.accept(this)
		val n = type.second
		val upper = n.accept(this)
		return if (type.first === lower && n === upper) type else (data as EditorActionListener).createFlexible(
			lower,
			upper
		)
	}

	override fun visitAny(): ActionListener {
		return ActionListener.ANY
	}

	override fun visitDefinitelyNotNull(t: ActivityTsbBinding): ActionListener {
		val n = t.first.accept(this)
		if (n === t.first) return t
		val factory = data as EditorActionListener
		// A KIND result is returned unwrapped instead of being rebuilt.
		return if (n !== ActionListener.KIND) factory.createDefinitelyNotNull(
			ActivityTsbBinding(n, 0)
		) else n
	}

	override fun visitRawType(type: AlertTypes): ActionListener {
		val lower = type.first.accept(this)
		val n = type.second
		val upper = n.accept(this)
		return if (type.first === lower && type.second === upper) type else (data as EditorActionListener).createRawType(
			lower,
			upper
		)
	}

	/**
	 * Always rebuilt, even when neither part changed.
	 */
	override fun visitCapturedStar(type: CapturedStarType): ActionListener {
		val n = type.first.accept(this)
		val n2 = type.second.accept(this)
		return (data as EditorActionListener).createCapturedStar(
			n,
			n2
		)
	}

	override fun visitKind(): AllDiverCertificationsUpdateScope {
		return ActionListener.KIND
	}

	override fun toString(): String {
		when (kind) {
			6 -> {
				val sb = StringBuilder()
				val list: List<*> = data as List<*>
				if (!list.isEmpty()) {
					sb.append("values=").append(Arrays.toString(list.toTypedArray()))
				}
				return sb.toString()
			}
		}
		return super.toString()
	}

	/**
	 * A failed state delivers response code 25. On success the callback is only cleared, without
	 * being called.
	 */
	override fun onTranslationsChanged(state: StateCode) {
		@Suppress("UNCHECKED_CAST")
		val callbackRef = data as AtomicReference<ResponseCallback?>
		val callback = callbackRef.getAndSet(null)
		if (callback != null && state != StateCode.SUCCESS) {
			val response = NfcPassCodeResponse().apply { responseCode = 25 }
			callback.accept(response)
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

	// The members below belong to single kinds; a kind that does not override one (the chart's
	// DiveDetailState and ApneaRecordsState) throws AbstractMethodError when it is called.
	open fun parseMessage(bytes: com.google.crypto.tink.shaded.protobuf.a_2): Any? = throw AbstractMethodError()

	open fun decodeRecords(items: ArrayList<Any?>, request: MapHolder): Collection<Any?> = throw AbstractMethodError()

	open fun handleCommand(nfcPassCodeRequest: ApduTransferChannel): Unit = throw AbstractMethodError()

	companion object {

		// org.json's isNull is also true for a missing key, so absent, null or mistyped values all
		// give null.
		@JvmStatic
		fun optDouble(json: JSONObject, key: String): Double? =
			try {
				if (json.isNull(key)) null else json.getDouble(key)
			} catch (e: JSONException) {
				null
			}

		@JvmStatic
		fun optInteger(json: JSONObject, key: String): Int? =
			try {
				if (json.isNull(key)) null else json.getInt(key)
			} catch (e: JSONException) {
				null
			}

		// For example, 3 gives "(?,?,?)" and 0 gives "()".
		@JvmStatic
		fun buildPlaceholders(count: Int): String {
			return when (count) {
				0 -> "()"
				else -> buildString(count + 2) {
					append("(?")
					for (i in 1 until count) append(",?")
					append(')')
				}
			}
		}

		@JvmStatic
		fun optText(json: JSONObject, key: String): String? =
			try {
				if (json.isNull(key)) null else json.getString(key)
			} catch (e: JSONException) {
				null
			}

		@JvmStatic
		@Throws(JSONException::class)
		fun optMeasurement(json: JSONObject, key: String): LabeledValue? {
			if (json.isNull(key)) return null

			val nested = json.getJSONObject(key)
			val measurementValue = optDouble(nested, "value")
			val units = optText(nested, "units")

			return LabeledValue(units, measurementValue)
		}

		@JvmStatic
		fun logHexDump(logger: Logger2, bs: ByteArray?) {
			if (bs == null) return

			val builder = StringBuilder()
			for (b in bs) {
				builder.append(String.format("%02X ", b))
			}

			logger.trace("Response:$builder")
		}
	}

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

	fun completeResponse(
		channel: ApduTransferChannel,
		response: NfcPassCodeResponse
	) {
		@Suppress("UNCHECKED_CAST")
		val callbackRef = data as AtomicReference<ResponseCallback?>
		// The callback is cleared before the transfer ends, so any state change that follows finds
		// nothing to deliver.
		val callback = callbackRef.getAndSet(null)
		NfcTransfer.end2(channel, StateCode.SUCCESS)
		callback?.accept(response)
	}

	/**
	 * Defined only for these two subclasses. Any other subclass throws.
	 */
	val records: DiveRecords?
		get() = when (this) {
			is ApneaRecordsState -> apneaDive.getRecords()
			is DiveDetailState -> (data as DiveDetail).getRecordsBlocking()
			else -> throw NoWhenBranchMatchedException()
		}

	val avgDepth: Float?
		get() = when (this) {
			is ApneaRecordsState -> apneaDive.getAvgDepth()
			is DiveDetailState -> (data as DiveDetail).getProfile().getAverageDepth()
			else -> throw NoWhenBranchMatchedException()
		}

	val avgHeartRate: Int?
		get() = when (this) {
			is ApneaRecordsState -> apneaDive.getAvgHr()?.let { SharedHelpers.roundFloatToInt(it) }
			is DiveDetailState -> (data as DiveDetail).getPerformance().getAvgHr()
			else -> throw NoWhenBranchMatchedException()
		}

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
