/*
 * JSON-mapped block of consent body text with a style, copy and headline, all nullable. It is
 * parcelled as three strings in that order, and CREATOR rebuilds it by reading them back in the
 * same order.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class ConsentBodyBlock(
    @field:SerializedName("style") var style: String?,
    @field:SerializedName("copy") var copy: String?,
    @field:SerializedName("headline") var headline: String?
) : Parcelable {

    /**
     * True only when style is exactly "emphasis"; a null or differently cased style gives false.
     */
    fun isEmphasis(): Boolean {
        return style == "emphasis"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(style)
        dest.writeString(copy)
        dest.writeString(headline)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds the text by string concatenation, so a null field shows up as the word null.
     */
    override fun toString(): String {
        val style = this.style
        val copy = this.copy
        val headline = this.headline
        return (
            "ConsentBodyBlock(style=" +
                style +
                ", copy=" +
                copy +
                ", headline=" +
                headline +
                ")"
        )
    }

    companion object CREATOR : Parcelable.Creator<ConsentBodyBlock> {
        override fun createFromParcel(source: Parcel): ConsentBodyBlock {
            // No !! is applied here, so fields written as null come back as null.
            return ConsentBodyBlock(
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ConsentBodyBlock?> {
            return arrayOfNulls(size)
        }
    }
}
