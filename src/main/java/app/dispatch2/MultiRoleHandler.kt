/*
 * Lets one object serve as any of several unrelated callbacks, adapters and helpers, with the role
 * fixed by the integer kind chosen at construction. Each constructor stores that role's
 * collaborators in the untyped slots primary, secondary and tertiary. Methods read the slots back
 * through casts, and only some of them branch on kind. The roles include Apollo response reading
 * and variable writing, Glide image-header probing and drawable transcoding, an AES-CMAC
 * transform, Retrofit callbacks for settings loaders, companion-device linking, device-message
 * file download, upload-endpoint lookup, analytics dispatch and a number-picker dialog. A handler
 * therefore only works when the constructor that built it matches the methods called on it.
 */
package app.dispatch2

import analytics.AnalyticEvent
import analytics.AnalyticsLoggerProvider
import analytics.AnalyticsSource
import analytics.ListenerRegistry
import analytics.EventValidator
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
import app.adapters.ManageImagesForPoiData
import app.adapters.ManageImagesForPoiMapper
import app.adapters.ManageImagesForPoiResult
import app.adapters.MultiAdapter
import app.adapters.OperationVariables
import app.adapters.PoiResultFragments2
import app.devicesettings.CompanionDeviceCallback
import app.network.ServiceAvailability
import app.support2.TaggedHolder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import android.bluetooth.BluetoothAdapter
import callbacks.ResultCallback
import com.bumptech.glide.util.Preconditions
import com.garmin.android.apps.dive.R
import com.google.crypto.tink.subtle.PrfAesCmac
import devicesync.DeviceUpdateCoroutine
import app.heightpicker.PickerDialogClickListener
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.SettingsTunnel
import com.garmin.android.apps.dive.ui.FetchUserSettingsLauncher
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
import app.crypto2.BlockCipherOperation
import app.database2.DiveDatabaseAccess
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import app.rensalia.proto.DeviceInfo2
import dialogs.DialogFactory
import messages.Message2
import app.sync.SyncFailureCode
import messages.DownloadResponse
import estimates.GoalEstimate
import estimates.StrideEstimate
import certifications.filter.compose.ForwardingCallback
import com.bumptech.glide.load.resource.gif.GifDrawable
import headers.RequestHeaders
import com.bumptech.glide.load.engine.Resource
import app.ui.datepager.DatePagerState
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.util.UUID
import java.util.regex.Pattern
import app.settings4.SaveCallback as ResultListener
import org.slf4j.Logger
import logging.LoggerProvider
import com.airbnb.lottie.model.content.Mask
import app.carousel.CarouselAdapter
import app.carousel.MediaViewHolder
import app.transfer.FileMetadata
import org.joda.time.DateTime
import org.json.JSONException
import app.date.DateInterval
import picker.CancelListener
import picker.DateChangeListener
import picker.PickerParams
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.DrawableCallback
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.dispatch.DispatchRunnable as SuccessRunnable

import records.KeyedFields
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import app.dispatch3.DispatchRunnable as ErrorRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.rensalia.request.SmartRequestSender
import landario.smartResponseJob
import remoteapi.DeviceSyncClient
import remoteapi.ApiResponse
import app.filetransfer.SyncHost
import app.filetransfer.TransferHelper
import app.filetransfer.AbstractTransferManager
import app.upload.UploadEndpointConfig
import app.config.DeviceSettingsConfiguration
import app.config.NetworkConfiguration
import app.settings8.SettingsCache
import app.settings8.UICompositionLoader
import app.settings8.ControlsResetDataLoader
import app.settings8.CustomStrideLoader
import app.dsl.transform.DataTransformFactory
import kotlinx.coroutines.GlobalScope
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import app.filetransfer.ErrorCode
import app.lifecycle3.UnitConversions
import upload.config.UploadConfigLoader
import app.util7.createDataLoader
import util.getParentDataLoaderType

/**
 * One class serves many roles. Each constructor sets kind to pick the role, and primary, secondary
 * and tertiary hold that role's objects. Methods cast those fields to what their role expects, so
 * calling a method meant for another kind fails with ClassCastException.
 * Kind 14 reads the response of ManageImagesForPoiMutation and kind 16 writes its variables.
 */
open class MultiRoleHandler :
    com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>,
    com.apollographql.apollo.api.internal.InputFieldMarshaller,
    CapabilityCache,
    BlockCipherOperation,
    ResourceTranscoder<Drawable, ByteArray>,
    Callback<Any?>,
    DrawableCallback,
    ResultCallback,
    ViewBinding,
    DateChangeListener {
    /**
     * Fixed for the object's lifetime. The when blocks in map, marshal, clearCaches, getRoot,
     * onFailure, onResponse, loadSection, requestComposition and the image methods switch on it;
     * every other method relies only on its casts.
     */
    val kind: Int
    /**
     * The three slots are mutable and untyped. For kinds 0 and 1, for example, primary holds the
     * rewinder, secondary the ArrayPool and tertiary the header parsers.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * All three slots stay null, so any method that casts a slot to a non-null type fails on this
     * handler.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores the three objects in order and is the general path; the companion inflate uses it
     * with kind 17.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Only primary is set; secondary and tertiary stay null.
     */
    constructor(primary: Any?, kind: Int) : this(primary, null, null, kind)

    /**
     * Kind 14 reads the one top-level object named by ManageImagesForPoiData.FIELDS[0]. Inside it,
     * the nested reader supplies both the string at ManageImagesForPoiResult.FIELDS[0] and the
     * fragments that ManageImagesForPoiMapper maps from that same reader. Every other kind throws
     * IllegalArgumentException.
     */
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any = when (kind) {
        14 -> ManageImagesForPoiData(reader.readObject<ManageImagesForPoiResult>(ManageImagesForPoiData.FIELDS[0]) {
            ManageImagesForPoiResult(it.readString(ManageImagesForPoiResult.FIELDS[0]), ManageImagesForPoiMapper().map(it) as PoiResultFragments2)
        })
        else -> throw IllegalArgumentException("MultiRoleHandler kind $kind reads no response")
    }

    /**
     * Kind 16: primary is the OperationVariables of ManageImagesForPoiMutation. Each variable is
     * written only when it is defined, and a defined null is written as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        when (kind) {
            16 -> {
                val variables = primary as OperationVariables
                if (variables.firstInput.defined) {
                    // The list writer runs when the Apollo writer asks for the elements. Each
                    // element is written through its own marshaller, so its fields are serialized
                    // by the input type itself.
                    writer.writeList("addedImages", variables.firstInput.value?.let { added ->
                        com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter.invoke { items ->
                            for (image in added as List<com.apollographql.apollo.api.InputType?>) {
                                // A null element gives a null marshaller, so that list entry is
                                // written as a null object.
                                items.writeObject(image?.marshaller())
                            }
                        }
                    })
                }
                if (variables.secondInput.defined) {
                    writer.writeList("deletedImages", variables.secondInput.value?.let { deleted ->
                        com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter.invoke { items ->
                            for (image in deleted as List<com.apollographql.apollo.api.InputType?>) {
                                items.writeObject(image?.marshaller())
                            }
                        }
                    })
                }
                if (variables.thirdInput.defined) {
                    // The value is cast to String?, so anything else stored in the third input
                    // fails here instead of being written.
                    writer.writeString("uuid", variables.thirdInput.value as String?)
                }
            }
            else -> throw IllegalArgumentException("MultiRoleHandler kind $kind writes no variables")
        }
    }

    /**
     * Kind 15 keeps the three strings in order in primary, secondary and tertiary.
     */
    constructor(section: String?, primary: String?, secondary: String?, tertiary: String?) {
        this.kind = 15
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 24: handleSmartMessage launches into the scope in secondary, and the smartRequestSender
     * and logger properties read the other two slots.
     */
    constructor(coordinator: SmartRequestSender?, coroutineScope: CoroutineScope, logger: Logger) {
        this.kind = 24
        this.primary = coordinator
        this.secondary = coroutineScope
        this.tertiary = logger
    }

    /**
     * Kind 9 is used by dispatchEvent. Secondary is the id filter, and an empty list means every
     * registered listener. Tertiary is a Lazy built from AnalyticsLoggerProvider, so the logger is
     * only obtained when a listener first throws.
     */
    constructor(analyticsHelper: ListenerRegistry, listenerIds: List<*>?) {
        this.kind = 9
        this.primary = analyticsHelper
        this.secondary = listenerIds
        this.tertiary = lazy(AnalyticsLoggerProvider)
    }

    /**
     * Kind 4: for each mask, a path animation goes into tertiary and an opacity animation into
     * primary at the mask's index, so all three lists stay aligned. An empty mask list gives two
     * empty lists, and any element that is not a Mask fails the cast.
     */
    constructor(masks: List<*>) {
        this.kind = 4
        this.secondary = masks
        this.tertiary = ArrayList<Any?>(masks.size)
        this.primary = ArrayList<Any?>(masks.size)
        for (i in masks.indices) {
            val animations = this.tertiary as ArrayList<Any?>
            val path = (masks[i] as Mask).maskPath
            animations.add(path.createAnimation())
            val opacity = (masks[i] as Mask).opacity
            (this.primary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 3 feeds pairCompanionDevices. Secondary is the system CompanionDeviceManager, and the
     * cast fails if getSystemService returns null. Tertiary is the callback that associate reports
     * to, built around this handler.
     */
    constructor(context: Context) {
        this.kind = 3
        val systemService = context.getSystemService(CompanionDeviceManager::class.java)
        this.secondary = systemService as CompanionDeviceManager
        this.tertiary = CompanionDeviceCallback(this, 2)
    }

    /**
     * Kind 19 builds and shows the dialog inside the constructor, so creating the handler is
     * enough to display it. Primary must be set before buildPickerItems runs further down, because
     * that method reads it.
     */
    constructor(context: Context, pickerParams: PickerParams, onPositive: Function0<Unit>?, onCancel: Function1<Any?, Any?>?) {
        this.kind = 19
        this.primary = pickerParams
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_number_picker, null as ViewGroup?, false)
        // Follows the view-binding convention: a missing child view throws NullPointerException
        // naming the resource.
        val picker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.picker_dialog_number_picker)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.picker_dialog_number_picker
                )
            )
        val layout = view as LinearLayout
        // Secondary keeps the root layout and the picker together, so the root is reachable after
        // construction.
        this.secondary = TaggedHolder(0, layout, picker)
        // onCancel must be non-null; a null value throws NullPointerException before the dialog is
        // built.
        this.tertiary = ForwardingCallback(onCancel!!, 11)
        val builder = DialogFactory.createBuilder(context)
        builder.setTitle(pickerParams.title)
        builder.setView(layout as View)
        builder.setCancelable(true)
        // buildPickerItems is open, so an override decides what the picker shows and what the
        // positive button receives.
        val list = buildPickerItems()
        picker.setWrapSelectorWheel(false)
        picker.setMinValue(0)
        // With three items the range is 0..2. An empty list passes -1, which NumberPicker rejects.
        picker.setMaxValue(list.size - 1)
        val labels = ArrayList<String>(list.size)
        for (item in list) {
            // Null items give a null name. Non-null items must implement IGenericListItem or the
            // cast fails.
            var name: String? = (item as IGenericListItem?)?.getName(context)
            if (name == null) {
               // Any item without a name is shown with the value_missing text, so labels always
               // has one entry per item.
               name = context.getString(R.string.value_missing)
            }
            labels.add(name)
        }
        picker.setDisplayedValues(labels.toTypedArray())
        // indexOf gives -1 when initialValue is not in the list. Because the wheel does not wrap,
        // NumberPicker clamps that to 0, so the first item is preselected.
        picker.setValue(list.indexOf(pickerParams.initialValue))
        builder.setOnCancelListener(CancelListener(onPositive, 0))
        // The positive button receives this handler, the same item list and onPositive, so the
        // selected index can be matched to the list it was built from.
        builder.setPositiveButton(R.string.crop_image_action, PickerDialogClickListener(this, list, onPositive, 7))
        builder.show()
    }

    /**
     * Kind 7 is used by downloadFile: primary is the client that fetches the file, and secondary
     * is the slf4j logger for its debug and error lines.
     */
    constructor(serverDelegate: DeviceSyncClient) {
        this.kind = 7
        this.primary = serverDelegate
        this.secondary = LoggerProvider.getLogger("GCFT#" + "FitDownloadStrategy")
    }

    /**
     * Kind 2: requestComposition reads assets through the activity, clearCaches reads the record,
     * and loadSection launches into a scope backed by a fresh Job.
     */
    constructor(activity: Activity, deviceRecord: DeviceRecord?) {
        this.kind = 2
        this.primary = activity
        this.secondary = deviceRecord
        this.tertiary = CoroutineScopeFactory.create(Job())
    }

    constructor(keyBytes: ByteArray) {
        this.kind = 6
        // AES-CMAC from Tink; it checks the key length and derives both subkeys.
        this.primary = PrfAesCmac(keyBytes)
    }

    /**
     * Kind 5 is used by fetchDataTypes, destinationUrl, isNetworkConnected, clearUploadConfig and
     * getUploadEndpoint. Primary supplies the sync host, and secondary supplies the transfer
     * manager whose app context those methods use.
     */
    constructor(host: (() -> SyncHost)?, syncLambda: (() -> AbstractTransferManager)?) {
        this.kind = 5
        this.primary = host
        this.secondary = syncLambda
        // The loader is built on first use, from the transfer configuration's app context.
        this.tertiary = lazy { UploadEndpointConfig(syncLambda!!().appContext!!).endpointStore }
    }

    constructor(argumentRange: IntRange, argumentsArray: Array<List<*>>?, method: Method?) {
        this.kind = 23
        this.primary = argumentRange
        this.secondary = argumentsArray
        this.tertiary = method
    }

    constructor(adapter: MultiAdapter?, intervalState: DatePagerState?, intervalInitialPageDateCache: Map<*, *>) {
        this.kind = 22
        this.primary = adapter
        this.secondary = intervalState
        this.tertiary = intervalInitialPageDateCache
    }

    /**
     * Kind 26 copies fields into a new LinkedHashMap. Insertion order is kept, and later changes
     * to the caller's map do not reach build, though the values themselves are shared.
     */
    constructor(key: String, fields: LinkedHashMap<*, *>, id: UUID?) {
        this.kind = 26
        this.primary = key
        this.secondary = id
        this.tertiary = LinkedHashMap<Any?, Any?>(fields)
    }

    /**
     * Kind 0 follows Glide's stream-backed image reader. The pool and parsers are null-checked
     * first, so the pool is known to be non-null when the rewinder is built. Glide's checkNotNull
     * throws NullPointerException with the given message.
     */
    constructor(source: InputStream?, parsers: ArrayList<*>?, arrayPool: ArrayPool?) {
        this.kind = 0 // InputStream
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.secondary = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.tertiary = parsers
        // The rewinder buffers the stream through the pool, so header parsing and decoding can
        // each start again from the first byte.
        this.primary = InputStreamRewinder(source, arrayPool!!)
    }

    /**
     * Kind 1 is the descriptor-backed reader. The rewinder reopens the descriptor at offset zero
     * instead of buffering, but the pool is still passed to the header parsers.
     */
    constructor(descriptor: ParcelFileDescriptor?, parsers: ArrayList<*>?, arrayPool: ArrayPool?) {
        this.kind = 1 // FileDescriptor
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.secondary = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.tertiary = parsers
        // Unlike kind 0, the source itself is not null-checked here.
        this.primary = ParcelFileDescriptorRewinder(descriptor)
    }

    companion object {
        /**
         * Builds the kind 17 binding for the two-picker layout. id always names the first required
         * view that is missing: secondary when the label is absent, and tertiary when the label
         * exists but the picker does not.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MultiRoleHandler {
            val view = inflater.inflate(R.layout.dialog_picker_fragment_two_pickers, null as ViewGroup?, false)
            var id = R.id.secondary
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.secondary)
            if (label != null) {
                id = R.id.tertiary
                val picker = ViewBindings.findChildViewById<NumberPicker>(view, R.id.tertiary)
                if (picker != null) {
                    return MultiRoleHandler(view as LinearLayout, label, picker, 17)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /** Kind 24: the sender of smart responses (primary). */
    val smartRequestSender: SmartRequestSender
        get() = primary as SmartRequestSender

    /** Kind 24: the logger (tertiary). */
    val logger: Logger
        get() = tertiary as Logger

    private fun reserved() {

    }

    // Block MAC over the input, truncated to outputLength bytes
    override fun transform(outputLength: Int, data: ByteArray): ByteArray {
        // Tink computes the full 16-byte CMAC and returns its first outputLength bytes. It rejects
        // lengths above 16 with a GeneralSecurityException.
        return (primary as PrfAesCmac).compute(data, outputLength)
    }

    /**
     * Returns the data-type keys of the unit's upload configuration. A null result throws inside
     * the same try, so it is handled like any other failure.
     */
    suspend fun fetchDataTypes(device: DeviceInfo2, refresh: Boolean): Collection<*> {
        try {
            val value = (tertiary as Lazy<UploadConfigLoader>).value
            val unitId = device.unitId
            return value.fetchConfig(unitId, refresh)?.keys ?: throw IllegalStateException("No data types found")
        } catch (e: Throwable) {
            // Failures are reported in a fixed order. No network wins first, then an unavailable
            // sync service, and only otherwise is the original exception rethrown.
            if (!isNetworkConnected()) {
                throw NoNetworkException()
            }
            if (!ServiceAvailability.isAvailable((primary as () -> SyncHost)())) {
                throw CoreTransferException(ErrorCode.RESOURCE_UNAVAILABLE, "SYNC Service is not available", null)
            }
            throw e
        }
    }

    /** The device's upload endpoint: the first one its upload configuration names, or "" when none. */
    suspend fun destinationUrl(device: DeviceInfo2): String {
        // Any exception from fetchConfig propagates unchanged here. The cached configuration is
        // used, because refresh is false.
        val value = (tertiary as Lazy<UploadConfigLoader>).value
        return value.fetchConfig(device.unitId, false)?.values?.firstOrNull() ?: ""
    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network reports
     * connected; no active network gives false. The app context comes from the kind 5
     * transfer-manager supplier and must be non-null.
     */
    fun isNetworkConnected(): Boolean {
        val context = (secondary as () -> AbstractTransferManager)().appContext!!
        val manager = context.getSystemService("connectivity") as? ConnectivityManager
        var connected = false
        if (manager != null) {
            val info: NetworkInfo? = manager.activeNetworkInfo
            if (info != null && info.isConnected) {
                connected = true
            }
        }
        return connected
    }

    /**
     * When the id list is non-empty, only registered sources whose id it contains are considered.
     * For example, ids [a] with sources a and b keeps only a. Each considered source receives the
     * event only if every one of its validators accepts it.
     */
    fun dispatchEvent(event: AnalyticEvent) {
        val list = secondary as List<*>
        val collection: Iterable<*>
        if (list.isNotEmpty()) {
            val all = ListenerRegistry.listeners
            val filtered = ArrayList<Any?>()
            collection = filtered
            for (source in all) {
                if (list.contains((source as AnalyticsSource).id)) {
                    filtered.add(source)
                }
            }
        } else {
            collection = ListenerRegistry.listeners
        }
        outer@ for (item in collection) {
            val listener = item as AnalyticsSource
            try {
                val iterable = listener.events as Iterable<*>
                for (validator in iterable) {
                    if (!(validator as EventValidator).validate(event)) {
                        // The first rejecting validator skips straight to the next source, so
                        // later validators of that source are not run.
                        continue@outer
                    }
                }
                listener.addListener(event)
            } catch (e: Exception) {
                // A throwing source is logged and skipped, and the loop continues with the rest.
                // If the lazy logger yields null, the warning is dropped.
                val logger = (tertiary as Lazy<Logger?>).value
                logger?.warn("${listener.id} - ${e.message}")
            }
        }
    }

    fun clearCaches(section: String, wasSaved: Boolean) {
        when (kind) {
            2 -> {
                // For kind 2 the key is ignored. A background device update is launched only when
                // wasSaved is true and the record has a valid MAC address.
                if (wasSaved) {
                    val record = secondary as DeviceRecord?
                    if (record != null) {
                        val macAddress = record.macAddress
                        if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
                            GlobalScope.launch(block = DeviceUpdateCoroutine(macAddress))
                        }
                    }
                    return
                }
                return
            }
            else -> {
                // For every kind other than 2, only these five section names clear the shared
                // settings cache, its pending entries, its current key and the cached stride and
                // goal estimates. Any other name does nothing.
                if (section == "device" || section == "rts_walk_stride_length" || section == "rts_goals_daily_steps" || section == "rts_goals_floors" || section == "rts_goals_weekly_intensity") {
                    SettingsCache.cache.clear()
                    SettingsCache.pending.clear()
                    SettingsCache.currentKey = null
                    StrideEstimate.cached = null
                    GoalEstimate.cached = null
                    return
                }
                return
            }
        }
    }

    /**
     * Kind 5: removes the unit's set of preference keys from the loader's in-memory map and
     * deletes the same keys from upload_config_cache_prefs. A missing or empty set leaves the
     * preferences untouched.
     */
    fun clearUploadConfig(unitId: Long) {
        val value = (tertiary as Lazy<UploadConfigLoader>).value
        val context = value.appContext
        val set = value.unitKeyCache.remove(unitId) as Set<String>?
        if (set != null && set.isNotEmpty()) {
            val sharedPreferences = context.getSharedPreferences("upload_config_cache_prefs", 0)
            val editor = sharedPreferences.edit()
            for (key in set) {
                editor.remove(key)
            }
            // commit writes synchronously on the calling thread before returning.
            editor.commit()
        }
    }

    /**
     * Kind 24: starts the response job in the stored scope and returns without waiting for it; the
     * job receives this handler and the message.
     */
    fun handleSmartMessage(smart: GDISmartProto.Smart) {
        val scope = secondary as CoroutineScope
        scope.launch(block = smartResponseJob(this, smart))
    }

    // Asks the system to link paired devices that have no companion association yet
    suspend fun pairCompanionDevices(): Unit {
        // Only paired records are considered. If none are paired, nothing is checked or requested.
        val records = DiveDatabaseAccess.getInstance().getReadinessDao().getAll() as Iterable<*>
        val paired = ArrayList<DeviceRecord>()

        for (o in records) {
            if ((o as DeviceRecord).isPaired()) {
                paired.add(o)
            }
        }
        if (paired.isNotEmpty()) {
            val unlinked = ArrayList<DeviceRecord>()
            outer@for (record in paired) {
                // Records whose MAC address fails the Bluetooth address check are never treated as
                // unlinked.
                if (BluetoothAdapter.checkBluetoothAddress(record.macAddress)) {
                    // On API 33 and above, the associations are read again for each paired record.
                    // Every association without the watch profile is disassociated, and a failure
                    // there is only logged.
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
                        for (info in others) {
                            try {
                                (secondary as CompanionDeviceManager).disassociate(info.id)
                            } catch (e: Exception) {
                                AppLogger.warning("CompanionDeviceChecker", "Failed to disassociate device from CompanionDeviceManager", e)
                            }
                        }
                        if (watchAssociations.isNotEmpty()) {
                            for (assoc in watchAssociations) {
                                val deviceMacAddress: MacAddress? = assoc.deviceMacAddress
                                // A record counts as linked when any watch association's MAC
                                // matches its address, ignoring case.
                                if (deviceMacAddress?.toString().equals(record.macAddress, ignoreCase = true)) {
                                    continue@outer
                                }
                            }
                        }
                        unlinked.add(record)
                    } else if (!(secondary as CompanionDeviceManager).getAssociations().contains(record.macAddress)) {
                        unlinked.add(record)
                    }
                }
            }
            // For each unlinked record in turn, requests a single-device watch association
            // filtered by its address. The loop stops after the first associate call that does not
            // throw, so one call raises at most one system prompt. If record A throws
            // SecurityException, record B is tried next.
            if (unlinked.isNotEmpty()) {
                AppLogger.debug("CompanionDeviceChecker", "Paired devices are not linked -> show companion device link alert.")
                AppLogger.debug("CompanionDeviceChecker", "Unlinked devices: $unlinked")
                for (record in unlinked) {
                    val macAddress = record.macAddress
                    val filter = BluetoothDeviceFilter.Builder().setAddress(macAddress).build()
                    val builder = AssociationRequest.Builder()
                    builder.addDeviceFilter(filter)
                    builder.setSingleDevice(true)
                    // The watch device profile can only be set on API 31 and above; older requests
                    // carry just the address filter.
                    if (Build.VERSION.SDK_INT >= 31) {
                        builder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH)
                    }
                    val request = builder.build()
                    AppLogger.debug("CompanionDeviceChecker", "Companion Device Link triggered")
                    try {
                        (secondary as CompanionDeviceManager).associate(request, tertiary as CompanionDeviceCallback, null)
                        break
                    } catch (e: SecurityException) {
                        AppLogger.warning(
                            "CompanionDeviceChecker",
                            "Failed to associate companion device: $e",
                            null
                        )
                    }
                }
            }
        }
        return Unit
    }

    fun notifyMainThread() {
        val listener = primary as ResultListener
        // Nothing was saved, so the listener closes the section as unsaved.
        Handler(Looper.getMainLooper()).post { listener.discardChanges() }
    }

    /**
     * The error and message are delivered to the kind's listener on the main thread, whatever
     * thread reported them.
     */
    override fun onError(errMsg: String?, throwable: Throwable) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(ErrorRunnable(primary as ResultListener, throwable, errMsg, 1))
    }

    /**
     * A new Glide DrawableBytesTranscoder is built on every call from the pool and the two
     * transcoders. It sends GIF drawables to the GIF transcoder and turns other drawables into
     * bitmaps for the bitmap transcoder.
     */
    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        return DrawableBytesTranscoder(
            primary as BitmapPool,
            secondary as ResourceTranscoder<Bitmap, ByteArray>,
            tertiary as ResourceTranscoder<GifDrawable, ByteArray>
        ).transcode(resource, options)
    }

    /**
     * Only the calendar date of the start time changes, and the time of day is kept. If the result
     * lies in the future, the start becomes the current instant, replacing the chosen time as
     * well.
     */
    override fun onDateSelected(time: DateTime?) {
        val diveDetail = primary as DiveDetail
        diveDetail.startTime = diveDetail.startTime.withDate(time?.toLocalDate())
        if (diveDetail.startTime.isAfterNow) {
            diveDetail.startTime = DateTime.now()
        }
        val detailItem = tertiary as EditDiveDetailItem
        val activity = secondary as EditFenveTixActivity
        // The detail view is repopulated first. The TimeOfDay row is then refreshed, because the
        // future check may have changed the time as well as the date.
        activity.populateDetailView(diveDetail, detailItem)
        val adapter = activity.mListAdapter
        adapter.refreshItem(EditDiveDetailItem.TimeOfDay)
    }

    /**
     * Kind 0 rewinds the buffered stream before the parsers read it, so they start at the first
     * byte. Every other kind is treated as a file descriptor.
     */
    override fun getImageType(): ImageType {
        val parsers = tertiary as List<ImageHeaderParser>
        return when (kind) {
            0 -> ImageHeaderParserUtils.getType(parsers, (primary as InputStreamRewinder).rewindAndGet(), secondary as ArrayPool)
            else -> ImageHeaderParserUtils.getType(parsers, primary as ParcelFileDescriptorRewinder, secondary as ArrayPool)
        }
    }

    /**
     * Same dispatch as getImageType: the stream is rewound for kind 0, and any other kind uses the
     * descriptor rewinder.
     */
    override fun getImageOrientation(): Int {
        val parsers = tertiary as List<ImageHeaderParser>
        return when (kind) {
            0 -> ImageHeaderParserUtils.getOrientation(parsers, (primary as InputStreamRewinder).rewindAndGet(), secondary as ArrayPool)
            else -> ImageHeaderParserUtils.getOrientation(parsers, primary as ParcelFileDescriptorRewinder, secondary as ArrayPool)
        }
    }

    /**
     * Rewinding first means earlier header probing does not shift where decoding starts.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        return when (kind) {
            0 -> BitmapFactory.decodeStream((primary as InputStreamRewinder).rewindAndGet(), null, options)
            else -> BitmapFactory.decodeFileDescriptor(
                (primary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null,
                options
            )
        }
    }

    /**
     * Whatever the kind, the root is the view stored in primary; only the expected class in the
     * cast differs. Kind 17 holds the layout built by inflate.
     */
    override fun getRoot(): View {
        return when (kind) {
            16 -> primary as ImageIconView
            17 -> primary as LinearLayout
            27 -> primary as ConstraintLayout
            28 -> primary as LinearLayout
            else -> primary as LinearLayout
        }
    }

    /**
     * Only the stream rewinder has mark limits to fix, so descriptor-backed handlers do nothing
     * here.
     */
    override fun resetBuffer() {
        when (kind) {
            0 -> (primary as InputStreamRewinder).fixMarkLimits()
        }
    }

    fun onTransformSelected(context: Context, transformType: String) {
    }

    override fun showColor(drawable: ColorDrawable?) {
        ((tertiary as MediaViewHolder).binding.imageView as ImageView).background = drawable
    }

    /**
     * The drawable is rendered as a square of dpToPx(36) pixels and padded below by the video's
     * play-button offset. If dpToPx gives 72 and 16, the result is 72 by 88 pixels, with the icon
     * in the top 72 rows.
     */
    override fun showDrawable(drawable: Drawable) {
        val adapter = primary as CarouselAdapter
        val size = UnitConversions.dpToPx(36, adapter.context) // px
        val bitmap = drawable.toBitmap(size, size, null as Bitmap.Config?)
        val context = adapter.context
        val videoMedia = secondary as VideoMediaModel?
        var extra = 0
        if (videoMedia != null) {
            val extraHeight = videoMedia.playButtonBottomOffsetDp
            // A null offset, or a null VideoMediaModel, gives no padding. A fractional offset is
            // truncated by toInt before conversion.
            extra = extraHeight?.let { UnitConversions.dpToPx(it.toInt(), context) } ?: 0
        }
        val width = bitmap.width
        val height = bitmap.height + extra
        // Copy of the bitmap with extra empty space below it
        val paddedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(paddedBitmap)
        val offset = 0.0f
        canvas.drawBitmap(bitmap, offset, offset, null)
        val paddedDrawable = BitmapDrawable(context.getResources(), paddedBitmap)
        val holder = tertiary as MediaViewHolder
        (holder.binding.imageView as ImageView).setForegroundGravity(17)
        (holder.binding.imageView as ImageView).foreground = paddedDrawable
    }

    /**
     * Kind 7: downloads a device message's content into file and returns its parent, name, written
     * length and HTTP status. Every failure leaves as a ServerException.
     */
    suspend fun downloadFile(
        message: Message2,
        file: File,
        context: Context,
        version: String
    ): DownloadResponse {
        val deviceId = message.getDeviceId()
        val messageId = message.getMessageId()
        try {
            var messageUrl: String? = message.getMessageUrl()
            if (messageUrl != null && messageUrl.startsWith("http:")) {
                val pattern = Pattern.compile("http:")
                messageUrl = pattern.matcher(messageUrl).replaceFirst("https:")
            }
            // A null message URL throws here, inside the try, and ends up wrapped as
            // DEVICE_MESSAGE_DOWNLOAD_FAILED.
            val url = messageUrl!!.trim()

            val metadata = message.metaData
            val headers = RequestHeaders.create(message.headerKey, metadata?.headerValue, deviceId)
            val delegate = primary as DeviceSyncClient
            val response: ApiResponse
            // A URL without an http prefix is treated as a server path and made absolute. For
            // example, files/a becomes /files/a and is fetched without the custom headers.
            if (!url.startsWith("http")) {
                val builder = StringBuilder()
                if (!url.startsWith("/")) {
                    builder.append("/")
                }
                val serverPath: String = message.getMessageUrl()!!
                val path = builder.append(serverPath.trim()).toString()
                response = delegate.fetchFile(deviceId, path, version)
            } else {
                response = delegate.getBinaryFile(deviceId, url, version, headers)
            }
            // The request URL for error reports is taken only when a ServerException is thrown.
            val requestUrl = lazy { url }
            val statusCode = response.statusCode
            // Status 204 and 404 mean no content. Any response carrying an error body is reported
            // as unexpected.
            if (statusCode != 204 && statusCode != 404) {
                if (response.response?.errorBody() == null) {
                    val body = response.body ?: run {
                        val eMessage = requestUrl.value as String
                        throw ServerException(SyncFailureCode.EMPTY_SERVER_RESPONSE, "null response", eMessage, statusCode)
                    }
                    val bytes: ByteArray
                    if (body is String) {
                        val messageMetadata = message.metaData
                        val format = messageMetadata?.fileType
                        // A null file type does not equal JSON, so a string body is accepted only
                        // for JSON files or ULFConfig messages.
                        if (!format.equals("JSON", ignoreCase = true)) {
                            val messageType = message.messageType
                            if (messageType == null || messageType.toString() != "ULFConfig") {
                                val eMessage = requestUrl.value as String
                                throw ServerException(SyncFailureCode.UNEXPECTED_SERVER_RESPONSE, body, eMessage, statusCode)
                            }
                        }
                        // Accepted text is stored as its UTF-8 bytes.
                        bytes = body.toByteArray(Charsets.UTF_8)
                    } else {
                        if (body !is ByteArray) {
                            val eMessage = requestUrl.value as String
                            throw ServerException(SyncFailureCode.UNEXPECTED_SERVER_RESPONSE, "Unexpected response data type", eMessage, statusCode)
                        }
                        bytes = body
                    }
                    val absolutePath = file.absolutePath
                    (secondary as Logger).debug(
                        "Downloading file content for deviceId=$deviceId from deviceMessageId=$messageId to $absolutePath"
                    )
                    app.handler.MultiRoleHandler.writeBytesToFile(bytes, file, context)
                    val parent = file.parent!!
                    val name = file.name
                    // The length is read from the file after writing, so it reflects what is
                    // actually on disk.
                    val length = file.length()
                    return DownloadResponse(parent, name, length, statusCode)
                }
                throw ServerException(SyncFailureCode.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response ($statusCode).", requestUrl.value as String, statusCode)
            } else {
                throw ServerException(SyncFailureCode.CONTENT_DOES_NOT_EXIST, "No content found ($statusCode)", requestUrl.value as String, statusCode)
            }
        } catch (e: Exception) {
            val builder = StringBuilder("Unable to download file content for messageName=")
            builder.append(message.getMessageName())
            builder.append(" for messageId=")
            builder.append(message.getMessageId())
            builder.append(" for deviceId=")
            builder.append(deviceId)
            builder.append(". ")
            builder.append(e.message)
            (secondary as Logger).error(builder.toString(), e)
            if (e !is ServerException) {
                throw ServerException(SyncFailureCode.DEVICE_MESSAGE_DOWNLOAD_FAILED, builder.toString())
            }
            throw e
        }
    }

    /**
     * In both branches the callback receives a newly created NullPointerException rather than the
     * transport error t.
     */
    override fun onFailure(
        call: Call<Any?>,
        t: Throwable
    ) {
        when (kind) {
            10 -> {
                ControlsResetDataLoader.LOG.error("onDataLoaded: Received null data.")
                val error = NullPointerException("No data")
                (primary as ResultCallback).onError(null, error)
            }
            else -> {
                CustomStrideLoader.LOG.error("fetchData: Received null data")
                val error = NullPointerException()
                (primary as ResultCallback).onError("Did not receive data", error)
            }
        }
    }

    /**
     * Both branches decode the body's string form. In kind 10 the manager is chosen by the
     * loader's configuration and the type string in tertiary, and decoding errors propagate to
     * Retrofit.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            10 -> {
                ControlsResetDataLoader.LOG.info("onDataLoaded: Received data.")
                val walkingStepData = DataTransformFactory.getManager((secondary as ControlsResetDataLoader).deviceSettingsConfiguration, tertiary as String)
                    .decode(response.body().toString())
                (primary as ResultCallback).onSuccess(walkingStepData)
            }
            else -> {
                val callback = primary as ResultCallback
                try {
                    val fetcher = secondary as CustomStrideLoader
                    // Here the manager always uses the walking settings and type, and the result
                    // is cached under the key in tertiary before the callback sees it.
                    val walkingStepData = DataTransformFactory.getManager(fetcher.walkingSettings, "walking").decode(response.body().toString())
                    CustomStrideLoader.LOG.info("fetchData: Received data and saved to cache.")
                    SettingsCache.instance.put(tertiary as String, walkingStepData)
                    callback.onSuccess(walkingStepData)
                } catch (e: JSONException) {
                    CustomStrideLoader.LOG.error("fetchData: Received data with JSON Exception $e.")
                    val error = Throwable("JSON Exception")
                    callback.onError("Json exception $e", error)
                }
            }
        }
    }

    /**
     * The result must be Unit. The section name, the save request held in tertiary and the
     * listener are handed to the main thread together.
     */
    override fun onSuccess(data: Any) {
        val result = data as Unit
        val handler = Handler(Looper.getMainLooper())
        val saveRequest = tertiary as MultiRoleHandler
        val listener = primary as ResultListener
        val section = secondary as String
        handler.post(SuccessRunnable(section, saveRequest, listener, result, 8))
    }

    /**
     * Looks up the cached endpoint under the key unitId_dataType, so unit 123 with data type FIT
     * reads 123_FIT. A null or empty value is returned as found.
     */
    fun getUploadEndpoint(
        device: DeviceInfo2,
        metadata: FileMetadata
    ): String? {
        val value : UploadConfigLoader = (tertiary as Lazy<UploadConfigLoader>).value
        val unitId = device.unitId
        val dataType = metadata.dataType
        val context = value.appContext
        val sharedPreferences = context.getSharedPreferences("upload_config_cache_prefs", 0)
        val cacheKey = "${unitId}_$dataType"
        val endpoint: String? = sharedPreferences.getString(cacheKey, null)
        val configError = value.endpointCache[unitId] as UploadConfigurationException?
        if ((endpoint == null || endpoint.isEmpty()) && configError != null) {
            val transferLogger = TransferHelper.logger
            val unitId1 = device.unitId
            val message: String? = configError.message
            transferLogger.warn(StringBuilder("No endpoint cached for ").append(unitId1).append(" ").append(dataType).append(": ").append(message).toString())
        }
        return endpoint
    }

    /**
     * Returns the cancel forwarder built by the kind 19 constructor.
     */
    open fun getPicker(): Function1<Any?, Any?> {
        return tertiary as ForwardingCallback
    }

    /**
     * Returns a fresh list, so the dialog and its button never share or change the list held by
     * the picker parameters.
     */
    open fun buildPickerItems(): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        list.addAll((primary as PickerParams).list)
        return list
    }

    fun getCurrentPageItem(): DateInterval {
        // The interval of the current page, counted from the start of the required interval.
        val state = secondary as DatePagerState
        // The adapter's delegate must be the Compose PagerState, whose currentPage gives the page
        // offset.
        val pager = (primary as MultiAdapter).delegate as PagerState
        return state.getIntervalType().getStrategy().expand(state.requiredInterval.value.start, pager.currentPage)
    }

    /**
     * Rebuilds the record from the kind 26 slots, passing the map copied in the constructor.
     */
    fun build(): KeyedFields {
        val fields = tertiary as LinkedHashMap<*, *>
        val id = secondary as UUID?
        val key = primary as String
        return KeyedFields(key, fields, id)
    }

    /**
     * For kind 2, only the User type is loaded, by launching a fetch in the stored scope. Other
     * types throw NoWhenBranchMatchedException, and a name that is not an enum constant throws
     * IllegalArgumentException from valueOf.
     */
    fun loadSection(section: String, callback: ResultCallback) {
        when (kind) {
            2 -> {
                val type = SettingsTunnel.SettingsType.valueOf(section)
                when (type) {
                    SettingsTunnel.SettingsType.User -> {
                        val launcher = FetchUserSettingsLauncher(callback)
                        (tertiary as CoroutineScope).launch(block = launcher)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return
            }
            else -> {
                val parentType = getParentDataLoaderType(section)
                val cached = if (parentType != null) SettingsCache.instance.get(parentType) else null
                // For other kinds, a non-empty cache entry for the section's parent type answers
                // at once, and no loader is created.
                if (parentType != null && cached != null && cached.isNotEmpty()) {
                    callback.onSuccess(cached)
                    return
                }
                val loader = createDataLoader(primary as NetworkConfiguration, secondary as DeviceSettingsConfiguration, section)
                if (loader != null) {
                    // The loader fetches under the parent type when there is one, so related
                    // sections share one cache entry.
                    loader.onDataLoaded(parentType ?: section, callback)
                }
                if (loader == null) {
                    // Without a matching loader, the caller gets onError with a
                    // FileNotFoundException.
                    callback.onError("_Did not find loader to fetch data", FileNotFoundException())
                }
                return
            }
        }
    }

    fun requestComposition(callback: ResultCallback, section: String) {
        when (kind) {
            2 -> {
                val type = SettingsTunnel.SettingsType.valueOf(section)
                when (type) {
                    SettingsTunnel.SettingsType.User -> {
                        val stream: InputStream = (primary as Activity).resources.assets.open("settings/userSettingsUI.json")
                        val reader = InputStreamReader(stream, Charsets.UTF_8)
                        val bufferedReader = BufferedReader(reader, 8192)
                        val text = bufferedReader.use { it.readText() }
                        callback.onSuccess(text)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                (tertiary as UICompositionLoader).getUIComposition(section, callback)
            }
        }
    }

    fun throwNoDelegate() {
        throw IllegalStateException("Consumers using the library's Wifi flow must supply a delegate")
    }

    /** The Wi-Fi flow's delegate, which the app tunnel would supply; this app supplies none. */
    fun provide(): Nothing {
        // throwNoDelegate is declared to return Unit, so the next line gives this function its
        // Nothing type. That line runs only if throwNoDelegate returns.
        throwNoDelegate()
        throw IllegalStateException()
    }

    /** The Wi-Fi flow's error reporter, a delegate like [provide]; this app supplies none. */
    fun getErrorReporter(): Nothing = provide()
}
