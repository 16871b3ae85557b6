package app.dive.support

import app.carousel.CarouselAdapter
import app.carousel.CarouselCallbacks
import app.dispatch3.MultiLinkCommunicator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import app.dive.util3.DrawableCallback
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.garmin.android.apps.dive.type.Coordinate
import com.garmin.android.apps.dive.type.CustomType
import com.garmin.android.apps.dive.type.FlagReasonKey
import com.garmin.android.apps.dive.type.LanguageKey
import com.garmin.android.apps.dive.type.NamedQuadKey
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment
import com.google.common.util.concurrent.FutureCallback

/**
 * One small callback object whose job is picked by [kind]; [payload] is what that job works on.
 *
 * - 4: a shared result holder ([result]) for the terms of one query.
 * - 5: the carousel clicks of a [FenveTixListMapFragment]: a clicked item opens the full-screen
 *   viewer at its position.
 * - 14: writes a new site review (CreatePelsaLinReviewInput: its media, site, text and stars).
 * - 15: writes a [Coordinate]'s latitude and longitude.
 * - 17: writes a report of a site review (ReportPelsaLinReviewInput: its note, reason and review).
 * - 18: writes a list of media UUIDs, one string each.
 * - 27: logs how closing all handles of a [MultiLinkCommunicator] ended.
 * - 29: holds the command handler of an NFC transfer manager ([target]).
 */
class DiveRenderHelper(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : InputFieldMarshaller, InputFieldWriter.ListWriter, FutureCallback<Any?>, CarouselCallbacks, DrawableCallback {

    /** The same object as [payload], under the name the NFC code reads. */
    @JvmField
    val target: Any? = payload

    /** The value that the holder of kind 4 keeps between the terms that share it. */
    @JvmField
    var result: Any? = null

    /** A holder with no payload; the char only tells this form apart. */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") unused: Char) : this(null, kind)

    override fun marshal(writer: InputFieldWriter) {
        when (kind) {
            14 -> {
                val review = payload as NamedQuadKey
                if (review.first.defined) writer.writeList("mediaUUIDs", (review.first.value as List<*>?)?.let { DiveRenderHelper(it, 18) })
                writer.writeString("poiUUID", review.name)
                if (review.third.defined) writer.writeObject("reviewText", (review.third.value as LanguageKey?)?.marshaller())
                writer.writeInt("starRating", review.count)
            }
            17 -> {
                val report = payload as FlagReasonKey
                if (report.owner.defined) writer.writeString("note", report.owner.value as String?)
                writer.writeString("reason", report.reason.rawValue)
                writer.writeCustom("reviewId", CustomType.LONG, report.flagTime)
            }
            15 -> {
                val coordinate = payload as Coordinate
                writer.writeDouble("latitude", coordinate.latitude)
                writer.writeDouble("longitude", coordinate.longitude)
            }
        }
    }

    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        when (kind) {
            18 -> for (uuid in payload as List<*>) {
                listItemWriter.writeString(uuid?.toString())
            }
        }
    }

    override fun onSuccess(result: Any?) {
        if (kind == 27) {
            (payload as MultiLinkCommunicator).logger.debug("Closed all handles")
        }
    }

    override fun onFailure(t: Throwable) {
        if (kind == 27) {
            (payload as MultiLinkCommunicator).logger.error("Failed to close all handles", t)
        }
    }

    override fun onItemClicked(position: Int, viewType: CarouselAdapter.ViewType, view: View) {
        if (kind == 5) {
            val fragment = payload as FenveTixListMapFragment
            fragment.imageHelper?.showViewer(position, fragment.getImageViewAt(position), fragment.activity)
        }
    }

    override fun onOpenClicked() {
    }

    override fun onCloseClicked() {
    }

    /** Kind 20: the play mark, centred over the video thumbnail of an image picker row. */
    override fun showDrawable(drawable: Drawable) {
        if (kind == 20) {
            // The holder of a video in an image picker row is its ImageView alone.
            val imageView = (payload as RecyclerView.ViewHolder).itemView as ImageView
            imageView.foregroundGravity = Gravity.CENTER
            imageView.foreground = drawable
        }
    }

    /** Kind 20: the placeholder colour behind a video that has no thumbnail. */
    override fun showColor(colorDrawable: ColorDrawable) {
        if (kind == 20) {
            ((payload as RecyclerView.ViewHolder).itemView as ImageView).background = colorDrawable
        }
    }
}
