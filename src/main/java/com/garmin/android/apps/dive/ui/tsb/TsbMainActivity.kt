/*
 * Hosts the bottom-navigated screens for one Tsb. Each menu item id maps to a new fragment that
 * gets the same cached Tsb under "TsbKey", and the radar callbacks are passed on to the location
 * fragment when it exists. onCreate binds the layout, restores the selected tab, loads the toolbar
 * image, and starts the connection manager, a session and an unread-message badge. The selected
 * tab index lives in the companion object, so it outlasts each activity instance. signOut runs
 * from both consumesBackPress and finish, ending the session and clearing TsbNavigator flags.
 */
package com.garmin.android.apps.dive.ui.tsb

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import app.diagnostic.support.ActionCollector
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.util3.AuthenticationHelper
import app.binding.FrameTitleBinding
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.BottomNavigationActivity
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarCallbacks
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import com.garmin.reusablecomponents.ui.ContentType
import com.garmin.ui.ProgressImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import layout.ViewRefsBinding
import app.dive.util3.AppLogger
import app.preferences.PreferencesUtil
import tsb.ProgressImageTarget
import tsb.TsbMainClickListener
import tsb.TsbMainSupplier
import tsb.TsbSessionMonitor
import tsb.TsbSignOutCheck
import tsb.UnreadBadgeUpdater
import app.tsb.TsbConnectionManager
import app.tsb.TsbNavigator
import app.lifecycle3.UnitConversions
import views.ViewVisibility
import kotlin.math.roundToInt

class TsbMainActivity : BottomNavigationActivity(), ContentType, TsbRadarCallbacks {
    /**
     * selectedTab holds a position in the navigation menu, taken from the menu order in
     * switchFragment; the only use of these constants in this class is Divers.ordinal (0) as its
     * start value.
     */
    enum class Tab {
        Divers,
        Location,
        Messaging,
        Stats,
    }

    /**
     * Assigned in onCreate only after every required view is found. The getters below cast its
     * refs, so using them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ViewRefsBinding
    /**
     * Computed by TsbMainSupplier(this, 0) on first access and cached after that, so getTsb, the
     * fragments and the session all get the same instance.
     */
    internal val tsb: Tsb by lazy(TsbMainSupplier(this, 0))

    init {
        TsbConnectionManager.connectedTsbState.asLiveData()
    }

    /**
     * Taken once for each activity instance; onActivityResult ignores results that carry any other
     * request code.
     */
    val requestCode = RequestCodeGenerator.nextRequestCode()

    companion object {
        // Shared by all instances because it is in the companion object. switchFragment writes the
        // chosen item's menu index, and onCreate hands it to setupInitialSelection unless a cold
        // start's DefaultTabKey extra replaces it first.
        var selectedTab: Int = Tab.Divers.ordinal

        // Sets the toolbar image's accessibility text to the same label as the toolbar title, then
        // a newline, then R.string.orc_stranger for a Tsb user; otherwise the second line is
        // empty.
        fun setStatusContentDescription(
            activity: TsbMainActivity,
            isTsbUser: Boolean,
        ) {
            val toolbar = activity.getHomeToolbarBinding()

            val suffix = if (isTsbUser) activity.getString(R.string.orc_stranger) else ""
            (toolbar.secondRef as ProgressImageView).contentDescription = "Descent S1\n$suffix"
        }
    }

    /**
     * Passed to the location fragment when it is present; otherwise the selection is dropped.
     */
    override fun onItemSelected(item: BottomActionSheetFragment.Item?) {
        val locationFragment: TsbLocationFragment? = getLocationFragment()
        locationFragment?.onItemSelected(item)
    }

    /**
     * These casts expect onCreate to have stored the nav bar in secondRef and the container in
     * thirdRef.
     */
    override fun getNavigationView(): BottomNavigationView = mBinding.secondRef as TsbBottomNavBar
    override fun getContentContainer(): FrameLayout = mBinding.thirdRef as FrameLayout

    /**
     * Each of the four menu ids gets a fresh fragment whose arguments carry the cached Tsb as a
     * parcelable under TsbKey. Any other id throws, so the menu must hold only these ids.
     */
    override fun createFragment(selectedItemId: Int): Fragment {
        val fragment =
            when (selectedItemId) {
                R.id.divers -> {
                    val currentTsb = getTsb()
                    TsbListFragment().apply {
                        arguments = Bundle().apply { putParcelable("TsbKey", currentTsb) }
                    }
                }
                R.id.radar -> {
                    val currentTsb = getTsb()
                    TsbLocationFragment().apply {
                        arguments = Bundle().apply { putParcelable("TsbKey", currentTsb) }
                    }
                }
                R.id.stats -> {
                    val currentTsb = getTsb()
                    TsbStatsContainerFragment().apply {
                        arguments = Bundle().apply { putParcelable("TsbKey", currentTsb) }
                    }
                }
                R.id.chat -> {
                    val currentTsb = getTsb()
                    TsbMessagingFragment().apply {
                        arguments = Bundle().apply { putParcelable("TsbKey", currentTsb) }
                    }
                }
                else -> throw Exception("Invalid itemId")
            }
        return fragment
    }

    override fun getDefaultItemId(): Int {
        return R.id.divers
    }

    /**
     * Returns true only when signOut found no signed-in user and went on to sign out; for a
     * signed-in user it returns false.
     */
    override fun consumesBackPress(): Boolean {
        return signOut()
    }

    override fun switchFragment(
        currentFragment: Fragment?,
        nextItem: MenuItem,
    ): Fragment {
        val fragment = super.switchFragment(currentFragment, nextItem)

        // Records the position of the chosen item in menu order. For example, picking the third
        // item stores 2, not its item id.
        getNavigationView().menu.forEachIndexed { index, it ->
            if (it == nextItem) {
                selectedTab = index
            }
        }

        // These checks test the fragment being left, not the one being shown. Leaving stats
        // rebuilds the view pager of the stats fragment found by its tag. Leaving the location tab
        // gives that fragment a locationState from TsbMainSupplier(this, 1), but only if it has
        // none.
        if (currentFragment is TsbStatsContainerFragment) {
            val tag = R.id.stats.toString()
            val manager = supportFragmentManager
            val tsbStatsContainer = manager.findFragmentByTag(tag) as? TsbStatsContainerFragment
            tsbStatsContainer?.setupViewPager()
        } else if (currentFragment is TsbLocationFragment) {
            if (getLocationFragment()?.locationState == null) {
                getLocationFragment()?.locationState = TsbMainSupplier(this, 1)
            }
        }

        // No app bar shadow on the stats tab
        val dpToPx = if (nextItem.itemId != R.id.stats) {
            UnitConversions.dpToPx(4, this).toFloat()
        } else {
            0f
        }
        (mBinding.fourthRef as AppBarLayout).elevation = dpToPx

        return fragment
    }

    /**
     * Fragments are looked up by the string form of their menu id. The result is null when the
     * radar tab has not been created or the tag belongs to another fragment type.
     */
    fun getLocationFragment(): TsbLocationFragment? {
        val tag = R.id.radar.toString()
        val manager = supportFragmentManager
        return manager.findFragmentByTag(tag) as? TsbLocationFragment
    }

    fun getTsb(): Tsb {
        return tsb
    }

    /**
     * In the toolbar binding built in onCreate, primaryRef is the container, firstRef the title,
     * secondRef the image, thirdRef the button and fourthRef the detail card binding.
     */
    fun getHomeToolbarBinding(): ViewRefsBinding = mBinding.firstRef as ViewRefsBinding

    fun getRootLayout(): ConstraintLayout {
        return mBinding.primaryRef as ConstraintLayout
    }

    /**
     * Blocks the calling thread until TsbSignOutCheck finishes on the IO dispatcher, passes its
     * answer to endSession and clears introShown. If the user is still signed in, it stops there
     * and returns false. Otherwise it also clears tsbChecked, calls AuthenticationHelper.signOut
     * and returns true.
     */
    fun signOut(): Boolean {
        val canSignOut: Boolean = runBlocking(Dispatchers.IO, TsbSignOutCheck(this))
        TsbSessionMonitor.endSession(canSignOut)
        TsbNavigator.introShown = false
        if (AuthenticationHelper.isUserSignedIn(false)) {
            return false
        }
        TsbNavigator.tsbChecked = false
        AppLogger.debug("SSOUtil", "signOut")
        AuthenticationHelper.signOut()
        return true
    }

    override fun getDivers(): TsbRadarContainerView.Divers? {
        return getLocationFragment()?.getDivers()
    }

    /**
     * signOut runs first on every finish. When the activity was opened from a deep link, the whole
     * task is cleared and MainActivity starts fresh on its Home tab, instead of the app returning
     * to the screen below.
     */
    override fun finish() {
        signOut()
        if (intent.getBooleanExtra("IsDeepLinkKey", false)) {
            val intent = Intent(this, MainActivity::class.java)

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // Uses the same DefaultTabKey extra name that this activity reads for its own starting
            // tab.
            intent.putExtra("DefaultTabKey", MainActivity.Tab.Home.ordinal)
            finishAffinity()
            startActivity(intent)
        } else {
            super.finish()
        }
    }

    override fun getOrientation(): TsbRadarContainerView.Orientation? {
        return getLocationFragment()?.getOrientation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val ok = Activity.RESULT_OK

        // Only an OK result answering this activity's own requestCode is handled; anything else is
        // ignored after the superclass sees it.
        if (resultCode != ok || requestCode != this.requestCode) {
            return
        }

        // A deleted Tsb ends this screen, and with it the session and possibly the sign-in,
        // through finish.
        if (data?.getBooleanExtra("DidDeleteTsbKey", false) == true) {
            finish()
            return
        }

        // -1 is the default when the extra is missing, and takeIf turns it into null; null data
        // also gives null, so only a real item id reaches the nav bar.
        val selectedTabId = data?.getIntExtra("NestedTsbActivity_SelectedTabItemIdKey", -1).takeIf { it != -1 }

        selectedTabId?.let { id ->
            getNavigationView().selectedItemId = id
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = inflateContentView(R.layout.activity_nested_layout_with_bottom_nav)
        val layout = view as ConstraintLayout
        // missingId is moved to the next root-level id before each lookup, so when a lookup fails
        // it holds the id of the first absent view.
        var missingId = R.id.tsb_home_toolbar_container
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.tsb_home_toolbar_container)
        // A missing toolbar child is reported against the toolbar, any other missing view against the root
        run bindViews@{
            if (toolbarView != null) {
                // The toolbar children use the same scheme and are checked in the order title,
                // image, button, detail card.
                var missingChildId = R.id.tsb_toolbar_title
                val titleView = ViewBindings.findChildViewById<TextView>(toolbarView, R.id.tsb_toolbar_title)
                if (titleView != null) {
                    missingChildId = R.id.tsb_toolbar_image
                    val imageView =
                        ViewBindings.findChildViewById<ProgressImageView>(toolbarView, R.id.tsb_toolbar_image)
                    if (imageView != null) {
                        missingChildId = R.id.tsb_toolbar_button
                        val button = ViewBindings.findChildViewById<ImageButton>(toolbarView, R.id.tsb_toolbar_button)
                        if (button != null) {
                            missingChildId = R.id.tsb_toolbar_detail_card
                            val cardView = ViewBindings.findChildViewById<View>(toolbarView, R.id.tsb_toolbar_detail_card)
                            if (cardView != null) {
                                val cardBinding = FrameTitleBinding.bind(cardView)
                                val toolbar = ViewRefsBinding(
                                    toolbarView as LinearLayout,
                                    titleView,
                                    imageView,
                                    button,
                                    cardBinding,
                                    28,
                                    false,
                                )
                                missingId = R.id.tsb_main_bot_nav_bar
                                val navBar =
                                    ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.tsb_main_bot_nav_bar)
                                if (navBar != null) {
                                    missingId = R.id.tsb_main_container
                                    val container =
                                        ViewBindings.findChildViewById<FrameLayout>(view, R.id.tsb_main_container)
                                    if (container != null) {
                                        missingId = R.id.tsb_main_app_bar
                                        val appBar =
                                            ViewBindings.findChildViewById<AppBarLayout>(view, R.id.tsb_main_app_bar)
                                        if (appBar != null) {
                                            // In the root binding, primaryRef is the layout,
                                            // firstRef the toolbar binding, secondRef the nav bar,
                                            // thirdRef the container and fourthRef the app bar.
                                            // The getters and the elevation change in
                                            // switchFragment rely on this layout of refs.
                                            mBinding = ViewRefsBinding(layout, toolbar, navBar, container, appBar, 26, false)

                                            if (savedInstanceState == null) {
                                                // just cold open
                                                if (intent.hasExtra("DefaultTabKey")) {
                                                    // The extra replaces the stored tab only on a fresh
                                                    // start; after a recreate the shared selectedTab is
                                                    // kept. The default 0 is never used, because
                                                    // hasExtra is checked first.
                                                    selectedTab = intent.getIntExtra("DefaultTabKey", 0)
                                                }
                                            }

                                            setupInitialSelection(selectedTab)

                                            val size36 = UnitConversions.dpToPx(36, this)

                                            // Loads the image URL stored in preferences as a
                                            // center-cropped bitmap into a target built with 36 dp
                                            // converted to pixels.
                                            val request =
                                                Glide.with(this)
                                                    .asBitmap()
                                                    .load(PreferencesUtil.getStringPreference("descentS1ImageUrl", true))
                                                    .centerCrop()

                                            request.into(
                                                ProgressImageTarget(size36, this, 0),
                                            )

                                            (getHomeToolbarBinding().firstRef as TextView).text = "Descent S1"
                                            (getHomeToolbarBinding().primaryRef as LinearLayout)
                                                .setOnClickListener(TsbMainClickListener(this, 0))
                                            (getHomeToolbarBinding().thirdRef as ImageButton)
                                                .setOnClickListener(TsbMainClickListener(this, 1))
                                            (getHomeToolbarBinding().secondRef as ProgressImageView)
                                                .setProgressAnimationState(true)

                                            // Connection setup and the session start only after
                                            // the toolbar is wired. The session receives the same
                                            // cached Tsb that the fragments get.
                                            TsbConnectionManager.init()
                                            TsbSessionMonitor.startSession(getTsb())

                                            val bottomNavBar = getNavigationView() as TsbBottomNavBar
                                            // The chat tab's badge starts hidden and is handed to
                                            // UnreadBadgeUpdater. That updater runs in the nav
                                            // bar's own coroutine scope rather than in
                                            // lifecycleScope.
                                            val badge = bottomNavBar.getOrCreateBadge(R.id.chat)
                                            badge.backgroundColor = ContextCompat.getColor(
                                                bottomNavBar.context,
                                                R.color.novac_color_badge_background,
                                            )
                                            badge.setBadgeTextColor(
                                                ContextCompat.getColor(bottomNavBar.context, R.color.novac_color_badge_text),
                                            )
                                            // With three characters the badge shows counts up to
                                            // 99; a count of 100 shows as "99+" and uses the
                                            // exceeds-max description string.
                                            badge.maxCharacterCount = 3
                                            // Each dp offset is multiplied by the display density
                                            // and rounded. At density 2.0, the 3 dp vertical
                                            // offset becomes 6 px and the 5 dp horizontal offset
                                            // becomes 10 px.
                                            badge.setVerticalOffsetWithText(
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    3f,
                                                    bottomNavBar.resources.displayMetrics,
                                                ).roundToInt(),
                                            )
                                            badge.setHorizontalOffsetWithText(
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    5f,
                                                    bottomNavBar.resources.displayMetrics,
                                                ).roundToInt(),
                                            )

                                            badge.setVisible(false)
                                            badge.setContentDescriptionQuantityStringsResource(
                                                R.plurals.novac_unread_messages_content_description_prefix,
                                            )
                                            badge.setContentDescriptionExceedsMaxBadgeNumberStringResource(
                                                R.string.novac_max_60_unread_messages_badge_content_description,
                                            )
                                            bottomNavBar.coroutineScope.launch(block = UnreadBadgeUpdater(badge))

                                            // Sized for the single State entry; the event records
                                            // whether a user is signed in at the moment the
                                            // session starts.
                                            val bundle = Bundle(1)
                                            bundle.putString(
                                                "State",
                                                if (AuthenticationHelper.isUserSignedIn(false)) "SignedIn" else "NotSignedIn",
                                            )
                                            FirebaseAnalytics.getInstance(this).logEvent("s1_session_started", bundle)

                                            // Set here and cleared again by signOut, so it is true
                                            // only while this screen has an open session.
                                            TsbNavigator.introShown = true
                                            ViewVisibility.setVisible(
                                                (getHomeToolbarBinding().fourthRef as FrameTitleBinding).rootFrame,
                                                true,
                                            )

                                            collectFlow(
                                                this,
                                                TsbSessionMonitor.sessionHeartbeat(lifecycleScope),
                                                null,
                                                ActionCollector(this, 26),
                                            )
                                            // Success returns here; every failed lookup falls
                                            // through to one of the two throws below.
                                            return
                                        }
                                    }
                                }
                                // A missing root-level view leaves the toolbar block through this
                                // labelled return and reaches the root-level throw. A missing
                                // toolbar child instead reaches the throw right after.
                                return@bindViews
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + toolbarView.resources.getResourceName(missingChildId),
                )
            }
        }
        // Also reached when the toolbar container itself is missing, since missingId still holds
        // its id then.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Like the other TsbRadarCallbacks methods, this does nothing when the location fragment is
     * absent, and the getters return null in that case.
     */
    override fun setDivers(divers: TsbRadarContainerView.Divers?) {
        val locationFragment: TsbLocationFragment? = getLocationFragment()
        locationFragment?.setDivers(divers)
    }

    override fun setOrientation(orientation: TsbRadarContainerView.Orientation?) {
        val locationFragment: TsbLocationFragment? = getLocationFragment()
        locationFragment?.setOrientation(orientation)
    }

    /**
     * Shows [title] and [message] with [positiveButton]. A critical dialog can only be closed with
     * its buttons; [showCancel] adds a cancel button.
     */
    fun showDialog(title: String, message: String, positiveButton: String, isCritical: Boolean, showCancel: Boolean) {
        // Neither button is given a listener, so this method does nothing in response to the
        // user's choice.
        val builder = dialogs.DialogFactory.createBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton, null)
            .setCancelable(!isCritical)
        if (showCancel) {
            builder.setNegativeButton(getString(R.string.cancel), null)
        }
        builder.show()
    }
}
