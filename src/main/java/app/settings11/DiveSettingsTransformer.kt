/*
 * Turns Apollo GraphQL response data into dive records, lists and settings results, and shows the
 * dialogs used by the dynamic settings screens. One class serves several reader and writer roles:
 * the integer given at construction picks which record parser the object reader uses, while the
 * list reader and list writer ignore it. Action-row clicks go to the companion capability, and its
 * JSON reply is decoded into a DeviceSettingsResponse. Dialogs are built by createDialog and shown
 * through showDialog, which prefers the settings activity's dialog holder. Every record parser
 * reads its fields strictly in FIELDS index order and turns raw enum strings into enum values with
 * fromRawValue.
 */
package app.settings11

import app.dive.helpers.AltName2
import app.dive.helpers.ApneaStats
import app.dive.helpers.BottomGas
import app.dive.helpers.DiveReadinessData
import app.dive.helpers.GeoLocation
import app.dive.helpers.MiniDive2
import app.dive.helpers.Owner
import app.dive.helpers.PreGarminStats
import app.dive.helpers.ReviewedSite
import app.dive.helpers.SimplifiedPolyline
import app.dive.helpers.Stats3
import app.dive.helpers.VersionedUrl
import app.dive.lambdas.MarkerSpec
import app.settings2.ActionOptions
import app.settings2.ActionLoggers
import app.settings3.DynamicSettingsInitializer
import app.settings.bridge.SettingsBridge
import maps.getIntFromMap
import app.welnonix.init.WelnoNixInitializer
import app.accessibility.HashMapToken
import app.accessibility.toLocalizedStringsBundle
import com.google.gson.Gson
import app.rensalia.proto.DeviceInfo2
import app.log.DialogButtonClickListener
import dynsettings.SettingsLog
import app.log.DialogResultAdapter
import app.message.DeviceSettingsResponse
import app.information.InformationMessageOptions
import app.dive.util3.AppLogger
import velnoza.SelectionListener
import app.sharing.SharedDeviceLogger
import org.slf4j.Logger
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.DiveReadinessClassification
import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification
import com.garmin.android.apps.dive.type.DiveReadinessFeedbackPhrase
import com.garmin.android.apps.dive.type.DiveReadinessJetlagSeverity
import com.garmin.android.apps.dive.type.DiveReadinessSleepQuality
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.type.TrainingHistoryTrainingStatus
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import org.joda.time.DateTime

/**
 * Only the object read uses kind to choose a parser; the list read and the list write behave the
 * same for every kind.
 */
class DiveSettingsTransformer(val kind: Int) : SelectionListener,
    ResponseReader.ObjectReader<Any>, ResponseWriter.ListWriter<Any>, ResponseReader.ListReader<Any> {

    /**
     * Only writes a debug log line; the device info is not read.
     */
    override fun onEventAdded(deviceInfo: DeviceInfo2) {
        AppLogger.debug("RTSFindMyDeviceTransform", "Cancel find my watch sent.")
    }

    /**
     * Only logs an error with no throwable attached; nothing is retried.
     */
    override fun onEventRemoved(deviceInfo: DeviceInfo2) {
        AppLogger.error(
            "RTSFindMyDeviceTransform",
            "Cancel find my watch failed to send.",
            null
        )
    }

    /**
     * Maps kind to a record type: 13 DiveReadinessData, 25 PreGarminStats, 22 Owner, 24
     * ApneaStats, 21 VersionedUrl, 23 ReviewedSite, 18 MiniDive2, 26 AltName2, 20
     * SimplifiedPolyline and 15 BottomGas. Any other value, such as 0 or 19, falls to the Stats3
     * branch.
     */
    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            13 -> readDiveReadiness(reader)
            25 -> readDoubleRecord(reader)
            22 -> readSiteTag(reader)
            24 -> readLongRecord(reader)
            21 -> readSettingsItem(reader)
            23 -> readNamedRecord(reader)
            18 -> readPoolApneaInterval(reader)
            26 -> {
                // AltName2 is two strings read from fields 0 and 1.
                val fields = AltName2.FIELDS
                val first = reader.readString(fields[0])
                val second = reader.readString(fields[1])
                AltName2(first, second)
            }

            20 -> readSection(reader)
            15 -> readGas(reader)
            else -> {
                // The fallback record is a string from field 0 and a boolean from field 1.
                val fields = Stats3.FIELDS
                val first = reader.readString(fields[0])
                val second = reader.readBoolean(fields[1])
                Stats3(first, second)
            }
        }
    }

    /**
     * A missing companion capability and a null reply take the same path: an error log and an
     * empty DeviceSettingsResponse. Otherwise the reply string is parsed as JSON into a map, and
     * the known keys are picked out of it.
     */
    suspend fun handleActionClick(compositionId: Int, rowId: Int): DeviceSettingsResponse {
        ActionLoggers.logger.logDebug("actionClick: Initiate Action event to device")
        val response = WelnoNixInitializer.getCompanionCapability()?.setOnActionClick(compositionId, rowId)
        if (response != null) {
            // Gson decodes into a HashMap through the type from HashMapToken, so nested objects
            // arrive as maps and the casts below check their shape.
            val values: HashMap<String?, Any?> = Gson().fromJson(response, HashMapToken().type)
            // The updatedSettings object is copied into a new HashMap. A missing value, or one
            // that is not a map, leaves dataMapList null.
            val dataMapList = (values["updatedSettings"] as? Map<*, *>)?.let { HashMap(it) }
            // A missing flag, or a value that is not a boolean, counts as false. This holds for
            // both exitInstantiation and invalidate.
            val exitInstantiation = (values["exitInstantiation"] as? Boolean) ?: false
            val invalidateSettingsPage = (values["invalidate"] as? Boolean) ?: false
            val infoMessage = values["informationMessage"] as? Map<*, *>
            var formattedInfoMessage: InformationMessageOptions? = null
            // An information message is built only when its "message" map is present. The title
            // and neutral text may be missing, in which case their bundles come from null maps.
            // For example, a reply with only a "title" map leaves formattedInfoMessage null.
            if (infoMessage != null) {
                val neutralText = (infoMessage["neutralText"] as? Map<String, String>).toLocalizedStringsBundle()
                val title = (infoMessage["title"] as? Map<String, String>).toLocalizedStringsBundle()
                val messageMap = infoMessage["message"] as? Map<String, String>
                val message = (messageMap).toLocalizedStringsBundle()
                if (messageMap != null) {
                    formattedInfoMessage = InformationMessageOptions(title, message, neutralText)
                }
            }

            return DeviceSettingsResponse(exitInstantiation, invalidateSettingsPage, dataMapList, formattedInfoMessage)
        }
        // Reached only when no reply came back, either because there is no capability or because
        // setOnActionClick returned null.
        ActionLoggers.logger.logError("Did not receive response for Action Row - $rowId for composition $compositionId", null)
        return DeviceSettingsResponse()
    }

    /**
     * Reads each list item as a string and converts it with SiteTag.fromRawValue, whatever kind
     * holds.
     */
    override fun read(reader: ResponseReader.ListItemReader): Any = SiteTag.fromRawValue(reader.readString())

    /**
     * Reads three strings, then the nested object at fields[3], which SettingsBridge.readGeoPoint
     * turns into a GeoLocation.
     */
    fun readNamedRecord(reader: ResponseReader): ReviewedSite {
        val fields = ReviewedSite.FIELDS
        val first = reader.readString(fields[0])
        val second = reader.readString(fields[1])
        val third = reader.readString(fields[2])
        val reviewedSite = reader.readObject<GeoLocation>(fields[3]) { nested ->
            SettingsBridge.readGeoPoint(nested)
        }
        return ReviewedSite(first, second, third, reviewedSite)
    }

    /**
     * A null list writes nothing. Otherwise every item is treated as an ExperienceLevel, whatever
     * kind holds, and its raw value is written as a string.
     */
    override fun write(items: List<Any>?, listItemWriter: ResponseWriter.ListItemWriter) {
        val list = items ?: return
        when (this.kind) {
            else -> for (item in list as List<ExperienceLevel>) {
                listItemWriter.writeString(item.rawValue)
            }
        }
    }

    /**
     * Wraps the context in the DiveSettingsDialogTheme. A null title or message is simply not set.
     * The positive button's callback goes into a DialogButtonClickListener tagged 0, and the
     * optional negative button's into one tagged 1.
     */
    fun createDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButton: Pair<CharSequence, (DialogInterface, Int) -> Unit>,
        negativeButton: Pair<CharSequence, (DialogInterface, Int) -> Unit>? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.DiveSettingsDialogTheme))
        if (title != null) {
            builder.setTitle(title)
        }
        if (message != null) {
            builder.setMessage(message)
        }
        builder.setPositiveButton(positiveButton.first, DialogButtonClickListener(positiveButton.second, 0))
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton.first, DialogButtonClickListener(negativeButton.second, 1))
        }
        val dialog = builder.create()
        // Touching outside the dialog does not close it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * With the option on, this shows a leave-without-saving dialog. Its positive button is "stay",
     * with a DialogResultAdapter tagged 0, and its negative button is "leave", tagged 1. Which
     * Boolean reaches onResult for each button is decided by DialogResultAdapter.
     */
    fun confirmLeave(context: Context, onResult: (Boolean) -> Unit) {
        // Without the confirm-before-discard option, the callback gets true at once and no dialog is shown.
        if (!DynamicSettingsInitializer.settingsConfig.isShowSaveConfirmBeforeDiscardEnabled) {
            onResult.invoke(true)
            return
        }

        val title = context.getString(R.string.leave_without_saving)
        val message = context.getString(R.string.have_not_saved_changes)
        val buttons = Pair(context.getString(R.string.stay), DialogResultAdapter(onResult, 0))
        val action = Pair(context.getString(R.string.lbl_leave), DialogResultAdapter(onResult, 1))
        // Goes through showDialog, so a SettingsBaseActivity context uses its dialog holder.
        showDialog(createDialog(context, title, message, buttons, action), context)
    }

    companion object {
        /**
         * Looks for the first entry in the "rows" list whose "rowId" equals rowId and wraps that
         * row's actionViewSettings subtext in ActionOptions. For example, rows
         * [{rowId:3},{rowId:5}] with rowId 5 picks the second row. The result is null when "rows"
         * is missing, is not a list, or has no match. A matching row without a subtext still
         * returns ActionOptions, built from a bundle made from a null map.
         */
        fun parseRowSubtext(dataValue: Map<*, *>, rowId: Int): ActionOptions? {
            val rowsList = dataValue["rows"] as? List<Map<*, *>>
            val rowData = rowsList?.firstOrNull { getIntFromMap("rowId", it) == rowId }
            if (rowData != null) {
                val actionViewSettings = rowData["actionViewSettings"] as? MutableMap<*, *>
                val subtext = (actionViewSettings?.get("subtext") as? MutableMap<String, String>).toLocalizedStringsBundle()
                return ActionOptions(subtext)
            }
            return null
        }

        // The shared device manager's logger, built by SharedDeviceLogger on first use.
        private val sharedScope: Lazy<Any?> = lazy(SharedDeviceLogger.logger)

        /**
         * Reading value creates the logger on the first call; later calls return the same object.
         */
        fun getSharedScope(): Logger {
            val instance = sharedScope
            // The cast throws if the shared lazy value is not a Logger.
            return instance.value as Logger
        }

        /**
         * Inside a SettingsBaseActivity, the activity's dialogHolder shows the dialog. Any other
         * context gets a warning logged, with a tag built from the SettingsLog group and class
         * name, and the dialog is then shown directly.
         */
        fun showDialog(dialog: AlertDialog, context: Context) {
            if (context is SettingsBaseActivity) {
                context.dialogHolder.showDialog(dialog)
                return
            }
            val logTag = SettingsLog.instance
            Log.w(
                "DynamicSettings:Group=" + logTag.groupTag + ":Class=" + logTag.className,
                "Displaying dialog with an unsupported context. This will cause a window leak if the dialog is not cleaned up before its host is destroyed."
            )
            dialog.show()
        }

        /**
         * A normal icon that cannot be loaded throws a plain Exception. The selected icon is
         * optional: a null id gives a null drawable, but a non-null id that cannot be loaded also
         * throws.
         */
        fun buildMarker(context: Context, id: Any, location: Location, normalIconRes: Int, selectedIconRes: Int?, sourceId: String?): MarkerSpec {
            val normal = ContextCompat.getDrawable(context, normalIconRes)
                ?: throw Exception("Invalid icon id for marker")
            val selected = selectedIconRes?.let { ContextCompat.getDrawable(context, it) ?: throw Exception("Invalid icon id for marker") }
            return MarkerSpec(id, location, normal, selected, sourceId)
        }

        /**
         * A null or empty filter lets every product through. Otherwise the product number must be
         * in the filter; for example, filter ["1234"] rejects "5678".
         */
        fun isProductIncluded(productNumber: String, fitProductsFilter: Collection<String>?): Boolean {
            return fitProductsFilter.isNullOrEmpty() || fitProductsFilter.contains(productNumber)
        }

        /**
         * Fields 0 and 1 are strings, and fields 2 and 3 are ints. The second string becomes a
         * GasType; null stays null.
         */
        fun readGas(reader2: ResponseReader): BottomGas {
            val fields = BottomGas.FIELDS
            val first = reader2.readString(fields[0])
            val second = reader2.readString(fields[1])
            val third = reader2.readInt(fields[2])
            val fourth = reader2.readInt(fields[3])
            val gasType = second?.let { GasType.fromRawValue(it) }
            return BottomGas(first, gasType, third, fourth)
        }

        /**
         * fields[2] is a custom scalar cast to DateTime. fields[3] must be present, because the !!
         * throws a NullPointerException on a null double. The converted interval type is passed
         * second to the constructor and the free dive type last.
         */
        fun readPoolApneaInterval(reader2: ResponseReader): MiniDive2 {
            val fields = MiniDive2.FIELDS
            val first = reader2.readString(fields[0])
            val second = reader2.readString(fields[1])
            val third = reader2.readCustomType(fields[2] as ResponseField.CustomTypeField) as DateTime?
            val fourth = reader2.readDouble(fields[3])!!
            val fifth = reader2.readString(fields[4])
            val sixth = second?.let { PoolApneaIntervalType.fromRawValue(it) }
            val seventh = fifth?.let { FreeDiveType.fromRawValue(it) }
            return MiniDive2(first, sixth, third, fourth, seventh)
        }

        /**
         * fields[1] is a list of lists of doubles, read by two nested list readers. The custom
         * scalar at fields[2] is kept untyped as Any.
         */
        fun readSection(reader2: ResponseReader): SimplifiedPolyline {
            val fields = SimplifiedPolyline.FIELDS
            val first = reader2.readString(fields[0])
            // Each entry of the data list is itself a list of numbers.
            val second = reader2.readList(fields[1], object : ResponseReader.ListReader<List<Double?>> {
                override fun read(item: ResponseReader.ListItemReader): List<Double?> =
                    item.readList(object : ResponseReader.ListReader<Double> {
                        override fun read(value: ResponseReader.ListItemReader): Double = value.readDouble()
                    })
            })
            val third = reader2.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)
            val fourth = reader2.readInt(fields[3])
            return SimplifiedPolyline(first, second, third, fourth)
        }

        /**
         * Field 4 is passed to the constructor before the custom scalar from field 3, so the
         * argument order differs from the read order.
         */
        fun readSettingsItem(reader2: ResponseReader): VersionedUrl {
            val fields = VersionedUrl.FIELDS
            val first = reader2.readString(fields[0])
            val second = reader2.readString(fields[1])
            val third = reader2.readString(fields[2])
            val fourth = reader2.readCustomType<Any>(fields[3] as ResponseField.CustomTypeField)
            val fifth = reader2.readString(fields[4])
            return VersionedUrl(first, second, third, fifth, fourth)
        }

        /**
         * Two strings, then a custom scalar at fields[2] cast to Long; a null value gives a null
         * Long.
         */
        fun readSiteTag(reader2: ResponseReader): Owner {
            val fields = Owner.FIELDS
            val first = reader2.readString(fields[0])
            val second = reader2.readString(fields[1])
            val third = reader2.readCustomType(fields[2] as ResponseField.CustomTypeField) as Long?
            return Owner(first, second, third)
        }

        /**
         * Takes its field list from ApneaStats.$responseFields. It reads a string, a custom scalar
         * cast to Long, and a double.
         */
        fun readLongRecord(reader2: ResponseReader): ApneaStats {
            val fields = ApneaStats.`$responseFields`
            val first = reader2.readString(fields[0])
            val second = reader2.readCustomType(fields[1] as ResponseField.CustomTypeField) as Long?
            val third = reader2.readDouble(fields[2])
            return ApneaStats(first, second, third)
        }

        /**
         * Reads a string and then two custom scalars, each cast to Long.
         */
        fun readDoubleRecord(reader2: ResponseReader): PreGarminStats {
            val fields = PreGarminStats.FIELDS
            val first = reader2.readString(fields[0])
            val second = reader2.readCustomType(fields[1] as ResponseField.CustomTypeField) as Long?
            val third = reader2.readCustomType(fields[2] as ResponseField.CustomTypeField) as Long?
            return PreGarminStats(first, second, third)
        }

        /**
         * Reads all 29 fields in index order, 0 through 28. Each enum field is read as a string
         * and converted with fromRawValue, and a null string stays null. The custom scalars at
         * index 7 and index 9 are cast to Long and DateTime. The constructor receives the
         * converted values in the same order as the fields.
         */
        fun readDiveReadiness(reader2: ResponseReader): DiveReadinessData {
            val fields = DiveReadinessData.FIELDS
            val first = reader2.readString(fields[0])
            val second = reader2.readInt(fields[1])
            val third = reader2.readString(fields[2])
            val factorClassification = third?.let { DiveReadinessFactorClassification.fromRawValue(it) }
            val fourth = reader2.readString(fields[3])
            val classification = fourth?.let { DiveReadinessClassification.fromRawValue(it) }
            val fifth = reader2.readBoolean(fields[4])
            val sixth = reader2.readInt(fields[5])
            val seventh = reader2.readBoolean(fields[6])
            val eighth = reader2.readCustomType(fields[7] as ResponseField.CustomTypeField) as Long?
            val ninth = reader2.readString(fields[8])
            val feedbackPhrase = ninth?.let { DiveReadinessFeedbackPhrase.fromRawValue(it) }
            val tenth = reader2.readCustomType(fields[9] as ResponseField.CustomTypeField) as DateTime?
            val eleventh = reader2.readString(fields[10])
            val factorClassification2 = eleventh?.let { DiveReadinessFactorClassification.fromRawValue(it) }
            val twelfth = reader2.readString(fields[11])
            val jetlagSeverity = twelfth?.let { DiveReadinessJetlagSeverity.fromRawValue(it) }
            val thirteenth = reader2.readBoolean(fields[12])
            val fourteenth = reader2.readBoolean(fields[13])
            val fifteenth = reader2.readInt(fields[14])
            val sixteenth = reader2.readBoolean(fields[15])
            val seventeenth = reader2.readString(fields[16])
            val factorClassification3 = seventeenth?.let { DiveReadinessFactorClassification.fromRawValue(it) }
            val eighteenth = reader2.readBoolean(fields[17])
            val nineteenth = reader2.readInt(fields[18])
            val twentieth = reader2.readString(fields[19])
            val factorClassification4 = twentieth?.let { DiveReadinessFactorClassification.fromRawValue(it) }
            val twentyFirst = reader2.readBoolean(fields[20])
            val twentySecond = reader2.readInt(fields[21])
            val twentyThird = reader2.readString(fields[22])
            val factorClassification5 = twentyThird?.let { DiveReadinessFactorClassification.fromRawValue(it) }
            val twentyFourth = reader2.readString(fields[23])
            val factorClassification6 = twentyFourth?.let { DiveReadinessFactorClassification.fromRawValue(it) }
            val twentyFifth = reader2.readString(fields[24])
            val sleepQuality = twentyFifth?.let { DiveReadinessSleepQuality.fromRawValue(it) }
            val twentySixth = reader2.readString(fields[25])
            val sleepQuality2 = twentySixth?.let { DiveReadinessSleepQuality.fromRawValue(it) }
            val twentySeventh = reader2.readInt(fields[26])
            val twentyEighth = reader2.readString(fields[27])
            val trainingStatus = twentyEighth?.let { TrainingHistoryTrainingStatus.fromRawValue(it) }
            val twentyNinth = reader2.readString(fields[28])
            val factorClassification7 = twentyNinth?.let { DiveReadinessFactorClassification.fromRawValue(it) }
            return DiveReadinessData(
                first, second, factorClassification, classification, fifth, sixth, seventh, eighth,
                feedbackPhrase, tenth, factorClassification2, jetlagSeverity, thirteenth, fourteenth, fifteenth,
                sixteenth, factorClassification3, eighteenth, nineteenth, factorClassification4, twentyFirst,
                twentySecond, factorClassification5, factorClassification6, sleepQuality, sleepQuality2,
                twentySeventh, trainingStatus, factorClassification7
            )
        }
    }
}
