/*
 * Provides static helpers and a GraphQL response mapper for the dive app. The helpers turn agent
 * transfer results into transfer states, read date-picker settings from nested setting maps, build
 * intents for the associated dive logs and certification screens, and assemble a consent text
 * repository from three Retrofit services. The instance methods send date and time-of-day picker
 * changes through the companion capability and parse the device settings reply. As a
 * ResponseFieldMapper, the instance's type alone picks which shape map reads, and no other state
 * is shared.
 */
package app.dive.helpers

import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import android.content.Context
import android.content.Intent
import app.util5.AppHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.divelogs.AssociatedDiveLogsActivity
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.google.gson.Gson
import app.accessibility.toLocalizedStringsBundle
import app.consent.network.ConsentApi
import app.consent.network.ConsentTextApi
import app.consent2.ConsentRepository
import app.datepicker.DatePickerClickLogs
import consentapi.ConsentConverterFactory
import consentapi.consentURLs
import consentapi.gcHttpClient
import consentapi.itHttpClient
import consent.repository.ConsentTextRepository
import consent.repository.CoroutinesDispatcherProvider
import datepicker.CalendarDate
import datepicker.DatePickerMetadata
import app.message.DeviceSettingsResponse
import app.filetransfer.ErrorCode
import app.welnonix.init.WelnoNixInitializer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import maps.getIntFromMap
import okhttp3.OkHttpClient
import com.apollographql.apollo.api.internal.ResponseReader
import app.filetransfer3.TransferState
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timeofday.TodPickerSource

// The type selects which mapping variant an instance performs
class ActionDispatcher(val type: Int) : ResponseFieldMapper<Any> {

    companion object {
        // Maps an agent result to a transfer state; results without an error code count as success
        @JvmStatic
        fun toResultStatus(result: AgentResult, interrupted: Boolean): TransferState {
            // A null error code skips every check below and yields SUCCESS.
            val errorCode = result.errorCode
            if (errorCode != null) {
                val status = result.status
                // TREAT_AS_SUCCESS and NO_RETRY_FAILURE fall through to SUCCESS even with an error
                // code set, e.g. SKIPPED with NO_RETRY_FAILURE returns SUCCESS, not SKIPPED.
                if (status != ResultStatus.TREAT_AS_SUCCESS && status != ResultStatus.NO_RETRY_FAILURE) {
                    // SKIPPED is tested before the MTP check, so a code matching both sets still
                    // maps to SKIPPED.
                    return if (errorCode == ErrorCode.SKIPPED || errorCode == ErrorCode.DEVICE_DISABLED_ITEM) {
                        TransferState.SKIPPED
                    } else if (errorCode.mtpError()) {
                        // The interrupted flag matters only on this branch, choosing INTERRUPTED
                        // over REJECTED.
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
            // All three parts must be positive, so a map with month 0 or a missing year yields
            // null instead of a date.
            val month = getIntFromMap("month", value)
            val day = getIntFromMap("day", value)
            val year = getIntFromMap("year", value)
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
            DatePickerClickLogs.LOG.logDebug("getDatePickerOptions:")
            val row =
                (dataValue["rows"] as? List<Map<*, *>>)?.firstOrNull {
                    getIntFromMap("rowId", it) == rowId
                }

            // Reads rows, then doubleLabelSettings, then datePickerSettings; a missing or non-map
            // value at any level gives null and the error branch.
            val datePickerSettings = ((row?.get("doubleLabelSettings") as? MutableMap<*, *>)?.get("datePickerSettings") as? MutableMap<*, *>)
            return if (datePickerSettings != null) {
                val formattedValue = (datePickerSettings["formattedValue"] as? Map<String, Any?>).toLocalizedStringsBundle()
                // Each date is optional; an absent, non-map or non-positive entry becomes null on
                // its own without failing the whole metadata.
                val selectedDate = datePickerSettings["selectedDate"]?.let { it as? Map<*, *> }?.let { parseDate(it) }
                val minimumDate = datePickerSettings["minimumDate"]?.let { it as? Map<*, *> }?.let { parseDate(it) }
                val maximumDate = datePickerSettings["maximumDate"]?.let { it as? Map<*, *> }?.let { parseDate(it) }
                DatePickerMetadata(formattedValue, selectedDate, minimumDate, maximumDate)
            } else {
                DatePickerClickLogs.LOG.logLoggerError("getDatePickerOptions: Unable to get date picker values", null)
                null
            }
        }

        @JvmStatic
        fun createAssociatedDiveLogsIntent(context: Context,
                                           gearIds: List<Long>? = null, connectActivityIds: ArrayList<Long>? = null): Intent? {
            // An intent is built when at least one list is given, even an empty one; it is null
            // only when both are null.
            return if (gearIds != null || connectActivityIds != null) {
                Intent(context, AssociatedDiveLogsActivity::class.java).apply {
                    // A null list stores a null extra under its key, so the receiving screen must
                    // accept a missing array.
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
                // The detail is sent in its withoutRecords form.
                putExtra("diveDetailKey", diveDetail?.withoutRecords)
                // Explicit certIds take priority; when certIds is null, the same key is filled
                // from the detail's certifications, dropping those without a gearId.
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

            // Only the content endpoint gets an https prefix here; the terms and policy URLs are
            // used as stored.
            val serviceUrl = "https://" + ConsentRepository.consentAppDelegate.consentURLs().contentEndpointURL
            // The content API uses gcHttpClient, while both text APIs below use itHttpClient.
            val serviceClient: OkHttpClient = gcHttpClient
            val serviceBuilder = Retrofit.Builder()
            // Retrofit tries converter factories in insertion order, so the consent factory gets
            // first chance, then scalars, with Gson last as the general fallback.
            val serviceFactories = serviceBuilder.converterFactories()
            serviceFactories.add(converterFactory)
            serviceFactories.add(ScalarsConverterFactory.create())
            serviceFactories.add(GsonConverterFactory.create(Gson()))
            serviceBuilder.client(serviceClient)
            serviceBuilder.baseUrl(serviceUrl)
            val service = serviceBuilder.build().create(ConsentApi::class.java)

            val termsUrl = ConsentRepository.consentAppDelegate.consentURLs().consentTermsTextURL
            val termsClient: OkHttpClient = itHttpClient
            val termsBuilder = Retrofit.Builder()
            val termsFactories = termsBuilder.converterFactories()
            termsFactories.add(converterFactory)
            termsFactories.add(ScalarsConverterFactory.create())
            termsFactories.add(GsonConverterFactory.create(Gson()))
            termsBuilder.client(termsClient)
            termsBuilder.baseUrl(termsUrl)
            // Terms and policy use the same ConsentTextApi interface and differ only in base URL.
            val termsService = termsBuilder.build().create(ConsentTextApi::class.java)

            val policyUrl = ConsentRepository.consentAppDelegate.consentURLs().privacyPolicyTextURL
            val policyClient: OkHttpClient = itHttpClient
            val policyBuilder = Retrofit.Builder()
            val policyFactories = policyBuilder.converterFactories()
            policyFactories.add(converterFactory)
            policyFactories.add(ScalarsConverterFactory.create())
            policyFactories.add(GsonConverterFactory.create(Gson()))
            policyBuilder.client(policyClient)
            policyBuilder.baseUrl(policyUrl)
            val policyService = policyBuilder.build().create(ConsentTextApi::class.java)

            val dispatchers = CoroutinesDispatcherProvider()
            // Argument order is content service, terms service, policy service, matching the three
            // builders above.
            return ConsentTextRepository(service, termsService, policyService, dispatchers)
        }

        @JvmStatic
        fun readCoordinates(reader: ResponseReader): Location2 =
            Location2(reader.readString(Location2.FIELDS[0]), reader.readDouble(Location2.FIELDS[1])!!, reader.readDouble(Location2.FIELDS[2])!!)
    }

    suspend fun updateDatePickerValue(
        activityContext: Context,
        rowId: Int,
        groupId: Int,
        date: CalendarDate?
    ): DeviceSettingsResponse {
        DatePickerClickLogs.LOG.logDebug("updateDatePickerValue:")
        // A null date is rejected locally and returns an empty response without contacting the
        // device.
        return if (date == null) {
            DatePickerClickLogs.LOG.logWarning("updateDatePickerValue: Unable to update date picker when date is null")
            DeviceSettingsResponse()
        } else {
            // If no companion capability is available, url is null and is still handed to
            // parseSettingsResponse.
            val url = WelnoNixInitializer.companionCapability()
                ?.updateDatePicker(
                    rowId,
                    groupId,
                    date
                )
            return AppHelpers.parseSettingsResponse(activityContext, url)
        }
    }

    suspend fun updateTodPicker(
        activityContext: Context,
        rowId: Int,
        groupId: Int,
        value: Int
    ): DeviceSettingsResponse {
        TodPickerSource.logger.logDebug("updateTODPicker:")
        // Unlike the date variant, the value is always sent, since an Int cannot be null.
        val url = WelnoNixInitializer.companionCapability()
            ?.updateTimeOfDay(rowId, groupId, value)
        return AppHelpers.parseSettingsResponse(activityContext, url)
    }

    override fun map(reader: ResponseReader): Any {
        // Type 0 reads a single string field into AsPOI; every other type value reads the
        // three-field coordinate shape.
        return when (type) {
            0 -> AsPOI(reader.readString(AsPOI.FIELDS[0]))
            else -> readCoordinates(reader)
        }
    }

}
