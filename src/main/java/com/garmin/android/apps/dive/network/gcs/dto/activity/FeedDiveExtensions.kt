/*
 * Converts a feed dive into a DiveActivity. Nested pieces are converted by the helpers below:
 * apnea summary, privacy setting and simplified polyline. A privacy key is matched
 * case-insensitively against PrivacyTypeKey entry names. Polyline metadata is accepted either as a
 * map of position to key name or as a ready-made list. Parse failures on a single metadata entry
 * are logged and skipped rather than aborting the conversion.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.dive.helpers.ConnectPrivacy2
import app.dive.helpers.SimplifiedPolyline
import app.dive.util3.AppLogger
import app.flow.Providers
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment

/**
 * Sentinel id meaning "no id"; toActivity turns it into a null DiveActivity id.
 */
const val feedDiveNullId = -1L

/**
 * Converts a [FeedDive] object to a [DiveActivity] object by mapping its properties to the corresponding properties
 * in [DiveActivity].
 *
 * @return The converted [DiveActivity] object.
 */
@Suppress("ComplexMethod")
internal fun FeedDive.toActivity(): DiveActivity {
    // entryLoc and surfaceInterval are always null here, and gases is empty when bottomGas is
    // null.
    return DiveActivity(
        bottomTime = bottomTime?.toFloat(),
        connectActivityId = connectActivityId,
        connectPrivacy = connectPrivacy?.toConnectPrivacy(),
        deco = decoEnabled,
        diveTags = diveTags,
        diveType = diveType,
        entryLoc = null,
        gases = listOfNotNull(
            bottomGas?.let { fgas: FeedBottomGas ->
                fgas.toDiveGas()
            }
        ),
        id = if (id == feedDiveNullId) null else id,
        maxDepth = maxDepth?.toFloat(),
        name = name,
        number = number,
        excludedFromDln = excludedFromDln,
        records = simplifiedPolyline?.toRecords(),
        startTime = startTime,
        surfaceInterval = null,
        timezone = timezone,
        totalTime = totalTime?.toFloat(),
        summary = apneaSummary?.toApneaSummaryDTO(numberOfDives),
        hasTSBData = hasTSBData
    )
}

/**
 * numberOfDives is narrowed with Long.toInt, so values beyond Int range wrap rather than clamp.
 */
fun FeedApneaSummary.toApneaSummaryDTO(
    numberOfDives: Long?,
) = ApneaSummary(
    longestApneaDuration = longestApneaDuration,
    numberOfDives = numberOfDives?.toInt()
)

internal fun ConnectPrivacy2.toConnectPrivacy(): ConnectPrivacy? {
    // A key differing from an entry name only in letter case still matches. A null or unmatched
    // key leaves typeKey null, and the function then returns null instead of a ConnectPrivacy.
    val typeKey = this.typeKey?.let { key ->
        EditPrivacyFragment.PrivacyTypeKey.entries.find { entry ->
            entry.name.equals(key, ignoreCase = true)
        }
    }
    return typeKey?.let { key ->
        ConnectPrivacy(typeKey = key)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun SimplifiedPolyline.toRecords(): DiveRecords? {
    // If track is null then there's no records to return.
    val recordData = (data ?: return null) as List<List<Double?>>

    val polyLineMetaData = metadata as? LinkedHashMap<*, *>
    // A missing record count becomes 0 while the data list is still kept.
    val totalRecords = numRecords ?: 0
    if (polyLineMetaData != null) {
        val metadataList = mutableListOf<RecordMetaData>()
        polyLineMetaData.forEach { (position, metaDataKey) ->
            try {
                // A position may arrive as an Int or as a numeric String, for example "3" becomes
                // 3. Anything else throws, which the catch below turns into a skipped entry.
                val actualPosition = position as? Int
                    ?: (position as? String)?.toIntOrNull()
                    ?: throw IllegalArgumentException("Unable to get position.")

                // The key is wrapped in quotes so it decodes as a JSON string literal through
                // KeySerializer. A non-String key yields a null key, but the entry is still added.
                val recordMetaKey = (metaDataKey as? String)?.let { key ->
                    Providers.json.decodeFromString(
                        RecordMetaData.KeySerializer(),
                        """"$key""""
                    )
                }
                metadataList.add(
                    RecordMetaData(
                        key = recordMetaKey,
                        position = actualPosition
                    )
                )
            } catch (e: Exception) {
                // Only the failing entry is dropped; entries parsed before and after it stay in
                // the list.
                AppLogger.warn2(
                    "FeedDive",
                    "Failed to parse metadata",
                    e
                )
            }
        }

        return DiveRecords(totalRecords, recordData, metadataList.toList(), null)
    }

    // With list-shaped metadata the list is passed through as-is. Metadata that is neither a map
    // nor a list returns null even when data is present.
    val metaDataList = metadata as? List<*>
    return if (metaDataList != null) {
        DiveRecords(totalRecords, recordData, metaDataList as List<RecordMetaData>, null)
    } else null
}
