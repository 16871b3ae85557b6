/*
 * Rebuilds a NewsFeedItem from a Parcel by reading its fields in one fixed order, which must match
 * the writer's order field for field. Each nullable field is preceded by an int flag, where 0
 * means null and no payload follows. Lists also carry a size before their elements. Nested types
 * are read through their own creators.
 */
package com.garmin.android.apps.dive.ui.home

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapClusterAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import kotlinx.parcelize.parcelableCreator
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.FreeDiveType

class NewsFeedItemCreator : Parcelable.Creator<NewsFeedItem> {
	public override fun createFromParcel(parcel: Parcel): NewsFeedItem {
		// For example, a flag of 1 followed by the long 42 gives id 42, while a flag of 0 gives
		// null and no long is read.
		val id: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
		val diveActivity: DiveActivity = DiveActivity.CREATOR.createFromParcel(parcel)
		val cached: Boolean = parcel.readInt() != 0
		val createdTimestamp: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
		// A nullable Boolean takes two ints: a presence flag, then the value, where any nonzero
		// int means true.
		val isUploadBlocked: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
		val diveTags: ArrayList<DiveTag>? = if (parcel.readInt() == 0) {
			null
		} else {
			val size = parcel.readInt()
			val tags = ArrayList<DiveTag>(size)
			for (i in 0 until size) {
				// Tags and free dive types are stored as enum names; valueOf throws on an unknown
				// name, and !! throws if a null string was written.
				tags.add(DiveTag.valueOf(parcel.readString()!!))
			}
			tags
		}
		val numberOfDives: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
		val location: DiveLocation? =
		    if (parcel.readInt() == 0) null else DiveLocation.CREATOR.createFromParcel(parcel)
		val media: Media? = if (parcel.readInt() == 0) null else parcelableCreator<Media>().createFromParcel(parcel)
		// Strings carry no separate flag, because readString returns null directly when null was
		// written.
		val notes: String? = parcel.readString()
		val privateNotes: String? = parcel.readString()
		val showMapFirst: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
		val freeDiveType: FreeDiveType? =
		    if (parcel.readInt() == 0) null else FreeDiveType.valueOf(parcel.readString()!!)
		val apneaDives: ArrayList<ApneaDive>? = if (parcel.readInt() == 0) {
			null
		} else {
			val size = parcel.readInt()
			val dives = ArrayList<ApneaDive>(size)
			for (i in 0 until size) {
				dives.add(ApneaDive.CREATOR.createFromParcel(parcel))
			}
			dives
		}
		val allLimitInfo: ArrayList<HeatmapClusterAPIModel>? = if (parcel.readInt() == 0) {
			null
		} else {
			val size = parcel.readInt()
			val clusters = ArrayList<HeatmapClusterAPIModel>(size)
			for (i in 0 until size) {
				clusters.add(HeatmapClusterAPIModel.CREATOR.createFromParcel(parcel))
			}
			clusters
		}
		// Arguments are passed by position, so their order must match the NewsFeedItem
		// constructor.
		return NewsFeedItem(id, diveActivity, cached, createdTimestamp, isUploadBlocked, diveTags, numberOfDives, location, media, notes, privateNotes, showMapFirst, freeDiveType, apneaDives, allLimitInfo)
	}

	public override fun newArray(size: Int): Array<NewsFeedItem?> {
		return arrayOfNulls<NewsFeedItem>(size)
	}
}
