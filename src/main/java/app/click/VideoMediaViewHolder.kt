/*
 * Binds one video tile in the media grid. The thumbnail is reset when the video URL changes, and
 * the thumbnail load is launched in the adapter's shared scope. A click listener is then set for
 * the item.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.binding.TextLayoutBinding
import app.devicesync.DeviceSyncHandler
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.loadVideoThumbnail
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import kotlinx.coroutines.launch

class VideoMediaViewHolder(
    val adapter: HolderOwner,
    private val binding: TextLayoutBinding
) : ViewHolderBase(binding.getRootView()), ViewBindingProvider {

    /**
     * Read once at construction from the item view, and cast to Activity on every bind.
     */
    val context: Context = itemView.context
    var lastMedia: VideoMedia? = null
    var thumbnailView: ImageView? = null

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun bind(position: Int) {
        // Binding stops once the hosting activity is destroyed, so no load is launched for it.
        if ((context as Activity).isDestroyed) {
            return
        }

        thumbnailView = binding.getContentView()

        val item = adapter.getItem(position) as VideoMedia

        val last = lastMedia
        // With no earlier video, last?.url is null, so any non-null URL clears the view. A rebind
        // with the same URL keeps the current thumbnail while the new load runs.
        val isSame = item.url == last?.url
        if (!isSame) {
            // Drawable, background colour and foreground are all cleared, so no trace of the
            // previous video stays while the new thumbnail loads.
            binding.getContentView().setImageDrawable(null)
            binding.getContentView().setBackgroundColor(0)
            binding.getContentView().setForeground(null)
        }

        lastMedia = item

        // The load runs in the adapter's supervisor scope, so one failed load does not cancel the
        // other tiles' loads.
        adapter.scope.launch {
            val imageView = binding.getContentView()
            CoroutineScopeFactory.loadVideoThumbnail(
                context,
                item,
                imageView,
                DeviceSyncHandler(imageView, 11)
            )
        }

        // The listener gets the thumbnail view as well as the item.
        itemView.setOnClickListener(
            SettingsClickListener(adapter, this, binding.getContentView(), item, 0)
        )
    }
}
