/*
 * Builds one adapter class whose behaviour is picked by an integer kind and an untyped payload
 * that its constructors set together. It serves as a chart axis formatter for pool apnea interval
 * labels, a packet listener for a multi-link transport, an NFC transaction callback for owner-data
 * commands, a GraphQL input marshaller, a reader over a random-access file and a tracker for one
 * shown dialog. Only onErrorCode, onResponse2 and marshal branch on kind; every other method casts
 * payload straight to the type it needs. Calling a method on an instance built for another role
 * therefore throws ClassCastException. Incoming packets and close share the transport's lock, and
 * showDialog replaces the payload each time it runs.
 */
package app.dive.adapter

import kotlinx.coroutines.GlobalScope
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import device.bluetooth.DeviceTransform
import app.dive.support.DiveRenderHelper
import config2.ServerEnvironment
import app.filetransfer.sync.GcUploadAgent
import app.handler.MultiRoleHandler
import app.util2.DynamicSettingsLogger
import app.filetransfer6.MlrTransport
import app.filetransfer6.ProgressNotifier
import app.dispatch3.MultiLinkListener
import nfc.CommandHandler
import callback.ResponseCallback
import nfc.ContentType
import nfc.NfcServiceDispatcher
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import app.passcode2.CreateOwnerDataCallback
import app.protocol.isSuccessfulResponse
import app.util5.AppHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.network.gcs.dto.activity.getChartValue
import com.garmin.android.apps.dive.type.ExperienceLevelListWriter
import com.garmin.android.apps.dive.type.FourFieldKey
import com.garmin.android.apps.dive.type.LanguageKey
import com.garmin.android.apps.dive.type.LevelSiteTagWriter
import com.garmin.android.apps.dive.type.NineFieldKey
import com.garmin.android.apps.dive.type.ObjectPairKey
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.type.SevenFieldKey
import com.garmin.android.apps.dive.type.SingleFieldKey
import com.garmin.android.apps.dive.type.SiteTagListWriter
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.CommonActionHandler
import com.garmin.device.filetransfer.mlr.MLRTransportException
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DelegatingAdapter : com.apollographql.apollo.api.internal.InputFieldMarshaller, IAxisValueFormatter, MultiLinkListener, TransactionCallback{

    /**
     * Kind 18 keeps the function as its payload and shows a two-button dialog at once, so the
     * context must be able to show a dialog when this runs. Only the first button gets a handler,
     * built from this adapter.
     */
    constructor(context: BaseActivity, payload: kotlin.jvm.functions.Function0<*>) {
        kind = 18
        this.payload = payload

        val title = context.getString(R.string.master_station_disconnect_dialog_title)

        ButtonDialog(context).apply {
            titleText = title
            setFirstButtonDefault(context.getString(R.string.ok_message), CommonActionHandler(this@DelegatingAdapter, 0))
            setSecondButtonDefault(context.getString(R.string.no_message))
            show()
        }
    }

    /**
     * Fixed at construction; only onErrorCode, onResponse2 and marshal read it.
     */
    val kind: Int
    /**
     * Its type depends on the constructor used, and each method casts it to the type that method
     * expects; showDialog is the only method that reassigns it.
     */
    var payload: Any? = null

    /** Kind 8's logger, the payload that constructor gives it. */
    val logger: DynamicSettingsLogger
        get() = payload as DynamicSettingsLogger

    /**
     * Kinds 8, 11 and 27 get their own payloads. The other kinds, which got an
     * IntervalLimiter(500L), are in AttachTankSensorsContinuationUnusedRoles.
     */
    constructor(kind: Int) {
        this.kind = kind
        // For example, kind 11 starts with an empty HashSet, and kind 27 starts with a state flow
        // holding null. Any other value throws IllegalArgumentException after kind is already
        // assigned.
        when (kind) {
            8 -> {
                payload = DynamicSettingsLogger("UICompositionLoader", "")
            }
            11 -> {
                payload = HashSet<Any?>()
            }
            27 -> {
                payload = kotlinx.coroutines.flow.MutableStateFlow(null)
            }
            else -> throw IllegalArgumentException("kind")
        }
    }

    // Sets only the kind; the payload stays null.
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") marker: Boolean) {
        this.kind = kind
    }

    constructor(file: File) {
        kind = 7
        // Opened read-only, so a missing file throws FileNotFoundException here; length and
        // readBytes read through this handle.
        this.payload = RandomAccessFile(file, "r")
    }

    /**
     * No check ties the payload to the kind, so the caller must pass the type that the kind's
     * methods cast to.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(context: Context) {
        // Kind 5 holds a DeviceTransform built from the context with false as its second argument.
        kind = 5
        val deviceTransform =
            DeviceTransform(
                context,
                false
            )
        this.payload = deviceTransform
    }

    override fun getFormattedValue(value: Float, axisBase: AxisBase): String {
        // Branches are tried in order and the first equal chart value wins. If getChartValue gives
        // 2 for STA, then an axis value of 2.0f is labelled STA; a null chart value never equals
        // the non-null axis value.
        val type: PoolApneaIntervalType? = when(value) {
            getChartValue(PoolApneaIntervalType.DYN)?.toFloat() -> {
                PoolApneaIntervalType.DYN
            }
            getChartValue(PoolApneaIntervalType.STA)?.toFloat() -> {
                PoolApneaIntervalType.STA
            }
            getChartValue(PoolApneaIntervalType.REST)?.toFloat() -> {
                PoolApneaIntervalType.REST
            }
            else -> null
        }

        // The cast runs even when no type matched, so the payload must be a Context; an unmatched
        // value yields an empty label.
        val context = payload as Context
        var label = ""
        if (type != null) {
            label = type.displayString(context)?: ""
        }
        return label
    }

    override fun onPacket(
        channel: Int,
        data: ByteArray,
    ) {
        // compareAndSet makes exactly one packet after activation count as the configure response,
        // even when packets arrive concurrently. A first byte of 0 completes the scope with the
        // whole array, and an empty array throws ArrayIndexOutOfBoundsException.
        if ((payload as MlrTransport).active.compareAndSet(true, false)) {
            if (data[0].toInt() == 0) {
                (payload as MlrTransport).scope.complete(data)
            } else {
                (payload as MlrTransport).link.trace("Invalid configure response: ${AppHelpers.toHexString(data)}")
                (payload as MlrTransport).scope.completeExceptionally(MLRTransportException("Invalid configure response", null))
            }
        } else {
            val relevantConnection = (payload as MlrTransport).pendingRequest
            // Data is dropped when a watchdog exists but its job is no longer active. When there is
            // no watchdog, the data is still written.
            if (relevantConnection != null && !relevantConnection.job.isActive) {
                return
            }

            // Writes to the data sink are serialized on the transport lock.
            val transport = payload as MlrTransport
            // The size is read under the same lock as the write, so it already includes this
            // packet.
            val updatedBufferSize = synchronized(transport.lock) {
                val dataSink =
                    transport.transferState ?: run {
                        transport.link.warn("Received data on write pipe")
                        // This return leaves onPacket as a whole, so no size change is
                        // reported.
                        return
                    }
                try {
                    dataSink.write(data)
                } catch (e: Exception) {
                    transport.link.error("Close pipe after failed dataSink.write", e)
                    // close takes the same lock again while this thread holds it, which works
                    // because JVM monitors are reentrant.
                    close(e)

                    return
                }

                // Runs only after a successful write, so a failed write or a missing sink never
                // resets the watchdog.
                transport.pendingRequest?.reset()

                dataSink.getSize()
            }
            @Suppress("UNCHECKED_CAST")
            val notify = ProgressNotifier(transport, updatedBufferSize, null) as suspend CoroutineScope.() -> Unit
            // Launched on GlobalScope, so onPacket returns without waiting for the progress
            // notification, and no caller scope can cancel it.
            GlobalScope.launch(block = notify)
        }
    }

    override fun onErrorCode(code: Int) {
        // Kind 28 reports to a CreateOwnerDataCallback and kind 25 to the delete-owner-data
        // callback; a missing response counts as false. The other kinds only log.
        when (kind) {
            28 -> {
                CommandHandler.LOG.debug("No response for CREATE_OWNER_DATA")
                (payload as CreateOwnerDataCallback).accept(false)
            }
            25 -> {
                CommandHandler.LOG.debug("No response for DELETE_OWNER_DATA")
                (payload as ResponseCallback).accept(false)
            }
            else -> {
                (payload as NfcServiceDispatcher).logger.info("onFailedToReceiveResponse: $code")
            }
        }
    }

    override fun onResponse2(message: NfcTransportMessage) {
        // Each kind checks the response against its own content type: kind 28 against
        // CREATE_OWNER_DATA and kind 25 against WALLET_UPDATE_REQUEST_RESPONSE. The result then
        // goes to that kind's callback.
        when (kind) {
            28 -> {
                CommandHandler.LOG.debug("Received CREATE_OWNER_DATA")
                val isSuccess = isSuccessfulResponse(message, ContentType.CREATE_OWNER_DATA)
                (payload as CreateOwnerDataCallback).accept(isSuccess)
            }
            25 -> {
                CommandHandler.LOG.debug("Received DELETE_OWNER_DATA")
                val isSuccess = isSuccessfulResponse(message, ContentType.WALLET_UPDATE_REQUEST_RESPONSE)
                (payload as ResponseCallback).accept(isSuccess)
            }
            else -> {
                (payload as NfcServiceDispatcher).logger.info("onResponse: [type: ${message.msgId}]")
            }
        }
    }

    /**
     * Kinds 12, 13 and 15 always write every field, even when its value is null. Kind 16 and the
     * other kinds write a field only when its defined flag is set, so an unset field is left out rather
     * than written as null.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        when (kind) {
            12 -> {
                // A null corner value is written as a null object; a non-null one is wrapped in
                // DiveRenderHelper with 15.
                val bounds = payload as ObjectPairKey
                writer.writeObject(
                    "northeastCorner",
                    bounds.first.value?.let { DiveRenderHelper(it, 15) },
                )
                writer.writeObject(
                    "southwestCorner",
                    bounds.second.value?.let { DiveRenderHelper(it, 15) },
                )
            }
            13 -> {
                val siteUpdate = payload as SevenFieldKey
                // A null field writes a null list; otherwise a writer is supplied that is built
                // from this adapter, not from the field's value.
                writer.writeList(
                    "altNamesAdded",
                    siteUpdate.first.value?.let {
                        ExperienceLevelListWriter(this, 0)
                    },
                )
                writer.writeList(
                    "altNamesRemoved",
                    siteUpdate.second.value?.let {
                        SiteTagListWriter(this, 0)
                    },
                )
                writer.writeList(
                    "expLevelsAdded",
                    siteUpdate.third.value?.let {
                        LevelSiteTagWriter(this, 0)
                    },
                )
                writer.writeList(
                    "expLevelsRemoved",
                    siteUpdate.fourth.value?.let {
                        ExperienceLevelListWriter(this, 1)
                    },
                )
                writer.writeObject(
                    "location",
                    siteUpdate.fifth.value?.let { DiveRenderHelper(it, 15) },
                )
                writer.writeList(
                    "siteTagsAdded",
                    siteUpdate.sixth.value?.let {
                        SiteTagListWriter(this, 1)
                    },
                )
                writer.writeList(
                    "siteTagsRemoved",
                    siteUpdate.seventh.value?.let {
                        LevelSiteTagWriter(this, 1)
                    },
                )
            }
            15 -> {
                val search = payload as NineFieldKey
                // Each value is cast to the writer's type, so a value of another type throws
                // ClassCastException, while null is written as null.
                writer.writeDouble("boundingBoxDecay", search.first.value as Double?)
                writer.writeDouble("boundingBoxOffsetPercentage", search.second.value as Double?)
                writer.writeDouble("boundingBoxScalePercentage", search.third.value as Double?)
                writer.writeDouble("decay", search.fourth.value as Double?)
                writer.writeInt("maxExpansions", search.fifth.value as Int?)
                writer.writeDouble("nameBoost", search.sixth.value as Double?)
                writer.writeString("offset", search.seventh.value as String?)
                writer.writeString("scale", search.eighth.value as String?)
                writer.writeInt("slop", search.ninth.value as Int?)
            }
            16 -> {
                // Only the first field of the payload is used.
                val altName = (payload as SingleFieldKey).first
                if (altName.defined) {
                    writer.writeString("altName", altName.value as String?)
                }
            }
            else -> {
                // Any kind other than 12, 13, 15 and 16 reaches this branch, so its payload must
                // be a FourFieldKey. For example, starRating defined as null writes a null
                // starRating, while an undefined one is omitted.
                val review = payload as FourFieldKey
                val mediaUUIDs = review.first
                if (mediaUUIDs.defined) {
                    writer.writeList(
                        "mediaUUIDs",
                        mediaUUIDs.value?.let {
                            DiveRenderHelper(it, 18)
                        },
                    )
                }
                val reviewText = review.second
                if (reviewText.defined) {
                    writer.writeObject(
                        "reviewText",
                        reviewText.value?.let {
                            MultiRoleHandler(it as LanguageKey, 12)
                        },
                    )
                }
                val reviewTextRemoved = review.third
                if (reviewTextRemoved.defined) {
                    writer.writeBoolean("reviewTextRemoved", reviewTextRemoved.value as Boolean?)
                }
                val starRating = review.fourth
                if (starRating.defined) {
                    writer.writeInt("starRating", starRating.value as Int?)
                }
            }
        }
    }

    override fun onStatus(code: Int) {
        // The status code is ignored, and any status closes the link normally.
        close(null)
    }

    /**
     * The pipe is failed outside the lock. The watchdog is completed normally when e is null, as
     * from onStatus, and exceptionally otherwise.
     */
    fun close(e: Exception?) {
        // Fail the data pipe with the given error, or a closed error when there is none.
        (payload as MlrTransport).scope.completeExceptionally(e ?: MLRTransportException("Multi-Link service closed", null))

        // Complete the watchdog on the transport lock.
        synchronized((payload as MlrTransport).lock) {
            if (e == null) {
                (payload as MlrTransport).pendingRequest?.complete(Unit)
            } else {
                (payload as MlrTransport).pendingRequest?.fail(e)
            }
        }
    }

    @Throws(IOException::class)
    fun length(): Int = (payload as RandomAccessFile).length().toInt()

    /**
     * Reads up to [length] bytes and copies them into [destination] at [offset],
     * returning the amount of bytes read.
     */
    @Throws(IOException::class)
    fun readBytes(destination: ByteArray, offset: Int, length: Int): Int {
        // Reading starts at the file's current pointer and moves it forward, so consecutive calls
        // continue where the last one stopped.
        val file = payload as RandomAccessFile
        // Clamps the request to the bytes left, so a 100-byte file at pointer 90 asked for 32
        // reads at most 10. At the end of the file this gives 0 and the loop never runs.
        val length = minOf((file.length() - file.filePointer).toInt(), length)
        var amountOfBytesRead = 0
        // RandomAccessFile.read may return fewer bytes than asked, so it repeats until the clamped
        // count is reached or -1 signals end of file. destination must have room from offset for
        // length bytes.
        while (amountOfBytesRead < length) {
            val readByte =
                file.read(
                    destination,
                    offset + amountOfBytesRead,
                    length - amountOfBytesRead,
                )
            if (readByte == -1) {
                break
            }
            amountOfBytesRead += readByte
        }
        return amountOfBytesRead
    }

    /**
     *  Dismiss the previous dialog and show this one.
     *  Ensure the tracked and shown dialog are the same.
     */
    fun showDialog(dialog: Dialog) {
        (payload as Dialog?)?.dismiss()
        // On the first call the payload is null, so nothing is dismissed; a payload that is not a
        // Dialog throws here.
        payload = dialog
        dialog.show()
    }

}
