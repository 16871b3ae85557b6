/*
 * Holds a pelsaLin summary decoded from JSON keys such as poiUUID, name and location, and it can
 * be passed as a Parcelable. It fills in the PelsaLin2 interface by turning its nullable fields
 * into non-null defaults. Data it does not carry comes back as fixed empty, zero or null values.
 * It also acts as a diffable list row: identity comes from pelsaLinId and content equality from
 * the data class equals.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.explore.model.PelsaLin2
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import utils.AppUtils

@Parcelize
@Serializable
data class PelsaLinSummary(
    @SerialName("poiUUID") val pelsaLinId: String,
    val avgRating: Double? = null,
    val numReviews: Int? = null,
    @SerialName("name") private val mName: String? = null,
    val siteTags: List<String>? = null,
    @SerialName("marineProtected") private val mMarineProtected: Boolean? = null,
    @SerialName("location") private val mLocation: Location? = null,
    val reviewId: Int? = null,
) : Parcelable, IDiffItem, PelsaLin2 {
    override val uuid: String get() = pelsaLinId
    override val name: String get() = mName.orEmpty()
    override val altNames: List<String> get() = listOf()
    override val marineProtected: Boolean get() = mMarineProtected ?: false
    override val tags: List<SiteTag> get() = listOf()
    /**
     * A missing location becomes a Location at 0.0, 0.0 instead of null.
     */
    override val location: Location
        get() = mLocation
            ?: Location(
                latitude = 0.0,
                longitude = 0.0
            )

    override val maxDepth: Double? get() = null
    override val countryCode: String get() = ""
    override val experienceLevels: List<ExperienceLevel> get() = listOf()

    /**
     * Stats exist only when both rating and count are present. For example, avgRating 4.5 with
     * numReviews 12 gives ReviewStats(4.5, 12L), while a null count gives null.
     */
    override val reviewStats: ReviewStats?
        get() = if (avgRating != null && numReviews != null) {
            ReviewStats(avgRating, numReviews.toLong())
        } else {
            null
        }

    override val mapImagePreview: ImageMedia? get() = null
    override val searchScore: Double get() = 0.0
    override val isPopular: Boolean get() = false

    override fun getChangePayload(other: RecyclerModel): Any? = null

    /**
     * Hands off to isItemTheSameAs, so the adapter treats rows with the same pelsaLinId as one
     * item.
     */
    override fun isTheSameAs(other: RecyclerModel): Boolean = isItemTheSameAs(other)

    /**
     * Data class equality compares every constructor property, reviewId included.
     */
    override fun isEqualTo(other: RecyclerModel): Boolean = this == other

    override fun getChangePayload(
        oldItem: IDiffItem,
        newItem: IDiffItem,
    ): Any? {
        return null
    }

    /**
     * Rows count as the same item when pelsaLinId matches, even if other fields differ.
     */
    override fun isItemTheSameAs(item: Any): Boolean = item is PelsaLinSummary && pelsaLinId == item.pelsaLinId

    override fun areContentsTheSame(item: Any): Boolean = item is PelsaLinSummary && this == item

    override fun toPelsaLinSummary(): PelsaLinSummary =
        AppUtils.toPelsaLinSummary(this)
}
