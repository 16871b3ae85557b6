package app.adapters

import android.content.Context
import android.content.Intent
import app.accessibility.RtsLogger
import app.auth.ui.AuthActivityTask
import app.auth3.UserRequiredToMFA
import app.transfer.FileMetadata
import com.garmin.android.apps.dive.type.ReviewSortMethod
import auth.ErrorChecks
import app.auth.ui.ContinueAsFailureAction
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity
import app.device.GdiClient
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.smart.handlers.WelnoNixHandler
import app.export.CompositionFileReader
import queue.QueuedFile

/**
 * Loads UI compositions from the device or app fallback storage, and serves as the shared
 * implementation of the other callbacks it implements; [kind] selects which one applies.
 */
class CompositionLoader(
        @JvmField val target: Any?,
        // Selects the mapping or marshalling done by read() and marshal()
        @JvmField val kind: Int
) : com.apollographql.apollo.api.internal.ResponseFieldMarshaller, com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>, com.apollographql.apollo.api.internal.InputFieldMarshaller, QueuedFile {

    /**
     * The composition methods cast target to RtsLogger, so only instances built with this
     * constructor, or with an RtsLogger target, may call them.
     */
    constructor() : this(RtsLogger("UICompositionDeviceLoader:"), 13)

    /**
     * Reads an app fallback composition from the assets folder.
     */
    @Throws(IOException::class)
    fun readAppFallbackComposition(compositionId: Int, context: Context): String {
        // The asset name is the id plus ".json" at the assets root, e.g. id 42 reads "42.json".
        val fileName = "$compositionId.json"
        (target as RtsLogger).logDebug("readAppFallbackComposition $fileName")
        // use() closes the reader even if reading fails. A missing asset throws
        // FileNotFoundException, which getComposition catches.
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    /**
     * Requests a composition from the connected device.
     */
    @Throws(JSONException::class)
    suspend fun requestCompositionFromDevice(
            compositionId: Int,
            unitId: Int,
            context: Context,
            timeout: Long,
            macAddress: String
    ): JSONObject {
        val logger = target as RtsLogger
        logger.logDebug("requestCompositionFromDevice: compositionId=[$compositionId], unitId=[$timeout]")

        // Request composition from device
        val deviceActionHandler =
                GdiClient.getInstance().getCapability(
                        macAddress,
                        WelnoNixHandler::class.java
                )

        // A missing capability (null) and a false result both count as failure and throw before
        // anything is read.
        val requested = deviceActionHandler?.fetchDeviceCompositions(compositionId, unitId)
        if (requested != true) {
            throw NullPointerException("Device is connected but received null composition from device.")
        }

        // Read composition from device
        val composition =
                withContext(Dispatchers.IO) {
                    // The read runs on the IO dispatcher so the caller's thread is not blocked for
                    // up to timeout.
                    CompositionFileReader(context, timeout, compositionId)()
                }

        logger.logLongDebug("UI Composition: $compositionId: $composition")

        // Both null and empty text are treated as failure. NullPointerException is caught only in
        // getComposition's FileNotFoundException branch and propagates from every other path.
        if (composition.isNullOrEmpty()) {
            throw NullPointerException("Device is connected but received null composition from device.")
        }
        // Malformed text throws JSONException to the caller.
        return JSONObject(composition)
    }

    /**
     * Sources are tried in a fixed order: app assets when baked, then the device when forced, then
     * the stored value, then the device. A baked composition never reaches the device.
     */
    @Throws(IOException::class, JSONException::class)
    suspend fun getComposition(
            context: Context,
            timeout: Long,
            macAddress: String,
            compositionId: Int,
            unitId: Int,
            isForceRealTime: Boolean,
            isBakedToApp: Boolean
    ): JSONObject {
        val logger = target as RtsLogger
        logger.logDebug(
                "getComposition: Requesting UI composition for compositionId=[$compositionId], unitId=[$timeout]"
        )

        try {
            // If the composition is baked to the app, it is read from the app's assets
            if (isBakedToApp) {
                logger.logDebug("getComposition: isCompositionBakedToApp")
                val educationComposition = readAppFallbackComposition(compositionId, context)

                if (educationComposition.isNotEmpty()) {
                    logger.logDebug("getComposition: composition baked in app.")
                    return JSONObject(educationComposition)
                } else {
                    logger.logError("getComposition: cannot read composition from app.", null)
                    return JSONObject()
                }
            }

            // If the force real time is true, the composition is always requested from the device
            if (isForceRealTime) {
                logger.logDebug("getComposition: isForceRealTime")
                return requestCompositionFromDevice(
                        compositionId,
                        unitId,
                        context,
                        timeout,
                        macAddress
                )
            }

            // Read the stored composition, falling back to the device
            logger.logDebug("getComposition: Get device composition $compositionId")

            val deviceComposition =
                    withContext(Dispatchers.IO) {
                        CompositionFileReader(context, timeout, compositionId)()
                    }

            logger.logLongDebug("UI Composition: $compositionId: $deviceComposition")

            if (!deviceComposition.isNullOrEmpty()) {
                return JSONObject(deviceComposition)
            }
            logger.logDebug("Composition file for id $compositionId could not be found locally, requesting from device")

            return requestCompositionFromDevice(compositionId, unitId, context, timeout, macAddress)
        } catch (e: FileNotFoundException) {
            logger.logInfo("composition not found in local storage, ID: $compositionId")
            return try {
                if (isBakedToApp) {
                    JSONObject()
                } else {
                    requestCompositionFromDevice(compositionId, unitId, context, timeout, macAddress)
                }
            } catch (e: NullPointerException) {
                logger.logError("Received null pointer when fetch data for: $compositionId", null)
                JSONObject()
            }
        }
    }

    /**
     * kind picks the mapper that built this loader: 4, 6 and 8 read through that mapper's own
     * field mapper, and any other value casts target to PoiReviewFragmentsMapper. A mismatched
     * kind fails with ClassCastException.
     */
    override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        return when (kind) {
            4 -> (target as PoiReviewMapper).reviewMapper.map(reader)
            6 -> (target as PoiSearchResultsMapper).callbackHandler.map(reader)
            8 -> (target as SearchResultsMapper).serviceHandler.map(reader)
            else -> (target as PoiReviewFragmentsMapper).fieldDecoder.map(reader)
        }
    }

    /** Kind 15: the metadata of the file that FitUploadService uploads. */
    override val metadata: FileMetadata
        get() = target as FileMetadata

    /** Kind 15: the file that FitUploadService uploads is the only one of its upload. */
    override val isLastFile: Boolean
        get() = true

    /**
     * Unlike d(), this uses kinds 3, 5 and 7, and any other value casts target to UpdatePelsaLinReviewData.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (kind) {
            3 -> {
                val field = ReportPelsaLinReviewData.FIELDS[0]
                val details = (target as ReportPelsaLinReviewData).reportPelsaLinReview
                writer.writeObject(field, FieldWriterAdapter(details, 9))
            }
            5 -> {
                val field = SearchPoisData.FIELDS[0]
                val summary = (target as SearchPoisData).searchPoisV2
                // A null summary passes a null writer instead of an adapter.
                writer.writeObject(field, if (summary != null) FieldWriterAdapter(summary, 11) else null)
            }
            7 -> {
                val field = UnmarkReviewAsHelpfulData.FIELDS[0]
                val profile = (target as UnmarkReviewAsHelpfulData).unmarkReviewAsHelpful
                writer.writeObject(field, FieldWriterAdapter(profile, 13))
            }
            else -> {
                val field = UpdatePelsaLinReviewData.FIELDS[0]
                val settings = (target as UpdatePelsaLinReviewData).updatePelsaLinReview
                writer.writeObject(field, FieldWriterAdapter(settings, 15))
            }
        }
    }

    fun onError(t: Throwable) {
        val activity = target as AuthenticationActivity
        activity.logger.warn("CONTINUE_AS failure")
        if (ErrorChecks.isRecoverable(t)) {
            // postAtFrontOfQueue runs the retry task before any other pending messages on the main
            // handler.
            activity.getMainHandler().postAtFrontOfQueue(AuthActivityTask(activity, 2))
        } else {
            activity.handleError(t, ContinueAsFailureAction(activity, 0), ContinueAsFailureAction(activity, 1))
        }
    }

    fun onSuccess(value: Any) {
        val result = value as UserRequiredToMFA
        val activity = target as AuthenticationActivity
        if (result.mfaRequired) {
            if (activity.isActivityAlive) {
                activity.logger.warn("CONTINUE_AS reports user must MFA")
                // When MFA is required, a missing account fails here with NullPointerException.
                val serializedAccount = result.garminAccountSerialized!!
                val environment = result.environment
                val intent = Intent(activity, MFAFlowActivity::class.java)
                intent.putExtra("environment.enum.name", environment.name)
                intent.putExtra("serialized.garmin.account", serializedAccount)
                intent.putExtra("permanent.mfa", false)
                // The MFA outcome comes back to the activity under request code 202.
                activity.startActivityForResult(intent, 202)
            } else {
                activity.logger.warn("CONTINUE_AS reports user must MFA, activity dead, unable to launch MFA flow")
            }
        } else {
            activity.logger.debug("CONTINUE_AS complete")
            if (activity.isActivityAlive) {
                // -1 is Activity.RESULT_OK. Neither the result nor finish() is applied once the
                // activity is no longer alive.
                activity.setResult(-1)
                activity.finish()
            }
        }
    }

    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        val variables = target as ReviewQueryVariables
        // The POI variant stores each input one field later (see its constructor): poiUUIDs in
        // requestedPage, requestedPage in resultsPerPage, resultsPerPage in reverse, reverse in
        // sortMethod and sortMethod in playerId.
        val poiUUIDs = variables.requestedPage
        // Each field is written only when its defined flag is set, so unset fields are left out entirely
        // rather than written as null.
        if (poiUUIDs.defined) {
            writer.writeList("poiUUIDs", if (poiUUIDs.value != null) FieldWriterAdapter(this, 7) else null)
        }
        val requestedPage = variables.resultsPerPage
        if (requestedPage.defined) {
            writer.writeInt("requestedPage", requestedPage.value as Int?)
        }
        val resultsPerPage = variables.reverse
        if (resultsPerPage.defined) {
            writer.writeInt("resultsPerPage", resultsPerPage.value as Int?)
        }
        val reverse = variables.sortMethod
        if (reverse.defined) {
            writer.writeBoolean("reverse", reverse.value as Boolean?)
        }
        val sortMethod = variables.playerId as com.apollographql.apollo.api.Input<*>
        if (sortMethod.defined) {
            // A null sortMethod writes null rather than omitting the field.
            writer.writeString("sortMethod", (sortMethod.value as ReviewSortMethod?)?.rawValue)
        }
    }
}
