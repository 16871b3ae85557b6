/*
 * Rebuilds a PickedImage from a parcel for Android's Parcelable mechanism.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import java.util.UUID

class PickedImageCreator : Parcelable.Creator<PickedImage> {
    /**
     * Reads fields in a fixed order that must match the order they are written in. It reads a
     * presence flag, then an ImageMedia only when the flag is nonzero, then a Uri and a UUID, and
     * finally an int that is read as true when nonzero.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): PickedImage {
        val existingImage = if (parcel.readInt() == 0) {
            null
        } else {
            ImageMedia.CREATOR.createFromParcel(parcel)
        }
        return PickedImage(
            existingImage,
            parcel.readParcelable<Uri>(PickedImage::class.java.classLoader),
            parcel.readSerializable() as UUID,
            parcel.readInt() != 0,
        )
    }

    override fun newArray(size: Int): Array<PickedImage?> = arrayOfNulls(size)
}
