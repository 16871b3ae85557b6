/*
 * Rebuilds a ThinReviewData from a Parcel by reading the id, rating, nullable text and image list
 * in a fixed order, which must match the order the writer used, or later fields are misread.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia

class ThinReviewDataCreator : Parcelable.Creator<EditReviewViewModel.ThinReviewData> {
    override fun createFromParcel(parcel: Parcel): EditReviewViewModel.ThinReviewData =
        EditReviewViewModel.ThinReviewData(
            reviewId = parcel.readLong(), 
            starRating = parcel.readInt(), 
            reviewText = parcel.readString(), 
            // A zero flag marks a missing list; otherwise the size follows, then each image
            images = if (parcel.readInt() == 0) {
                null
            } else {
                // Capacity comes from the stored size; a size of zero gives an empty list, not
                // null.
                val size = parcel.readInt()
                val list = ArrayList<ImageMedia>(size)
                repeat(size) { list.add(ImageMedia.CREATOR.createFromParcel(parcel)) }
                list
            }
        )

    /**
     * Every slot starts as null for the caller to fill.
     */
    override fun newArray(size: Int): Array<EditReviewViewModel.ThinReviewData?> = arrayOfNulls(size)
}
