/*
 * Backs a horizontal picker row that can hold an add button, images, videos, text and a see-more
 * entry. getItemViewType maps each item's class to a ViewType ordinal, and createViewHolder builds
 * the matching holder for that ordinal, so the two methods must agree. The adapter also holds a
 * coroutine scope on the main dispatcher and an optional click listener for code that uses its
 * holders.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.binding.TextLayoutBinding
import app.chips.DiffItemCallback
import app.clicks.GenericViewHolder
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import kotlinx.coroutines.CoroutineScope

class ImagePickerRowAdapter(
    context: Context
) : DelegatingListAdapter(
    context,
    DiffItemCallback()
) {
    /**
     * This is assigned in init with a SupervisorJob, so a failing child coroutine does not cancel
     * its siblings. Because it runs on Dispatchers.Main, work launched in it may touch views.
     */
    val scope: CoroutineScope
    /**
     * It stays null until a caller assigns it; nothing in this class sets it.
     */
    var listener: ImageClickHandler? = null
    val thumbnailSize: Int = 56

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        // Inflate the layout according to the view type
        if (viewType == ViewType.AddButton.ordinal) {
            // AddButton and Video both get an AdapterHolder around a plain ImageView, differing
            // only in the last argument (0 here, 1 for Video).
            val childView = AdapterHolder(
                this,
                ImageView(parent.context),
                0
            )
            return childView
        } else if (viewType == ViewType.SeeMore.ordinal) {
            val view = inflater.inflate(R.layout.image_picker_see_more_item, parent, false)
            // findChildViewById returns null when the id is absent from the inflated layout, which
            // becomes an exception naming that resource.
            val button = ViewBindings.findChildViewById<Button>(view, R.id.image_picker_see_more_button)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.image_picker_see_more_button)
                )
            // The cast requires the root of image_picker_see_more_item to be a FrameLayout; any
            // other root type throws ClassCastException.
            val childView = GenericViewHolder(
                this,
                TextLayoutBinding(view as FrameLayout, button, 1)
            )

            return childView
        } else if (viewType == ViewType.Text.ordinal) {
            val childView = GenericViewHolder(
                this,
                TextView(parent.context),
                20
            )

            return childView
        } else if (viewType == ViewType.Image.ordinal) {
            val childView = GenericViewHolder(
                this,
                ImageUploadView(parent.context, null, 0),
                18
            )

            return childView
        }

        // This check stands outside the else-if chain, but it only runs when none of the earlier
        // types matched, because each of those returns.
        if (viewType == ViewType.Video.ordinal) {
            val childView = AdapterHolder(
                this,
                ImageView(parent.context),
                1
            )
            return childView
        }

        // getItemViewType yields only the five ordinals handled above, so this is reached only if
        // a view type comes from elsewhere.
        throw Exception("Invalid view type in ImagePickerRowAdapter")
    }

    init {
        this.scope =
            CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)
    }

    override fun getItemViewType(position: Int): Int {
        // Every item must implement IDiffItem, or this cast throws before any type check.
        val item = getItem(position) as IDiffItem
        // Several model classes share one holder. For example, ImageMedia, ImageMediaModel and
        // CarouselLocalImage all map to Image (ordinal 1), while DeviceRow maps to SeeMore
        // (ordinal 4).
        if (item is AddButtonItem) {
            return ViewType.AddButton.ordinal
        } else if (item is ImageMedia) {
            return ViewType.Image.ordinal
        } else if (item is ImageMediaModel) {
            return ViewType.Image.ordinal
        } else if (item is VideoMedia) {
            return ViewType.Video.ordinal
        } else if (item is VideoMediaModel) {
            return ViewType.Video.ordinal
        } else if (item is CarouselLocalImage) {
            return ViewType.Image.ordinal
        } else if (item is ImagePickerText) {
            return ViewType.Text.ordinal
        } else if (item is DeviceRow) {
            return ViewType.SeeMore.ordinal
        }
        // An item class not listed above throws rather than falling back to a default view type.
        throw Exception("Incompatible class type in ImagePickerRowAdapter")
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        // Horizontal orientation lays the items side by side, scrolling sideways.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        return layoutManager
    }

    /** The kinds of row items; getItemViewType returns their ordinals. */
    enum class ViewType {
        /**
         * Declaration order fixes the ordinals, from AddButton 0 to SeeMore 4. Moving an entry
         * changes the numbers on both the getItemViewType and createViewHolder sides together.
         */
        AddButton,
        Image,
        Video,
        Text,
        SeeMore
    }
}
