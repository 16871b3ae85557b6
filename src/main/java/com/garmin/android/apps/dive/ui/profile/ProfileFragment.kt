/*
 * Shows a diver profile screen, either the signed-in user's or, when the arguments carry a
 * different player id, another diver's with the own-profile sections hidden. View setup wires the
 * toolbar, link rows, banners and collectors that push the activity-scoped ProfileViewModel's
 * loading and profile flows and earned badges into the binding. Profile photos are paged by a
 * fragment-scoped ProfileImagesViewModel and shown full screen through one FullScreenImageHelper.
 * From resume until destroy the fragment is the lookup in the shared BadgeLookupRegistry, and each
 * lookup pages the image model to the requested id.
 */
package com.garmin.android.apps.dive.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostFragment
import com.garmin.android.apps.dive.util.MenuUtils
import com.skydoves.balloon.Balloon
import app.background.BadgeLookup
import lookup.BadgeLookupRegistry
import app.badges.BadgeRepository
import app.controls.ControlsHelper
import app.ui.sheet.BannerUpdatesCollection
import app.binding.ProfileFragmentBinding
import environment.EnvironmentRules
import app.diagnostic.support.ActionCollector
import app.dive.util.CommonUtils
import fragment.binding.FragmentBindingObserver
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.ImageViewModelHolder
import app.dive.helpers.AsImage
import app.dive.helpers.Content
import app.dive.util3.SsoUtil
import app.dive.util3.AppVersion
import com.garmin.android.apps.dive.util.addMenuItem
import app.preferences.PreferencesUtil
import app.click.DiverCertsPromptContinuation
import app.click.ProfileBadgesCollector
import app.click.ProfileHeaderCollector
import app.click.ProfileMenuAction
import app.click.ProfileObserverContinuation
import profileactions.ProfileRefreshListener
import toolbaractions.ToolbarMenuListener
import views.setClickAction as setOnEvent
import views.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileFragment : FullScreenImageHostFragment(), BackNavigableFragment, BadgeLookup {

    /**
     * Holds the binding bound in onCreateView; the binding property delegates to it, while
     * getImageViewAt reads bindingHolder.binding as a nullable value so it can return null when no
     * view is bound.
     */
    val bindingHolder = FragmentBindingObserver()
    val binding: ProfileFragmentBinding by bindingHolder
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * loaded state.
     */
    val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Scoped to this fragment and created on first access, so each fragment instance pages its own
     * images.
     */
    val imagesViewModel: ProfileImagesViewModel by lazy {
        ViewModelProvider(this)[ProfileImagesViewModel::class.java]
    }
    var balloon: Balloon? = null
    val bannerManager = ControlsHelper(21)

    // Non-null when viewing someone else's profile
    var playerId: Long? = null

    /**
     * Built at most once by initProfileController and exposed to the base class through
     * imageListener; stays null until then.
     */
    var profileController: FullScreenImageHelper? = null
    override val imageListener: FullScreenImageHelper? get() = profileController


    override suspend fun onImageClicked(media: ImageMedia) {
        TODO("DIVEAPP-1139 Currently no way to delete photos from profile")
    }

    override suspend fun onVideoClicked(media: VideoMedia) {
        TODO("Not yet implemented")
    }

    override fun isMultiSelectEnabled(): Boolean = false
    override fun clearSelection() {}
    override fun clearFilter() {}

    override fun scrollToImage(
        index: Int,
    ) {
        // Keeps the full-screen pager and the photo strip on the same index.
        profileController?.selectPage(index)
        binding.photosPickerRow.mImagePickerRowImages.scrollToPosition(index)
    }

    /**
     * Returns null when no binding is set, when index is 10 or more (index 12 gives null even if
     * that row is on screen), or when the row has no view holder at that position; an
     * ImageUploadView yields its inner imageView, a plain ImageView yields itself.
     */
    override fun getImageViewAt(index: Int): ImageView? {
        return (bindingHolder.binding as ProfileFragmentBinding?)?.run {
            if (index >= 10) return null
            val vh = photosPickerRow.mImagePickerRowImages.findViewHolderForAdapterPosition(index)
            val v = vh?.itemView
            (v as? ImageUploadView)?.imageView ?: (v as? ImageView)
        }
    }

    fun getBinding(configure: (ProfileFragmentBinding.() -> Unit)?): ProfileFragmentBinding =
        bindingHolder.getBinding(configure)

    fun getViewModel(): ProfileViewModel = profileViewModel

    override fun onPageLoaded() {
    }

    /**
     * The early return makes repeat calls harmless; requireContext and viewLifecycleOwner need the
     * fragment attached with a view, so it must run after onCreateView.
     */
    fun initProfileController() {
        if (profileController != null) {
            return
        }
        profileController = FullScreenImageHelper(
            requireContext(),
            ImageViewModelHolder(
                imagesViewModel,
                viewLifecycleOwner
            ),
            this,
            "Dive User Profile",
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The signed-in diver's own id (the You tab passes it) counts as the own profile.
        playerId = arguments?.getLong("PlayerIDKey")?.takeIf { it != SsoUtil.getAccountId() }
        // For another diver, the four own-profile sections are hidden, their activity is loaded
        // and swipe-to-refresh is tied to their id; on the own profile no refresh listener is set
        // here.
        playerId?.let { playerId ->
            binding.ownProfileView.setVisible(false)
            binding.firstOwnProfileSection.setVisible(false)
            binding.thirdOwnProfileSection.setVisible(false)
            binding.secondOwnProfileSection.setVisible(false)

            profileViewModel.loadActivity(playerId)
            binding.swipeRefreshLayout.setOnRefreshListener(ProfileRefreshListener(this, playerId))
        }

        // Runs for both own and other profiles.
        profileViewModel.load()

        // Create the FullScreenImageHelper
        if (savedInstanceState != null) {
            // The helper is built here only when recreating from saved state; on a first creation
            // it stays null at this point.
            initProfileController()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and not attached; the view returned by bindingHolder.bind
        // becomes the fragment's root.
        val binding = ProfileFragmentBinding.inflate(inflater, null, false)
        return bindingHolder.bind(binding, this, null)
    }

    /**
     * Creates the registry under a double-checked lock if absent, then clears its lookup so it no
     * longer points at this fragment, and detaches the overlay delegate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (BadgeLookupRegistry.instance == null) {
            synchronized(BadgeLookupRegistry::class.java) {
                if (BadgeLookupRegistry.instance == null) {
                    BadgeLookupRegistry.instance = BadgeLookupRegistry(0)
                }
            }
        }
        val repository = BadgeLookupRegistry.instance!!
        repository.lookup = null
        profileController?.overlayView?.setOverlayDelegate(null)
    }

    /**
     * Registers this fragment as the registry's lookup on every resume; nothing clears it on
     * pause, so it stays registered until onDestroy.
     */
    override fun onResume() {
        super.onResume()
        if (BadgeLookupRegistry.instance == null) {
            synchronized(BadgeLookupRegistry::class.java) {
                if (BadgeLookupRegistry.instance == null) {
                    BadgeLookupRegistry.instance = BadgeLookupRegistry(0)
                }
            }
        }
        val repository = BadgeLookupRegistry.instance!!
        repository.lookup = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        val toolbar = binding.toolbar
        toolbar.title = getString(R.string.your_profile)

        // Adds the share item under toolbarMenuId; the listener set next receives its clicks.
        toolbar.menu.addMenuItem(
            toolbar.context,
            toolbarMenuId,
            0,
            getString(R.string.share),
            MenuUtils.DisplayOption.Fit
        )
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(3, this, toolbar))

        binding.profileComposeView.let { composeView ->
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(block = ProfileObserverContinuation(binding))

        binding.secondLinkRow.setOnEvent(ProfileMenuAction(this, 0))
        binding.fifthLinkRow.setOnEvent(ProfileMenuAction(this, 1))

        // Hidden when SsoUtil's environment is restricted, but it still gets its click action.
        binding.thirdLinkRow.setVisible(!EnvironmentRules.isRestricted(SsoUtil.getEnvironment()))
        binding.thirdLinkRow.setOnEvent(ProfileMenuAction(this, 2))
        binding.fourthLinkRow.setOnEvent(ProfileMenuAction(this, 3))
        binding.firstLinkRow.setOnEvent(ProfileMenuAction(this, 4))

        // Uses the view's scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            BannerUpdatesCollection(bannerManager, binding.coordinatorLayout)()
        }

        CommonUtils.launchInViewLifecycle(
            this,
            BadgeRepository.earnedBadges,
            ProfileBadgesCollector(this)
        )

        CommonUtils.launchInViewLifecycle(
            this,
            profileViewModel.loadingFlow,
            ActionCollector(this, 4)
        )

        CommonUtils.launchInViewLifecycle(
            this,
            profileViewModel.profileFlow,
            ProfileHeaderCollector(this)
        )

        // Missing versions default to "0". Example: previous "2.16", current "2.18" and the
        // displayed flag not true gives 2.18 > 2.16 and 2.16 < 2.17, so the prompt launches; with
        // no previous version, "0" also passes the second check.
        val previousVersion = PreferencesUtil.getStringPreference("PreviousVersionKey", false)
        val previousAppVersion = AppVersion(previousVersion ?: "0")
        val currentVersion = PreferencesUtil.getStringPreference("CurrentVersionKey", false)
        val currentAppVersion = AppVersion(currentVersion ?: "0")
        if (currentAppVersion.compareVersions(previousAppVersion) > 0 &&
            previousAppVersion.compareVersions(AppVersion("2.17")) < 0 &&
            PreferencesUtil.getBooleanPreference("DiverCertsPromptDisplayed", true) != true
        ) {
            // Uses the fragment's scope, not the view's, so it outlives a destroyed view until the
            // fragment is destroyed.
            lifecycleScope.launch(block = DiverCertsPromptContinuation(this))
        }
    }

    /**
     * Always returns null. For another diver, a requestId matching an image UUID in their profile
     * media triggers a refetch of their activity; in every case the image model loads the page
     * containing requestId.
     */
    override fun lookup(requestId: String, id: Long?): Any? {
        playerId?.let { playerId ->
            val imageUrls = profileViewModel.profileFlow.value?.medias?.content?.mapNotNull {
                ((it as? Content)?.fragments?.graphMedia as? AsImage)?.fragments?.graphImage
            }

            if (imageUrls != null && imageUrls.any { it.imageUUID == requestId }) {
                profileViewModel.fetchActivity(playerId)
            }
        }

        imagesViewModel.loadPageContaining(requestId)
        return null
    }

    companion object {
        @JvmField
        val toolbarMenuId = View.generateViewId()
    }

}
