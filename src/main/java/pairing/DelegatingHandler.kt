/*
 * Gathers many small callbacks into one object. The delegate field holds the object each callback
 * works on, and kind picks the branch in read and marshal. Every method casts the delegate to the
 * type it needs, so a handler only works for the calls that match how it was built. The reader
 * callbacks check the DeviceXmlReader's ensureActive and then pass results on to that reader's
 * listener. The GraphQL methods read and write response fields in the order of each type's FIELDS
 * array, and most consumer hooks only log their name or do nothing.
 */
package pairing

import android.content.Context
import android.content.Intent
import app.chips.SelectionListener
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import consumer.ConsumerDelegate
import app.dive.helpers.DiveReadinessData
import app.dive.helpers.AsImageOrVideoMapper
import app.dive.helpers.FragmentsMapper
import app.adapters.DiveVideoAdapter
import app.adapters.PoiMediaListField
import app.dive.helpers.MediaQueryMapper
import app.adapters.PageMediaFragmentMapper
import app.adapters.PoiMediaListFragments
import app.dive.helpers.GraphVideo
import app.dive.helpers.MediaContent
import app.dive.helpers.PageMediaFragment
import java.util.Optional
import app.dive.util3.AppLogger
import app.serialization3.GraphQlSupport
import okhttp3.ResponseBody
import app.dialog3.FieldAdapter
import support.SharedComponent
import transforms.TransformSet
import tunnel.TunnelLogger

/**
 * One implementation shared by many small callbacks: [kind] selects the behaviour and
 * [delegate] holds the object the callback works on.
 */
class DelegatingHandler(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int
) : DeviceXmlListener, retrofit2.Converter<ResponseBody, Any?>,
    ConsumerDelegate, SelectionListener, com.apollographql.apollo.api.internal.ResponseFieldMarshaller, com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>, com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any>, com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>, app.device3.ResponseHandler {

    /**
     * Kind 26 wraps a PageMediaFragmentMapper; every other kind wraps a TunnelLogger.
     */
    constructor(kind: Int) : this(
        when (kind) {
            // This is the PageMediaFragmentMapper that map() later casts the delegate to, so a
            // handler meant for map() has to be built with kind 26.
            26 -> PageMediaFragmentMapper()
            else -> TunnelLogger("DefaultConsumerTunnel")
        },
        kind
    )

    /**
     * Creates the process-wide SharedComponent on first use and reuses it on later calls. The kind
     * is fixed at 6.
     */
    constructor(context: Context) : this(
        kotlin.run {
            if (SharedComponent.instance == null) {
                // Only the first caller's context and the value 4 reach the constructor. Later
                // calls find an instance already set and ignore their own context.
                SharedComponent.instance = SharedComponent(context, 4)
            }
            SharedComponent.instance
        },
        6
    )

    /**
     * Only logs the callback name. Any delegate that is not a TunnelLogger makes the cast throw
     * ClassCastException.
     */
    override fun shouldShowAvailableAccessoriesRow() {
        (delegate as TunnelLogger).log("shouldShowAvailableAccessoriesRow:")
    }

    override fun convert(value: ResponseBody): Any? {
        // The delegate converter's result is wrapped, so a null conversion comes back as
        // Optional.empty() and never as null.
        return Optional.ofNullable((delegate as retrofit2.Converter<ResponseBody, Any?>).convert(value))
    }

    /**
     * kind selects the reader: 22 reads a node through the FragmentsMapper's node mapper, 27 a
     * media fragment through the MediaQueryMapper's mapper, and any other kind a video fragment
     * through the AsImageOrVideoMapper's video mapper.
     */
    override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        // No kind is checked against the delegate's real type, so a wrong pairing shows up as a
        // ClassCastException.
        when (kind) {
            22 -> return (delegate as FragmentsMapper).fragmentsFactory.map(reader) as Any
            27 -> return (delegate as MediaQueryMapper).mapper.map(reader)
            else -> return (delegate as AsImageOrVideoMapper).siteFactory.map(reader)
        }
    }

    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        // The typename is read from the first PoiMediaListField field before the fragment.
        val typename = reader.readString(PoiMediaListField.FIELDS[0])
        val fragmentsMapper = delegate as PageMediaFragmentMapper
        // The page media fragment is read through a DiveVideoAdapter of kind 29 that wraps the same
        // mapper.
        val fragment = reader.readFragment(
            PageMediaFragmentMapper.FIELDS[0],
            DiveVideoAdapter(fragmentsMapper, 29)
        ) as PageMediaFragment
        // The typename and the wrapped fragment are put together into the list field value.
        return PoiMediaListField(typename, PoiMediaListFragments(fragment))
    }

    override fun onSelectionChanged(position: Int, selectedPositions: List<Int>) {
        AppLogger.debug("EditProfileActivity", "What I Dive chips updated: $selectedPositions")
        val activity = delegate as EditProfileActivity
        // If the profile LiveData holds no value yet, the selection change is dropped.
        val profile = activity.mViewModel.profile.value ?: return
        // Each selected position indexes the sorted tag list, so positions must lie within it. For
        // example, [0, 2] picks the first and third sorted tags. The tags are replaced, not added.
        profile.tags = selectedPositions.map { activity.mSortedWhatIDiveTags[it] }
        // The same profile object is changed in place and posted again, which lets observers see
        // the new tags.
        activity.mViewModel.profile.postValue(profile)
        AppLogger.debug("EditProfileViewModel", "Updated Profile")
    }

    /**
     * Progress logging is throttled by a timestamp stored on DeviceXmlReader and not on this
     * reader, so all readers share one two-second window.
     */
    override fun onProgress(bytesTransferred: Long, totalBytes: Long) {
        val reader = delegate as DeviceXmlReader
        // Runs before anything is logged or passed on, so both steps come after the reader's
        // ensureActive check.
        reader.ensureActive()
        val currentTimeMillis = System.currentTimeMillis()
        // For example, if the last debug log was at 10000 ms, a call at 11500 ms (1500 elapsed)
        // logs at trace. A call at 12000 ms logs at debug and resets the timestamp.
        val elapsed = currentTimeMillis - DeviceXmlReader.lastProgressLogTime
        val fileName = reader.fileName as String
        val logger = reader.logger as org.slf4j.Logger
        // Log at debug level at most every two seconds, otherwise at trace level.
        if (elapsed >= 2000L) {
            DeviceXmlReader.lastProgressLogTime = currentTimeMillis
            logger.debug("readVendorDeviceXml.progress($fileName, $bytesTransferred/$totalBytes)")
        } else {
            logger.trace("readVendorDeviceXml.progress($fileName, $bytesTransferred/$totalBytes)")
        }
        (reader.listener as DeviceXmlListener).onProgress(bytesTransferred, totalBytes)
    }

    /**
     * This fallback always throws, so a consumer that starts the Wifi flow has to provide its own
     * implementation.
     */
    override fun startWifiFlow() {
        throw IllegalStateException("Consumers using the library's Wifi flow must supply a delegate")
    }

    /**
     * Returning null means no custom app-settings intent is offered.
     */
    override fun getCustomAppSettingsIntent(context: Context?, externalSettings: String): Intent? {
        (delegate as TunnelLogger).log("getCustomAppSettingsIntent:")
        return null
    }

    override fun onRTSLaunchState() {
        (delegate as TunnelLogger).log("onRTSLaunchState:")
    }

    /**
     * Kind 17 writes readiness data, and every other kind writes paged media content.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (kind) {
            17 -> {
                val fields = DiveReadinessData.FIELDS
                val readiness = delegate as DiveReadinessData
                // Each index must match the DiveReadinessData.FIELDS order. A value written under
                // the wrong index would be serialized under the wrong field's name.
                writer.writeString(fields[0], readiness.typename)
                writer.writeInt(fields[1], readiness.bodyBattery)
                // Enum-like values are written by their rawValue, and a null classification is
                // written as null.
                writer.writeString(fields[2], readiness.bodyBatteryClassification?.rawValue)
                writer.writeString(fields[3], readiness.classification?.rawValue)
                writer.writeBoolean(fields[4], readiness.classificationBlocked)
                writer.writeInt(fields[5], readiness.cns)
                writer.writeBoolean(fields[6], readiness.decompressionSicknessWarning)
                // The device id uses a custom scalar type, so it is written through the
                // custom-type field cast.
                writer.writeCustom(fields[7] as com.apollographql.apollo.api.ResponseField.CustomTypeField, readiness.deviceId)
                writer.writeString(fields[8], readiness.feedback?.rawValue)
                writer.writeCustom(fields[9] as com.apollographql.apollo.api.ResponseField.CustomTypeField, readiness.generatedOn)
                writer.writeString(fields[10], readiness.jetlagClassification?.rawValue)
                writer.writeString(fields[11], readiness.jetlagSeverity?.rawValue)
                writer.writeBoolean(fields[12], readiness.noRecentDiveHistory)
                writer.writeBoolean(fields[13], readiness.noSleepData)
                writer.writeInt(fields[14], readiness.otus)
                writer.writeBoolean(fields[15], readiness.primaryTracker)
                writer.writeString(fields[16], readiness.recentDiveClassification?.rawValue)
                writer.writeBoolean(fields[17], readiness.recentGaugeDive)
                writer.writeInt(fields[18], readiness.recoveryTime)
                writer.writeString(fields[19], readiness.recoveryTimeClassification?.rawValue)
                writer.writeBoolean(fields[20], readiness.residualTissueLoad)
                writer.writeInt(fields[21], readiness.score)
                writer.writeString(fields[22], readiness.sleepClassification?.rawValue)
                writer.writeString(fields[23], readiness.sleepHistoryClassification?.rawValue)
                writer.writeString(fields[24], readiness.sleepHistoryQuality?.rawValue)
                writer.writeString(fields[25], readiness.sleepQuality?.rawValue)
                writer.writeInt(fields[26], readiness.sleepScore)
                writer.writeString(fields[27], readiness.trainingStatus?.rawValue)
                writer.writeString(fields[28], readiness.trainingStatusClassification?.rawValue)
            }
            else -> {
                // Any kind not listed above is written as MediaContent (its marshaller uses kind
                // 29); the page media fragment writes its own fields after pageSize.
                val fields = MediaContent.FIELDS
                // The page number and page size are written before the fragment.
                val content = delegate as MediaContent
                writer.writeString(fields[0], content.__typename)
                writer.writeInt(fields[1], content.currentPageNumber)
                writer.writeInt(fields[2], content.pageSize)
                // The nested fragment writes its own fields through its own marshaller.
                writer.writeFragment(content.fragments.pageMediaFragment.marshaller())
            }
        }
    }

    override fun onExit() {
        (delegate as TunnelLogger).log("onExit:")
    }

    /**
     * Reads one list item as a video object through the reader's own object read.
     */
    override fun read(itemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any {
        (delegate as FieldAdapter).delegate
        // Each list item is read as an object and turned into dive media by a GraphQlSupport of
        // kind 22.
        return itemReader.readObject { objectReader ->
            GraphQlSupport(22).readDiveMedia(objectReader)
        }
    }

    /**
     * Left empty, so opening settings through this handler has no effect.
     */
    override fun openSettings(
        context: Context,
        key: String?,
        value: String?,
        first: Pair<*, *>?,
        second: Pair<*, *>?,
        third: Pair<*, *>?,
        fourth: Pair<*, *>?,
        flag: Boolean
    ) {
    }

    /**
     * Device selection is ignored.
     */
    override fun onDeviceSelected(deviceMacAddress: String, deviceName: String) {
    }

    /**
     * Returning null means no transforms are supplied for any transform type.
     */
    override fun getTransforms(context: Context?, transformType: String): TransformSet? {
        (delegate as TunnelLogger).log("getTransforms:")
        return null
    }

    /**
     * Success only counts when the result carries a non-empty byte array. A null pair, a null
     * first element or a zero-length array goes to the failure path instead.
     */
    override fun onComplete(result: Pair<*, *>?, error: String?) {
        val reader = delegate as DeviceXmlReader
        reader.ensureActive()
        // A first element that is not a ByteArray makes this cast throw.
        val bytes = result?.first as ByteArray?
        if (bytes != null && bytes.size != 0) {
            (reader.listener as DeviceXmlListener).onComplete(result, null)
        } else {
            // The error string passed in goes to the reader's failure handling. On success the
            // listener is given a null error, even if one was passed in.
            DeviceXmlReader.fail(reader, error)
        }
    }
}
