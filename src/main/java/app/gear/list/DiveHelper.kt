/*
 * Collects helpers used around gear and dive screens: path and JSON conversions through okio
 * buffers, gear statistics arithmetic, local broadcasts of gear changes, confirmation dialogs,
 * toasts and a scale-to-size mapping. The instance side builds Apollo normalized-cache keys from a
 * field name plus its resolved, key-sorted arguments, and maps a single boolean response field.
 * broadcastGearChanges compares two versions of a dive and calls broadcastGearChanged for added,
 * removed and shared gear. OAuth completion is routed by result type to one of two flows, each
 * running a fetcher on the IO dispatcher and then building the response. The kind field picks
 * which settings call fetchValue makes.
 */
package app.gear.list

import android.app.Activity
import com.garmin.android.apps.dive.R
import kotlinx.serialization.builtins.nullable
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.jaldaren.oauth2.ConnectIQOAuthFetcher
import app.jaldaren.oauth2.ConnectIQOAuthResponse
import app.jaldaren.oauth2.JaldaRenStatusFetcher
import app.adapters.AppHelpers
import app.adapters.RemoveReviewFromPelsaLinData
import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.internal.json.JsonWriter
import com.apollographql.apollo.api.internal.json.Utils
import app.welnonix.init.WelnoNixInitializer
import app.settings10.UserDialogsHelper
import okio.Path
import okio.Path.Companion.toPath
import okio.Buffer
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import weather.api.logFormatted
import app.geo.UiSettings2
import com.apollographql.apollo.cache.normalized.internal.SortedInputFieldMapWriter
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import com.apollographql.apollo.cache.normalized.internal.CacheKeyBuilder
import com.apollographql.apollo.cache.normalized.internal.CacheJsonStreamReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ActivityCallbacks
import lifecycle.ScreenCallbacks
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.ResponseReader
import app.flow.Providers
import sizing.ScaleCategory
import storage.StorageManager

/**
 * kind is 1 when built from a StorageManager and otherwise set by the caller; fetchValue compares
 * it with 2.
 */
class DiveHelper(@JvmField val kind: Int) : ResponseFieldMapper<Any>, UiSettings2, ActivityCallbacks, ScreenCallbacks,
    CacheKeyBuilder {
    /**
     * The storage manager argument is not stored; this path always sets kind to 1.
     */
    constructor(storageManager: StorageManager) : this(1) {
        ConcurrentHashMap<Any?, Any?>(3, 1.0f, 2)
    }

    companion object {
        @JvmStatic
        fun isNotClassFile(file: Path): Boolean {
            // The suffix check ignores case, so both Foo.class and Foo.CLASS return false.
            return !file.name.endsWith(".class", true)
        }

        @JvmStatic
        fun parseJsonFile(file: File): Path {
            // A File's toString is its path string, which is parsed without normalizing.
            var str = file.toString()
            return parseJson(str, false)
        }

        @JvmStatic
        fun parseJson(str: String, normalize: Boolean): Path {
            var jVar: Buffer = Buffer()
            jVar.writeUtf8(str)
            // The text is written to a Buffer as UTF-8 and read back before okio parses it; with
            // normalize true, segments such as "." and ".." are collapsed.
            return jVar.readUtf8().toPath(normalize)
        }

        @JvmStatic
        fun showDialog(dialog: Dialog?, context: Context) {
            val logger = UserDialogsHelper.LOG
            logger.logDebug("showDialog:")
            // Only a SettingsBaseActivity host shows the dialog, through its dialog manager; any
            // other context logs an error and the dialog is not shown.
            if (context is SettingsBaseActivity) {
                (context as SettingsBaseActivity).dialogManager.showDialog(context as Activity, dialog)
            } else {
                logger.logError("Cannot display dialog with an unsupported context. This will cause a window leak if the dialog is not cleaned up before its host is destroyed.", null as Throwable?)
            }
        }

        @JvmStatic
        fun parseJsonMap(jsonFieldSource: String): Map<*, *> {
            val sb = Buffer()
            sb.writeUtf8(jsonFieldSource)
            // The string is read as JSON through Apollo's cache stream reader, and the !! makes a
            // null result throw instead of being returned.
            return CacheJsonStreamReader(BufferedSourceJsonReader(sb)).toMap()!!
        }

        @JvmStatic
        fun adjustGearStats(gs: GearStats?, added: Boolean, d: Double?, timeOnly: Boolean): GearStats {
            // added true adds the dive and false subtracts it; the same sign applies to both the
            // count and the time.
            val multiplier = if (added) 1 else -1

            var currentStats = gs ?: GearStats()

            // Update the dive count unless only the dive time changed
            if (!timeOnly) {
                val dives = currentStats.numAssociatedDives
                currentStats = currentStats.copy(numAssociatedDives = (dives ?: 0) + multiplier)
                // A count of zero or below is stored as null rather than 0. For example, removing
                // one dive from a count of 1 gives 0, which becomes null. A null count is read as
                // 0, so removing a dive from it gives -1, which also becomes null.
                if (currentStats.numAssociatedDives != null && currentStats.numAssociatedDives!! <= 0) {
                    currentStats = currentStats.copy(numAssociatedDives = null)
                }
            }

            // Always update dive time
            val divetime = currentStats.totalAssociatedDiveTime ?: 0.0
            // Example: removing a 600.0 dive from a total of 1500.0 gives -600.0 + 1500.0 = 900.0.
            // A null d adds 0.0, so the total is unchanged, although a total at or below zero is
            // still cleared to null.
            currentStats = currentStats.copy(totalAssociatedDiveTime = (d ?: 0.0) * multiplier + divetime)
            if (currentStats.totalAssociatedDiveTime != null && currentStats.totalAssociatedDiveTime!! <= 0.0) {
                currentStats = currentStats.copy(totalAssociatedDiveTime = null)
            }

            return currentStats
        }

        @JvmStatic
        fun broadcastGearChanged(list: List<GearSummary>, added: Boolean, diveDetail: DiveDetail?, timeOnly: Boolean) {
            // One broadcast is sent for each gear item, so an empty list sends nothing, and every
            // broadcast carries the same added, dive and timeOnly extras.
            for (gear in list) {
                var intent = Intent("com.garmin.android.app.Gear.GearChanged")
                intent.putExtra("GearSummaryKey", gear)
                intent.putExtra("GearAddedKey", added)
                intent.putExtra("DiveDetailKey", diveDetail)
                intent.putExtra("TimeOnlyKey", timeOnly)
                // Receivers only get these if they register with the LocalBroadcastManager of the
                // same application context.
                var localBroadcastManager = LocalBroadcastManager.getInstance(AppHelpers.getAppContext())
                localBroadcastManager.sendBroadcast(intent)
            }
        }

        @JvmStatic
        fun broadcastGearCreated(gear: Gear) {
            // Counterpart of the change broadcast for a new gear item, sent under its own action
            // with only the gear extra.
            var intent = Intent("com.garmin.android.app.Gear.GearCreated")
            intent.putExtra("GearKey", gear)
            var localBroadcastManager = LocalBroadcastManager.getInstance(AppHelpers.getAppContext())
            localBroadcastManager.sendBroadcast(intent)
        }

        @JvmStatic
        fun sizeFromScale(scale: Float): ScaleCategory {
            // Each band includes its lower bound and excludes its upper one: 0.95 gives M, 1.0
            // gives L and 1.29 gives XL. Negative scales give Unknown, and 2.0 or more gives AL.
            return when {
                scale < 0 -> ScaleCategory.Unknown
                scale < 0.9f -> ScaleCategory.S
                scale < 1f -> ScaleCategory.M
                scale < 1.1f -> ScaleCategory.L
                scale < 1.3f -> ScaleCategory.XL
                scale < 1.5f -> ScaleCategory.XXL
                scale < 1.7f -> ScaleCategory.XXXL
                scale < 2f -> ScaleCategory.AM
                scale > 2f -> ScaleCategory.AL
                else -> ScaleCategory.AL
            }
        }

        @JvmStatic
        fun decodeLocation(value: String): Location {
            val serializer = Providers.json
            var location: Location? = null
            try {
                val locationSerializer = Location.Companion.serializer()
                val serializerInstance = locationSerializer.nullable
                // With the nullable serializer, a JSON null decodes to null without throwing and
                // then falls back to the default below.
                location = serializer.decodeFromString(serializerInstance, value) as Location?
            } catch (e: Exception) {
                // Any decoding exception is logged and swallowed rather than rethrown.
                logFormatted("Decode failed. ", e.message, "Serialization")
            }

            // A failed decode and a decoded null both end as Location(0.0, 0.0), so callers never
            // receive null.
            return location
                ?: run {
                    Location(0.0, 0.0) // Return default if parsing fails
                }
        }

        // Sets bit 0x40 whenever bit 0x2 is set
        @JvmStatic
        fun applyFlag(b: Int): Int {
            // All other bits are kept: 3 becomes 67, while 1 stays 1.
            return if ((b and 2) != 0) b or 64 else b
        }

        @JvmStatic
        fun resolveVariables(obj: Any?, variables: Variables): Any? {
            var res: Any?
            res = obj
            // Maps and lists are walked recursively; any other value is returned as it is.
            if (obj == null) {
                res = null
            } else if (obj is Map<*, *>) {
                // A map of the form {kind: Variable, variableName: x} is replaced by the value of
                // x in valueMap, and a name missing from valueMap gives null.
                if (obj.containsKey("kind") && obj["kind"] == "Variable" && obj.containsKey("variableName")) {
                    res = variables.valueMap()[obj["variableName"]]
                    // Input objects are marshalled into a map sorted by field name, so the same
                    // input always serializes the same way.
                    if (res is InputType) {
                        val writer = SortedInputFieldMapWriter()
                        res.marshaller().marshal(writer)
                        res = writer.map()
                    }
                } else {
                    // Resolve every value and order the entries by key
                    res = obj.mapValues { resolveVariables(it.value, variables) }
                        .toList()
                        .sortedBy { it.first.toString() }
                        .toMap()
                }
            } else if (obj is List<*>) {
                // Lists keep their element order; only map entries are sorted.
                res = obj.map { resolveVariables(it, variables) }
            }
            return res
        }

        @JvmStatic
        fun writeJsonString(buffer: Buffer, value: String) {
            // value is written as a quoted, escaped JSON string, and the flush makes sure the
            // bytes are in buffer on return.
            JsonWriter.of(buffer).value(value).flush()
        }

        // Bit 0x2 of defaultsMask drops the title, bit 0x10 drops the negative button
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveButton: Pair<CharSequence, () -> Unit>,
            negativeButton: Pair<CharSequence, () -> Unit>? = null,
            defaultsMask: Int = 0
        ): Dialog {
            // For example, mask 0x12 drops both the title and the negative button. The host
            // notification and the built dialog receive the same filtered values.
            val dialogTitle = if ((defaultsMask and 2) != 0) null else title
            val negative = if ((defaultsMask and 0x10) != 0) null else negativeButton
            // The host is told before the dialog is built, and it receives the plain no-argument
            // callbacks.
            WelnoNixInitializer.getApi().notifyDialog(
                context, dialogTitle, message, positiveButton, negative, null, null, false
            )
            val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.DiveConfirmDialogTheme))
            if (dialogTitle != null) {
                builder.setTitle(dialogTitle)
            }
            if (message != null) {
                builder.setMessage(message)
            }
            // The dialog and button arguments from the platform are ignored here.
            builder.setPositiveButton(positiveButton.first) { _, _ -> positiveButton.second() }
            if (negative != null) {
                builder.setNegativeButton(negative.first) { _, _ -> negative.second() }
            }
            val dialog = builder.create()
            // Neither a touch outside nor the back key dismisses the dialog, so it closes only
            // through a button.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // The dialog is returned without being shown, so the caller must show it.
            return dialog
        }

        /**
         * The same dialog for buttons whose callbacks take the dialog and the clicked button. The
         * host is told of it with callbacks that pass this dialog on.
         */
        @JvmStatic
        @JvmName("showConfirmDialogWithClicks")
        fun showConfirmDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveButton: Pair<CharSequence, (DialogInterface, Int) -> Any?>,
            negativeButton: Pair<CharSequence, (DialogInterface, Int) -> Any?>? = null
        ): Dialog {
            val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.DiveConfirmDialogTheme))
            if (title != null) {
                builder.setTitle(title)
            }
            if (message != null) {
                builder.setMessage(message)
            }
            // Unlike the overload above, these callbacks receive the real dialog and button id.
            builder.setPositiveButton(positiveButton.first) { dialog, which -> positiveButton.second(dialog, which) }
            if (negativeButton != null) {
                builder.setNegativeButton(negativeButton.first) { dialog, which -> negativeButton.second(dialog, which) }
            }
            val dialog = builder.create()
            // This runs after create because the wrapped callbacks capture the built dialog. They
            // pass it on with BUTTON_POSITIVE or BUTTON_NEGATIVE and discard the callback's result
            // in favour of Unit.
            WelnoNixInitializer.getApi().notifyDialog(
                context,
                title,
                message,
                Pair(positiveButton.first) { positiveButton.second(dialog, DialogInterface.BUTTON_POSITIVE); Unit },
                negativeButton?.let { button ->
                    Pair(button.first) { button.second(dialog, DialogInterface.BUTTON_NEGATIVE); Unit }
                },
                null,
                null,
                false
            )
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            return dialog
        }

        @JvmStatic
        fun showToast(context: FragmentActivity, message: String?) {
            // If the activity has no custom_toast_container view, findViewById returns null and
            // the layout is inflated without a parent.
            var view = context.getLayoutInflater().inflate(R.layout.custom_toast, context.findViewById<ViewGroup>(R.id.custom_toast_container))

            // Set the text
            view.findViewById<StyledTextView>(R.id.toast_text).setText(message)

            // Create and show toast
            var toast = Toast(context)

            // A short duration is used, and the inflated layout takes the place of the default
            // toast text.
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setView(view)
            toast.show()
        }

        @JvmStatic
        fun toJson(fields: LinkedHashMap<*, *>): String {
            val jVar = Buffer()
            val o = JsonWriter.of(jVar)
            // use closes the writer even if writing throws. serializeNulls writes keys whose value
            // is null as explicit nulls instead of dropping them.
            return o.use {
                it.serializeNulls = true
                try {
                    it.beginObject()
                    for ((key, value) in fields) {
                        // Every key must be a String; any other key type makes the cast throw
                        // ClassCastException.
                        it.name(key as String)
                        Utils.writeToJson(value, it)
                    }
                    it.endObject()
                    // The writer is closed before the buffer is read so that all output has
                    // reached it. An IOException is rethrown wrapped in a RuntimeException.
                    it.close()
                    jVar.readUtf8()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun map(reader: ResponseReader): Any {
        // Only the first declared field is read, as a boolean, and a null value throws through the
        // !!.
        val bool = reader.readBoolean(RemoveReviewFromPelsaLinData.FIELDS[0])
        return RemoveReviewFromPelsaLinData(bool!!)
    }

    /**
     * These lifecycle and gesture callbacks do nothing.
     */
    override fun onActivityCreated(activity: FragmentActivity) {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun setAllGesturesEnabled(z: Boolean) {
    }

    override fun setTiltGesturesEnabled() {
    }

    override fun setScrollGesturesEnabled() {
    }

    override fun setRotateGesturesEnabled() {
    }

    override fun setZoomGesturesEnabled() {
    }

    fun broadcastGearChanges(diveDetail: DiveDetail?, diveDetail2: DiveDetail?) {
        // A null dive counts as having no gear, so a null old dive reports every new gear item as
        // added.
        val a = diveDetail?.diveGears ?: emptyList()
        val b = diveDetail2?.diveGears ?: emptyList()

        // List subtraction uses GearSummary equality. Gear found only in the new dive is sent as
        // added with the new dive, and gear found only in the old dive is sent as removed with the
        // old dive.
        broadcastGearChanged(b - a, true, diveDetail2, false)
        broadcastGearChanged(a - b, false, diveDetail, false)

        val oldBottomTime = diveDetail?.profile?.bottomTime
        val newBottomTime = diveDetail2?.profile?.bottomTime
        // A time-only update needs the new dive and both bottom times. For example, a change from
        // 1800 to 2100 sends a delta of 300 to the shared gear.
        if (diveDetail2 != null && oldBottomTime != null && newBottomTime != null) {
            if (oldBottomTime != newBottomTime) {
                // Report the bottom time change for the gear used in both versions
                val copy = diveDetail2.deepCopy ?: return
                // Only gear present in both versions gets the time update. intersect removes
                // duplicates, and if deepCopy is null the update is skipped.
                val filter = b.intersect(a).toList()
                // The copy carries the difference instead of the bottom time, so a shorter dive
                // sends a negative delta that is still flagged as added.
                copy.profile!!.bottomTime = newBottomTime - oldBottomTime
                broadcastGearChanged(filter, true, copy, true)
            }
        }
    }

    /**
     * With no arguments the key is just the field name. Otherwise the resolved arguments follow as
     * JSON in parentheses, e.g. a field named hero with episode JEDI becomes
     * hero({"episode":"JEDI"}).
     */
    override fun build(field: ResponseField, variables: Variables): String {
        val argumentValues = field.arguments
        val name = field.fieldName

        if (argumentValues.isEmpty()) {
            return name
        }
        val resolved = resolveVariables(argumentValues, variables)
        try {
            val buffer = Buffer()
            val writer = JsonWriter.of(buffer)
            // Null arguments are written out rather than skipped, so they still produce distinct
            // keys.
            writer.serializeNulls = true
            Utils.writeToJson(resolved, writer)
            writer.close()
            return name + "(" + buffer.readUtf8() + ")"
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * kind 2 calls fetchSetting and any other kind calls fetchSettingOptions. A missing companion
     * capability passes null to the parser.
     */
    suspend fun fetchValue(context: Context, page: Int, param1: Int, param2: Int): Any? {
        return app.util5.AppHelpers.parseSettingsResponse(
            context,
            if (this.kind == 2) WelnoNixInitializer.getCompanionCapability()?.fetchSetting(
                page,
                param1,
                param2
            ) else WelnoNixInitializer.getCompanionCapability()?.fetchSettingOptions(page, param1, param2)
        )
    }

    /**
     * Same as fetchValue, but the flag is passed on to the capability call and kind is not
     * checked.
     */
    suspend fun fetchValueWithFlag(context: Context, page: Int, feature: Int, flag: Boolean): Any? {
        return app.util5.AppHelpers.parseSettingsResponse(
            context, WelnoNixInitializer.getCompanionCapability()?.fetchSettingWithFlag(page, feature, flag)
        )
    }

    suspend fun completeOAuthFromUrl(
        url: String,
        request: ConnectIQOAuthRequest
    ): ConnectIQOAuthResponse {
        // The status starts at 500, so it stays 500 unless the fetcher sets another value.
        val resultData = HashMap<String, String>()
        val status = Ref.IntRef()
        status.element = 500
        val uri = Uri.parse(url)

        // Populate the result data from query parameters
        for ((originalParam, fenixParam) in request.resultKeys) {
            // Each resultKeys pair maps a query parameter name to the key used in resultData, and
            // absent parameters are skipped. For example, ?code=abc with the pair (code, x) stores
            // x=abc.
            uri.getQueryParameter(originalParam)?.let { resultData[fenixParam] = it }
        }

        // Sets the HTTP status on the IO dispatcher
        withContext(Dispatchers.IO) { JaldaRenStatusFetcher(url, status).fetch() }

        // Create the response object
        return ConnectIQOAuthResponse(
            GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus.OK,
            status.element,
            resultData
        )
    }

    suspend fun completeOAuthRequest(url: String, request: ConnectIQOAuthRequest): ConnectIQOAuthResponse {
        val resultData = HashMap<String, String>()
        val intRef = Ref.IntRef()
        intRef.element = 500

        // The fetcher fills both the status and resultData, and both are read only after
        // withContext returns.
        withContext(Dispatchers.IO) { ConnectIQOAuthFetcher(url, intRef, request, resultData).fetch() }

        // The response status is OK in both OAuth flows; the HTTP code is carried separately in
        // the response.
        val responseStatus = GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus.OK

        val response = ConnectIQOAuthResponse(responseStatus, intRef.element, resultData)

        return response
    }

    suspend fun completeOAuth(url: String, req: ConnectIQOAuthRequest): ConnectIQOAuthResponse {
        val resultType = req.resultType

        // Result type 0 takes the data from the URL's query string and 1 from the fetcher. Any
        // other value is logged and then handled the same way as 0.
        return when (resultType) {
            0 -> completeOAuthFromUrl(url, req)
            1 -> completeOAuthRequest(url, req)
            else -> {
                ConnectIQOAuthResponse.LOG.error("Unexpected result type: " + req.resultType)
                completeOAuthFromUrl(url, req)
            }
        }
    }
}
