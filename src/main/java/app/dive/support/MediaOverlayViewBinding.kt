package app.dive.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ProgressLoaderBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.libs.skeleton.SkeletonImageView
import com.garmin.android.libs.skeleton.SkeletonTextView

/** View binding of layout/media_overlay_view.xml, as the view-binding generator writes it. */
class MediaOverlayViewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val mediaOverlayAssociatedName: SkeletonTextView,
    @JvmField val mediaOverlayDate: SkeletonTextView,
    @JvmField val mediaOverlayClickArea: LinearLayout,
    @JvmField val mediaOverlayActionIcon: ImageView,
    @JvmField val mediaOverlaySourceIcon: ImageView,
    @JvmField val mediaOverlayMetadataContainer: LinearLayout,
    @JvmField val mediaOverlayName: SkeletonTextView,
    @JvmField val mediaOverlayOverflowButton: ImageButton,
    @JvmField val mediaOverlayProgressLoader: ProgressLoaderBinding,
    @JvmField val mediaOverlayImage: SkeletonImageView,
    @JvmField val mediaOverlayToolbar: Toolbar,
    @JvmField val mediaOverlayVideoMetadataContainer: ConstraintLayout,
    @JvmField val mediaOverlayVideoSource: TextView,
    @JvmField val mediaOverlayVideoSubtitle: TextView,
    @JvmField val mediaOverlayVideoTitle: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MediaOverlayViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MediaOverlayViewBinding {
            val root = inflater.inflate(R.layout.media_overlay_view, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MediaOverlayViewBinding {
            var id = R.id.mediaOverlayAssociatedName
            run {
                val associatedName = ViewBindings.findChildViewById<SkeletonTextView>(rootView, id) ?: return@run
                id = R.id.mediaOverlayDate
                val date = ViewBindings.findChildViewById<SkeletonTextView>(rootView, id) ?: return@run
                id = R.id.mediaOverlayClickArea
                val clickArea = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.mediaOverlayActionIcon
                val actionIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.mediaOverlaySourceIcon
                val sourceIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.mediaOverlayMetadataContainer
                val metadataContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.mediaOverlayName
                val name = ViewBindings.findChildViewById<SkeletonTextView>(rootView, id) ?: return@run
                id = R.id.mediaOverlayOverflowButton
                val overflowButton = ViewBindings.findChildViewById<ImageButton>(rootView, id) ?: return@run
                id = R.id.genericLayoutProgressLoaderView
                val progressView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.mediaOverlayImage
                val image = ViewBindings.findChildViewById<SkeletonImageView>(rootView, id) ?: return@run
                id = R.id.mediaOverlayToolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id) ?: return@run
                id = R.id.mediaOverlayVideoMetadataContainer
                val videoMetadataContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.mediaOverlayVideoSource
                val videoSource = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.mediaOverlayVideoSubtitle
                val videoSubtitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.mediaOverlayVideoTitle
                val videoTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return MediaOverlayViewBinding(
                    rootView as ConstraintLayout, associatedName, date, clickArea, actionIcon, sourceIcon,
                    metadataContainer, name, overflowButton, ProgressLoaderBinding.bind(progressView), image,
                    toolbar, videoMetadataContainer, videoSource, videoSubtitle, videoTitle
                )
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
