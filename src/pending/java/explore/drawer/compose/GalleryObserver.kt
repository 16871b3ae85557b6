/*
 * Reacts to observed changes for the gallery fragment, with kind choosing the behaviour. Kind 0
 * expects a ServerResponse whose result is a loading flag. It toggles the refresh, list, add,
 * upload, empty, loading and overlay views from that flag and from the fragment's content and
 * video-source state, then reports any error once. Any other kind only asks the fragment to update
 * its visibility.
 */
package explore.drawer.compose

import androidx.lifecycle.Observer
import app.binding.FragmentGalleryBinding
import views.ViewVisibility
import app.dive.util3.ServerResponse
import app.handler.MultiRoleHandler
import app.snackbar.SnackbarPosition
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel

class GalleryObserver(
    val fragment: ExploreSearchGalleryFragment
, val kind:Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> run {
                val response = o as ServerResponse<*>
                // A null result leaves every view as it is, and only the error handling below
                // runs.
                val loading: Boolean? = response.result as Boolean?
                if (null != loading) {
                    val l: Boolean = loading
                    val setEnabled: Boolean = !l
                    val binding_: Any = fragment.getBinding(null)
                    (binding_ as FragmentGalleryBinding).swipeRefresh.isEnabled = setEnabled
                    ViewVisibility.setVisible(binding_.listLayout, setEnabled)
                    ViewVisibility.setVisible(binding_.addButton, !l && fragment.hasVideoSources)
                    ViewVisibility.setVisible(binding_.loadingView, l)
                    // For example, when not loading and with no gallery content, the empty view
                    // shows and upload stays hidden. When loading with content, the list is hidden
                    // and the loading view and overlay are shown.
                    ViewVisibility.setVisible(
                        binding_.emptyView,
                        !l && !fragment.hasGalleryContent()
                    )
                    ViewVisibility.setVisible(
                        binding_.uploadButton,
                        !l && fragment.hasGalleryContent() && fragment.hasVideoSources
                    )
                    ViewVisibility.setVisible(binding_.overlay, l && fragment.hasGalleryContent())
                    fragment.checkEmptyStateVisibility()
                }
                val throwable: Throwable? = response.error
                // The flag is set before anything is shown, so a response that is delivered again
                // does not report the same error a second time.
                if (null != throwable && !response.hasDisplayedError) {
                    response.hasDisplayedError = true
                    // A duplicate-video error is passed to MultiRoleHandler with its own title and
                    // message. Every other error becomes a bottom popup on the coordinator.
                    if (throwable is ExploreSearchGalleryViewModel.DuplicateVideoError) {
                        MultiRoleHandler(
                            fragment.requireContext(),
                            null,
                            fragment.getString(R.string.video_wont_upload),
                            fragment.getString(R.string.video_already_uploaded)
                        )
                    } else fragment.zoomHelper.showPopup(
                        (fragment.getBinding(null) as FragmentGalleryBinding).coordinator,
                        LoggedErrorException(fragment.requireContext(), null),
                        SnackbarPosition.Bottom
                    )
                }
            }
            1 -> run {
                fragment.updateVisibility()
            }
            else  -> run {
                fragment.updateVisibility()
            }
        }
    }
}
