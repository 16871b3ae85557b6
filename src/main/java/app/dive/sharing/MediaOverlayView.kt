/*
 * Draws a full-screen overlay on top of an image or video: a toolbar with a position counter, the
 * owner name, date and associated name, optional video metadata, and an overflow menu. The
 * constructor inflates the layout, looks up each required child view into a binding, installs a
 * window insets listener, and gives the overflow button a MediaClickListener of kind 0. Each page
 * calls bindMedia, which fills the views and stores the position. showOverflowMenu later reads
 * that position to fetch the item from the overlay delegate. The allowDelete flag and the media's
 * ownership together decide whether the overflow button is shown.
 */
package app.dive.sharing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import app.adapters.AppHelpers
import app.auth.ui.DelegatingListener
import app.dive.support.MediaOverlayViewBinding
import app.dive.util3.DiveUtil
import app.input.ActivityChecks
import app.sessionhistory.DispatchingClickListener
import app.support2.TaggedHolder
import app.ui.ClickHandler
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.android.apps.dive.video.VideoSource
import com.garmin.android.libs.skeleton.SkeletonImageView
import com.garmin.android.libs.skeleton.SkeletonTextView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import views.ViewVisibility

/**
 * The overlay is a ConstraintLayout whose only direct child is the inflated layout root, so all
 * views are reached through the binding, not as direct children.
 */
class MediaOverlayView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Assigned once in init; every view property below reads through it, so none of them can be
     * used before init has completed.
     */
    private val binding: MediaOverlayViewBinding

    /**
     * Position of the current image bound in the overlay.
     */
    private var position = 0

    /**
     * Whether the overflow menu should be shown.
     */
    var allowDelete: Boolean = false
        /**
         * Sets whether the overflow menu for this overlay
         * should be allowed to show or not.
         *
         * @param allowDelete True if the overflow menu should be shown, false
         * otherwise.
         */
        set(allowDelete) {
            // The setter changes visibility straight away, but the next bindMedia call recomputes
            // it from allowDelete and the media's ownership.
            field = allowDelete
            ViewVisibility.setVisible(this.mOverflowButton, allowDelete)
        }

    /**
     * The [OverlayDelegate] used to build the overflow menu for the current media.
     */
    private var overlayDelegate: OverlayDelegate? = null

    /**
     * showOverflowMenu reads this delegate; while it is null, tapping the overflow button does
     * nothing.
     */
    fun getOverlayDelegate(): OverlayDelegate? = overlayDelegate

    fun setOverlayDelegate(overlayDelegate: OverlayDelegate?) {
        this.overlayDelegate = overlayDelegate
    }

    fun getPosition(): Int = position

    /**
     * bindMedia overwrites this value on each call, so a value set here lasts only until the next
     * bind.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    private val mOverflowButton: ImageButton
        get() = binding.mediaOverlayOverflowButton

    private val mOverlayAssociatedNameView: SkeletonTextView
        get() = binding.mediaOverlayAssociatedName

    private val mOverlayDateView: SkeletonTextView
        get() = binding.mediaOverlayDate

    private val mOverlayNameView: SkeletonTextView
        get() = binding.mediaOverlayName

    private val mOverlayToolbar: Toolbar
        get() = binding.mediaOverlayToolbar

    private val mVideoMetadataContainer: View
        get() = binding.mediaOverlayVideoMetadataContainer

    private val mVideoSourceView: TextView
        get() = binding.mediaOverlayVideoSource

    private val mVideoSubtitleView: TextView
        get() = binding.mediaOverlayVideoSubtitle

    private val mVideoTitleView: TextView
        get() = binding.mediaOverlayVideoTitle

    /**
     * Taken from the binding object built from the generic progress loader view during init.
     */
    val progressLoader: View
        /**
         * The progress loader [View] used for this overlay.
         */
        get() = binding.mediaOverlayProgressLoader.secondary

    init {
        val layoutInflater = LayoutInflater.from(
            context
        )
        // The layout is inflated without attaching, then added with addView, so its root becomes
        // the single child of this overlay.
        val rootView: View = layoutInflater
            .inflate(com.garmin.android.apps.dive.R.layout.media_overlay_view, this, false)
        addView(rootView)
        // Bind the required views, remembering the id of the first one that is missing.
        var missingId = 0
        // Each lookup stores its id in missingId before searching, and the first lookup that
        // returns null ends the block with null. missingId then still holds the id of that first
        // missing view for the error message below.
        val viewBinding = run {
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayAssociatedName
            val associatedName =
                ViewBindings.findChildViewById<SkeletonTextView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayDate
            val date =
                ViewBindings.findChildViewById<SkeletonTextView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayClickArea
            val clickArea =
                ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayActionIcon
            val actionIcon =
                ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlaySourceIcon
            val sourceIcon =
                ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayMetadataContainer
            val metadataContainer =
                ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayName
            val name =
                ViewBindings.findChildViewById<SkeletonTextView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayOverflowButton
            val overflowButton =
                ViewBindings.findChildViewById<ImageButton>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.genericLayoutProgressLoaderView
            val progressView =
                ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run null
            val progressLoaderBinding = TaggedHolder.bindLottieView(progressView)
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayImage
            val image =
                ViewBindings.findChildViewById<SkeletonImageView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayToolbar
            val toolbar =
                ViewBindings.findChildViewById<Toolbar>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayVideoMetadataContainer
            val videoMetadataContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayVideoSource
            val videoSource =
                ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayVideoSubtitle
            val videoSubtitle =
                ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run null
            missingId = com.garmin.android.apps.dive.R.id.mediaOverlayVideoTitle
            val videoTitle =
                ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@run null
            MediaOverlayViewBinding(
                rootView as ConstraintLayout, associatedName,
                date,
                clickArea,
                actionIcon,
                sourceIcon,
                metadataContainer,
                name,
                overflowButton,
                progressLoaderBinding,
                image,
                toolbar,
                videoMetadataContainer,
                videoSource,
                videoSubtitle,
                videoTitle
            )
        }
        // A missing child view fails construction here, and the message carries the resource name
        // of the first view that was not found.
        binding = viewBinding ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        // DelegatingListener receives this overlay, so insets applied to the overlay are handled
        // with access to its views.
        ViewCompat.setOnApplyWindowInsetsListener(
            this,
            DelegatingListener(this)
        )
        // Tapping the overflow button goes through MediaClickListener kind 0, which calls
        // showOverflowMenu with this overlay.
        mOverflowButton.setOnClickListener(
            MediaClickListener(
                this, 0
            )
        )
    }

    fun setToolbarNavigationListener(listener: DispatchingClickListener?) {
        this.mOverlayToolbar.setNavigationOnClickListener(listener)
    }

    /**
     * Fills the overlay for one page. A null media puts the image and text views into skeleton
     * state and returns early. Otherwise it sets the texts, the date, the toolbar counter, the
     * optional action area, the video metadata and the overflow button, and stores position for
     * the overflow menu.
     */
    fun bindMedia(
        media: MediaItem2?,
        position: Int,
        totalImages: Int,
        hideVideoMetadata: Boolean,
        showAction: Boolean,
        showMediaAssociatedName: Boolean
    ) {
        // Skeleton state follows media being null on every call, so binding real media after a
        // null one clears the skeleton again.
        binding.mediaOverlayImage.setAsSkeleton(media == null)
        mOverlayNameView.setAsSkeleton(media == null)
        mOverlayDateView.setAsSkeleton(media == null)
        mOverlayAssociatedNameView.setAsSkeleton(media == null)
        ViewVisibility.setVisible(
            this.mOverlayAssociatedNameView,
            showMediaAssociatedName
        )
        // With no media, the video metadata and the overflow button are hidden and fixed text is
        // shown under the skeletons, so the early return never reaches the position and toolbar
        // updates below.
        if (media == null) {
            ViewVisibility.setVisible(this.mVideoMetadataContainer, false)
            ViewVisibility.setVisible(this.mOverflowButton, false)
            mOverlayNameView.setText("First Last")
            mOverlayDateView.text = ""
            mOverlayAssociatedNameView.text = "Beaver Lake"
            return
        }
        mOverlayAssociatedNameView.text = media.description

        mOverlayNameView.setText(media.name)

        val date: DateTime? = media.date
        // A null date leaves the date text empty. Otherwise SITE and POI media use the device's
        // default zone, other media use their own timeZone, and media without a zone also get no
        // date text.
        mOverlayDateView.text = date?.let {
            if (arrayOf(
                    MediaAssociatedEntityType.SITE,
                    MediaAssociatedEntityType.POI
                ).contains(media.associatedEntityType)
            ) {
                DiveUtil.formatDateTimeInZone(
                    context, it, DateTimeZone.getDefault(), false
                )
            } else if (media.timeZone != null) {
                DiveUtil.formatDateTimeInZone(context, it, media.timeZone!!, false)
            } else {
                null
            }
        }
        // The counter is one-based. For example, position 0 of 12 images shows "1/12", and
        // position 11 shows "12/12".
        mOverlayToolbar.title = StringBuilder("").apply {
            append(position + 1)
            append('/')
            append(totalImages)
        }.toString()
        // Stored so that showOverflowMenu later asks the delegate for the item on this page.
        this.position = position
        // The click area gets a listener only when showAction is true, and the action icon's
        // visibility follows the same flag.
        if (showAction) {
            binding.mediaOverlayClickArea.setOnClickListener(
                ClickHandler(
                    this, position, 10
                )
            )
        }
        ViewVisibility.setVisible(binding.mediaOverlayActionIcon, showAction)
        // Video metadata appears only for FullScreenVideoData when hideVideoMetadata is false.
        // Every other case hides the whole container.
        if (media is FullScreenVideoData && !hideVideoMetadata) {
            val videoMedia =
                media.videoMedia
            // The source name, title and description may each be null, and a TextView given null
            // shows empty text. The visibility checks below then hide each empty field on its own.
            mVideoSourceView.text = VideoSource.findSourceByUrl(videoMedia?.url)
                ?.displayName
            mVideoTitleView.text = videoMedia?.title
            mVideoSubtitleView.text = videoMedia?.desc
            ViewVisibility.setVisible(this.mVideoMetadataContainer, true)
            ViewVisibility.setVisible(
                this.mVideoSourceView,
                mVideoSourceView.text.length > 0
            )
            ViewVisibility.setVisible(
                this.mVideoTitleView,
                mVideoTitleView.text.length > 0
            )
            ViewVisibility.setVisible(
                this.mVideoSubtitleView,
                mVideoSubtitleView.text.length > 0
            )
            val sourceIcon: ImageView = binding.mediaOverlaySourceIcon
            val source = VideoSource.findSourceByUrl(videoMedia?.url)
            // The source icon is shown only when the URL matches a known VideoSource and
            // ActivityChecks.isInstalled returns true for the string mapped from that source; an
            // unmatched URL hides the icon.
            ViewVisibility.setVisible(
                sourceIcon,
                if (source != null) ActivityChecks.isInstalled(
                    AppHelpers.getAppContext(), when (source) {
                        VideoSource.TikTok -> ""
                        VideoSource.Douyin -> ""
                        VideoSource.YouTube -> ""
                        VideoSource.Bilibili -> ""
                        VideoSource.Youku -> ""
                    }
                ) else false
            )
            // The listener for the metadata container receives this overlay and the video media,
            // which may be null.
            mVideoMetadataContainer.setOnClickListener(
                DeviceClickListener(
                    24, this, videoMedia
                )
            )
        } else {
            ViewVisibility.setVisible(this.mVideoMetadataContainer, false)
        }
        // Images follow allowDelete alone, while videos also need to be the user's own. For
        // example, with allowDelete true, another user's video hides the button and another user's
        // image shows it.
        val shouldShowOverflow =
            allowDelete && (media !is FullScreenVideoData || media.isOwnMedia)
        ViewVisibility.setVisible(this.mOverflowButton, shouldShowOverflow)
    }

    companion object {
        /**
         * Pads the metadata container on the left, right and bottom and the toolbar on the left,
         * top and right, so the text and toolbar stay clear of the system bars. Each view keeps
         * its own padding on the unpadded side.
         */
        @JvmStatic
        fun applyWindowInsets(
            overlay: MediaOverlayView,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val metadataContainer: LinearLayout = overlay.binding.mediaOverlayMetadataContainer
            val systemWInsetBottom = insets.systemWindowInsetBottom
            val systmWInsetLeft = insets.systemWindowInsetLeft
            val systemWindowInsetRight = insets.getSystemWindowInsetRight()
            metadataContainer.setPadding(
                systmWInsetLeft, metadataContainer.paddingTop, systemWindowInsetRight,
                systemWInsetBottom
            )
            val overlayToolbar: Toolbar = overlay.mOverlayToolbar
            val systemWindowInsetTop = insets.systemWindowInsetTop
            overlayToolbar.setPadding(
                insets.getSystemWindowInsetLeft(), systemWindowInsetTop,
                insets.getSystemWindowInsetRight(), overlayToolbar.paddingBottom
            )
            // The system window insets are returned as consumed, so later handlers see them as
            // already used.
            return insets.consumeSystemWindowInsets()
        }

        /**
         * Shows overflow menu for the current image.
         */
        @JvmStatic
        fun showOverflowMenu(overlay: MediaOverlayView) {
            // Without a delegate no popup is built. The delegate must be a FullScreenImageHelper,
            // because its context anchors the popup and its getImageAt supplies the item at the
            // stored position.
            if (overlay.overlayDelegate != null) {
                val position = overlay.position
                val delegate = overlay.overlayDelegate!!
                val view: View = overlay.mOverflowButton
                val popup = PopupMenu(
                    (delegate as FullScreenImageHelper).context,
                    view
                )
                val data =
                    delegate.getImageAt(position)
                // The menu items are inflated and configured only when the delegate returns an
                // item for the position, but popup.show runs in either case.
                if (data != null) {
                    // imageData is null for non-image items such as videos, which hides the save
                    // and report items below.
                    val imageData =
                        (if (data is FullScreenImageData) data else null)
                    popup.inflate(com.garmin.android.apps.dive.R.menu.overflow_view_others)
                    val saveMenuItem = popup.menu.findItem(
                        com.garmin.android.apps.dive.R.id.mnuSaveToSite
                    )
                    val deleteItem = popup.menu.findItem(
                        com.garmin.android.apps.dive.R.id.mnuDelete
                    )
                    val reportItem = popup.menu.findItem(
                        com.garmin.android.apps.dive.R.id.mnuReportInappropriate
                    )
                    // Save is offered only for images tied to a SITE that have an entity reference
                    // id. For example, an image tied to a POI never offers it.
                    saveMenuItem.isVisible =
                        imageData?.imageMedia?.entityReferenceId != null && imageData.associatedEntityType == MediaAssociatedEntityType.SITE
                    // Delete follows ownership for images and videos alike, while report is
                    // offered only for images that belong to someone else.
                    deleteItem.isVisible = data.isOwnMedia
                    reportItem.isVisible = imageData != null && !imageData.isOwnMedia
                    // The listener gets each menu item and both views of the item, so it can match
                    // the tapped item to its action.
                    popup.setOnMenuItemClickListener(
                        MediaMenuListener(
                            saveMenuItem,
                            imageData,
                            deleteItem,
                            delegate,
                            reportItem,
                            data
                        )
                    )
                }
                popup.show()
            }
        }
    }
}
