/*
 * Routes a view click to one of many screen actions, chosen by an integer selector fixed when the
 * listener is built. Each branch casts the stored target to the type it expects and calls into it:
 * editing rows, moving a map camera, saving consent, opening sheets, advancing onboarding wizard
 * steps with collected values, swapping legal fragments, or starting and cancelling updates. The
 * listener holds no state beyond target and selector, so every click on the same instance runs the
 * same branch.
 */
package app.clicks

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.dive.lambdas.BaseMapView
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.LastLocationUpdater
import app.dive.util3.AppLogger
import app.geo.MapProvider
import app.legal.CountryAdapter
import app.legal.LocaleTag
import app.tsb.TsbUpdateManager
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.BaseSettingsFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.DeviceSettingsIntroFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectBirthdateFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectHeightFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectWeightFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.SingleSleepFragment
import com.garmin.android.apps.dive.ui.more.settings.profile.data.PopularityDivingConsentActivity
import com.garmin.android.apps.dive.ui.more.settings.profile.data.ProductImprovementConsentActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFinishedFragment
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.video.VideoPlayerActivity
import com.garmin.android.lib.legal.LegalGatewayActivity
import com.garmin.android.lib.legal.LegalLocalesFragment
import com.garmin.android.lib.legal.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BrabeZoMenuActivity
import com.garmin.photo.ui.AvatarSelectionSheetFragment
import com.garmin.photo.ui.ImageSelectionSheetFragment
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import kotlinx.coroutines.launch

/**
 * One listener class serves many views. The selector picks the branch, and the target must be of
 * the type that branch casts to, or the click throws ClassCastException. A selector not matched
 * below does nothing.
 */
class DispatchingClickListener(private val target: Any, private val selector: Int) :
    View.OnClickListener {
    /**
     * The clicked view is read only by selectors 12 and 25, which dereference it with !!, so those
     * two need a non-null view and the rest ignore it.
     */
    override fun onClick(v: View?) {
        when(selector) {
            0 -> (target as InlineEditView).clearText()
            1 -> (target as MultiInLineEditAdapter).addEditRow()
            2 -> (target as AvatarSelectionSheetFragment).dismiss()
            3 -> {
                target as MapProvider
                // Google gets a fixed message, while any other provider is written into the
                // message through its string form.
                if (target == MapProvider.GOOGLE) {
                    AppLogger.debug2("BaseMapView", "Google map is unavailable")
                } else {
                    AppLogger.debug2("BaseMapView", "$target map is unavailable")
                }
            }
            4 -> {
                target as MapWithButtonsView
                ((target as MapWithButtonsView).mMapView as BaseMapView).userWillTriggerCameraMoveListener?.invoke()
                target as MapWithButtonsView
                // The same map view must be both a BaseMapView and a GoogleMapAdapter, or one of
                // the two casts throws.
                val mapAdapter = (target as MapWithButtonsView).mMapView as GoogleMapAdapter
                mapAdapter.setMyLocationEnabled(true)
                // The my-location layer is enabled first, then the camera is set with a callback
                // that runs a LastLocationUpdater over the same adapter.
                mapAdapter.setCamera { LastLocationUpdater(mapAdapter).update() }
            }
            5 -> {
                target as PopularityDivingConsentActivity
                (target as PopularityDivingConsentActivity).submitConsent()
            }
            6 -> {
                target as ProductImprovementConsentActivity
                // The switch state is read once and that single value feeds both the log line and
                // the view model, so the two always agree.
                val toggled =
                    (target as ProductImprovementConsentActivity).consentSettingSwitchRow.toggleButton.isChecked
                AppLogger.info2("ProductImprovementConsentActivity", "" + (target as ProductImprovementConsentActivity).title
                        + " toggled.  Is now " + toggled + ".")
                target as ProductImprovementConsentActivity
                (target as ProductImprovementConsentActivity).viewModel.currentConsent = toggled
            }

            // The target checkbox is inverted whatever view was actually clicked.
            7 -> (target as CheckBox).let { it.isChecked = !it.isChecked }
            9 -> {
                val fileProviderAuthority = DiveApp.fileProviderAuthority
                target as EditProfileActivity
                val avatarSelectionSheetFragment = ImageSelectionSheetFragment()
                val bundle = Bundle()
                // The new sheet's arguments carry the app's file provider authority under
                // FileProviderAuthorityKey, and the sheet is shown through the profile activity's
                // fragment manager.
                bundle.putString("FileProviderAuthorityKey", fileProviderAuthority)
                avatarSelectionSheetFragment.arguments = bundle
                avatarSelectionSheetFragment.show(
                    (target as EditProfileActivity).supportFragmentManager,
                    avatarSelectionSheetFragment.tag
                )
            }

            10 -> {
                target as VideoPlayerActivity
                (target as VideoPlayerActivity).finish()
            }

            11 -> {
                target as TextResponseActiveOptionsActivity
                (target as TextResponseActiveOptionsActivity).shouldShowTextEditDialog(null)
            }

            // The fragment decides which menu item was tapped from the clicked view's id; a null
            // view throws here.
            12 -> (target as SettingsDeviceFragment).handleMenuItemClick(v!!.id)
            // Advances the wizard keeping the default step data
            14 -> (target as BaseSettingsFragment).applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            // Same forward step as selector 14, for the intro fragment.
            15-> (target as DeviceSettingsIntroFragment).applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            // Selectors 16 to 20 each wrap the fragment's current selection in a one-entry map
            // under a fixed key and advance the wizard forward.
            16-> (target as SelectBirthdateFragment).let {
                it.applyStepData(
                    mapOf("selectedBirthdate" to it.mSelectedBirthdate.value),
                    WizardViewModel.WizardDirection.Forward
                )
            }
            17-> (target as SelectGenderFragment).let {
                it.applyStepData(
                    mapOf("selectedGender" to it.selectedGenderState.value),
                    WizardViewModel.WizardDirection.Forward
                )
            }
            18-> (target as SelectHeightFragment).let {
                it.applyStepData(
                    mapOf("selectedHeight" to it.selectedHeightState.value),
                    WizardViewModel.WizardDirection.Forward
                )
            }
            19-> (target as SelectWeightFragment).let {
                it.applyStepData(
                    mapOf("selectedWeight" to (it.mSelectedWeight.value.toDouble() * 1000)),
                    WizardViewModel.WizardDirection.Forward
                )
            }
            20-> (target as SingleSleepFragment).let { fragment ->
                val sleep = fragment.buildConfiguredSleep()
                fragment.applyStepData(
                    mapOf("configuredSleep" to sleep),
                    WizardViewModel.WizardDirection.Forward
                )
            }


            21 -> {
                val fragment = target as OnboardingFinishedFragment
                // The dismiss handler, if any, runs before the fragment itself is dismissed.
                fragment.dismissHandler?.invoke()
                fragment.dismiss()
            }
            22 -> {
                target as BrabeZoMenuActivity
                val menuActivity = target as BrabeZoMenuActivity
                val adapter = menuActivity.controlsMenuAdapter
                // Moves the control at the activity's last tapped position between the adapter's
                // lists.
                adapter.moveControlBetweenLists(255, menuActivity.lastTappedPosition, true)
            }
            23 -> {
                target as BleUpdateActivity
                (target as BleUpdateActivity).startUpdate()
            }
            24 -> {
                target as LegalGatewayActivity
                (target as LegalGatewayActivity).legalLocaleContainer.visibility = View.GONE
                target as LegalGatewayActivity
                (target as LegalGatewayActivity).supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.legal_container, LegalLocalesFragment(), "LegalLocalesFragment")
                    .commitAllowingStateLoss()
                val activity = target as LegalGatewayActivity
                (activity).mDoc = "LegalLocalesFragment"
            }
            25 -> {
                target as CountryAdapter
                // The clicked row's tag must be a LocaleTag, and the adapter's listener, when set,
                // must be a LegalGatewayActivity; with no listener the click does nothing.
                val selectedCountry = v!!.tag as LocaleTag
                if (null != (target as CountryAdapter).listener) {
                    val listener =
                        (target as CountryAdapter).listener as LegalGatewayActivity
                    // The choice is saved by name to default shared preferences only when it is
                    // not the same object as the current locale; the locale is set and the
                    // document shown either way.
                    if (selectedCountry !== listener.localeEnum) {
                        PreferenceManager.getDefaultSharedPreferences(listener).edit()
                            .putString("legal.lib.locale.enum.name", selectedCountry.name).apply()
                    }

                    listener.let {
                        it.localeEnum = selectedCountry
                        it.let { activity ->
                            activity.showLegalDocument()
                        }
                    }

                }
            }
            26 -> {
                val activity = target as TsbUpdateActivity
                // One button both starts and cancels: with no active update it starts one if idle,
                // otherwise it cancels the unit's job from TsbUpdateManager when one exists.
                if (!activity.viewModel.isUpdateActive) {
                    activity.startUpdateIfIdle()
                } else {
                    TsbUpdateManager.getUnitJob(activity.viewModel.tsb.unitId)?.cancel(null)
                }
            }
        }
    }
}
