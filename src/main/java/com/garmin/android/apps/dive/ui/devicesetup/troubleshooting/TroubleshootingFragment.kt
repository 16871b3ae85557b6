/*
 * Shows a pairing troubleshooting screen whose rows are tips chosen by the device family of the
 * current scan configuration. onCreateView inflates the layout and binds it by hand, failing fast
 * when a required child view is absent. onViewCreated then builds the rows, wires the adapter's
 * link and store callbacks, attaches the list and logs an analytics event. As a scan fragment it
 * also reacts to scan outcomes: a found device is handed forward to the wizard, a cancelled scan
 * starts a retry coroutine, and any prerequisite resolution sends the user back. While the
 * fragment is resumed, device info from the activity-scoped view model fills the photo view.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting

import app.util3.AuthenticationHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BaseDeviceScanFragment
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DevicesFound
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceInfoViewModel
import com.garmin.android.apps.dive.ui.devicesetup.scanning.NoDevices
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanDevicesState
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.DeviceSetupBinding
import app.auth3.Environment2 as Environment
import fragment.binding.FragmentBindingObserver
import kotlinx.coroutines.launch
import app.auth4.LiveDataObserver
import locale.LocaleHelper
import app.devicescan.prereq.PrereqResolveState
import app.dive.util3.WebUtil
import app.input.ActivityType
import app.input.StoreNavigation
import dialogs.DialogFactory
import spans.buildSpannable
import troubleshooting.ScanRetryCoroutine
import troubleshooting.TroubleshootingItemDiffCallback
import troubleshooting.TroubleshootingRow
import troubleshooting.TroubleshootingAdapter
import views.ViewVisibility

class TroubleshootingFragment : BaseDeviceScanFragment() {

    /**
     * binding below delegates to this observer, which receives its value from the bind call in
     * onCreateView.
     */
    private val bindingObserver = FragmentBindingObserver()
    private val binding: DeviceSetupBinding by bindingObserver
    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for it shares
     * this same instance.
     */
    private val viewModel: DeviceInfoViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var mListAdapter: TroubleshootingAdapter

    /**
     * Any prerequisite resolution outcome, whatever its status, returns the user to the previous
     * screen.
     */
    override fun onResolveState(status: PrereqResolveState) {
        navigateBack()
    }

    override fun onCancelScan() {
        // Launched in the view's lifecycle scope, so the retry is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ScanRetryCoroutine(this@TroubleshootingFragment).run() }
    }

    override fun handleScanResult(scanResult: ScanDevicesState) {
        // Exhaustive over the two scan states; the result is the found devices, or null when
        // nothing was found.
        val device = when (scanResult) {
            is DevicesFound -> scanResult.devices
            NoDevices -> null
        }

        // With no devices the screen stays as it is; otherwise the devices go to the wizard under
        // the key discoveredDevice and the wizard moves forward.
        if (device != null) {
            val stepData = mapOf(
                "discoveredDevice" to device,
            )

            applyStepData(stepData, WizardViewModel.WizardDirection.Forward)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the returned view is attached by
        // the fragment machinery.
        val view = inflater.inflate(R.layout.device_setup, container, false)
        // Look up the required child views; a missing one is reported by its resource name.
        var missingId = R.id.device_setup_title
        // The title, scroll and message views are only checked for presence; they are not passed
        // into the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.device_setup_title) != null) {
            // missingId is advanced just before each lookup, so a failed lookup leaves it naming
            // that view; for example, a missing photo view leaves it at device_setup_photo.
            missingId = R.id.device_setup_photo
            val photo = ViewBindings.findChildViewById<PairingDevicePhoto>(view, R.id.device_setup_photo)
            if (photo != null) {
                missingId = R.id.device_setup_list
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.device_setup_list)
                if (recyclerView != null) {
                    missingId = R.id.device_setup_scroll
                    if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.device_setup_scroll) != null) {
                        missingId = R.id.device_setup_message
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.device_setup_message) != null) {
                            missingId = R.id.device_setup_button
                            val button = ViewBindings.findChildViewById<Button>(view, R.id.device_setup_button)
                            if (button != null) {
                                missingId = R.id.device_setup_toolbar
                                val toolbar = ViewBindings.findChildViewById<PairingToolbar>(view, R.id.device_setup_toolbar)
                                if (toolbar != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one or this throws ClassCastException.
                                    val viewBinding = DeviceSetupBinding(
                                        view as ConstraintLayout,
                                        photo,
                                        recyclerView,
                                        button,
                                        toolbar
                                    )
                                    // Whatever the observer's bind returns becomes this fragment's
                                    // view.
                                    return bindingObserver.bind(viewBinding, this, null)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; missingId then holds the first absent view's ID,
        // turned into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        // Tied to the view lifecycle owner; null device info is skipped, so the photo keeps its
        // previous configuration.
        LiveDataObserver.observeFresh(viewModel.deviceInfoLiveData, viewLifecycleOwner) { deviceInfo ->
            deviceInfo?.let { binding.photo.bindConfig(it, viewLifecycleOwner) }
        }
    }

    /**
     * Runs after onCreateView has handed the binding to the observer, so binding is read from here
     * on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // The toolbar's navigation button pops the parent fragment manager's back stack rather
        // than calling navigateBack.
        binding.phone4.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Only the first family's label fills the title; with no families the format argument is
        // null.
        binding.phone4.setText(
            getString(
                R.string.troubleshooting_title,
                scanConfig.deviceInfoSource.familiesIfApplicable.firstOrNull()?.getLabel(context)
            )
        )

        // Rows are compared by TroubleshootingItemDiffCallback whenever a list is submitted.
        mListAdapter = TroubleshootingAdapter(
            context,
            TroubleshootingItemDiffCallback()
        )

        // Only the first family of the scan configuration decides the rows; with no family the
        // list stays empty and no tips are shown.
        val data = buildList {
            scanConfig.deviceInfoSource.familiesIfApplicable.firstOrNull()?.let { family ->

                val items = when (family) {
                    // The when must stay exhaustive over DeviceFamily, so a new family needs its
                    // own branch here; both dive computer kinds get the same six tips in this
                    // order.
                    DeviceFamily.DiveComputer, DeviceFamily.StandaloneDiveComputer -> {
                        listOf(
                            TroubleshootingItems.PhoneToggleBluetooth,
                            TroubleshootingItems.DeviceRestart,
                            TroubleshootingItems.AppRestart,
                            TroubleshootingItems.PhoneRestart,
                            TroubleshootingItems.RemoveFromBluetooth,
                            TroubleshootingItems.DeviceDigitCode,
                        )
                    }

                    // Sensors start with the low power mode check and end with the keep-close tip,
                    // six rows in all.
                    DeviceFamily.Sensor -> {
                        listOf(
                            TroubleshootingItems.CheckDeviceLowPowerMode,
                            TroubleshootingItems.PhoneToggleBluetooth,
                            TroubleshootingItems.AppRestart,
                            TroubleshootingItems.PhoneRestart,
                            TroubleshootingItems.RemoveFromBluetooth,
                            TroubleshootingItems.KeepDeviceNameAndPhoneClose,
                        )
                    }
                    // Buoys get no rows, so the list is empty for them.
                    DeviceFamily.Buoy -> emptyList<TroubleshootingItems>()
                }.map { item ->
                    TroubleshootingRow(
                        title = when (item) {
                            // Every title gets the same title color through formatText; only the
                            // low power mode and keep-close titles insert the family label.
                            TroubleshootingItems.PhoneToggleBluetooth -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color, context.getString(R.string.troubleshooting_phone_toggle_bluetooth_title)
                            )
                            TroubleshootingItems.DeviceRestart -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color, context.getString(R.string.troubleshooting_device_restart_title)
                            )
                            TroubleshootingItems.AppRestart -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color, context.getString(R.string.troubleshooting_app_restart_title)
                            )
                            TroubleshootingItems.PhoneRestart -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color, context.getString(R.string.troubleshooting_phone_restart_title)
                            )
                            TroubleshootingItems.RemoveFromBluetooth -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color, context.getString(R.string.troubleshooting_remove_from_bluetooth_title)
                            )
                            TroubleshootingItems.DeviceDigitCode -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color,
                                context.getString(R.string.troubleshooting_device_digit_code_title)
                            )
                            TroubleshootingItems.CheckDeviceLowPowerMode -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color,
                                context.getString(
                                    R.string.troubleshooting_check_device_low_power_mode_title,
                                    family.getLabel(requireContext()),
                                )
                            )
                            TroubleshootingItems.KeepDeviceNameAndPhoneClose -> DialogFactory.formatText(context, 
                                R.color.troubleshooting_title_color,
                                context.getString(
                                    R.string.troubleshooting_keep_device_name_and_phone_close_title,
                                    family.getLabel(requireContext()),
                                )
                            )
                        },
                        content = when (item) {
                            // Body text for each tip; the digit code and keep-close tips have none
                            // and pass null.
                            TroubleshootingItems.PhoneToggleBluetooth -> context.getString(R.string.troubleshooting_phone_toggle_bluetooth_text)
                            TroubleshootingItems.DeviceRestart -> context.getString(R.string.troubleshooting_device_restart_text)
                            TroubleshootingItems.AppRestart -> context.getString(R.string.troubleshooting_app_restart_text)
                            TroubleshootingItems.PhoneRestart -> context.getString(R.string.troubleshooting_phone_restart_text)
                            TroubleshootingItems.RemoveFromBluetooth -> context.getString(R.string.troubleshooting_remove_from_bluetooth_text)
                            TroubleshootingItems.DeviceDigitCode -> null
                            // The low power mode body takes no format arguments, unlike its title,
                            // extra lines and footer.
                            TroubleshootingItems.CheckDeviceLowPowerMode -> context.getString(
                                R.string.troubleshooting_check_device_low_power_mode_text
                            )
                            TroubleshootingItems.KeepDeviceNameAndPhoneClose -> null
                        },
                        additionalContent = when (item) {
                            // Only the low power mode tip carries additional content; all others
                            // get null.
                            TroubleshootingItems.PhoneToggleBluetooth,
                            TroubleshootingItems.DeviceRestart,
                            TroubleshootingItems.AppRestart,
                            TroubleshootingItems.PhoneRestart,
                            TroubleshootingItems.RemoveFromBluetooth,
                            TroubleshootingItems.DeviceDigitCode,
                            TroubleshootingItems.KeepDeviceNameAndPhoneClose,
                            -> null
                            TroubleshootingItems.CheckDeviceLowPowerMode -> {
                                // Both lines are filled with the family subtitle, and
                                // buildSpannable then joins them with the title color into one
                                // spannable.
                                listOf(
                                    context.getString(
                                        R.string.troubleshooting_check_device_low_power_mode_line_1,
                                        family.getSubtitle(requireContext()),
                                    ),
                                    context.getString(
                                        R.string.troubleshooting_check_device_low_power_mode_line_2,
                                        family.getSubtitle(requireContext()),
                                    ),
                                ).let { lines -> buildSpannable(lines, context, R.color.troubleshooting_title_color) }
                            }
                        },
                        link = when (item) {
                            // This link and the app and phone restart links depend on the
                            // preferred user environment: CHINA gets a regional support page,
                            // every other environment a general one.
                            TroubleshootingItems.PhoneToggleBluetooth -> {
                                if (AuthenticationHelper.getPreferredUserEnvironment() == Environment.CHINA) {
                                    "https://support.vendor.example/zh-CN/?faq=uzrC6HOid63BgmjecR0dMA"
                                } else {
                                    "https://support.google.com/android/answer/9075925"
                                }
                            }
                            // Locale-specific page: the underscore in the locale code becomes a
                            // hyphen, so en_US yields an en-US path segment.
                            TroubleshootingItems.DeviceRestart -> {
                                "https://support.vendor.example/${
                                    LocaleHelper.getLocaleCode().replace('_', '-')
                                }/" + "?faq=A6gOR1U2zDAFqmJVdap6k6"
                            }
                            TroubleshootingItems.AppRestart -> {
                                if (AuthenticationHelper.getPreferredUserEnvironment() == Environment.CHINA) {
                                    "https://support.vendor.example/zh-CN/?faq=YMRbT5pSqg66jPfgi0aUOA"
                                } else {
                                    "https://support.google.com/android/answer/9079646"
                                }
                            }
                            TroubleshootingItems.PhoneRestart -> {
                                if (AuthenticationHelper.getPreferredUserEnvironment() == Environment.CHINA) {
                                    "https://support.vendor.example/zh-CN/?faq=YMRbT5pSqg66jPfgi0aUOA"
                                } else {
                                    "https://support.google.com/android/answer/2668665#zippy=%2Crestart-your-phone"
                                }
                            }
                            // A single fixed link for every environment and locale.
                            TroubleshootingItems.RemoveFromBluetooth -> {
                                "https://support.google.com/android/answer/9075925?hl=en&sjid=5931623779155526835-NC#zippy=%2Cunpair-rename-or-pick-actions-for-a-bluetooth-accessory"
                            }
                            // No link for this tip; linkClickedCallback below does nothing for a
                            // null URL.
                            TroubleshootingItems.DeviceDigitCode -> null
                            // Also built from the locale code with '_' replaced by '-', as for the
                            // device restart link.
                            TroubleshootingItems.CheckDeviceLowPowerMode -> {
                                "https://support.vendor.example/${
                                    LocaleHelper.getLocaleCode().replace('_', '-')
                                }/" + "sas/diveapp/?productId=1071269"
                            }
                            TroubleshootingItems.KeepDeviceNameAndPhoneClose -> null
                        },
                        footer = when (item) {
                            // Only the low power mode tip has a footer, filled with the family
                            // subtitle.
                            TroubleshootingItems.CheckDeviceLowPowerMode -> {
                                context.getString(
                                    R.string.troubleshooting_check_device_low_power_mode_footer,
                                    family.getSubtitle(requireContext()),
                                )
                            }
                            TroubleshootingItems.PhoneToggleBluetooth,
                            TroubleshootingItems.DeviceRestart,
                            TroubleshootingItems.AppRestart,
                            TroubleshootingItems.PhoneRestart,
                            TroubleshootingItems.RemoveFromBluetooth,
                            TroubleshootingItems.DeviceDigitCode,
                            TroubleshootingItems.KeepDeviceNameAndPhoneClose,
                            -> null
                        },
                        isExpanded = false,
                    )
                }

                // Rows are added in the family's listed order, which is the order shown on screen.
                addAll(items)
            }
        }

        mListAdapter.submitList(data)

        // Null URLs are skipped; any other URL is opened through WebUtil with the current context.
        mListAdapter.linkClickedCallback = { url ->
            url?.let { WebUtil.openUrl(requireContext(), it) }
        }

        // Opens the store for the dive activity type; the last argument is true only in the CHINA
        // environment.
        mListAdapter.appStoreCallback = {
            StoreNavigation.openStore(
                requireContext(),
                ActivityType.Dive,
                AuthenticationHelper.getPreferredUserEnvironment() == Environment.CHINA
            )
        }

        // Asks the shared view model to update for this scan source; onResume observes its
        // deviceInfoLiveData.
        viewModel.updateForSource(scanConfig.deviceInfoSource, context)

        binding.authMod4.adapter = mListAdapter
        // The layout manager comes from the adapter itself rather than being chosen here.
        binding.authMod4.layoutManager = mListAdapter.createLayoutManager(requireContext())

        // This view's click calls navigateBack, unlike the toolbar, which pops the back stack.
        ViewVisibility.setClickAction(binding.authMod5) {
            navigateBack()
        }

        // Log Pairing Troubleshooting analytics
        val bundle = Bundle().apply {
            // DeviceType is always logged as wearable, whatever the family, and the event fires
            // each time the view is created.
            putString("DeviceType", "wearable")
        }

        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("pairing_troubleshooting", bundle)
    }

    /**
     * Display order comes from the per-family lists in onViewCreated, not from this declaration.
     * Each when over these values is exhaustive, so a new constant needs a branch for title,
     * content, additional content, link and footer.
     */
    enum class TroubleshootingItems {
        PhoneToggleBluetooth,
        DeviceRestart,
        AppRestart,
        PhoneRestart,
        RemoveFromBluetooth,
        DeviceDigitCode,
        CheckDeviceLowPowerMode,
        KeepDeviceNameAndPhoneClose,
    }
}
