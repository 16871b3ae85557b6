/*
 * Runs one of four actions on the dive site detail screen, chosen by kind. Kind 0 closes the site
 * and clears its state, kind 1 calls showReviewSheet with null, kind 2 adds photos, and any other
 * kind shares the site. Closing clears the explore, reviews and gallery view models, then the
 * fragment's own site fields, and ends on the Overview tab. Adding photos goes through the
 * embedded gallery fragment when there is one, and otherwise opens a multi-image picker straight
 * from this fragment.
 */
package explore.drawer.compose

import android.content.Intent
import app.dive.explore.ExploreDetailsUtil
import app.dive.sharing.PelsaLinShareHelper
import app.dive.util3.DeepCopyCache
import app.dive.util3.DiveUtil
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents
import com.garmin.android.apps.dive.ui.explore.ExploreFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import environment.EnvironmentRules
import kotlin.concurrent.withLock

/**
 * Action on the dive site detail screen; [kind] selects which one runs.
 */
class ExploreDetailAction(
    val fragment: ExploreSearchDetailFragment,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Clears the selected dive site and everything loaded for it. The explore screen
                // that holds the detail drawer hides it and stops loading the site.
                val fragment = this.fragment
                (fragment.parentFragment?.parentFragment as? ExploreFragment)?.showSiteDetail(null)
                fragment.exploreViewModel.clearSelectedPelsaLin()
                val reviewsViewModel = fragment.getReviewsViewModel()
                // All review fields are cleared and the pending loads are cancelled within one
                // hold of the view model's lock.
                reviewsViewModel.lock.withLock {
                    reviewsViewModel.cancelAll()
                    reviewsViewModel.collectorJob?.cancel()
                    reviewsViewModel.items.value = emptyList()
                    reviewsViewModel.currentSite.value = null
                    reviewsViewModel.currentReviewState.value = null
                    reviewsViewModel.pendingAction.value = null
                }
                // The gallery loses its site uuid and its loaded result, and its pages are
                // emptied.
                val galleryViewModel = fragment.galleryViewModel
                galleryViewModel.poiUuid.value = null
                galleryViewModel.poiResult = null
                galleryViewModel.clearPages()
                fragment.pendingSite = null
                fragment.pelsaLin = null
                fragment.siteState.value = null
                // The Overview tab is selected whatever tab was showing before.
                fragment.selectTab(ExploreSearchDetailFragment.ExploreSearchTab.Overview)
                return Unit
            }
            1 -> {
                fragment.showReviewSheet(null)
                return Unit
            }
            2 -> {
                val fragment = this.fragment
                val gallery = fragment.getGalleryFragment()
                // When the gallery fragment exists, it launches the picker itself and none of the
                // checks below apply.
                if (gallery != null) {
                    gallery.launchImagePicker()
                } else {
                    val context = fragment.context
                    // The picker opens only when the fragment has a context, the environment is
                    // not restricted, and showCountDialog returns false. Otherwise nothing
                    // happens.
                    if (context != null && !EnvironmentRules.isRestricted(SsoUtil.getEnvironment()) &&
                        !ExploreDetailsUtil.showCountDialog(context)
                    ) {
                        // DiveUtil.instance is created once, with a double check under a lock on
                        // the class, before the upload limit is read.
                        if (DiveUtil.instance == null) {
                            synchronized(DiveUtil::class.java) {
                                if (DiveUtil.instance == null) {
                                    DiveUtil.instance = DiveUtil()
                                }
                            }
                        }
                        DiveUtil.instance!!
                        // The upload limit is the picker's selection cap, and the picker starts
                        // with an empty list.
                        val maxSelection = DiveUtil.getConcurrentPoiPhotoUploads()
                        fragment.startActivity(
                            MultiImagePickerIntents.createIntent(context, emptyList(), maxSelection)
                        )
                    }
                }
                return Unit
            }
            else -> {
                val fragment = this.fragment
                // Sharing needs the loaded detail of the selected site; without it nothing is
                // shared.
                val site = fragment.pendingSite
                if (site != null) {
                    if (site.media.isEmpty()) {
                        // Without own photos the site is shared with its map preview image.
                        val previewUuid = site.mapImagePreview?.imageUUID
                        // Without a preview image, nothing is shared.
                        if (previewUuid != null) {
                            // requireContext throws IllegalStateException if the fragment is
                            // detached.
                            val context = fragment.requireContext()
                            PelsaLinShareHelper.shareMedia(context, site.uuid, site.name, previewUuid)
                        }
                    } else {
                        val context = fragment.requireContext()
                        val uuid = site.uuid
                        val name = site.name
                        val poiResult = site.poiResult
                        // The POI result goes through DeepCopyCache under a key, while the uuid
                        // and name travel as intent extras. All three keys share the
                        // PelsaLinShareCropActivity_ prefix.
                        DeepCopyCache.put(poiResult, "PelsaLinShareCropActivity_pelsaLinPOIResult")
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
