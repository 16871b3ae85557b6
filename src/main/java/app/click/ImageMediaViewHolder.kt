/*
 * Binds one image tile in the media grid. The thumbnail is cleared when the tile now shows a
 * different image, and a small-thumbnail load is started in the adapter's shared scope. If the
 * loader returns a request builder, the request is rerun without animation. The holder then hides
 * the badge, label and overlay and sets a click dispatcher for the item.
 */
package app.click

import app.dive.util3.withDefaults
import app.dive.util3.loadImage
import android.app.Activity
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.clicks.ClickDispatcher
import app.dive.util3.CoroutineScopeFactory
import views.ViewVisibility
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion

class ImageMediaViewHolder(
    val adapter: HolderOwner,
    private val binding: ImageMediaItemBinding
) : ViewHolderBase(binding.getRoot()), ViewBindingProvider {

    var lastMedia: ImageMedia? = null
    var thumbnailView: ImageView? = null

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun bind(position: Int) {
        val context = itemView.context
        // The view context must be an Activity or the cast throws. Once that activity is
        // destroyed, binding stops so no load starts against it.
        if ((context as Activity).isDestroyed) {
            return
        }

        thumbnailView = binding.getThumbnail()

        val item = adapter.getItem(position) as ImageMedia

        val last = lastMedia
        // Before any image has been bound, lastMedia is null. For an item with UUID "a" this gives
        // null == "a", which is false, so the old drawable is cleared. A recycled holder keeps its
        // picture only when the UUID is unchanged.
        val sameUuid = last?.imageUUID == item.imageUUID
        if (!sameUuid) {
            binding.getThumbnail().setImageDrawable(null)
        }

        // The loader may return null or a result without a builder; either case skips the extra
        // request below.
        val loaded = CoroutineScopeFactory.loadImage(
            context,
            adapter.scope,
            binding.getThumbnail(),
            item,
            ImageVersion.SmallThumbnail,
            null
        )

        if (loaded != null) {
            val builder = loaded.requestBuilder
            if (builder != null) {
                // The request is only applied when dontAnimate returns a non-null request, and it
                // goes through the shared defaults for this context.
                val request = builder.dontAnimate()
                if (request != null) {
                    val ctx = itemView.context
                    CoroutineScopeFactory.withDefaults(request, ctx)
                        .into(binding.getThumbnail())
                }
            }
        }

        // Stored after loading so the next bind can compare UUIDs against this item.
        lastMedia = item

        // Image tiles never show these three views, so each bind hides them again in case the
        // recycled view had them visible.
        ViewVisibility.setVisible(binding.getBadge(), false)
        ViewVisibility.setVisible(binding.getLabel(), false)
        ViewVisibility.setVisible(binding.getOverlay(), false)

        itemView.setOnClickListener(
            ClickDispatcher(adapter, this, item, 1)
        )
    }
}
