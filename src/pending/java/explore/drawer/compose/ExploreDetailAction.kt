package explore.drawer.compose

import account.AccountRestrictions
import android.content.Intent
import app.dive.sharing.PelsaLinShareHelper
import app.dive.util3.DeepCopyCache
import app.dive.util3.DiveUtil
import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import kotlin.concurrent.withLock
import poi.PoiDiveSiteResult

/**
 * Action on the dive site detail screen; [kind] selects which one runs.
 */
class ExploreDetailAction(
    val fragment: ExploreSearchDetailFragment,
    val kind: Int,
) : () -> Any? {

    /**
     * Kind 0 closes the site, 1 opens an empty review editor, 2 adds photos, and any other kind
     * shares the site.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Clears the selected dive site and everything loaded for it.
                val fragment = this.fragment
                fragment.onCloseListener?.invoke()
                fragment.exploreViewModel.clearSelectedPelsaLin()
                val reviewsViewModel = fragment.pelsaLinReviewsViewModel
                // All review fields are cleared and the pending load job is cancelled within one
                // hold of the view model's lock.
                reviewsViewModel.lock.withLock {
                    reviewsViewModel.reviews.value = null
                    reviewsViewModel.nextPageToken = null
                    reviewsViewModel.loadedPelsaLinId = null
                    reviewsViewModel.loadJob?.cancel(null)
                    reviewsViewModel.reviewSummary.value = null
                    reviewsViewModel.notifyReviewsCleared()
                }
                val galleryViewModel = fragment.galleryViewModel
                galleryViewModel.pelsaLinId = null
                galleryViewModel.images.value = null
                galleryViewModel.imagePager.reset()
                val overview = fragment.findOverviewFragment()
                if (overview != null) {
                    val view = fragment.view
                    // A height of 0 is passed when the fragment has no view.
                    overview.showDetails(null, view?.height ?: 0)
                }
                fragment.selectedResult = null
                fragment.pelsaLin = null
                fragment.selectTab(0)
                return Unit
            }
            1 -> {
                fragment.openReviewEditor(null)
                return Unit
            }
            2 -> {
                val fragment = this.fragment
                // A shown gallery fragment handles the add itself. Otherwise the picker opens
                // directly, but only with a context and an unrestricted account.
                val gallery = fragment.findGalleryFragment()
                if (gallery != null) {
                    gallery.addPhotos()
                } else {
                    val context = fragment.context
                    if (context != null && !AccountRestrictions.isRestricted(context)) {
                        // The second null check inside the lock keeps two threads from each
                        // creating an instance.
                        if (DiveUtil.instance == null) {
                            synchronized(DiveUtil::class.java) {
                                if (DiveUtil.instance == null) {
                                    DiveUtil.instance = DiveUtil()
                                }
                            }
                        }
                        DiveUtil.instance!!
                        val maxSelection = DiveUtil.maxImageSelection()
                        fragment.startActivity(
                            MultiImagePickerActivity.createIntent(context, emptyList(), maxSelection)
                        )
                    }
                }
                return Unit
            }
            else -> {
                val fragment = this.fragment
                val site = fragment.pelsaLin
                // With no site selected, sharing does nothing.
                if (site != null) {
                    if (site.photos.isEmpty()) {
                        // Without own photos the site is shared with the image of its POI result.
                        val current = fragment.pelsaLin
                        if (current != null) {
                            val poiResult = current.poiResult as? PoiDiveSiteResult
                            val imageUrl = poiResult?.detail?.coverPhoto?.image?.url
                            // Without a cover photo URL, nothing is shared.
                            if (imageUrl != null) {
                                val context = fragment.requireContext()
                                val name = current.name
                                PelsaLinShareHelper.sharePelsaLin(context, current.uuid, name, imageUrl)
                            }
                        }
                    } else {
                        val context = fragment.requireContext()
                        val uuid = site.uuid
                        val name = site.name
                        val poiResult = site.poiResult
                        // The POI result is passed through DeepCopyCache under this key instead of
                        // the intent. Only the UUID and name travel as extras.
                        DeepCopyCache.store(poiResult, "PelsaLinShareCropActivity_pelsaLinPOIResult")
                        val intent = Intent(context, PelsaLinShareImageSelectorActivity::class.java)
                        intent.putExtra("PelsaLinShareCropActivity_pelsaLinUUID", uuid)
                        intent.putExtra("PelsaLinShareCropActivity_pelsaLinName", name)
                        fragment.startActivity(intent)
                    }
                }
                return Unit
            }
        }
    }
}
