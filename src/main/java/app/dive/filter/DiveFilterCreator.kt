/*
 * Rebuilds a DiveFilter from a Parcel by reading its fourteen constructor values one after
 * another, in a fixed order that must match the order they were written in, because a Parcel
 * carries no field names. Each enum list comes as a presence flag, a count and then one constant
 * name per entry, which valueOf turns back into a constant. The id lists carry longs instead of
 * names. Once every value is read, all of them are passed by position to the DiveFilter
 * constructor.
 */
package app.dive.filter

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.explore.drawer.DepthFilter

class DiveFilterCreator : Parcelable.Creator<DiveFilter> {
    override fun createFromParcel(parcel: Parcel): DiveFilter {
        // Each nullable value is preceded by an int flag; 0 means the value is absent
        val isPrivate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        // For example, flag 1, count 2 and then two names give a two-entry list. A name with no
        // matching DiveTag makes valueOf throw IllegalArgumentException, and a null string fails
        // on the !! operator.
        val tags = if (parcel.readInt() == 0) null else ArrayList<DiveTag>().also {
            repeat(parcel.readInt()) { _ ->
                it += DiveTag.valueOf(parcel.readString()!!)
            }
        }
        val diveTypes = if (parcel.readInt() == 0) null else ArrayList<DiveType>().also {
            repeat(parcel.readInt()) { _ ->
                it += DiveType.valueOf(parcel.readString()!!)
            }
        }
        val waterTypes = if (parcel.readInt() == 0) null else ArrayList<DiveEnvironment.WaterType>().also {
            repeat(parcel.readInt()) { _ ->
                it += DiveEnvironment.WaterType.valueOf(parcel.readString()!!)
            }
        }
        // The two depth floats have no presence flag and are always read, so they are never null.
        val minDepthMeters = parcel.readFloat()
        val maxDepthMeters = parcel.readFloat()
        val depthFilter = if (parcel.readInt() == 0) null else DepthFilter.valueOf(parcel.readString()!!)

        val isWildlifeCollections = parcel.readInt() != 0

        // The location has no flag of its own; readString returns null when a null string was
        // written.
        val location = parcel.readString()

        val communityIds = if (parcel.readInt() == 0) null else ArrayList<Long>().also { list ->
            val size = parcel.readInt()
            repeat(size) {
                list.add(parcel.readLong())
            }
        }

        val pinnedCommunityIds = if (parcel.readInt() == 0) null else ArrayList<Long>().also { list ->
            val size = parcel.readInt()
            repeat(size) {
                list.add(parcel.readLong())
            }
        }

        val activitySources = if (parcel.readInt() == 0) null else ArrayList<ActivitySource>().also { list ->
            repeat(parcel.readInt()) {
                list += ActivitySource.valueOf(parcel.readString()!!)
            }
        }

        // The raw depths are flagged ints, and a flag of 0 gives null without reading the second
        // int.
        val minDepthRawMeters = if (parcel.readInt() == 0) null else parcel.readInt()
        val maxDepthRawMeters = if (parcel.readInt() == 0) null else parcel.readInt()

        return DiveFilter(
            isPrivate,
            tags,
            diveTypes,
            waterTypes,
            minDepthMeters,
            maxDepthMeters,
            depthFilter,
            isWildlifeCollections,
            location,
            communityIds,
            pinnedCommunityIds,
            activitySources,
            minDepthRawMeters,
            maxDepthRawMeters
        )
    }

    override fun newArray(size: Int): Array<DiveFilter?> = arrayOfNulls(size)
}
