/*
 * Handles taps in a media item's popup menu by comparing the tapped item with three menu items.
 * Save shares the image through PelsaLinShareHelper, but only when it has an entity reference id.
 * Delete fades in a Compose loading overlay over the viewer and launches LaunchDeleteCoroutine in
 * the controller's scope with that overlay. Report shows ReportImageFragment with the referrer and
 * the image in its arguments. Every tap is reported as consumed.
 */
package app.dive.sharing

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.compose2.showBlurredLoadingView
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportImageFragment
import kotlinx.coroutines.launch

class MediaMenuListener(private val saveItem: MenuItem,
                        private val item: FullScreenImageData?,
                        private val deleteItem: MenuItem,
                        private val controller: FullScreenImageHelper,
                        private val reportItem: MenuItem,
                        private val mediaItem: MediaItem2): PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        // Menu items are matched by equality against the stored items; a null or unknown item
        // matches none of them and does nothing.
        if (menuItem == saveItem) {
            // Nothing is shared unless the image has an entity reference id.
            item?.imageMedia?.entityReferenceId?.let { activityId ->
                PelsaLinShareHelper.shareMedia(controller.context,
                        activityId,
                        item.imageMedia.entityReferenceName,
                        item.imageMedia.imageUUID)
            }
        } else if (menuItem == deleteItem) {
            // Add a fullscreen deletion overlay view to the image viewer.
            val deleteView = ComposeView(controller.context).apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, tying
                // the overlay's content to the screen hosting it.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    showBlurredLoadingView()
                }
            }

            // The overlay starts transparent and fades in over 250 ms; the null listener clears
            // any listener left on the animator.
            deleteView.alpha = 0f
            deleteView.animate().alpha(1f).setDuration(250).setListener(null)
            // If viewer or Q() is null, the overlay is never attached, but the delete coroutine
            // still launches.
            controller.viewer?.Q()?.addView(deleteView)

            controller.scope.launch {
                LaunchDeleteCoroutine(controller, deleteView, mediaItem).run()
            }
        } else {
            // Resolve this fragment's FragmentManager so we put the fragment into the correct one!
            if (menuItem == reportItem) {
                item?.let {
                    // The controller's fragment manager is tried first, then the activity's; if
                    // neither exists, the listener returns without showing anything.
                    val parentFragmentManager =  controller.fragmentManager
                            ?: (controller.context as? AppCompatActivity)?.supportFragmentManager ?: return true
                    val referrerContextKey = controller.referrerContext
                    val bundle = Bundle()
                    val reportImageFragment = ReportImageFragment()
                    bundle.putString("ReferrerKey", referrerContextKey)
                    // putSerializable requires the image data to be Serializable, and it is stored
                    // in the bundle under this key.
                    bundle.putSerializable("ImageKey", item)
                    reportImageFragment.arguments = bundle
                    reportImageFragment.show(parentFragmentManager, "ReportImageFragment")
                }
            }
        }
        // The tap is always consumed, including when no branch acted.
        return true
    }
}
