/*
 * Keeps an editable snapshot of a dive site's identifier, names, location, tags and experience
 * levels. A copy can be made through JSON with deepCopy, and the object can be flattened into a
 * Parcel with writeToParcel.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.edit

import android.os.Parcel
import android.os.Parcelable

import app.dive.adapter.ParcelableCreator
import app.flow.Providers
import app.measurement.LocationSerializer

import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.util.IDeepCopy
import com.garmin.android.apps.dive.util.data.Location

import kotlinx.serialization.Serializable

@Serializable
data class EditablePelsaLin(
    val uuid: String,
    val name: String,
    val altNames: List<String>,
    @Serializable(with = LocationSerializer::class) val location: Location,
    val tags: List<SiteTag>,
    val experienceLevels: List<ExperienceLevel>
): Parcelable, IDeepCopy<EditablePelsaLin> {
    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<EditablePelsaLin> = ParcelableCreator(16) as Parcelable.Creator<EditablePelsaLin>
    }

    /**
     * Encodes this object to a JSON string and decodes it back, so the result equals this one but
     * is newly built, with location passed through LocationSerializer both ways.
     */
    override val deepCopy: EditablePelsaLin
        get() = Providers.json.decodeFromString(
            EditablePelsaLin.serializer(),
            Providers.json.encodeToString(
                EditablePelsaLin.serializer(),
                this
            )
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(uuid)
        writeString(name)
        writeStringList(altNames)
        location.writeToParcel(dest, flags)
        // Each enum list is written as its size followed by one name string per entry; two tags
        // give the int 2, then two strings.
        writeInt(tags.size)
        tags.forEach {
            writeString(it.name)
        }
        writeInt(experienceLevels.size)
        experienceLevels.forEach {
            writeString(it.name)
        }
    }
}
