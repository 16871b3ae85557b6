package app.dispatch2

import actions.Action
import actions.ValueAction
import analytics.AnalyticsEvent
import analytics.AnalyticsListener
import analytics.AnalyticsLogging
import analytics.AnalyticsSource
import analytics.EventFilter
import android.app.Activity
import android.companion.AssociationInfo
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.compose.foundation.pager.PagerState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import animation.ShapeAnimation
import appstate.AppContext
import appstate.PagerHolder
import association.AssociationCallback
import app.network.ServiceAvailability
import bindings.PickerBinding
import bitmappool.BitmapPool
import blocks.BlockMath
import bluetooth.BluetoothAddresses
import bytes.ByteOps
import callbacks.ResultCallback
import checks.Preconditions
import cipherutil.EngineFactory
import cipherutil.KeySizes
import cleanup.MacAddressTask
import clicks.PositiveClickListener
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.SettingsTunnel
import com.garmin.android.apps.dive.ui.UserSettingsTask
import com.garmin.android.apps.dive.ui.common.VideoMediaModel
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.proto.generated.GDISmartProto
import com.garmin.sync.UploadConfigurationLoader.UploadConfigurationException
import com.garmin.sync.gc.exception.ServerException
import com.garmin.ui.ImageIconView
import com.garmin.ui.pickers.IGenericListItem
import common.Utilities
import app.crypto2.BlockCipherOperation
import database.DatabaseProvider
import decoding.DecodeOptions
import decoding.HeaderParser
import app.rensalia.proto.DeviceInfo2
import dialogs.DialogFactory
import download.DeviceMessage
import download.DownloadError
import download.DownloadedFile
import drawables.BitmapDrawableTranscoder
import estimates.GoalEstimate
import estimates.StrideEstimate
import files.FileStore
import certifications.filter.compose.ForwardingCallback
import gif.AnimatedDrawable
import headers.RequestHeaders
import imageresources.ImageResource
import intervals.IntervalSource
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.UUID
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import listeners.ResultListener
import logging.Logger2
import logging.LoggerProvider
import mac.MacAddresses
import masks.Mask
import media.MediaItemView
import app.carousel.MediaViewHolder
import app.transfer.FileMetadata
import org.joda.time.DateTime
import org.json.JSONException
import org.jsoup.nodes.f_2
import org.jsoup.nodes.j_2
import org.jsoup.nodes.l
import org.jsoup.nodes.n_2
import org.jsoup.nodes.o_2
import org.jsoup.nodes.v_2
import output.Padding
import output.TextAccumulator
import pages.PageItem
import parsing.DataParser
import picker.CancelListener
import picker.DateChangeListener
import picker.PickerParams
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.DrawableCallback
import pools.ArrayPool
import posting.SuccessRunnable
import ranges.IndexRange
import records.KeyedFields
import app.tasks.Callback2
import remote.RemoteCall
import remote.RemoteResponse
import runnables.ErrorRunnable
import runnables.ListenerRunnable
import scope.TaskScope
import server.ServerDelegate
import server.ServerResponse
import service.SyncServiceHost
import settings.SettingsCallback
import smart.SmartMessageTask
import stepconfig.StepProvider
import stepconfig.StepSettings
import stepdata.StepDataCache
import stepdata.StepDataSource
import stepdata.StepGoalFetcher
import stepdata.WalkingDataFetcher
import streams.SourceStream
import sync.SyncLambda
import syncing.SyncManager
import tasks.BackgroundScope
import tasks.Launcher
import text.StringBuilders
import app.converter.Converter
import transcode.DrawableTranscoder
import transfer.FailureCode
import traversal.LengthGearField
import units.Dimensions
import upload.config.UploadConfigLoader
import urls.UrlLabel
import validation.Checks
import wrappers.WrappedAction

/**
 * One class serves many roles. Each constructor sets kind to pick the role, and primary, secondary
 * and tertiary hold that role's objects. Methods cast those fields to what their role expects, so
 * calling a method meant for another kind fails with ClassCastException.
 */
class MultiRoleHandler :
    CapabilityCache,
    BlockCipherOperation,
    Converter,
    Callback2,
    DrawableCallback,
    ResultCallback,
    ViewBinding,
    DateChangeListener,
    LengthGearField {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(label: String?, primary: String?, secondary: String?, tertiary: String?) {
        this.kind = 15
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(coordinator: ForwardingCallback?, coroutineScope: TaskScope, logger: Logger2) {
        this.kind = 24
        this.primary = coordinator
        this.secondary = coroutineScope
        this.tertiary = logger
    }

    constructor(analyticsHelper: AnalyticsSource, events: List<*>?) {
        this.kind = 9
        this.primary = analyticsHelper
        this.secondary = events
        this.tertiary = lazy(AnalyticsLogging.loggerInitializer)
    }

    constructor(events: List<*>) {
        this.kind = 4
        this.secondary = events
        this.tertiary = ArrayList<Any?>(events.size)
        this.primary = ArrayList<Any?>(events.size)
        // Two lists are built index-aligned with the masks: tertiary holds each mask's shape
        // animation and primary its opacity animation.
        for (i1 in events.indices) {
            val animations = this.tertiary as ArrayList<Any?>
            val path = (events[i1] as Mask).path
            animations.add(ShapeAnimation(path.keyframes as List<*>))
            val opacity = (events[i1] as Mask).opacity
            (this.primary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    constructor(context: Context) {
        this.kind = 3
        val systemService = context.getSystemService(CompanionDeviceManager::class.java)
        this.secondary = systemService as CompanionDeviceManager
        this.tertiary = AssociationCallback(this, 2)
    }

    constructor(context: Context, pickerParams: PickerParams, onPositive: Action?, onCancel: ValueAction?) {
        this.kind = 19
        this.primary = pickerParams
        val view = LayoutInflater.from(context)
            .inflate(2131558917, null as ViewGroup?, false)
        val picker = ViewBindings.findChildViewById<NumberPicker>(view, 2131362833)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    2131362833
                )
            )
        val layout = view as LinearLayout
        this.secondary = PickerBinding(0, layout, picker)
        this.tertiary = WrappedAction(onCancel, 11)
        val builder = DialogFactory.createBuilder(context)
        builder.setTitle(pickerParams.title)
        builder.setView(layout as View)
        builder.setCancelable(true)
        val list = buildPickerItems()
        picker.setWrapSelectorWheel(false)
        picker.setMinValue(0)
        // The picker range is the list's index range, 0 to size - 1, which matches the
        // displayed-values array built below.
        picker.setMaxValue(list.size - 1)
        val list1 = ArrayList<String>(list.size)
        for (item in list) {
            var name: String? = (item as IGenericListItem?)?.getName(context)
            if (name == null) {
               // Items without a name get a fallback string, so every index has a label and the
               // array length matches the range.
               name = context.getString(2131954265)
            }
            list1.add(name)
        }
        picker.setDisplayedValues(list1.toTypedArray())
        // If selected is not in the list, indexOf gives -1, and NumberPicker clamps that to 0
        // because wrapping is off.
        picker.setValue(list.indexOf(pickerParams.selected))
        builder.setOnCancelListener(CancelListener(onPositive, 0))
        builder.setPositiveButton(2131952130, PositiveClickListener(this, list, onPositive, 7))
        builder.show()
    }

    constructor(serverDelegate: ServerDelegate) {
        this.kind = 7
        this.primary = serverDelegate
        this.secondary = LoggerProvider.getLogger("GCFT#" + "FitDownloadStrategy")
        this.tertiary = FileStore("GCFT#")
    }

    constructor(activity: Activity, deviceRecord: DeviceRecord?) {
        this.kind = 2
        this.primary = activity
        this.secondary = deviceRecord
        this.tertiary = CoroutineScopeFactory.create(Launcher.newJob())
    }

    constructor(keyBytes: ByteArray) {
        this.kind = 6
        // The key length is checked before the key spec and cipher are built.
        KeySizes.validate(keyBytes.size)
        val spec = SecretKeySpec(keyBytes, "AES")
        this.primary = spec
        // ECB with no padding encrypts exactly one 16-byte block per call, so all padding is done
        // by hand in transform.
        val cipher = EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, spec)
        // Both subkeys are derived from the encryption of an all-zero block
        val bs1 = BlockMath.deriveSubkey(cipher.doFinal(ByteArray(16)))
        this.secondary = bs1
        // The second subkey is derived from the first, not from the zero block. transform relies
        // on secondary and tertiary holding them in this order.
        this.tertiary = BlockMath.deriveSubkey(bs1)
    }

    constructor(host: SyncServiceHost?, syncLambda: SyncLambda?) {
        this.kind = 5
        this.primary = host
        this.secondary = syncLambda
        this.tertiary = lazy(SyncLambda(this, 16))
    }

    constructor(argumentRange: IndexRange, argumentsArray: Array<List<*>>?, method: Method?) {
        this.kind = 23
        this.primary = argumentRange
        this.secondary = argumentsArray
        this.tertiary = method
    }

    constructor(adapter: PagerHolder?, intervalState: IntervalSource?, intervalInitialPageDateCache: Map<*, *>) {
        this.kind = 22
        this.primary = adapter
        this.secondary = intervalState
        this.tertiary = intervalInitialPageDateCache
    }

    constructor(key: String, fields: LinkedHashMap<*, *>, id: UUID?) {
        this.kind = 26
        this.primary = key
        this.secondary = id
        // Shallow copy that keeps insertion order, so later changes to the caller's map do not
        // reach the built record.
        this.tertiary = LinkedHashMap<Any?, Any?>(fields)
    }

    constructor(source: SourceStream?, list: ArrayList<*>?, key: ArrayPool?) {
        this.kind = 0 // InputStream
        // Pool and parser list are checked before anything is stored, so a null stops construction
        // before any field is set.
        Preconditions.checkNotNull(key, "Argument must not be null")
        this.secondary = key
        Preconditions.checkNotNull(list, "Argument must not be null")
        this.tertiary = list
        this.primary = com.bumptech.glide.load.data.h(source, key)
    }

    constructor(descriptor: ParcelFileDescriptor?, list: ArrayList<*>?, key: ArrayPool?) {
        this.kind = 1 // FileDescriptor
        Preconditions.checkNotNull(key, "Argument must not be null")
        this.secondary = key
        Preconditions.checkNotNull(list, "Argument must not be null")
        this.tertiary = list
        this.primary = com.bumptech.glide.load.data.h(descriptor)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MultiRoleHandler {
            val view = inflater.inflate(2131558940, null as ViewGroup?, false)
            var id = 2131363329
            // id always holds the view being looked up, so the exception names the first view that
            // is missing.
            val label = ViewBindings.findChildViewById<TextView>(view, 2131363329)
            if (label != null) {
                id = 2131363330
                val picker = ViewBindings.findChildViewById<NumberPicker>(view, 2131363330)
                if (picker != null) {
                    return MultiRoleHandler(view as LinearLayout, label, picker, 17)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    private fun reserved() {

    }

    // Block MAC over the input, truncated to outputLength bytes
    override fun transform(outputLength: Int, data: ByteArray): ByteArray {
        // The result is the first outputLength bytes of the final block. 0 returns an empty array,
        // and a negative value makes Arrays.copyOf throw NegativeArraySizeException.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        val cipher = EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, primary as SecretKeySpec)
        // There is always at least one block, so empty input still gives one padded block. 0 bytes
        // gives 1 block, 16 gives 1, 20 gives 2 and 32 gives 2.
        val max = Math.max(1, Math.ceil(data.size / 16.0).toInt())
        val bs1: ByteArray
        // A last block that is exactly full is XORed with the first subkey (secondary). Any
        // shorter tail, including empty input, takes the padded path below with the second subkey
        // (tertiary).
        if (max * 16 == data.size) {
            bs1 = ByteOps.xorAt(data, (max - 1) * 16, 0, secondary as ByteArray, 16)
        } else {
            // Update last block
            val bs2 = Arrays.copyOfRange(data, (max - 1) * 16, data.size)
            // In this branch the tail holds 0 to 15 bytes, because the full-block case was handled
            // above.
            if (bs2.size >= 16) throw IllegalArgumentException("x must be smaller than a block.")
            val bs3 = Arrays.copyOf(bs2, 16)
            // -128 is the byte 0x80: a single 1 bit right after the data, and copyOf has already
            // zero-filled the rest. A 4-byte tail becomes those 4 bytes, then 0x80, then 11 zero
            // bytes.
            bs3[bs2.size] = -128
            bs1 = ByteOps.xor(bs3, tertiary as ByteArray)
        }

        // Chaining starts from an all-zero block. Every block except the last is XORed into the
        // running value and encrypted, so a 20-byte input runs this loop once.
        var bs2 = ByteArray(16)
        for (i2 in 0 until max - 1) {
            bs2 = cipher.doFinal(ByteOps.xorAt(bs2, 0, i2 * 16, data, 16))
        }
        // The prepared last block is mixed in only here, which is why it was built before the
        // loop.
        bs2 = cipher.doFinal(ByteOps.xor(bs1, bs2))
        return java.util.Arrays.copyOf(bs2, outputLength)
    }

    suspend fun fetchDataTypes(device: DeviceInfo2, z: Boolean): Collection<*> {
        try {
            val value = (tertiary as Lazy<UploadConfigLoader>).value
            val unitId = device.unitId
            // A null result is turned into an exception inside the try, so it also goes through
            // the checks below.
            return value.loadDataTypes(unitId, z) as Set<*>? ?: throw IllegalStateException("No data types found")
        } catch (e: Throwable) {
            // On any failure, having no network is reported before an unavailable service. Only
            // when both checks pass is the original error rethrown.
            if (!isNetworkConnected()) {
                throw NoNetworkException()
            }
            if (!ServiceAvailability.isAvailable((primary as SyncServiceHost).getService())) {
                throw CoreTransferException(FailureCode.RESOURCE_UNAVAILABLE, "SYNC Service is not available", null)
            }
            throw e
        }
    }

    fun isNetworkConnected(): Boolean {
        val context = ((secondary as SyncLambda).owner as SyncManager).getUploadLoader().context!!
        // A missing ConnectivityManager and having no active network both count as disconnected.
        val manager = context.getSystemService("connectivity") as? ConnectivityManager
        var z = false
        if (manager != null) {
            val info: NetworkInfo? = manager.activeNetworkInfo
            if (info != null && info.isConnected) {
                z = true
            }
        }
        return z
    }

    fun dispatchEvent(event: AnalyticsEvent) {
        val list = secondary as List<*>
        val collection: Iterable<*>
        // An empty id list means every registered listener. Otherwise only listeners whose id is
        // in the list are used.
        if (list.isNotEmpty()) {
            val all = AnalyticsSource.listeners
            val filtered = ArrayList<Any?>()
            collection = filtered
            for (o in all) {
                if (list.contains((o as AnalyticsListener).id)) {
                    filtered.add(o)
                }
            }
        } else {
            collection = AnalyticsSource.listeners
        }
        outer@ for (item in collection) {
            val listener = item as AnalyticsListener
            try {
                val iterable = listener.filters() as Iterable<*>
                // A listener gets the event only if every one of its filters accepts it. A
                // listener with no filters gets every event.
                for (f in iterable) {
                    if (!(f as EventFilter).accepts(event)) {
                        continue@outer
                    }
                }
                listener.onEvent(event)
            } catch (e2: Exception) {
                val logger = (tertiary as Lazy<Logger2>).value
                logger.warn("${listener.id} - ${e2.message}")
            }
        }
    }

    fun clearCaches(s: String, z: Boolean) {
        val f2 = kind
        when (f2) {
            2 -> {
                // For kind 2 the key is ignored. A background MacAddressTask is launched only when
                // z is true and the record has a valid MAC address.
                if (z) {
                    val record = secondary as DeviceRecord?
                    if (record != null) {
                        val macAddress = record.macAddress
                        if (MacAddresses.isValid(macAddress)) {
                            Launcher.launch(BackgroundScope.instance, null, null, MacAddressTask(macAddress, null), 3)
                        }
                    }
                    return
                }
                return
            }
            else -> {
                // Any of these setting keys clears all cached step responses, pending requests,
                // and the cached stride and goal estimates. Other keys leave the caches alone.
                if (s == "device" || s == "rts_walk_stride_length" || s == "rts_goals_daily_steps" || s == "rts_goals_floors" || s == "rts_goals_weekly_intensity") {
                    StepDataCache.responses.clear()
                    StepDataCache.requests.clear()
                    StepDataCache.current = null
                    StrideEstimate.cached = null
                    GoalEstimate.cached = null
                    return
                }
                return
            }
        }
    }

    fun clearUploadConfig(unitId: Long) {
        val value = (tertiary as Lazy<UploadConfigLoader>).value
        val context = value.context
        // The unit's key set is removed from memory first, and those keys are then deleted from
        // the same preferences file that getUploadEndpoint reads. No set, or an empty set, leaves
        // preferences untouched.
        val set = value.keysByUnit.remove(unitId) as Set<String>?
        if (set != null && set.isNotEmpty()) {
            val sharedPreferences = context.getSharedPreferences("upload_config_cache_prefs", 0)
            val editor = sharedPreferences.edit()
            for (s in set) {
                editor.remove(s)
            }
            // commit writes synchronously, so the entries are gone when this returns.
            editor.commit()
        }
    }

    fun handleSmartMessage(smart: GDISmartProto.Smart) {
        val d1 = secondary as TaskScope
        Launcher.launch(d1, null, null, SmartMessageTask(this, smart, null), 3)
    }

    // Asks the system to link paired devices that have no companion association yet
    suspend fun pairCompanionDevices(): Unit {
        val records = Utilities.loadDevices(DatabaseProvider.get().deviceDao()) as Iterable<*>
        val paired = ArrayList<DeviceRecord>()

        for (o in records) {
            // Only paired records are checked, and of those only the ones with a valid Bluetooth
            // address.
            if ((o as DeviceRecord).isPaired) {
                paired.add(o)
            }
        }
        if (paired.isNotEmpty()) {
            val unlinked = ArrayList<DeviceRecord>()
            outer@for (record in paired) {
                if (BluetoothAddresses.isValid(record.getMacAddress())) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val myAssociations = (secondary as CompanionDeviceManager).myAssociations as List<AssociationInfo>
                        val watchAssociations = ArrayList<AssociationInfo>()
                        val others = ArrayList<AssociationInfo>()
                        for (o in myAssociations) {
                            if (o.deviceProfile == "android.app.role.COMPANION_DEVICE_WATCH") {
                                watchAssociations.add(o)
                            } else {
                                others.add(o)
                            }
                        }
                        // On API 33 and above, every association without the watch profile is
                        // removed. A failed removal is logged and the others continue. This runs
                        // once for each checked record.
                        for (info in others) {
                            try {
                                (secondary as CompanionDeviceManager).disassociate(info.id)
                            } catch (e2: Exception) {
                                AppLogger.warning("CompanionDeviceChecker", "Failed to disassociate device from CompanionDeviceManager", e2)
                            }
                        }
                        if (watchAssociations.isNotEmpty()) {
                            for (assoc in watchAssociations) {
                                val deviceMacAddress: MacAddress? = assoc.deviceMacAddress
                                // A record counts as linked when a watch association has the same
                                // MAC address, ignoring case. A null association address never
                                // matches.
                                if (deviceMacAddress?.toString().equals(record.getMacAddress(), ignoreCase = true)) {
                                    continue@outer
                                }
                            }
                        }
                        unlinked.add(record)
                    } else if (!(secondary as CompanionDeviceManager).getAssociations().contains(record.getMacAddress())) {
                        unlinked.add(record)
                    }
                }
            }
            if (unlinked.isNotEmpty()) {
                AppLogger.debug("CompanionDeviceChecker", "Paired devices are not linked -> show companion device link alert.")
                AppLogger.debug("CompanionDeviceChecker", "Unlinked devices: $unlinked")
                for (record in unlinked) {
                    val macAddress = record.getMacAddress()
                    val filter = BluetoothDeviceFilter.Builder().setAddress(macAddress).build()
                    val builder = AssociationRequest.Builder()
                    builder.addDeviceFilter(filter)
                    // Each request is filtered to the single MAC address of its record.
                    builder.setSingleDevice(true)
                    if (Build.VERSION.SDK_INT >= 31) {
                        androidx.media3.exoplayer.mediacodec.d.k(builder)
                    }
                    val request = builder.build()
                    AppLogger.debug("CompanionDeviceChecker", "Companion Device Link triggered")
                    try {
                        (secondary as CompanionDeviceManager).associate(request, tertiary as AssociationCallback, null)
                        // At most one association request succeeds per call: the first one not
                        // rejected with SecurityException ends the loop. A rejected request moves
                        // on to the next device.
                        break
                    } catch (e2: SecurityException) {
                        AppLogger.warning(
                            "CompanionDeviceChecker",
                            "Failed to associate companion device: $e2",
                            null
                        )
                    }
                }
            }
        }
        return Unit
    }

    fun notifyMainThread() {
        // Posted to the main looper, so the listener runs on the main thread whatever thread calls
        // this.
        Handler(Looper.getMainLooper()).post(ListenerRunnable(primary as ResultListener, 4))
    }

    override fun onError(s: String?, throwable: Throwable) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(ErrorRunnable(primary as ResultListener, throwable, s, 1))
    }

    override fun transform(
        resource: ImageResource?,
        options: DecodeOptions?
    ): ImageResource? {
        // A null resource throws here. Bitmap drawables are wrapped with the pool and go through
        // the bitmap transcoder, AnimatedDrawable goes through the other transcoder, and anything
        // else returns null.
        val drawable = resource!!.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val d1 = BitmapHolder.obtain(primary as BitmapPool, bitmap)
            return (secondary as BitmapDrawableTranscoder).transform(d1, options)
        }
        if (drawable is AnimatedDrawable) {
            return (tertiary as DrawableTranscoder).transform(resource, options)
        }
        return null
    }

    override fun appendNodeByType(o_: o_2, i1: Int) {
        // This is an exact class comparison, so a subclass of v_2 does not take this branch. A
        // node that is neither v_2 nor j_2 is cast to n_2, which throws ClassCastException if it
        // is not one.
        if (o_.javaClass == v_2::class.java) {
            appendDocumentNode(o_ as v_2, 0, i1)
        } else {
            if (o_ is j_2) {
                appendTextNode(o_, i1)
            } else {
                appendCommentNode(o_ as n_2, i1)
            }
        }
    }

    override fun appendNodeEnd(o_: o_2, i1: Int) {
        // Only j_2 nodes write anything at the end of a node.
        if (o_ is j_2) {
            appendElementNode(o_, i1)
        }
    }

    fun appendDocumentNode(v_: v_2, i1: Int, i2: Int) {
        val s = v_.I()
        val f = tertiary as f_2
        l.c(secondary as TextAccumulator, s, f, i1 or 1)
    }

    fun appendTextNode(j_: j_2, i1: Int) {
        j_.A(secondary as TextAccumulator, tertiary as f_2)
    }

    fun appendCommentNode(n_: n_2, i1: Int) {
        n_.A(secondary as TextAccumulator, tertiary as f_2)
    }

    fun appendElementNode(j_: j_2, i1: Int) {
        j_.R(secondary as TextAccumulator, tertiary as f_2)
    }

    fun appendIndent(i1: Int) {
        // The newline is written before the spaces, so each indent starts a new line.
        val b2 = (secondary as TextAccumulator).appendChar('\n')
        val f = tertiary as f_2
        // Width is depth times the per-level amount, capped by the max width unless that is -1 (no
        // cap). Depth 3 at 2 spaces gives 6; with a cap of 4 it gives 4.
        var i2 = i1 * f.i
        val j = f.j
        val i3 = 0
        Checks.isTrue("width must be >= 0", i2 >= 0)
        Checks.isTrue(j >= -1)
        if (j != -1) {
            i2 = Math.min(i2, j)
        }
        val s: String?
        if (i2 < 21) {
            s = Padding.SPACES[i2]
        } else {
            val cs = CharArray(i2)
            for (k in i3 until i2) {
                cs[k] = ' '
            }
            s = String(cs)
        }
        b2.appendText(s)
    }

    override fun onDateSelected(time: DateTime?) {
        val item = primary as DiveDetail
        // Only the date changes; the time of day is kept. If the result lies in the future, it is
        // reset to now.
        item.startTime = item.startTime.withDate(time?.toLocalDate())
        if (item.startTime.isAfterNow) {
            item.startTime = DateTime.now()
        }
        val detailItem = tertiary as EditDiveDetailItem
        val activity = secondary as EditFenveTixActivity
        EditFenveTixActivity.refreshItem(activity, item, detailItem, 4)
        val adapter = activity.mListAdapter
        adapter.updateItem(EditDiveDetailItem.TimeOfDay)
    }

    override fun getImageType(): ImageType {
        val f2 = kind
        when (f2) {
            0 -> {
                val stream = (primary as com.bumptech.glide.load.data.h).g as BufferedImageStream
                // The same buffered stream is read for type, orientation and decoding, so it is
                // rewound before each read.
                stream.reset()
                return Utilities.imageTypeOf(tertiary as ArrayList<*>, stream, secondary as ArrayPool)
            }
            else -> {
                val holder = primary as com.bumptech.glide.load.data.h
                val key = secondary as ArrayPool
                val parsers = tertiary as ArrayList<*>
                val size = parsers.size
                var i1 = 0
                while (true) {
                    if (i1 >= size) {
                        return ImageType.UNKNOWN
                    }
                    // Parsers are tried in list order, and the first result other than UNKNOWN
                    // wins. An empty list, or all parsers answering UNKNOWN, gives UNKNOWN.
                    val d1 = parsers[i1] as HeaderParser
                    var b: BufferedImageStream? = null
                    val type = try {
                        val descriptor = holder.e().fileDescriptor
                        // Each parser gets its own stream over the descriptor, released whether or
                        // not the parser throws. A parser exception ends the search.
                        b = BufferedImageStream(FileInputStream(descriptor), key)
                        d1.getType(b)
                    } catch (e1: Throwable) {
                        b?.release()
                        holder.e()
                        throw e1
                    }
                    b!!.release()
                    holder.e()
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                    i1++
                }
            }
        }
    }

    override fun getImageOrientation(): Int {
        val f2 = kind
        when (f2) {
            0 -> {
                val stream = (primary as com.bumptech.glide.load.data.h).g as BufferedImageStream
                stream.reset()
                return Utilities.orientationOf(tertiary as ArrayList<*>, stream, secondary as ArrayPool)
            }
            else -> {
                val holder = primary as com.bumptech.glide.load.data.h
                val key = secondary as ArrayPool
                val parsers = tertiary as ArrayList<*>
                val size = parsers.size
                var i1 = 0
                while (true) {
                    var i2 = -1
                    if (i1 >= size) {
                        return i2 // -1
                    }
                    val d1 = parsers[i1] as HeaderParser
                    var b: BufferedImageStream? = null
                    i2 = try {
                        val descriptor = holder.e().fileDescriptor
                        b = BufferedImageStream(FileInputStream(descriptor), key)
                        d1.getOrientation(b, key)
                    } catch (e1: Throwable) {
                        b?.release()
                        holder.e()
                        throw e1
                    }
                    b!!.release()
                    holder.e()
                    // -1 means this parser found no orientation, so the next one is tried. -1 is
                    // returned only when no parser found one.
                    if (i2 != -1) {
                        return i2
                    }
                    i1++
                }
            }
        }
    }

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val f2 = kind
        when (f2) {
            0 -> {
                val stream = (primary as com.bumptech.glide.load.data.h).g as BufferedImageStream
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (primary as com.bumptech.glide.load.data.h).e().fileDescriptor,
                null,
                options
            )
        }
    }

    override fun getRoot(): View {
        // Kinds not listed are assumed to hold a LinearLayout. A different root type throws
        // ClassCastException.
        return when (kind) {
            16 -> primary as ImageIconView
            17 -> primary as LinearLayout
            27 -> primary as ConstraintLayout
            28 -> primary as LinearLayout
            else -> primary as LinearLayout
        }
    }

    override fun resetBuffer() {
        val f2 = kind
        when (f2) {
            // Only the stream-backed reader (kind 0) has a buffer to adjust. Other kinds do
            // nothing.
            0 -> {
                val stream = (primary as com.bumptech.glide.load.data.h).g as BufferedImageStream
                // The limit is written under the stream's own lock, so it does not interleave with
                // other code that locks the same stream.
                synchronized(stream) {
                    stream.limit = stream.buffer.size
                }
            }
        }
    }

    fun onTransformSelected(context: Context, transformType: String) {
    }

    override fun showColor(drawable: ColorDrawable?) {
        ((tertiary as MediaViewHolder).binding.image as ImageView).background = drawable
    }

    override fun showDrawable(drawable: Drawable) {
        val item = primary as MediaItemView
        // Example: at 2x density the 36 dp icon is 72 px square, and 12 dp of extra height makes
        // the new bitmap 72 by 96 px.
        val size = Dimensions.dpToPx(36, item.hostContext) // px
        val bitmap = drawable.toBitmap(size, size, null as Bitmap.Config?)
        val context = item.hostContext
        val videoMedia = secondary as VideoMediaModel?
        var extra = 0
        if (videoMedia != null) {
            val extraHeight = videoMedia.extraHeightDp
            extra = extraHeight?.let { Dimensions.dpToPx(it.toInt(), context) } ?: 0
        }
        val width = bitmap.width
        val height = bitmap.height + extra
        // Copy of the bitmap with extra empty space below it
        val bitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap1)
        val f3 = 0.0f
        canvas.drawBitmap(bitmap, f3, f3, null)
        val drawable1 = BitmapDrawable(context.getResources(), bitmap1)
        val holder = tertiary as MediaViewHolder
        (holder.binding.image as ImageView).setForegroundGravity(17)
        (holder.binding.image as ImageView).foreground = drawable1
    }

    suspend fun downloadFile(
        message: DeviceMessage,
        file: File,
        context: Context,
        s: String
    ): DownloadedFile {
        val a1 = message.deviceId()
        val d1 = message.messageId()
        try {
            var s3: String? = message.url()
            if (s3 != null && s3.startsWith("http:")) {
                val pattern = Pattern.compile("http:")
                s3 = pattern.matcher(s3).replaceFirst("https:")
            }
            // A null URL throws here. The catch below logs it and rethrows it as
            // DEVICE_MESSAGE_DOWNLOAD_FAILED.
            val s2 = s3!!.trim()

            val metadata = message.metadata
            val map = RequestHeaders.create(message.headerKey, metadata?.headerValue, message.deviceId())
            val delegate = primary as ServerDelegate
            val response: ServerResponse
            // Anything not starting with "http" is treated as a server path and gets a leading
            // slash if it lacks one, so "files/a" is fetched as "/files/a".
            if (!s2.startsWith("http")) {
                val builder = StringBuilder()
                if (!s2.startsWith("/")) {
                    builder.append("/")
                }
                val s4: String = message.url()!!
                val path = builder.append(s4.trim()).toString()
                response = delegate.fetchByPath(a1, path, s, map) as ServerResponse
            } else {
                response = delegate.fetchByUrl(a1, s2, s, map) as ServerResponse
            }
            // The label for error reports is built lazily, only when a ServerException is thrown.
            val p_1 = lazy(UrlLabel(s2, 2))
            val d2 = response.statusCode()
            // Both 204 and 404 mean the content is absent and are reported as
            // CONTENT_DOES_NOT_EXIST.
            if (d2 != 204 && d2 != 404) {
                if (response.errorBody() == null) {
                    val a2 = response.data ?: run {
                        val eMessage = p_1.value as String
                        throw ServerException(DownloadError.EMPTY_SERVER_RESPONSE, "null response", eMessage, d2)
                    }
                    val bytes: ByteArray
                    // A text body is accepted only when the metadata format is "JSON" (any case)
                    // or the message type is "ULFConfig". Otherwise the text itself becomes the
                    // error message. Accepted text is stored as UTF-8 bytes.
                    if (a2 is String) {
                        val j = message.metadata
                        val format = j?.format
                        if (!format.equals("JSON", ignoreCase = true)) {
                            val g3 = message.messageType
                            if (g3 == null || g3.toString() != "ULFConfig") {
                                val eMessage = p_1.value as String
                                throw ServerException(DownloadError.UNEXPECTED_SERVER_RESPONSE, a2, eMessage, d2)
                            }
                        }
                        bytes = a2.toByteArray(Charsets.UTF_8)
                    } else {
                        if (a2 !is ByteArray) {
                            val eMessage = p_1.value as String
                            throw ServerException(DownloadError.UNEXPECTED_SERVER_RESPONSE, "Unexpected response data type", eMessage, d2)
                        }
                        bytes = a2
                    }
                    val absolutePath = file.absolutePath
                    (secondary as Logger2).debug(
                        "Downloading file content for deviceId=$a1 from deviceMessageId=$d1 to $absolutePath"
                    )
                    // The file is written before its length is read, so the returned size is that
                    // of the stored file.
                    FileStore.writeBytes(bytes, file, context)
                    val parent = file.parent!!
                    val name = file.name
                    val length = file.length()
                    return DownloadedFile(parent, name, length, d2)
                }
                throw ServerException(DownloadError.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response ($d2).", p_1.value as String, d2)
            } else {
                throw ServerException(DownloadError.CONTENT_DOES_NOT_EXIST, "No content found ($d2)", p_1.value as String, d2)
            }
        } catch (e2: Exception) {
            val builder = StringBuilder("Unable to download file content for messageName=")
            builder.append(message.messageName())
            builder.append(" for messageId=")
            builder.append(message.messageId())
            builder.append(" for deviceId=")
            builder.append(a1)
            builder.append(". ")
            builder.append(e2.message)
            (secondary as Logger2).error(builder.toString(), e2)
            // A ServerException keeps its own error code. Any other failure, such as a null URL or
            // a write error, is logged and wrapped with DEVICE_MESSAGE_DOWNLOAD_FAILED.
            if (e2 !is ServerException) {
                throw ServerException(DownloadError.DEVICE_MESSAGE_DOWNLOAD_FAILED, builder.toString(), null, null, 12)
            }
            throw e2
        }
    }

    override fun onFailure(
        call: RemoteCall,
        t: Throwable
    ) {
        val f2 = kind
        when (f2) {
            // Both branches report a NullPointerException to the callback; the incoming throwable
            // is not passed on.
            10 -> {
                StepGoalFetcher.LOG.error("onDataLoaded: Received null data.")
                val e3 = NullPointerException("No data")
                (primary as ResultCallback).onError(null, e3)
            }
            else -> {
                WalkingDataFetcher.LOG.error("fetchData: Received null data")
                val e3 = NullPointerException()
                (primary as ResultCallback).onError("Did not receive data", e3)
            }
        }
    }

    override fun onResponse(call: RemoteCall, response: RemoteResponse) {
        val f2 = kind
        when (f2) {
            10 -> {
                StepGoalFetcher.LOG.info("onDataLoaded: Received data.")
                // Kind 10 neither caches the response nor catches parse errors.
                val walkingStepData = DataParser.forKey((secondary as StepGoalFetcher).context, tertiary as String)
                    .parse(response.body.toString())
                (primary as ResultCallback).onSuccess(walkingStepData)
            }
            else -> {
                val i_ = primary as ResultCallback
                try {
                    val fetcher = secondary as WalkingDataFetcher
                    val walkingStepData = DataParser.forKey(fetcher.context, "walking").parse(response.body.toString())
                    WalkingDataFetcher.LOG.info("fetchData: Received data and saved to cache.")
                    // The response is cached before the callback runs. A JSON parse failure skips
                    // both the cache write and onSuccess and is reported through onError instead.
                    StepDataCache.responses.put(tertiary as String, walkingStepData)
                    i_.onSuccess(walkingStepData)
                } catch (e2: JSONException) {
                    WalkingDataFetcher.LOG.error("fetchData: Received data with JSON Exception $e2.")
                    val e3 = Throwable("JSON Exception")
                    i_.onError("Json exception $e2", e3)
                }
            }
        }
    }

    override fun onSuccess(data: Any) {
        val result = data as Unit
        val handler = Handler(Looper.getMainLooper())
        val h_ = tertiary as MultiRoleHandler
        val i_ = primary as ResultListener
        val g_ = secondary as String
        // The result is delivered on the main thread, whatever thread calls this.
        handler.post(SuccessRunnable(g_, h_, i_, result, 8))
    }

    fun getUploadEndpoint(
        device: DeviceInfo2,
        metadata: FileMetadata
    ): String? {
        val value : UploadConfigLoader = (tertiary as Lazy<UploadConfigLoader>).value
        val unitId = device.unitId
        val b1 = metadata.dataType
        val context = value.context
        val sharedPreferences = context.getSharedPreferences("upload_config_cache_prefs", 0)
        // The cache key joins unit id and data type with an underscore: unit 42 with data type X
        // gives "42_X".
        val cacheKey = "${unitId}_$b1"
        val string: String? = sharedPreferences.getString(cacheKey, null)
        val e1 = value.errorsByUnit[unitId] as UploadConfigurationException?
        if ((string == null || string.isEmpty()) && e1 != null) {
            val v = SyncManager.logger
            val unitId1 = device.unitId
            val message: String? = e1.message
            v.warn(StringBuilders.concat("No endpoint cached for ", unitId1, " ", b1).append(": ").append(message).toString())
        }
        return string
    }

    fun getPicker(): ValueAction {
        return tertiary as WrappedAction
    }

    fun buildPickerItems(): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        list.addAll((primary as PickerParams).items)
        return list
    }

    fun getCurrentPageItem(): PageItem {
        val interval = (secondary as IntervalSource).current()
        val g = (primary as PagerHolder).pagerState as PagerState
        return interval.calendar.pageAt(interval.start, g.currentPage)
    }

    fun build(): KeyedFields {
        val fields = tertiary as LinkedHashMap<*, *>
        val id = secondary as UUID?
        val key = primary as String
        return KeyedFields(key, fields, id)
    }

    fun loadSection(s: String, o_: ResultCallback) {
        val f2 = kind
        when (f2) {
            2 -> {
                // valueOf throws IllegalArgumentException for an unknown name, and any type other
                // than User throws NoWhenBranchMatchedException.
                val type = SettingsTunnel.SettingsType.valueOf(s)
                when (type) {
                    SettingsTunnel.SettingsType.User -> {
                        val h_ = UserSettingsTask(o_, null)
                        Launcher.launch(tertiary as TaskScope, null, null, h_, 3)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return
            }
            else -> {
                val s1 = Checks.cacheKeyFor(s)
                val s2 = StepDataCache.responses.get(s1) as String?
                if (s1 != null && s2 != null && s2.isNotEmpty()) {
                    o_.onSuccess(s2)
                    return
                }
                val d1 = Checks.findLoader(primary as StepProvider, secondary as StepSettings, s)
                if (d1 != null) {
                    d1.fetch(s1 ?: s, o_)
                }
                // A missing loader is reported through onError rather than thrown.
                if (d1 == null) {
                    o_.onError("_Did not find loader to fetch data", FileNotFoundException())
                }
                return
            }
        }
    }

    fun loadSettings(i1: SettingsCallback, s: String) {
        val f2 = kind
        when (f2) {
            2 -> {
                val type = SettingsTunnel.SettingsType.valueOf(s)
                when (type) {
                    SettingsTunnel.SettingsType.User -> {
                        val stream: InputStream = AppContext.get().resources.assets.open("settings/userSettingsUI.json")
                        val reader = InputStreamReader(stream, Charsets.UTF_8)
                        val reader1 = BufferedReader(reader, 8192)
                        // use closes the reader and the asset stream even if reading fails. The
                        // text is decoded as UTF-8.
                        val s1 = reader1.use { ByteOps.readText(it) }
                        i1.onSuccess(s1)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                (tertiary as StepDataSource).load(s, i1)
            }
        }
    }

    fun throwNoDelegate() {
        throw IllegalStateException("Consumers using the library's Wifi flow must supply a delegate")
    }
}
