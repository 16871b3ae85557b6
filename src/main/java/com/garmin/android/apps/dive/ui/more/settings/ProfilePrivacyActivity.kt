/*
 * Shows and edits the user's privacy settings as toggle rows, keeping the loaded and edited values
 * in ProfilePrivacyViewModel. On a fresh start, onCreate puts every toggle into a loading state,
 * launches fetchPrivacyCoroutine and watches PlayerProfileQuery. After re-creation it instead
 * restores both JSON snapshots and both edited objects from the saved bundle. Results reach the
 * screen through the observers bound to privacySettingsResult and profileSaveResult, and
 * applySettings copies a PrivacySettings into the toggles. Back or home starts a save first when
 * the view model reports privacy or profile changes; otherwise back behaves as usual.
 */
package com.garmin.android.apps.dive.ui.more.settings

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import livedata.observeData
import views.setClickAction
import app.adapters.PlayerProfileQuery
import com.app.mobile.apps.main.bindings.ProfilePrivacyBinding
import com.app.mobile.apps.main.ui.screens.settings.ActivityPrivacyObserver
import com.app.mobile.apps.main.ui.screens.settings.AdvancedActivityToggleListener
import com.app.mobile.apps.main.ui.screens.settings.BadgesToggleListener
import com.app.mobile.apps.main.ui.screens.settings.BasicActivityToggleListener
import com.app.mobile.apps.main.ui.screens.settings.BottomTimeToggleListener
import com.app.mobile.apps.main.ui.screens.settings.DiveNumberToggleListener
import com.app.mobile.apps.main.ui.screens.settings.LocationToggleListener
import com.app.mobile.apps.main.ui.screens.settings.PlayerPrivacyObserver
import com.app.mobile.apps.main.ui.screens.settings.PrivacyQueryCallback
import com.app.mobile.apps.main.ui.screens.settings.ProfileToggleListener
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.util.addMenuItem
import app.util6.isFlagSet
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.settings.ActivityPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.settings.PlayerPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacySettings
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.more.settings.profile.data.DataActivity
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Allows user to configure profile and activity privacy settings.
 */
class ProfilePrivacyActivity : BaseActivity() {


    /**
     * Holds the root ScrollView and the ten rows found in onCreate.
     */
    lateinit var mBinding: ProfilePrivacyBinding

    /**
     * Created on first access and scoped through ViewModelProviders to this activity, so the same
     * view model, with its fetched and edited values, outlives configuration changes.
     */
    val viewModelLazy = lazy { ViewModelProviders.of(this).get(ProfilePrivacyViewModel::class.java) }

    val viewModel: ProfilePrivacyViewModel
        get() = viewModelLazy.value

    /**
     * Each of these getters reads the row from mBinding on every call. Calling one before onCreate
     * assigns mBinding throws UninitializedPropertyAccessException.
     */
    val activityLocationToggle
        get() = mBinding.activityLocationToggle

    val advancedActivityToggle
        get() = mBinding.advancedActivityToggle

    val badgesToggle
        get() = mBinding.badgesToggle

    val basicActivityToggle
        get() = mBinding.basicActivityToggle

    val bottomTimeToggle
        get() = mBinding.bottomTimeToggle

    val diveNumberToggle
        get() = mBinding.diveNumberToggle

    val profileToggle
        get() = mBinding.profileToggle

    companion object {
        /**
         * Generated once per process. It is used both as the help item's id in onCreateOptionsMenu
         * and to recognise that item in onOptionsItemSelected.
         */
        @JvmField
        val helpMenuId = View.generateViewId()

        /**
         * Identifies the WhatIDiveActivity result in onActivityResult. It is drawn once per
         * process, so a re-created activity still matches the result.
         */
        private val tagsRequestCode = RequestCodeGenerator.nextRequestCode()
    }

    /**
     * Returns visibility setting for input boolean.
     */
    fun visibilityFor(enable: Boolean): PrivacyVisibility {
        // Only two visibilities come out of this: true gives Everyone and false gives OnlyMe.
        return if (enable) PrivacyVisibility.Everyone else PrivacyVisibility.OnlyMe
    }

    /**
     * Applies user's activity privacy settings.
     */
    fun applyActivityPrivacy(activity: ActivityPrivacy?) {
        // A null activity part leaves all three activity toggles as they are.
        if (activity == null) return

        // override initial value
        basicActivityToggle.setChecked(activity.visibility.isSharing)

        // update children toggle
        val parentChecked = basicActivityToggle.toggleButton.isChecked
        // The child rows follow the parent's checked state as read back from the button after
        // setChecked. With basic sharing off, the advanced and location rows are disabled, yet
        // their checked states are still set below.
        advancedActivityToggle.setRowEnabled(parentChecked)
        activityLocationToggle.setRowEnabled(parentChecked)

        advancedActivityToggle.setChecked(activity.advFieldsVisibility.isSharing)
        activityLocationToggle.setChecked(activity.locationVisibility.isSharing)
    }

    /**
     * Applies user's profile privacy settings.
     */
    fun applyPlayerPrivacy(profile: PlayerPrivacy?) {
        // A null profile part leaves the profile, bottom-time and dive-number toggles as they are.
        if (profile == null) return

        // override initial values
        profileToggle.setChecked(profile.visibility.isSharing)

        // update children toggle
        val parentChecked = profileToggle.toggleButton.isChecked
        // As with activity privacy, bottom time and dive number are enabled only while the profile
        // toggle is checked.
        bottomTimeToggle.setRowEnabled(parentChecked)
        diveNumberToggle.setRowEnabled(parentChecked)

        bottomTimeToggle.setChecked(profile.showBottomTime)
        diveNumberToggle.setChecked(profile.showDiveNumber)
    }

    /**
     * Shows progress, then runs savePrivacyCoroutine on the default dispatcher in viewModelScope.
     * The save is tied to the view model rather than to this activity instance, and nothing here
     * hides the progress again.
     */
    fun saveSettings() {
        showProgress(true)

        viewModel.apply {
            viewModelScope.launch(Dispatchers.Default) { savePrivacyCoroutine() }
        }
    }

    /**
     * Sets toggles loading state.
     */
    fun setAllLoading(isLoading: Boolean) {
        // Covers the seven toggle rows; the three TitleSubtitleRow rows never enter a loading
        // state.
        basicActivityToggle.setLoading(isLoading)
        advancedActivityToggle.setLoading(isLoading)
        activityLocationToggle.setLoading(isLoading)
        profileToggle.setLoading(isLoading)
        bottomTimeToggle.setLoading(isLoading)
        diveNumberToggle.setLoading(isLoading)
        badgesToggle.setLoading(isLoading)
    }

    /**
     * Applies user's privacy settings.
     */
    fun applySettings(settings: PrivacySettings) {
        // Activity privacy is applied before profile privacy, and each step skips its own toggles
        // when its part is null.
        applyActivityPrivacy(settings.activity)
        applyPlayerPrivacy(settings.profile)

        // apply badge privacy
        settings.profile.badgeVisibility?.let {
            // Reached only when badgeVisibility is non-null; otherwise the badges toggle keeps its
            // current state.
            badgesToggle.setChecked(it.isSharing)
        }
    }

    /**
     * The result code is not checked, so only the presence of a tag array under "TagsKey" decides
     * whether the tags change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == tagsRequestCode) {
            // Tags are replaced only when the result carries a tag array. A missing or
            // non-array extra leaves them as they were, and nothing is stored while divePlayerProfile
            // is null.
            val tags = data?.getSerializableExtra("TagsKey") as? Array<DiveTag>
            tags?.let { viewModel.divePlayerProfile?.tags = it.toList() }
        }
    }

    override fun onBackPressed() {
        // Either kind of pending change turns back into a save, and super.onBackPressed is not
        // called on that path.
        if (viewModel.hasPrivacyChanges() || viewModel.hasProfileChanges()) {
            saveSettings()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentLayout returns the inflated root, which must be a ScrollView for the cast
        // further down.
        val view = setContentLayout(R.layout.activity_profile_privacy)

        // looks up a view of the layout, failing on the first missing one
        fun <T : View> findRequiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any of these ten rows fails here.
        val activityLocationRow: ToggleButtonRow = findRequiredView(R.id.activity_location_toggle)
        val advancedActivityRow: ToggleButtonRow = findRequiredView(R.id.advanced_activity_toggle)
        val badgesRow: ToggleButtonRow = findRequiredView(R.id.badges_toggle)
        val basicActivityRow: ToggleButtonRow = findRequiredView(R.id.basic_activity_toggle)
        val bottomTimeRow: ToggleButtonRow = findRequiredView(R.id.bottom_time_toggle)
        val diveNumberRow: ToggleButtonRow = findRequiredView(R.id.dive_number_toggle)
        val manageAccountRow: TitleSubtitleRow = findRequiredView(R.id.manage_account_row)
        val profilePrivacyDataRow: TitleSubtitleRow = findRequiredView(R.id.profile_privacy_data_row)
        val profileRow: ToggleButtonRow = findRequiredView(R.id.profile_toggle)
        val whatIDiveRow: TitleSubtitleRow = findRequiredView(R.id.what_i_dive_row)
        // Arguments follow the binding's parameter order with the root first. A root of another
        // type throws ClassCastException.
        mBinding = ProfilePrivacyBinding(
            view as ScrollView, activityLocationRow, advancedActivityRow, badgesRow, basicActivityRow,
            bottomTimeRow, diveNumberRow, manageAccountRow, profilePrivacyDataRow, profileRow, whatIDiveRow
        )

        title = getString(R.string.profile_privacy)

        // Toggle listeners receive this activity and are attached before any settings are applied,
        // whether restored or fetched.
        basicActivityToggle.toggleButton.setOnCheckedChangeListener(BasicActivityToggleListener(this))
        advancedActivityToggle.toggleButton.setOnCheckedChangeListener(AdvancedActivityToggleListener(this))
        activityLocationToggle.toggleButton.setOnCheckedChangeListener(LocationToggleListener(this))

        // Opens DataActivity with no extras and expects no result.
        mBinding.profilePrivacyDataRow.setClickAction {
            AppLogger.d("ProfilePrivacyActivity", "Data selected")
            startActivity(Intent(this, DataActivity::class.java))
        }

        profileToggle.toggleButton.setOnCheckedChangeListener(ProfileToggleListener(this))
        bottomTimeToggle.toggleButton.setOnCheckedChangeListener(BottomTimeToggleListener(this))
        diveNumberToggle.toggleButton.setOnCheckedChangeListener(DiveNumberToggleListener(this))

        mBinding.whatIDiveRow.setClickAction {
            AppLogger.d("ProfilePrivacyActivity", "What I Dive selected")

            // guard against not having fetched privacy settings
            val isReadyToEdit = viewModel.privacySettings != null
            if (isReadyToEdit) {
                // A missing profile sends an empty tag array. onActivityResult reads the reply
                // under the same key and matches it by tagsRequestCode.
                val tags = viewModel.divePlayerProfile?.tags ?: emptyList()
                val intent = Intent(this, WhatIDiveActivity::class.java)
                intent.putExtra("TagsKey", tags.toTypedArray())
                startActivityForResult(intent, tagsRequestCode)
            }
        }

        badgesToggle.toggleButton.setOnCheckedChangeListener(BadgesToggleListener(this))

        mBinding.manageAccountRow.setClickAction {
            AppLogger.d("ProfilePrivacyActivity", "Manage Acme Account selected")

            // Picks one of two account page addresses from isFlagSet applied to the SSO service
            // configuration.
            val accountUrl = when (isFlagSet(SsoUtil.getServiceConfig())) {
                true -> "https://www.acme-cn.example/zh-CN/account/"
                false -> "https://www.acme.example/account/"
            }
            // Opens in a custom tab tinted with surface1. If that throws an Error, it falls back to
            // a plain ACTION_VIEW intent for the same URL. With no app to show the page, the tap is
            // only logged.
            try {
                val customTabsIntent = CustomTabsIntent.Builder().apply {
                    setToolbarColor(ContextCompat.getColor(this@ProfilePrivacyActivity, R.color.surface1))
                }.build()
                customTabsIntent.launchUrl(this, Uri.parse(accountUrl))
            } catch (error: Error) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(accountUrl)))
            } catch (error: ActivityNotFoundException) {
                AppLogger.w("ProfilePrivacyActivity", "No app can open the account page", error)
            }
        }

        // A non-null bundle means re-creation: the saved values go back into the view model and
        // the toggles are filled from them without fetching again.
        if (savedInstanceState != null) {
            viewModel.apply {
                // Missing JSON snapshots become empty strings, while missing parcelables stay
                // null.
                privacySettingsJson = savedInstanceState.getString("InitialSettingsKey") ?: ""
                divePlayerProfileJson = savedInstanceState.getString("InitialProfileKey") ?: ""
                privacySettings = savedInstanceState.getParcelable("SettingsKey")
                divePlayerProfile = savedInstanceState.getParcelable("ProfileKey")

                // If nothing had been fetched before the state was saved, the toggles keep their
                // layout defaults and no fetch is started.
                privacySettings?.let { applySettings(it) }
            }
        } else {
            // The toggles stay in the loading state until a result is applied elsewhere.
            setAllLoading(true)
            viewModel.apply {
                viewModelScope.launch(Dispatchers.Default) { fetchPrivacyCoroutine() }

                // replace any running watch of the privacy query
                pendingRequest?.cancel()
                // An account id of -1 becomes null, so checkNotNull throws IllegalStateException
                // with "playerId == null". onCreate then ends before the observers below are
                // registered.
                val playerId = SsoUtil.getAccountId().takeIf { it != -1L }
                checkNotNull(playerId) { "playerId == null" }
                val query = PlayerProfileQuery(playerId)
                // The watch starts on viewModelScope, and its handle is kept in pendingRequest so
                // a later fresh onCreate can cancel it. Responses go to PrivacyQueryCallback with
                // the view model.
                viewModelScope.launch { pendingRequest = ApolloService.watchQuery(query, onResponse = PrivacyQueryCallback(this@apply)) }
            }
        }
        // Both observers are registered on both paths, after the restore or the fetch has been
        // started, with this activity passed as owner.
        observeData(viewModel.privacySettingsResult, this, ActivityPrivacyObserver(this))
        observeData(viewModel.profileSaveResult, this, PlayerPrivacyObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val help = getString(R.string.help)
        // Adds the help item under helpMenuId at order 0. Returning true lets the menu show.
        menu.addMenuItem(this, helpMenuId, 0, help, DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through onBackPressed, so it also saves pending changes. Every item, handled
        // or not, reports true.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            helpMenuId -> {
                startActivity(Intent(this, ProfilePrivacyHelpActivity::class.java))
                return true
            }
        }
        return true
    }

    /**
     * Stores both JSON snapshots and both edited objects under the keys onCreate reads back,
     * before calling super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.apply {
            outState.putString("InitialSettingsKey", privacySettingsJson)
            outState.putString("InitialProfileKey", divePlayerProfileJson)
            outState.putParcelable("SettingsKey", privacySettings)
            outState.putParcelable("ProfileKey", divePlayerProfile)
        }
        super.onSaveInstanceState(outState)
    }
}
