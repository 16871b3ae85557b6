/*
 * Parcelable data record implementing PelsaLin2 so that list adapters can diff items of this type.
 * Identity comparisons use only uuid, while content comparisons use data-class equality over every
 * constructor field. It can match a query against its names, and it converts itself into a summary
 * or a timestamped history record.
 */
package com.garmin.android.apps.dive.database.dto.explore

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.explore.model.PelsaLin2
import pelsalin.toPelsaLinSummary
import app.explore.model.PoiHistoryRecord
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThinPelsaLin(
    override val name: String,
    override val location: Location,
    override val uuid: String,
    override val marineProtected: Boolean,
    override val countryCode: String,
    override val tags: List<SiteTag>,
    override val maxDepth: Double?,
    override val isPopular: Boolean,
    override val searchScore: Double,
    override val altNames: List<String>,
    override val experienceLevels: List<ExperienceLevel>,
    override val mapImagePreview: ImageMedia?,
    override val reviewStats: ReviewStats?
) : PelsaLin2, IDiffItem, Parcelable {
    companion object {}

    /**
     * Null gives no partial-update payload, so a changed item is redrawn whole.
     */
    override fun getChangePayload(other: RecyclerModel): Any? = null

    override fun isEqualTo(other: RecyclerModel): Boolean = equals(other)

    /**
     * Any other type casts to null, and null never equals the non-null uuid, so the result is
     * false.
     */
    override fun isItemTheSameAs(item: Any): Boolean =
        (item as? ThinPelsaLin)?.uuid == uuid

    override fun areContentsTheSame(item: Any): Boolean {
        // Two items with the same uuid but, say, a different searchScore are the same item with
        // changed contents.
        return (item as? ThinPelsaLin) == this
    }

    override fun getChangePayload(oldContent: IDiffItem, newContent: IDiffItem): Any? = null

    override fun isTheSameAs(other: RecyclerModel): Boolean =
        other is ThinPelsaLin && other.uuid == uuid

    // Matches the text against the name and every alternative name, ignoring case
    fun nameIsExactMatch(text: String) = (altNames + name).any {
        // Only whole strings match: "reef" matches a name "Reef", but "ree" does not.
        it.equals(text, ignoreCase = true)
    }

    /**
     * The member takes no arguments, so this call resolves to the imported function that takes
     * one.
     */
    override fun toPelsaLinSummary(): PelsaLinSummary = toPelsaLinSummary(this)

    fun toPOIHistoryRecord(): PoiHistoryRecord {
        // Arguments are positional, so their order must follow the PoiHistoryRecord constructor;
        // rating and count are null when reviewStats is null.
        return PoiHistoryRecord(
            System.currentTimeMillis(),
            uuid,
            name,
            location,
            countryCode,
            isPopular,
            maxDepth,
            tags,
            experienceLevels,
            reviewStats?.avgStarRating,
            reviewStats?.totalReviews
        )
    }
}
