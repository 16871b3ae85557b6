/*
 * Shows at most one onboarding dialog on the home screen, chosen by the onboarding type in
 * OnboardingInfo. The function first clears the view model's pending onboarding items. It then
 * stops if one of the three onboarding dialogs is already attached. Otherwise it builds an
 * argument Bundle and shows a dialog in the child fragment manager: a NorveFenFragment for Intro
 * and GCM, or a LargeCardAlertFragment described by a CardConfig for Wifi, CIQ and Gear. Each
 * dialog carries a request code read from the fragment's request-code fields. The large-card types
 * also put their device data in a nested "DataKey" bundle.
 */
package com.garmin.android.apps.dive.ui.home

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.home.onboarding.NorveFenFragment
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import com.garmin.android.apps.dive.ui.home.onboarding.LargeCardAlertFragment
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.norvefen.models.OnboardingItemType

fun HomeFragment.addOnboardingCard(info: OnboardingInfo, context: Context) {

    // This runs before the early-return checks, so the pending items are cleared even when no
    // dialog ends up being shown.
    homeViewModel.onboardingItems.postValue(null)

    // The last two tags are the ones passed to show() below, and all three large-card types share
    // one tag, so a second onboarding dialog is never stacked on one already present.
    if (childFragmentManager.findFragmentByTag("ReminderCardFragment") != null ||
        childFragmentManager.findFragmentByTag("NorveFenFragment") != null ||
        childFragmentManager.findFragmentByTag("LargeCardAlertFragment") != null
    ) return

    val device = info.deviceRecord
    when (info.type) {
        DiveOnboardingType.Intro, DiveOnboardingType.GCM -> {
            // Without a device list, Intro and GCM show nothing.
            val items = info.devices ?: return

            val itemTypes = mutableListOf<OnboardingItemType>()
            // Devices whose onboardingItemTypeKey is null are skipped and duplicates are kept, so
            // three devices with keys A, null and A give the list [A, A].
            items.forEach {
                val type = it.onboardingItemTypeKey
                if (type != null) itemTypes.add(type)
            }

            // Only Intro and GCM reach this branch, so any type other than Intro gets the GCM
            // code.
            val requestCode = if (info.type == DiveOnboardingType.Intro) requestCodeIntro else requestCodeGcm

            val onboardingFragment = NorveFenFragment()
            val args = Bundle()
            args.run {
                putParcelable("DeviceRecordKey", device)
                putSerializable("TypeKey", info.type)
                // The list is copied into an ArrayList because putParcelableArrayList accepts only
                // that type.
                putParcelableArrayList("ItemTypesKey", ArrayList(itemTypes))
                putInt("RequestCode", requestCode)
            }
            onboardingFragment.arguments = args
            onboardingFragment.show(childFragmentManager, "NorveFenFragment")
        }
        DiveOnboardingType.Wifi -> {
            // The color is resolved from resources here and is used only as the image tint of the
            // Wi-Fi card.
            val deviceColor = ContextCompat.getColor(context, R.color.lavender)

            // The Wi-Fi card carries a whole DeviceInfo built from the device record, while CIQ
            // and Gear pass only the unit ID.
            val deviceInfo = DeviceInfo(
                unitId = device.unitID,
                macAddress = device.macAddress,
                displayName = device.displayName,
                imageUrl = device.imageURL
            )

            val extra = Bundle()
            // The device data goes into its own bundle, which is then nested under "DataKey"
            // rather than placed beside the CardConfig.
            extra.putParcelable(wifiDeviceKey, deviceInfo)

            val args = Bundle()
            args.apply {
                putParcelable(
                    "CardConfig",
                    CardConfig(
                        imageResId = R.drawable.ic_wifi_24px,
                        imageTint = deviceColor,
                        title = context.getString(R.string.wifi_setup),
                        description = context.getString(R.string.wifi_setup_on_home_description, device.displayName),
                        buttonTitle = context.getString(R.string.lbl_get_started),
                        secondaryButtonTitle = context.getString(R.string.no_thanks)
                    )
                )
                putInt("RequestCode", requestCodeWifi)
                putBundle("DataKey", extra)
            }

            val wifiOnboarding = LargeCardAlertFragment()
            wifiOnboarding.arguments = args
            wifiOnboarding.show(childFragmentManager, "LargeCardAlertFragment")
        }
        DiveOnboardingType.CIQ -> {
            val extra = Bundle()
            // The unit ID is stored as a long under deviceIdKey, the same key the Gear card uses.
            extra.putLong(deviceIdKey, device.unitID)

            val args = Bundle()
            args.apply {
                putParcelable(
                    "CardConfig",
                    CardConfig(
                        imageResId = R.drawable.ic_extension_24px,
                        title = context.getString(R.string.jaldaRen),
                        description = context.getString(R.string.connect_iq_on_home_description),
                        buttonTitle = context.getString(R.string.lbl_get_started),
                        secondaryButtonTitle = context.getString(R.string.no_thanks)
                    )
                )
                putInt("RequestCode", requestCodeCiq)
                putBundle("DataKey", extra)
            }

            val ciqOnboarding = LargeCardAlertFragment()
            ciqOnboarding.arguments = args
            ciqOnboarding.show(childFragmentManager, "LargeCardAlertFragment")
        }
        DiveOnboardingType.Gear -> {
            val extra = Bundle()
            extra.putLong(deviceIdKey, device.unitID)

            val args = Bundle()
            args.apply {
                putParcelable(
                    "CardConfig",
                    CardConfig(
                        imageResId = R.drawable.ic_cylinder_24px,
                        title = context.getString(
                            R.string.connect_gear
                        ),
                        description = context.getString(R.string.connect_gear_description, device.displayName),
                        buttonTitle = context.getString(R.string.home_add_button_format, context.getString(R.string.home_gear_button_argument)),
                        secondaryButtonTitle = context.getString(R.string.no_thanks)
                    )
                )
                putInt("RequestCode", requestCodeGear)
                putBundle("DataKey", extra)
            }

            val gearOnboarding = LargeCardAlertFragment()
            gearOnboarding.arguments = args
            gearOnboarding.show(childFragmentManager, "LargeCardAlertFragment")
        }
    }
}
