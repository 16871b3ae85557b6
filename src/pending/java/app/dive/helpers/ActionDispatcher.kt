package app.dive.helpers

import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import animation.Keyframe
import app.util5.AppHelpers
import bitmappool.BitmapPool
import cachekey.CacheKey
import cachewriter.CacheWriter
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.divelogs.AssociatedDiveLogsActivity
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.google.gson.Gson
import app.accessibility.toLocalizedStringsBundle
import consentapi.ConsentConverterFactory
import consentapi.ConsentGCService
import consentapi.ConsentITService
import consentapi.gcHttpClient
import consentapi.itHttpClient
import consent2.ConsentSettings
import consent.repository.ConsentTextRepository
import consent.repository.CoroutinesDispatcherProvider
import converters.JsonConverterFactory
import crypto.MacFactory
import datepicker.CalendarDate
import datepicker.DatePickerHelper
import datepicker.DatePickerMetadata
import app.message.DeviceSettingsResponse
import diskcache.DiskCache
import app.filetransfer.ErrorCode
import app.welnonix.init.WelnoNixInitializer
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Mac
import keyframes.KeyframeTrack
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import mapping.ItemListWriter
import maps.getIntFromMap
import okhttp3.OkHttpClient
import com.apollographql.apollo.api.internal.ResponseReader
import response.ItemWriter
import rest.RestBuilder
import rest.StandardConverterFactory
import schema.OperationVariables
import schema.ScalarAdapters
import time.Clock
import time.DurationFactory
import time.Instants
import todpicker.TimeOfDayPickerHelper
import app.filetransfer3.TransferState
import videodecoder.ByteBufferDataSource
import videodecoder.MediaSourceInitializer
import xml.NamespaceResolver

// The type selects which mapping or list-writing variant an instance performs
class ActionDispatcher(val type: Int) : ResponseFieldMapper<Any>, ItemListWriter, MacFactory, BitmapPool, DiskCache,
    MediaSourceInitializer, KeyframeTrack, NamespaceResolver, Clock {

    companion object {
        // Maps an agent result to a transfer state; results without an error code count as success
        @JvmStatic
        fun toResultStatus(result: AgentResult, interrupted: Boolean): TransferState {
            // An error code alone does not mean failure. TREAT_AS_SUCCESS and NO_RETRY_FAILURE
            // results fall through to SUCCESS even when a code is present.
            val errorCode = result.errorCode
            if (errorCode != null) {
                val status = result.result
                if (status != ResultStatus.TREAT_AS_SUCCESS && status != ResultStatus.NO_RETRY_FAILURE) {
                    // Skipped and device-disabled items are reported as SKIPPED, ahead of the MTP
                    // check.
                    return if (errorCode == ErrorCode.SKIPPED || errorCode == ErrorCode.DEVICE_DISABLED_ITEM) {
                        TransferState.SKIPPED
                    } else if (errorCode.mtpError()) {
                        // For MTP errors, the caller's interrupted flag decides between
                        // INTERRUPTED and REJECTED.
                        if (interrupted) TransferState.INTERRUPTED else TransferState.REJECTED
                    } else {
                        TransferState.FAILURE
                    }
                }
            }
            return TransferState.SUCCESS
        }

        @JvmStatic
        fun parseDate(value: Map<*, *>): CalendarDate? {
            val month = getIntFromMap("month", value)
            val day = getIntFromMap("day", value)
            val year = getIntFromMap("year", value)
            // Every part must be positive. A zero or negative month, day or year yields no date
            // instead of a partial one.
            return if (month > 0 && day > 0 && year > 0) {
                CalendarDate(month, day, year)
            } else {
                null
            }
        }


        /**
         * Gets the date picker configuration
         * for a specific date picker row in a setting.
         *
         * @param dataValue
         * The setting data containing the rows
         * @param rowId
         * Id of the date picker row
         */
        @JvmStatic
        fun getDatePickerOptions(
            dataValue: Map<*, *>,
            rowId: Int
        ): DatePickerMetadata? {
            DatePickerHelper.logger.debug("getDatePickerOptions:")
            // When several rows share the rowId, the first one wins. A missing or non-list "rows"
            // value gives no row.
            val row =
                (dataValue["rows"] as? List<Map<*, *>>)?.firstOrNull {
                    getIntFromMap("rowId", it) == rowId
                }

            // The settings sit under row -> doubleLabelSettings -> datePickerSettings. A missing
            // or wrongly typed level at any step ends in null.
            val datePickerSettings = ((row?.get("doubleLabelSettings") as? MutableMap<*, *>)?.get("datePickerSettings") as? MutableMap<*, *>)
            return if (datePickerSettings != null) {
                val formattedValue = (datePickerSettings["formattedValue"] as? Map<*, *>).toLocalizedStringsBundle()
                // Each date is optional. A value that is not a map, or fails parseDate, leaves
                // that bound null.
                val selectedDate = datePickerSettings["selectedDate"]?.let { it as? Map<*, *> }?.let { parseDate(it) }
                val minimumDate = datePickerSettings["minimumDate"]?.let { it as? Map<*, *> }?.let { parseDate(it) }
                val maximumDate = datePickerSettings["maximumDate"]?.let { it as? Map<*, *> }?.let { parseDate(it) }
                DatePickerMetadata(formattedValue, selectedDate, minimumDate, maximumDate)
            } else {
                DatePickerHelper.logger.error("getDatePickerOptions: Unable to get date picker values", null)
                null
            }
        }

        @JvmStatic
        fun createAssociatedDiveLogsIntent(context: Context,
                                           gearIds: List<Long>? = null, connectActivityIds: ArrayList<Long>? = null): Intent? {
            // An intent is built only when at least one list is given. A missing list is still put
            // as a null extra.
            return if (gearIds != null || connectActivityIds != null) {
                Intent(context, AssociatedDiveLogsActivity::class.java).apply {
                    putExtra("GearIdsKey", gearIds?.toLongArray())
                    putExtra("ConnectActivityIdsKey", connectActivityIds?.toLongArray())
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun createSelectCertsIntent(context: Context, certIds: ArrayList<Long>? = null, diveDetail: DiveDetail? = null): BlockedByGDPRDeleteIntent<*> {
            return BlockedByGDPRDeleteIntent(
                context,
                SelectCertsActivity::class.java,
                true
            ).apply {
                putExtra("diveDetailKey", diveDetail?.withoutRecords)
                // Explicit certIds take precedence. The elvis branch runs only when certIds is
                // null, because putExtra returns the intent.
                certIds?.let {
                    putExtra("GearIdsKey", it.toLongArray())
                } ?: putExtra(
                    "GearIdsKey",
                    diveDetail?.certifications?.mapNotNull { it.gearId }?.toLongArray()
                )
            }
        }

        @JvmStatic
        fun createConsentService(): ConsentTextRepository {
            val converterFactory = ConsentConverterFactory

            // Only the content endpoint gets an https scheme prefixed, and it uses the GC client.
            // The terms and policy URLs are used as given, with the IT client.
            val serviceUrl = "https://" + ConsentSettings.consentAppDelegate.consentURLs().contentEndpointURL
            val serviceClient: OkHttpClient = gcHttpClient
            val serviceBuilder = RestBuilder()
            val serviceFactories = serviceBuilder.converterFactories
            // All three builders register the same converters in the same order, with the shared
            // consent converter factory first.
            serviceFactories.add(converterFactory)
            serviceFactories.add(StandardConverterFactory(3))
            serviceFactories.add(JsonConverterFactory(Gson()))
            serviceBuilder.client(serviceClient)
            serviceBuilder.baseUrl(serviceUrl)
            val service = serviceBuilder.build().create(ConsentGCService::class.java)

            val termsUrl = ConsentSettings.consentAppDelegate.consentURLs().consentTermsTextURL
            val termsClient: OkHttpClient = itHttpClient
            val termsBuilder = RestBuilder()
            val termsFactories = termsBuilder.converterFactories
            termsFactories.add(converterFactory)
            termsFactories.add(StandardConverterFactory(3))
            termsFactories.add(JsonConverterFactory(Gson()))
            termsBuilder.client(termsClient)
            termsBuilder.baseUrl(termsUrl)
            val termsService = termsBuilder.build().create(ConsentITService::class.java)

            val policyUrl = ConsentSettings.consentAppDelegate.consentURLs().privacyPolicyTextURL
            val policyClient: OkHttpClient = itHttpClient
            val policyBuilder = RestBuilder()
            val policyFactories = policyBuilder.converterFactories
            policyFactories.add(converterFactory)
            policyFactories.add(StandardConverterFactory(3))
            policyFactories.add(JsonConverterFactory(Gson()))
            policyBuilder.client(policyClient)
            policyBuilder.baseUrl(policyUrl)
            val policyService = policyBuilder.build().create(ConsentITService::class.java)

            val dispatchers = CoroutinesDispatcherProvider()
            return ConsentTextRepository(service, termsService, policyService, dispatchers)
        }

        @JvmStatic
        fun readCoordinates(reader: ResponseReader): LocationTwo =
            LocationTwo(reader.readString(LocationTwo.FIELDS[0]), reader.readDouble(LocationTwo.FIELDS[1]), reader.readDouble(LocationTwo.FIELDS[2]))
    }

    suspend fun updateDatePickerValue(
        activityContext: Context,
        rowId: Int,
        groupId: Int,
        date: CalendarDate?
    ): DeviceSettingsResponse {
        DatePickerHelper.logger.debug("updateDatePickerValue:")
        // A null date returns an empty response without calling the companion capability.
        return if (date == null) {
            DatePickerHelper.logger.warn("updateDatePickerValue: Unable to update date picker when date is null", null)
            DeviceSettingsResponse()
        } else {
            // When no companion capability is available, url is null and is passed on to
            // parseResponse unchanged.
            val url = WelnoNixInitializer.companionCapability()
                ?.updateDatePicker(
                    rowId,
                    groupId,
                    date
                )
            return AppHelpers.parseResponse(activityContext, url)
        }
    }

    suspend fun updateTodPicker(
        activityContext: Context,
        rowId: Int,
        groupId: Int,
        value: Int
    ): DeviceSettingsResponse {
        TimeOfDayPickerHelper.logger.debug("updateTODPicker:")
        // When no companion capability is available, url is null and is passed on to parseResponse
        // unchanged.
        val url = WelnoNixInitializer.companionCapability()
            ?.updateTimeOfDay(rowId, groupId, value)
        return AppHelpers.parseResponse(activityContext, url)
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, keRegion: Any) {
        // keRegion must be a ByteBuffer, or the cast throws ClassCastException.
        retriever.setDataSource(ByteBufferDataSource(keRegion as ByteBuffer))
    }

    override fun onTrimLevel(level: Int) {
        // Nothing to do
    }

    override fun getSnapshot(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun clear() {
        // Nothing to do
    }

    override fun getDefaultAlpha(): Float {
        return 0.0f
    }

    override fun map(reader: ResponseReader): Any {
        // Type 0 reads a label. Every other type reads coordinates.
        return when (type) {
            0 -> LabelItem(reader.readString(LabelItem.FIELDS[0]))
            else -> readCoordinates(reader)
        }
    }

    override fun getNamespaceUri(prefix: String): String? {
        // Only the reserved "xml" prefix is bound, to its fixed namespace from the XML
        // specification. Every other prefix is unbound.
        return if (prefix == "xml") {
            "http://www.w3.org/XML/1998/namespace"
        } else {
            null
        }
    }

    override fun currentInstant(): DurationFactory {
        val millis = System.currentTimeMillis()
        // floorDiv and mod keep the millisecond part non-negative for times before the epoch. For
        // example, -1500 ms gives -2 seconds and 500 ms.
        val seconds = millis.floorDiv(1000L)
        val millisOfSecond = millis.mod(1000L)
        // Seconds outside the representable range clamp to the bounds
        return if (seconds < -31557014167219200L) {
            DurationFactory.MIN
        } else if (seconds > 31556889864403199L) {
            DurationFactory.MAX
        } else {
            // The nanosecond part is at most 999 * 1000000 = 999000000, so the Int conversion
            // cannot overflow.
            Instants.fromEpoch((millisOfSecond * 1000000).toInt(), seconds)
        }
    }

    override fun configure(key: CacheKey, writer: CacheWriter) {
        // Nothing to do
    }

    override fun getCacheFile(key: CacheKey): File? {
        return null
    }

    /**
     * This cache never stores anything. It always reports empty, and getCacheFile always returns
     * null.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getMacInstance(algorithm: String, provider: Provider?): Any {
        // A null provider means the highest-priority installed provider is used. An unknown
        // algorithm throws NoSuchAlgorithmException.
        return if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun checkLimit(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun isFullBuffer(f: Float): Boolean {
        return false
    }

    override fun reset() {
        // Nothing to do
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, keRegion: Any) {
        // keRegion must be a ByteBuffer, or the cast throws ClassCastException.
        extractor.setDataSource(ByteBufferDataSource(keRegion as ByteBuffer))
    }

    override fun createEmptyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDefaultScale(): Float {
        return 1.0f
    }

    override fun writeItems(values: List<*>, writer: ItemWriter) {
        // Type 1 writes experience levels as raw values, and type 3 writes quantity entries. Every
        // other type writes detail entries.
        when (type) {
            1 -> {
                for (level in values as List<ExperienceLevel>) writer.writeItem(level.rawValue())
            }
            3 -> {
                for (item in values as List<QuantityEntry>) {
                    // Each entry gets its own writer sharing the parent's variables and adapters.
                    // Its buffer is appended to the parent list, so item order is kept.
                    val itemWriter = ItemWriter(
                        writer.variables as OperationVariables,
                        writer.adapters as ScalarAdapters
                    )
                    itemWriter.writeString(QuantityEntry.FIELDS[0], item.typename)
                    itemWriter.writeFragment(item.fragments.fragment.marshaller())
                    (writer.buffer as ArrayList<Any?>).add(itemWriter.buffer as LinkedHashMap<*, *>)
                }
            }
            else -> {
                for (item in values as List<DetailEntry>) {
                    // Each entry gets its own writer sharing the parent's variables and adapters.
                    // Its buffer is appended to the parent list, so item order is kept.
                    val itemWriter = ItemWriter(
                        writer.variables as OperationVariables,
                        writer.adapters as ScalarAdapters
                    )
                    itemWriter.writeString(DetailEntry.FIELDS[0], item.typename)
                    FragmentMarshaller(item.fragments.fragment, 0).marshal(itemWriter)
                    (writer.buffer as ArrayList<Any?>).add(itemWriter.buffer as LinkedHashMap<*, *>)
                }
            }
        }
    }
}
