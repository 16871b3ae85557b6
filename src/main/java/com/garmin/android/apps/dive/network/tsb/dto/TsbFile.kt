package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.gear.TsbDateTimeSerializer

/**
 * File information
 *
 * @property name   Name of the file
 * @property type   Type of the file
 * @property time   Last modified time of file
 * @property size   Size of the file
 */
@Serializable
data class TsbFile(
    val name: String?,
    val type: String?,
    @SerialName("mtime")
    @Serializable(with = TsbDateTimeSerializer::class)
    val time: DateTime?,
    val size: Int?
) : Parcelable, IDiffItem {
    /**
     * Items match on name alone; a changed type, time or size counts as changed contents of the
     * same item.
     */
    override fun isItemTheSameAs(item: Any): Boolean = item is TsbFile && item.name == name
    override fun areContentsTheSame(item: Any): Boolean = item as? TsbFile == this
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        // DateTime goes through Java serialization, so a null time also round-trips.
        dest.writeSerializable(time)
        // Nullable size: presence flag, then the value
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TsbFile> {
            // Reads must follow the write order exactly: name, type, time, then the size flag and
            // value.
            override fun createFromParcel(parcel: Parcel) = TsbFile(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<TsbFile?> = arrayOfNulls(size)
        }
    }
}
