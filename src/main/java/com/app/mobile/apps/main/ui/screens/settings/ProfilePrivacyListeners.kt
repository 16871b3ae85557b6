package com.app.mobile.apps.main.ui.screens.settings

import android.widget.CompoundButton
import androidx.lifecycle.Observer
import app.adapters.PlayerProfileData3
import app.dive.util3.ServerResponse
import app.flow.Providers
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacySettings
import com.garmin.android.apps.dive.network.gcs.dto.settings.toDivePlayerProfile
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.more.settings.ProfilePrivacyActivity
import com.garmin.android.apps.dive.ui.more.settings.ProfilePrivacyViewModel

/** Activity sharing: stores the visibility and enables the advanced and location rows with it. */
class BasicActivityToggleListener(private val activity: ProfilePrivacyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.privacySettings?.activity?.visibility = activity.visibilityFor(isChecked)
        activity.advancedActivityToggle.setRowEnabled(isChecked)
        activity.activityLocationToggle.setRowEnabled(isChecked)
    }
}

class AdvancedActivityToggleListener(private val activity: ProfilePrivacyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.privacySettings?.activity?.advFieldsVisibility = activity.visibilityFor(isChecked)
    }
}

class LocationToggleListener(private val activity: ProfilePrivacyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.privacySettings?.activity?.locationVisibility = activity.visibilityFor(isChecked)
    }
}

/** Profile sharing: stores the visibility and enables the bottom time and dive number rows with it. */
class ProfileToggleListener(private val activity: ProfilePrivacyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.privacySettings?.profile?.visibility = activity.visibilityFor(isChecked)
        activity.bottomTimeToggle.setRowEnabled(isChecked)
        activity.diveNumberToggle.setRowEnabled(isChecked)
    }
}

class BottomTimeToggleListener(private val activity: ProfilePrivacyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.privacySettings?.profile?.showBottomTime = isChecked
    }
}

class DiveNumberToggleListener(private val activity: ProfilePrivacyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.privacySettings?.profile?.showDiveNumber = isChecked
    }
}

class BadgesToggleListener(private val activity: ProfilePrivacyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.privacySettings?.profile?.badgeVisibility = activity.visibilityFor(isChecked)
    }
}

/** Fetched settings: the toggles stop loading and show them; a failed fetch only stops loading. */
class ActivityPrivacyObserver(private val activity: ProfilePrivacyActivity) : Observer<ServerResponse<PrivacySettings>> {
    override fun onChanged(value: ServerResponse<PrivacySettings>) {
        if (!value.isComplete) return
        activity.setAllLoading(false)
        value.data?.let { activity.applySettings(it) }
    }
}

/** A finished save, successful or not, hides the progress and closes the screen. */
class PlayerPrivacyObserver(private val activity: ProfilePrivacyActivity) : Observer<ServerResponse<Unit>> {
    override fun onChanged(value: ServerResponse<Unit>) {
        if (!value.isComplete) return
        activity.showProgress(false)
        activity.finish()
    }
}

/** Each profile response becomes the view model's dive profile and its unchanged JSON snapshot. */
class PrivacyQueryCallback(private val viewModel: ProfilePrivacyViewModel) : (WrappedApolloResult<PlayerProfileData3>) -> Unit {
    override fun invoke(result: WrappedApolloResult<PlayerProfileData3>) {
        val profile = result.data?.playerProfile?.fragments?.playerProfileFragment?.toDivePlayerProfile() ?: return
        viewModel.divePlayerProfile = profile
        viewModel.divePlayerProfileJson = Providers.json.encodeToString(DivePlayerProfile.serializer(), profile)
    }
}
