/*
 * Builds and reads the data that a dive app's settings, sync, legal and review screens need. One
 * class plays several roles at once: it reads GraphQL responses and maps list items to site tags,
 * supplies SSO access tokens, logs find-my-watch events, and sends setting edits to the companion
 * capability. Each update method sends its value through WelnoNixInitializer and hands the raw
 * result to AppHelpers.parseSettingsResponse. The companion object holds stateless helpers. Some
 * parse row maps into picker or edit text options, and others build sync options and intents,
 * check the network, read review records in FIELDS order, and look up consent enums.
 */
package app.dive.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.accessibility.toLocalizedStringsBundle
import app.network.token.OAuth2TokenSource
import app.dive.util3.AppLogger
import app.dive.util3.SsoUtil
import app.settingsedit.EditTextViewModel
import app.filetransfer.CheckMode
import app.filetransfer.SyncOptions
import app.filetransfer.SyncOptionsBuilder
import app.rensalia.proto.DeviceInfo2
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import app.heightpicker.HeightPickerConstants
import app.heightpicker.HeightPickerOptions
import app.heightpicker.HeightValue
import app.welritec.IntegerInputConstants
import com.garmin.android.lib.legal.LegalDocumentEnum
import app.message.DeviceSettingsResponse
import app.helpers.PairingHelper
import app.welnonix.init.WelnoNixInitializer
import velnoza.SelectionListener
import app.util5.AppHelpers
import maps.getIntFromMap
import app.timepicker.TimePickerConstants
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.lib.legal.LegalGatewayActivity
import com.garmin.android.lib.legal.LegalGatewayActivityLandscape
import consent.repository.ConsentSourceType
import consent.repository.ConsentStatusHolder

// kind selects which object [read] builds: 2 reads a ReviewStats2, anything else a ReviewPlayerProfile
class DiveAppHelpers(@JvmField val kind: Int) : ResponseReader.ListReader<Any>, ResponseReader.ObjectReader<Any>, OAuth2TokenSource, SelectionListener {

    /**
     * Each list item is read as a string and converted with SiteTag.fromRawValue, and kind plays
     * no part here, unlike in the object reader below.
     */
    override fun read(item: ResponseReader.ListItemReader): Any {
        val read = item.readString()
        return SiteTag.fromRawValue(read)
    }

    /**
     * Writes a debug message under the DeviceActivity tag and does nothing with deviceInfo.
     */
    override fun onEventAdded(
        deviceInfo: DeviceInfo2
    ) {
        AppLogger.debug("DeviceActivity", "Cancelled find my watch")
    }

    /**
     * Like onEventAdded, this writes a debug message under the same tag.
     */
    override fun onEventRemoved(
        deviceInfo: DeviceInfo2
    ) {
        AppLogger.debug("DeviceActivity", "Failed to cancel find my watch")
    }

    /**
     * kind 2 builds a ReviewStats2, and every other value builds a ReviewPlayerProfile.
     */
    override fun read(reader: ResponseReader): Any {
        // Both branches call companion functions, so kind is the only instance state this method
        // reads.
        return when (kind) {
            2 -> readMeasurement(reader)
            else -> readSummary(reader)
        }
    }

    /**
     * When SsoUtil returns no data, the result is the empty string rather than null, so callers
     * always receive a String.
     */
    override suspend fun getOAuth2AccessToken(): String {
        return SsoUtil.fetchOAuth2ITData()?.accessToken ?: ""
    }

    /**
     * A refresh that yields no data likewise ends as the empty string.
     */
    override suspend fun refreshOAuth2Credentials(): String {
        return SsoUtil.refreshOAuth2ITData()?.accessToken ?: ""
    }

    /**
     * Update the value of an edit text
     */
    suspend fun updateEditText(context: Context, classificationId: Int, elementType: Int, value: String): DeviceSettingsResponse {
        // If getCompanionCapability returns null, the safe call makes this value null, and that
        // null is passed unchanged to parseSettingsResponse.
        val editTextSettingsDataValue =
            WelnoNixInitializer.getCompanionCapability()?.setEditTextSettingsDataValue(classificationId, elementType, value)
        return AppHelpers.parseSettingsResponse(context, editTextSettingsDataValue)
    }

    /**
     * Update the value of an integer input
     */
    suspend fun updateIntegerInput(context: Context, classificationId: Int, elementType: Int, value: Int): DeviceSettingsResponse {
        IntegerInputConstants.LOG.logDebug("updateIntegerInput:")
        // This follows the same path as updateEditText but carries an Int value.
        val integerInputSettingsDataValue =
            WelnoNixInitializer.getCompanionCapability()?.setIntegerInputSettingsDataValue(classificationId, elementType, value)
        return AppHelpers.parseSettingsResponse(context, integerInputSettingsDataValue)
    }

    /**
     * Update selected value in time picker
     */
    suspend fun updateTimePicker(context: Context, classificationId: Int, elementType: Int, value: Int): DeviceSettingsResponse {
        TimePickerConstants.LOG.logDebug("updateTimePicker:")
        // This follows the same path as updateIntegerInput, using the time picker setter.
        val timePickerSettingsDataValue =
            WelnoNixInitializer.getCompanionCapability()?.setTimePickerSettingsDataValue(classificationId, elementType, value)
        return AppHelpers.parseSettingsResponse(context, timePickerSettingsDataValue)
    }

    /**
     * Update selected value in height picker
     */
    suspend fun updateDatePickerValue(context: Context, classificationId: Int, elementType: Int, heightValue: HeightValue?): DeviceSettingsResponse {
        var reponse: String? = null
        // A null selection returns an empty DeviceSettingsResponse after logging an error, and the
        // companion capability is never contacted.
        if (heightValue == null) {
            HeightPickerConstants.LOG.logLoggerError("updateDatePickerValue: Unable to get height picker new selection values", null)
            return DeviceSettingsResponse()
        }
        // The numeric height and its measurement unit are sent together from the one HeightValue.
        reponse = WelnoNixInitializer.getCompanionCapability()?.setHeightPickerSettingsDataValue(
            classificationId, elementType, heightValue.heightValue, heightValue.measurementUnit
        )
        return AppHelpers.parseSettingsResponse(context, reponse)
    }

    companion object {
        /**
         * Returns the edit text options of a row
         * @param dataValue the JSON data value as a Map
         * @param viewAttrs the view attributes holding the edit text options
         * @param rowId the component row Id used as identifier for a component
         * @return the [EditTextOptions] value object, or null if the row or its edit text settings are missing
         */
        fun getStringValueOptions(dataValue: Map<String, Any?>, viewAttrs: Map<String, Any?>, rowId: Int): EditTextViewModel? {
            // Takes the first row whose rowId matches, so a duplicate id resolves to the earliest
            // row. A missing or non-list rows entry, or no match, returns null.
            val row =
                (dataValue["rows"] as? List<Map<String, Any?>>)?.firstOrNull {
                    getIntFromMap("rowId", it) == rowId
                }
                    ?: return null

            // A matching row without an editTextSettings map also yields null.
            val rowSettings = (row["editTextSettings"]) as? MutableMap<String, Any?> ?: return null
            val value = (rowSettings["formattedValue"]) as? Map<String, Any?>
            // A missing formattedValue or editTextValue still reaches toLocalizedStringsBundle,
            // which is called on the nullable map as its receiver.
            val readableValueIds = value.toLocalizedStringsBundle()
            val editTextValue = (rowSettings["editTextValue"]) as? Map<String, Any?>
            val editTextValueIds = editTextValue.toLocalizedStringsBundle()
            val attributes = viewAttrs["editTextOptions"] as? Map<String, Any?>
            // If editTextType or the whole options map is missing, toString on null makes textType
            // the text "null".
            val textType = attributes?.get("editTextType").toString()
            val attributesProperties = attributes?.get("editTextProperties") as? Map<String, Any?>
            val attributesIntegerOptions = attributes?.get("editTextIntegerOptions") as? Map<String, Any?>
            val attributesDecimalOptions = attributes?.get("editTextDecimalOptions") as? Map<String, Any?>
            val precision: Int
            val minimum: Double
            val maximum: Double
            val maximumCodePotentialLength: Int
            // Integer options win over decimal options when both are present, and -1 marks each
            // field that does not apply. For example, integer options {minimum: 0, maximum: 99}
            // give minimum 0.0, maximum 99.0, precision -1 and length -1.
            if (attributesIntegerOptions != null) {
                minimum = PairingHelper.parseDoubleSafe(attributesIntegerOptions["minimum"].toString())
                maximum = PairingHelper.parseDoubleSafe(attributesIntegerOptions["maximum"].toString())
                precision = -1
                maximumCodePotentialLength = -1
            } else if (attributesDecimalOptions != null) {
                minimum = PairingHelper.parseDoubleSafe(attributesDecimalOptions["minimum"].toString())
                maximum = PairingHelper.parseDoubleSafe(attributesDecimalOptions["maximum"].toString())
                // Only the decimal branch reads a precision, and it comes from the decimal options
                // map.
                precision = getIntFromMap("precision", attributesDecimalOptions)
                maximumCodePotentialLength = -1
            } else {
                minimum = -1.0
                maximum = -1.0
                precision = -1
                // Only plain text reads maximumCodePointLength. Missing properties pass the text
                // "null" to parseIntSafe.
                maximumCodePotentialLength = PairingHelper.parseIntSafe(attributesProperties?.get("maximumCodePointLength").toString())
            }
            return EditTextViewModel(readableValueIds, editTextValueIds, maximumCodePotentialLength, textType, minimum, maximum, precision)
        }

        fun getHeightOptions(dataValue: Map<String, Any?>, rowId: Int): HeightPickerOptions? {
            HeightPickerConstants.LOG.logDebug("getHeightPickerOptions:")
            val row: Map<String, Any?>? =
                (dataValue["rows"] as? List<Map<String, Any?>>)?.firstOrNull {
                    getIntFromMap("rowId", it) == rowId
                }

            if (row != null) {
                // The height settings sit two levels down, under doubleLabelSettings and then
                // heightPickerSettings.
                val labelSettings = row["doubleLabelSettings"] as? MutableMap<String, Any?>
                val heightSettings = labelSettings?.get("heightPickerSettings") as? MutableMap<String, Any?>
                if (heightSettings != null) {
                    val heightPickerDescription = ((heightSettings["formattedValue"]) as? Map<String, Any?>)
                    val bundle = heightPickerDescription.toLocalizedStringsBundle()
                    val heightValue = getIntFromMap("heightValue", heightSettings)
                    // A unit stored as anything other than a String becomes null.
                    val type = heightSettings["measurementUnit"] as? String
                    return HeightPickerOptions(bundle, heightValue, type)
                }
            }
            // Reached when either the row or its nested height settings is missing.
            HeightPickerConstants.LOG.logError("getHeightPickerOptions: Unable to get height picker values", null)
            return null
        }

        /**
         * With no arguments, both data type collections are null and both checks use
         * CheckMode.DEFAULT. Note that skipFilteringEnabled is passed on as flushDeviceFiles.
         */
        fun buildSyncOptions(
            uploadDataTypes: Collection<String>? = null,
            downloadDataTypes: Collection<String>? = null,
            checkDeviceFileList: CheckMode = CheckMode.DEFAULT,
            checkDownloadSources: CheckMode = CheckMode.DEFAULT,
            skipFilteringEnabled: Boolean = false
        ) = SyncOptions(SyncOptionsBuilder(
            uploadDataTypes = uploadDataTypes,
            downloadDataTypes = downloadDataTypes,
            checkDeviceFileList = checkDeviceFileList,
            checkDownloadSources = checkDownloadSources,
            flushDeviceFiles = skipFilteringEnabled
        ))

        /**
         * Provides the filtered view [FenveTixListActivity].
         */
        fun createFenveTixIntent(context: Context, filter: DiveFilter = DiveFilter(), config: Intent? = null) =
            Intent(context, FenveTixListActivity::class.java).apply {
                // The filter travels under the key "FilterKey". Action and data are copied from
                // config and stay null when no config is given.
                putExtra("FilterKey", filter)
                action = config?.action
                data = config?.data
            }

        /**
         * Utility function to determine whether device is connected to a network
         *
         * @param context context whose application context provides the connectivity service
         * @return `true` if device is connected to a network, otherwise `false`
         */
        fun isNetworkAvailable(context: Context): Boolean {
            // The connectivity service is looked up through the application context rather than
            // the given context.
            val appContext = context.applicationContext
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Returns true only when an active network exists and reports itself both available
            // and connected.
            return networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
        }

        /**
         * Starts the legal gateway for a document.
         *
         * @param activity      The calling activity.
         * @param requestCode   The request code returned to the calling activity when the flow finishes.
         * @param document      The document to display.
         * @param isSwipeable   Passed to the gateway as extra "b".
         * @param hideAcceptDecline If true, the landscape gateway is started.
         * @param hideTitle     Passed to the gateway as extra "d".
         * @param titleTextId   Text passed as extra "e"; defaults to the host app name.
         */
        fun startLegalGateway(
            activity: Activity,
            requestCode: Int,
            document: LegalDocumentEnum,
            isSwipeable: Boolean,
            hideAcceptDecline: Boolean = false,
            hideTitle: Boolean = false,
            titleTextId: CharSequence? = null
        ) {
            // Both gateway classes receive the same extras, and only the target class differs.
            var intent = Intent(
                activity,
                when (hideAcceptDecline) {
                    false -> LegalGatewayActivity::class.java
                    true -> LegalGatewayActivityLandscape::class.java
                }
            )
            // The document is passed by its enum constant name, not the enum itself.
            intent.putExtra("a", document.name)
            intent.putExtra("b", isSwipeable)

            var titleText: CharSequence? = titleTextId
            // A null title falls back to the legal_host_app_name string resource.
            if (titleText == null) {
                titleText = activity.getText(R.string.legal_host_app_name)
            }
            intent.putExtra("e", titleText)
            intent.putExtra("d", hideTitle)
            // The gateway's result comes back to the activity's onActivityResult under
            // requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Values are read in FIELDS order: index 0 as a string, 1 as a double, and 2 as a custom
         * scalar cast to Long?. A null double throws at the !! assertion.
         */
        fun readMeasurement(context: ResponseReader): ReviewStats2 {
            val fields = ReviewStats2.FIELDS
            return ReviewStats2(
                context.readString(fields[0]),
                context.readDouble(fields[1])!!,
                context.readCustomType((fields[2] as CustomTypeField)) as Long?
            )
        }

        /**
         * The reads follow FIELDS order 0 to 3, but the constructor takes the scalar first, so it
         * is read into a local before the call.
         */
        fun readSummary(context: ResponseReader): ReviewPlayerProfile {
            val fields = ReviewPlayerProfile.FIELDS
            val firstString = context.readString(fields[0])
            val scalar = context.readCustomType(fields[1] as CustomTypeField) as Long?
            val secondString = context.readString(fields[2])
            val thirdString = context.readString(fields[3])
            return ReviewPlayerProfile(
                scalar,
                firstString,
                secondString,
                thirdString
            )
        }

        /**
         * Linear search over all constants, returning the first whose value equals the argument. A
         * null argument matches a constant whose value is null, and no match gives null.
         */
        fun findUnitByValue(value: String?): ConsentStatusHolder? =
            ConsentStatusHolder.values().firstOrNull { it.value == value }

        /**
         * The same first-match search as findUnitByValue, over ConsentSourceType.entries.
         */
        fun findEntryByValue(value: String?): ConsentSourceType? =
            ConsentSourceType.entries.firstOrNull { it.value == value }
    }
}
