package com.garmin.android.apps.dive.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import animation.period.PeriodAdapter
import banner.BannerItem
import com.garmin.android.apps.dive.R
import snackbar.SnackbarPosition
import com.garmin.android.apps.dive.databinding.ActivityBaseBinding
import com.garmin.android.apps.dive.ui.common.Consentable
import com.garmin.android.apps.dive.ui.home.ExpiredConsentViewModel
import com.google.android.material.appbar.AppBarLayout
import app.settings.bridge.SettingsBridge
import app.controls.ControlsHelper
import app.gdpr.GdprDeleteUtil
import kotlinx.coroutines.launch
import app.util5.GeneralUtils
import app.snackbar.createSnackbar
import theme.AppTheme
import app.dive.util3.AppLogger
import app.util3.AccountState
import app.util3.AuthenticationHelper
import app.dive.util3.SettingsClickHandler
import views.setVisible
import kotlin.time.Duration.Companion.milliseconds

/**
 * Base activity that places its content into a shared layout with a toolbar, banner containers and a
 * compose overlay, and checks for GDPR blocking before starting other activities.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * firstLaunch belongs to the process, not to one activity. It stays true only until the first
     * BaseActivity.onCreate in this process.
     */
    companion object {
        var firstLaunch = true
        /**
         * Opens the consent screen and passes along the blocked intent and request code. It calls
         * the super launchers, because going through the overridden startActivity would run the
         * GDPR check again.
         */
        fun startConsentActivity(
            activity: BaseActivity,
            intent: Intent,
            requestCode: Int?,
            consentable: Consentable
        ) {
            val connectIntent = SettingsBridge.createUploadConsentIntent(
                activity,
                consentable.consentType,
                true,
                nextActivityIntentParcelable = intent,
                nextActivityRequestCodeSerializable = requestCode
            )
            if(requestCode != null) {
                activity.superStartActivityForResult(connectIntent, requestCode)
            } else {
                activity.superStartActivity(connectIntent)
            }
        }
        /** Shows the banner at the bottom of the activity's screen. */
        @JvmStatic
        fun showBottomBanner(activity: BaseActivity, type: BannerItem) {
            activity.showBanner(type)
        }

        /**
         * Launches through super so the GDPR check in the overridden startActivity methods does
         * not run a second time.
         */
        fun startActivityCompat(requestCode: Int?, activity: BaseActivity, intent: Intent) {
            if(requestCode != null) {
                activity.superStartActivityForResult(intent, requestCode)
            }else {
                activity.superStartActivity(intent)
            }
        }
    }
    /**
     * Set only in setupContentView. Any member that reads it before a content view is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityBaseBinding
    val bannerPresenter = ControlsHelper(21)
    private val toastHelper = PeriodAdapter(3)
    val expiredConsentViewModel by viewModels<ExpiredConsentViewModel>()

    fun hasExpiredConsent(): Boolean {
        return AuthenticationHelper.isUserSignedIn(false) && expiredConsentViewModel.getExpiredConsents().isEmpty()
    }
    /**
     * Removes the banner of the given type from the top and bottom containers.
     */
    fun removeBanner(type: BannerItem) {
        // Removes the banner from both containers, because the caller does not say where it was
        // shown.
        bannerPresenter.removePopup(getBannerContainer(SnackbarPosition.Top), type)
        bannerPresenter.removePopup(getBannerContainer(SnackbarPosition.Bottom), type)
    }

    /**
     * Returns the banner container for the given position.
     */
    fun getBannerContainer(position: SnackbarPosition) : CoordinatorLayout {
       return when(position) {
            SnackbarPosition.Top -> mBinding.bannerContainerTop as CoordinatorLayout
            SnackbarPosition.Bottom -> mBinding.bannerContainerBottom as CoordinatorLayout
        }
    }

    /**
     * Common method to inflate and set a new view into an Activity's content area.
     *
     * @param layoutResId the resource ID of the to be inflated layout.
     */
    fun setContentLayout(
        layoutResId: Int,
        homeType: ActionBarHomeType = ActionBarHomeType.Back,
        removeAppBarElevation: Boolean = true
    ): View {
        // The layout is inflated without a parent and handed to setupContentView, which places it
        // in the content frame.
        return LayoutInflater.from(this)?.inflate(layoutResId, null)?.apply {
            setupContentView(this, homeType, removeAppBarElevation)
        } ?: throw Exception("Failed to inflate layout.")
    }

    /** Inflates [layoutResId] into the content area with the default home type; see [setContentLayout]. */
    fun inflateContentView(layoutResId: Int): View = setContentLayout(layoutResId)

    /**
     * Wraps the given composable content in a [ComposeView] and sets it into the Activity's content area.
     */
    fun setComposeContent(
        homeType: ActionBarHomeType = ActionBarHomeType.Back,
        removeAppBarElevation: Boolean = true,
        content: @Composable () -> Unit
    ): ComposeView {
        val view = ComposeView(this)
        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // is detached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                content()
            }
        }
        setupContentView(view, homeType, removeAppBarElevation)
        return view
    }

    /**
     * Common method to setup and set a new view into an Activity's content area.
     *
     * @param view the view to be inflated.
     */
    fun setupContentView(
        view: View,
        homeType: ActionBarHomeType,
        removeAppBarElevation: Boolean
    ) {
        // The base layout is inflated without a parent because setContentView attaches it below.
        val baseView = layoutInflater.inflate(R.layout.activity_base, null, false)
        // Bind the base layout's views; the first one that is missing is reported
        var missingId = R.id.compose_overlay
        val composeOverlay = ViewBindings.findChildViewById<ComposeView>(baseView, R.id.compose_overlay)
        if (composeOverlay != null) {
            missingId = R.id.banner_container_bottom
            val bannerContainerBottom = ViewBindings.findChildViewById<CoordinatorLayout>(baseView, R.id.banner_container_bottom)
            if (bannerContainerBottom != null) {
                missingId = R.id.banner_container_top
                val bannerContainerTop = ViewBindings.findChildViewById<CoordinatorLayout>(baseView, R.id.banner_container_top)
                if (bannerContainerTop != null) {
                    // Each lookup moves missingId forward, so the exception always names the first
                    // view that is absent.
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(baseView, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.app_bar
                        val appBar = ViewBindings.findChildViewById<AppBarLayout>(baseView, R.id.app_bar)
                        if (appBar != null) {
                            missingId = R.id.content_frame
                            val contentFrame = ViewBindings.findChildViewById<FrameLayout>(baseView, R.id.content_frame)
                            if (contentFrame != null) {
                                missingId = R.id.base_layout
                                val baseLayout = ViewBindings.findChildViewById<ConstraintLayout>(baseView, R.id.base_layout)
                                if (baseLayout != null) {
                                    // The root of the base layout must be a FrameLayout, or this
                                    // cast throws.
                                    val superContentView = baseView as FrameLayout
                                    mBinding = ActivityBaseBinding(
                                        superContentView,
                                        appBar,
                                        bannerContainerBottom,
                                        bannerContainerTop,
                                        baseLayout,
                                        composeOverlay,
                                        contentFrame,
                                        toolbar
                                    )
                                    // The base layout becomes the content view before the overlay
                                    // and toolbar are set up. The overlay starts transparent and
                                    // hidden so setComposeVisible can fade it in.
                                    setContentView(superContentView)

                                    @Suppress("UNCHECKED_CAST")
                                    (mBinding.composeOverlay as ComposeView).setContent(
                                        BaseActivityComposables.secondLambda as @Composable () -> Unit
                                    )

                                    (mBinding.composeOverlay as ComposeView).alpha = 0.0f

                                    (mBinding.composeOverlay as ComposeView).setVisible(false)

                                    // Only this branch makes the toolbar the support action bar
                                    // and sets the home icon. Otherwise the whole app bar is
                                    // hidden.
                                    if (removeAppBarElevation) {
                                        val primaryColor = ContextCompat.getColor(this, app.theme.R.color.colorPrimary)
                                        (mBinding.toolbar as Toolbar).setBackgroundColor(primaryColor)
                                        val titleColor = ContextCompat.getColor(this, app.theme.R.color.white)
                                        (mBinding.toolbar as Toolbar).setTitleTextColor(titleColor)
                                        this.setSupportActionBar((mBinding.toolbar as Toolbar))
                                        applyHomeIcon(homeType)
                                    } else {
                                        (mBinding.appBar as AppBarLayout).setVisible(false)
                                    }
                                    (mBinding.contentFrame as FrameLayout).addView(view)
                                    // This is the only normal exit. Reaching the throw below means
                                    // some required view was not found.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + baseView.resources.getResourceName(missingId))
    }

    /**
     * Apply the home icon (i.e. the action bar's back button or close button).
     *
     * @param homeType the type of action we want the icon to execute.
     */
    fun applyHomeIcon(homeType: ActionBarHomeType) {
        val homeIconResId = when (homeType) {
            ActionBarHomeType.Back -> {
                // The back arrow is mirrored in right-to-left layouts.
                if (GeneralUtils.isRtlLayout(this)) {
                    app.theme.R.drawable.ic_nav_back_rtl
                } else {
                    app.theme.R.drawable.ic_nav_back
                }
            }
            ActionBarHomeType.Close -> app.theme.R.drawable.ic_nav_close
            else -> -1
        }
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setHomeAsUpIndicator(homeIconResId)
    }

    /** Shows a banner popup in the top container. */
    fun addBanner(type: BannerItem) {
        showBanner(type, SnackbarPosition.Top)
    }

    /**
     * Show a banner popup
     */
    fun showBanner(type: BannerItem, position: SnackbarPosition = SnackbarPosition.Bottom) {
        bannerPresenter.showPopup(getBannerContainer(position), type, position)
    }

    private var composeTargetVisible = false

    fun setComposeVisible(visible: Boolean) {
        // Skips showing an overlay that is already visible, so a running fade-in is not restarted.
        if ((mBinding.composeOverlay as ComposeView).visibility == View.VISIBLE && visible && composeTargetVisible) {
            return
        }
        composeTargetVisible = visible

        val view = mBinding.composeOverlay as ComposeView
        if (visible) {
            // The view is made visible before the fade-in so the animation can be seen. It is
            // hidden only in onAnimationEnd so the fade-out can play.
            view.setVisible(true)
        }

        // Animate alpha for fade effect
        view.animate()
            .alpha(if (visible) 1f else 0f)
            .setDuration(250L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!visible && !composeTargetVisible) {
                        view.setVisible(false)
                    }
                }
            })
    }

    /** Shows or hides the loading overlay (the compose overlay holds the blurred loading view). */
    fun showProgress(show: Boolean) = setComposeVisible(show)

    /** The name most screens call [showProgress] by. */
    fun showLoading(show: Boolean) = showProgress(show)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved state during the process's first onCreate means the activity is being restored
        // in a new process.
        if (firstLaunch && savedInstanceState != null) {
            AppLogger.debug("BaseActivity", "Activity was created after proces killed")
        }
        // Reset the state of firstLaunch tracker
        firstLaunch = false

        // The flag is cleared before super.onCreate, so only the first BaseActivity created sees
        // it as true.
        super.onCreate(savedInstanceState)
    }

    /**
     * Gets triggered when the user presses one of the navigation items on the top action bar.
     *
     * @param item the selected menu item.
     * @return attribute set to return true so that no other menu listeners will fire.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Respond to the action bar's Up/Home button
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onResume() {

        super.onResume()

        // The onboarding check runs only for account states other than NO_SYSTEM_ACCOUNT and
        // SIGNED_IN.
        // lifecycleScope cancels it when the activity is destroyed.
        when (AuthenticationHelper.evaluateAccountState(false)) {
            AccountState.NO_SYSTEM_ACCOUNT,
            AccountState.SIGNED_IN -> {
                return
            }
            else ->
                lifecycleScope.launch { checkOnboarding(this@BaseActivity) }
        }
    }

    /**
     * Every launch from this activity first goes through the GDPR blocked check. A blocked intent
     * is replaced by the consent screen, which carries the original intent.
     */
    override fun startActivity(intent: Intent) {
        GdprDeleteUtil.launchBlockedCheck(
            context = this, lifecycleOwner = this,
            blockedByGdprDeleteIntent = intent,
            onBlocked = {
                startActivityCompat(null, this, intent)
            },
            onBlockedIntent = { consentable ->
                startConsentActivity(this, intent, null, consentable)
            })
    }

    /**
     * These private helpers give the companion functions access to the super launchers that skip
     * the GDPR check.
     */
    private fun superStartActivity(blockedIntent: Intent) {
        super.startActivity(blockedIntent)
    }


    /**
     * Works like startActivity, but keeps the request code on both the direct launch and the
     * consent screen.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
       GdprDeleteUtil.launchBlockedCheck(
           context = this, lifecycleOwner = this,
           blockedByGdprDeleteIntent = intent,
           onBlocked = {
                startActivityCompat(requestCode, this, intent)
            },
           onBlockedIntent = { consentable ->
                startConsentActivity(this, intent, requestCode, consentable)
            })
    }

    private fun superStartActivityForResult(blockedIntent: Intent, requestCode: Int) {
        super.startActivityForResult(blockedIntent, requestCode)
    }

    /**
     * The snackbar is attached to the base layout's root and shows for 4000 ms.
     */
    fun showMessageSnackbar(
        message: String,
        title: String? = null,
        isEvent: Boolean = false,
        href: SettingsClickHandler? = null
    ) {
        @Suppress("UNCHECKED_CAST")
        createSnackbar(
            this,
            mBinding.root as FrameLayout,
            message,
            title,
            4000.milliseconds,
            false,
            href as ((View) -> Unit)?
        ).show()
    }

}
