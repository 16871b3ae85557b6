/*
 * Holds a gear list's filter and sort choices, which travel both as JSON query keys and as a
 * Parcelable, and applies them to GearSummary items. Only the problem flag and the three sort
 * orders are serialized. gearTypes and gearStatus are Transient, so a decoded filter gets all
 * valid gear types and no status list. excludesGear decides whether an item is dropped, and
 * insertionIndex finds where an item goes in an already sorted list.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.joda.time.DateTime
import app.gear.BooleanAsStringSerializer

@Parcelize
@Serializable
data class GearFilter(
    @SerialName("only-having-problems")
    @Serializable(with = BooleanAsStringSerializer::class)
    var havingProblems: Boolean? = null,
    @SerialName("sortby-first-used")
    @Serializable(with = SortOrderSerializer::class)
    val firstUseSort: SortOrder? = null,
    @SerialName("sortby-next-service")
    @Serializable(with = SortOrderSerializer::class)
    val serviceDateSort: SortOrder? = null,
    @SerialName("sort-by-recent-usage")
    @Serializable(with = SortOrderSerializer::class)
    val sortByRecentUsage: SortOrder? = null,
    @Transient
    var gearTypes: List<GearType>? = GearType.getAllValidGearTypes(),
    @Transient
    val gearStatus: List<GearActiveStatus>? = null,
) : Parcelable {

    /**
     * Compares the Transient lists too, so two filters that serialize the same still differ when
     * their type or status lists differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GearFilter
                && havingProblems == other.havingProblems
                && firstUseSort == other.firstUseSort
                && serviceDateSort == other.serviceDateSort
                && sortByRecentUsage == other.sortByRecentUsage
                && gearTypes == other.gearTypes
                && gearStatus == other.gearStatus
    }

    /**
     * True when the summary fails any active test: a problem flag unlike havingProblems, a type
     * outside a non-empty gearTypes, or no date for the active first-use or next-service sort.
     * sortByRecentUsage and gearStatus play no part here.
     */
    fun excludesGear(
        summary: GearSummary
    ): Boolean = ((havingProblems == null || summary.havingProblem == havingProblems)
            && (gearTypes.isNullOrEmpty() || summary.type in gearTypes!!)
            && (firstUseSort == null || summary.dateOfFirstUse != null)
            && (serviceDateSort == null || summary.nextServiceDate != null))
            .not()

    override fun hashCode(): Int {
        var result = havingProblems.hashCode()
        result = 31 * result + (firstUseSort?.hashCode() ?: 0)
        result = 31 * result + (serviceDateSort?.hashCode() ?: 0)
        result = 31 * result + (sortByRecentUsage?.hashCode() ?: 0)
        result = 31 * result + (gearTypes?.hashCode() ?: 0)
        result = 31 * result + (gearStatus?.hashCode() ?: 0)
        return result
    }

    // Binary search for the index that keeps the list ordered by the active sort.
    fun insertionIndex(list: List<GearSummary>, summary: GearSummary) : Int {
        // A missing date becomes a fresh DateTime() of the current moment, so undated gear is
        // placed as if dated now.
        val isFirstUseEarlier: (GearSummary, GearSummary) -> Boolean =
            { a, b -> (a.dateOfFirstUse ?: DateTime()) < (b.dateOfFirstUse ?: DateTime()) }
        val isFirstUseLater: (GearSummary, GearSummary) -> Boolean =
            { a, b -> (a.dateOfFirstUse ?: DateTime()) > (b.dateOfFirstUse ?: DateTime()) }
        val isNextServiceEarlier: (GearSummary, GearSummary) -> Boolean =
            { a, b -> (a.nextServiceDate ?: DateTime()) < (b.nextServiceDate ?: DateTime()) }
        val isNextServiceLater: (GearSummary, GearSummary) -> Boolean =
            { a, b -> (a.nextServiceDate ?: DateTime()) > (b.nextServiceDate ?: DateTime()) }
        val isRetiredAfter: (GearSummary, GearSummary) -> Boolean =
            { a, b -> (a.retiredDate ?: DateTime()) > (b.retiredDate ?: DateTime()) }
        val isCreatedAfter: (GearSummary, GearSummary) -> Boolean =
            { a, b -> (a.creationTs ?: DateTime()) > (b.creationTs ?: DateTime()) }

        // First-use sort wins over next-service sort. With neither, the inserted summary's own
        // status picks between newest-retired-first and newest-created-first.
        val comesBefore = if (firstUseSort != null) {
            when (firstUseSort) {
                SortOrder.Asc -> isFirstUseEarlier
                SortOrder.Desc -> isFirstUseLater
            }
        } else if (serviceDateSort != null) {
            when (serviceDateSort) {
                SortOrder.Asc -> isNextServiceEarlier
                SortOrder.Desc -> isNextServiceLater
            }
        } else if (summary.status == GearActiveStatus.Retired) {
            isRetiredAfter
        } else {
            isCreatedAfter
        }

        var low = 0
        var high = list.size - 1
        // The list must already be ordered by comesBefore. For example, with first-use Asc dates
        // [Jan, Mar, May] and an April item: at mid=1 Mar comes first, so low=2; at mid=2 Apr
        // comes first, so high=1; the result is 2. An empty list gives 0.
        while (low <= high) {
            val mid = (low + high) / 2
            if (comesBefore(list[mid], summary)) {
                low = mid + 1
            } else if (!comesBefore(summary, list[mid])) {
                low = mid
                break
            } else {
                high = mid - 1
            }
        }
        return low
    }

    fun isFilterApplied(): Boolean {
        // havingProblems=false does not count as a filter. A gearTypes list whose set equals all
        // valid types, which is the default, does not count either. Because && binds tighter than
        // ||, the two gearTypes tests form one clause.
        return havingProblems == true ||
                firstUseSort != null ||
                serviceDateSort != null ||
                sortByRecentUsage != null ||
                !gearTypes.isNullOrEmpty() && gearTypes?.toSet() != GearType.getAllValidGearTypes().toSet() ||
                gearStatus?.isNotEmpty() == true
    }

    companion object {
        // The comparators of the gear list's sort choices: negative, zero or positive for two summaries.
        // Undated and uncounted gear (null) sorts before gear that has a value.

        fun compareByType(a: GearSummary, b: GearSummary): Int = a.type.compareTo(b.type)

        /** GearSummary carries no brand field, so this sort orders by name. */
        fun compareByBrand(a: GearSummary, b: GearSummary): Int = compareByName(a, b)

        fun compareByDateAdded(a: GearSummary, b: GearSummary): Int =
            compareValues(a.creationTs, b.creationTs)

        fun compareByDateRetired(a: GearSummary, b: GearSummary): Int =
            compareValues(a.retiredDate, b.retiredDate)

        /**
         * Case-insensitive, so "Reg" and "reg" compare as 0.
         */
        fun compareByName(a: GearSummary, b: GearSummary): Int =
            a.name.compareTo(b.name, ignoreCase = true)

        fun compareByDiveCount(a: GearSummary, b: GearSummary): Int =
            compareValues(a.stats?.calculatedDiveCount, b.stats?.calculatedDiveCount)
    }
}
