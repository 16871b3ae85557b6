package app.dive.helpers

import android.content.Context
import android.content.Intent
import app.accessibility.toLocalizedStringsBundle
import app.helpers.PairingHelper
import app.settings.picker.FloatPickerOptions
import app.filetransfer.ErrorCode
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.tsb.TsbNavigator
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.gfdi.file.GeneralFileFlags
import consent.repository.ConsentEnforcementState
import consent.repository.ConsentUserOption
import maps.getIntFromMap

/**
 * Static helpers under the name their callers use; each one hands on to the function that does
 * the work.
 */
object DiveHelpers {

    /** The buoy screen for [tsb], opened as an ordinary launch rather than a deep link. */
    @JvmStatic
    fun createTsbIntent(context: Context, tsb: Tsb): Intent = TsbNavigator.createTsbIntent(context, tsb, false)

    /** Throws NumberFormatException for text that is no whole number, "null" included. */
    @JvmStatic
    fun parseInt(value: String): Int = value.toInt()

    @JvmStatic
    fun findByLabel(label: String?): ConsentUserOption? = ConsentUserOption.fromString(label)

    @JvmStatic
    fun findBySuffix(value: String?): ConsentEnforcementState? = ConsentEnforcementState.fromString(value)

    /** The dive log screen for a stored dive, optionally an offline one by its creation time. */
    @JvmStatic
    fun createDiveDetailIntent(context: Context, detail: DiveDetail, createdTimestamp: Long?): Intent =
        FenveTixContainerActivity.createDiveDetailIntent(context, detail, createdTimestamp)

    /** The dive log screen for [activity], handed over as the news feed item the screen reads. */
    @JvmStatic
    fun createFenveTixIntentFor(context: Context, activity: DiveActivity): Intent =
        Intent(context, FenveTixContainerActivity::class.java)
            .putExtra("NewsFeedItemKey", NewsFeedItem(null, activity))

    /** A failed transfer item that carries [errorCode] and blocks no other item. */
    @JvmStatic
    fun createFailureResult(errorCode: ErrorCode): AgentResult =
        AgentResult(ResultStatus.NON_BLOCKING_FAILURE, CoreTransferException(errorCode))

    /** The flags whose bits are set in a directory entry's flag byte. */
    @JvmStatic
    fun flagsToSet(flags: Int): Set<GeneralFileFlags> = GeneralFileFlags.fromBitmask(flags)

    /**
     * The float picker of a settings row, read like the other pickers: the value and its texts
     * from the row's "doubleLabelSettings"."floatPickerSettings" in [dataValue], the limits from
     * "linkOptions"."floatPickerOptions" of [viewAttrs]. Null when the row or its settings are
     * missing; a missing number reads as -1.
     */
    @JvmStatic
    fun getFloatValueOptions(dataValue: Map<String, Any?>, viewAttrs: Map<String, Any?>, rowId: Int): FloatPickerOptions? {
        val row = (dataValue["rows"] as? List<*>)?.firstOrNull { getIntFromMap("rowId", it as Map<*, *>?) == rowId } as Map<*, *>?
        val settings = (row?.get("doubleLabelSettings") as? Map<*, *>)?.get("floatPickerSettings") as? Map<*, *> ?: return null
        val options = (viewAttrs["linkOptions"] as? Map<*, *>)?.get("floatPickerOptions") as? Map<*, *>
        return FloatPickerOptions(
            PairingHelper.parseDoubleSafe(settings["floatValue"].toString()),
            (settings["formattedValue"] as? Map<String, Any?>).toLocalizedStringsBundle(),
            (settings["pickerTitle"] as? Map<String, Any?>).toLocalizedStringsBundle(),
            (settings["measurementUnit"] as? Map<String, Any?>).toLocalizedStringsBundle(),
            PairingHelper.parseDoubleSafe(options?.get("minimum").toString()),
            PairingHelper.parseDoubleSafe(options?.get("maximum").toString()),
            PairingHelper.parseIntSafe(options?.get("precision").toString()),
            PairingHelper.parseDoubleSafe(options?.get("granularity").toString()),
        )
    }
}
