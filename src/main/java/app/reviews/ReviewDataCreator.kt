/*
 * Rebuilds a review from a parcel by reading its fields in constructor order. A parcel carries no
 * field tags, so this order must match the order the fields were written in exactly; one misplaced
 * read shifts every later value. Booleans arrive as ints, nonzero meaning true, and each optional
 * field is preceded by an int flag where 0 means null.
 */
package app.reviews

import android.os.Parcel
import android.os.Parcelable
import app.dive.helpers.POIReview
import app.dive.helpers.ReviewPlayerProfile
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime

class ReviewDataCreator : Parcelable.Creator<ReviewData> {
    override fun createFromParcel(source: Parcel): ReviewData = ReviewData(
            source.readLong(),
            source.readString(),
            source.readValue(ReviewData::class.java.classLoader) as ReviewPlayerProfile,
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readInt(),
            source.readString(),
            parcelableCreator<CompDateTime>().createFromParcel(source),
            if (source.readInt() == 0) null else {
                // The image list is stored as its size followed by that many images.
                val size = source.readInt()
                val list = ArrayList<ImageMediaModel>(size)
                repeat(size) { list.add(parcelableCreator<ImageMediaModel>().createFromParcel(source)) }
                list
            },
            source.readString(),
            if (source.readInt() == 0) null else parcelableCreator<Location>().createFromParcel(source),
            source.readSerializable() as DateTime,
            source.readValue(ReviewData::class.java.classLoader) as POIReview, source.readInt() != 0
    )

    override fun newArray(size: Int): Array<ReviewData?> = arrayOfNulls(size)
}
