/*
 * Serves as a shared base whose kind decides what data holds: kind 8 keeps a ResponseCallback in
 * an AtomicReference for an NFC passcode exchange, kind 6 a list printed by toString, and
 * DiveDetailState a DiveDetail. completeResponse and onTranslationsChanged both take the callback
 * with getAndSet(null), so whichever runs first claims it and the other sees null, which gives at
 * most one delivery. The companion holds stateless helpers that read nullable JSON fields, build
 * parameter placeholder lists such as (?,?,?) and hex-dump bytes to a logger.
 */
package app.dive

import android.location.Location
import android.os.SystemClock
import apdu.ApduTransferChannel
import app.collections.EmptyCollections
import app.explore.report.DispatchLambda
import app.marker.Marker2
import app.marker.Query2
import app.support.SharedHelpers
import app.weather3.LabeledValue
import callback.ResponseCallback
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.ui.logs.chart.ApneaRecordsState
import com.garmin.android.apps.dive.ui.logs.chart.DiveDetailState
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.device.nfc.NfcPassCodeResponse
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import kotlin.jvm.functions.Function0
import org.slf4j.Logger
import mapholder.MapHolder
import nfc.transfer.NfcTransfer
import nfc.transfer.StateCode
import nfc.transfer.TransferListener
import org.json.JSONException
import org.json.JSONObject
import storage.database.PreparedStatementCache
import weather2.WindDto
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class DiveMetricSource : Marker2, TransferListener {
	val kind: Int
	var data: Any?

	constructor(callback: ResponseCallback) {
		this.kind = 8
		this.data = AtomicReference(callback)
	}

	constructor(source: Any?, kind: Int) {
		this.kind = kind
		this.data = source
	}

	override fun onNodeChanged(e: NfcTransfer) {
		// Transfers of any other type are ignored, so handleCommand only ever sees APDU channels.
		val channel = e as? ApduTransferChannel
		if (channel != null) {
			handleCommand(channel)
		}
	}

	override fun toString(): String {
		when (kind) {
			6 -> {
				val sb = StringBuilder()
				val list: List<*> = data as List<*>
				if (!list.isEmpty()) {
					// An empty list yields an empty string rather than the default object text.
					sb.append("values=").append(Arrays.toString(list.toTypedArray()))
				}
				return sb.toString()
			}
		}
		return super.toString()
	}

	override fun onTranslationsChanged(state: StateCode) {
		@Suppress("UNCHECKED_CAST")
		val callbackRef = data as AtomicReference<ResponseCallback?>
		val callback = callbackRef.getAndSet(null)
		// After a successful transfer the callback is dropped without being called. Any other
		// state reports failure through a response with code 25.
		if (callback != null && state != StateCode.SUCCESS) {
			val response = NfcPassCodeResponse().apply { responseCode = 25 }
			callback.accept(response)
		}
	}

	// The members below belong to single kinds; a kind that does not override one (the chart's
	// DiveDetailState and ApneaRecordsState) throws AbstractMethodError when it is called.

	open fun handleCommand(nfcPassCodeRequest: ApduTransferChannel): Unit = throw AbstractMethodError()

	companion object {

		@JvmStatic
		fun optDouble(json: JSONObject, key: String): Double? =
			try {
				// isNull is true for both a missing key and JSON null. A value that getDouble
				// cannot convert, such as "abc", also yields null instead of throwing.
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

		@JvmStatic
		fun buildPlaceholders(count: Int): String {
			// For example, count 3 gives "(?,?,?)": the first marker is written together with the
			// opening parenthesis and the loop adds count-1 more.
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
			// Only a missing or null key returns null. A non-object value makes getJSONObject
			// throw the declared JSONException.
			if (json.isNull(key)) return null

			val nested = json.getJSONObject(key)
			// Missing value or units inside the nested object become null fields of the
			// LabeledValue.
			val measurementValue = optDouble(nested, "value")
			val units = optText(nested, "units")

			return LabeledValue(units, measurementValue)
		}

		@JvmStatic
		fun logHexDump(logger: Logger, bs: ByteArray?) {
			if (bs == null) return

			val builder = StringBuilder()
			for (b in bs) {
				// Each byte is printed as two uppercase hex digits and a space, so 0x0A and -1
				// give "0A FF ".
				builder.append(String.format("%02X ", b))
			}

			logger.trace("Response:$builder")
		}
	}

	fun completeResponse(
		channel: ApduTransferChannel,
		response: NfcPassCodeResponse
	) {
		@Suppress("UNCHECKED_CAST")
		val callbackRef = data as AtomicReference<ResponseCallback?>
		val callback = callbackRef.getAndSet(null)
		// The callback is cleared before the transfer is ended, so an onTranslationsChanged that
		// runs afterwards finds null and cannot deliver a second response.
		NfcTransfer.end2(channel, StateCode.SUCCESS)
		callback?.accept(response)
	}

	val records: DiveRecords?
		get() = when (this) {
			is ApneaRecordsState -> apneaDive.records
			is DiveDetailState -> (data as DiveDetail).recordsBlocking
			else -> throw NoWhenBranchMatchedException()
		}

	val avgDepth: Float?
		get() = when (this) {
			is ApneaRecordsState -> apneaDive.avgDepth
			is DiveDetailState -> (data as DiveDetail).profile.averageDepth
			else -> throw NoWhenBranchMatchedException()
		}

	val avgHeartRate: Int?
		get() = when (this) {
			is ApneaRecordsState -> apneaDive.avgHr?.let { SharedHelpers.roundFloatToInt(it) }
			is DiveDetailState -> (data as DiveDetail).performance.avgHr
			else -> throw NoWhenBranchMatchedException()
		}

}
