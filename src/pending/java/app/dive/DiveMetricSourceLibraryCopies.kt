// Members of DiveMetricSource that are copies of library internals, moved here unchanged: a type
// transformer (the visit* methods and visitKind, which rebuild a type through the factory held in
// data), an annotated element (getAnnotations and the AnnotationSet constructor) and a typed
// transient receiver (the ItemValue constructor and getType, used only by
// app/descriptor/TransientState.java, which nothing creates). No other subclass or caller of
// DiveMetricSource uses them; this file stays out of the build.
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

abstract class DiveMetricSourceLibraryCopies : Attributed, Typed {
	val kind: Int
	var data: Any?

	constructor(type: ItemValue) {
		this.kind = 7
		this.data = type
	}

	override fun getType(): ItemValue {
		return data as ItemValue
	}

	constructor(annotations: AnnotationSet) {
		this.kind = 12
		this.data = annotations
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
}
