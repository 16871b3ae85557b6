/*
 * Represents a text reply whose shown title prefers the edited title over the original. Its id
 * defaults to whichever of those two is set at construction. The item travels through Gson field
 * names, kotlinx serialization and parcels.
 */
package com.garmin.android.apps.dive.devices.textResponses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class TextReplyItem(
    @SerializedName("originalTitle") private var originalTitle: String,
    @SerializedName("editedTitle") val editedTitle: String? = null,
    @SerializedName("id") val uuid: String = editedTitle ?: originalTitle,
) : Parcelable {

  /**
   * This is recomputed on each read, while uuid is fixed at construction; for example, original
   * "Yes" with no edit gives the id "Yes".
   */
  val displayTitle
    get() = editedTitle ?: originalTitle

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TextReplyItem> =
        object : Parcelable.Creator<TextReplyItem> {
          // Reads the three strings in writeToParcel's order; the original title and id must be
          // non-null. The stored id is passed explicitly, so it is not recomputed from the titles.
          override fun createFromParcel(parcel: Parcel) =
              TextReplyItem(parcel.readString()!!, parcel.readString(), parcel.readString()!!)

          override fun newArray(size: Int) = arrayOfNulls<TextReplyItem>(size)
        }
  }

  // region: Parcelable implementation
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(originalTitle)
    dest.writeString(editedTitle)
    dest.writeString(uuid)
  }
  // endregion: Parcelable implementation
}
