/*
 * Shows a wizard screen that lists troubleshooting steps for a pairing problem and offers a retry.
 * onCreateView inflates the layout, checks every required view and wraps them in a binding held by
 * bindingObserver. onViewCreated turns the private TroubleshootingItems entries into adapter rows,
 * routes link and app-store taps through startActivityOrShowError, fills the header, wires toolbar
 * back and retry, and logs an analytics event. onViewCreated casts what getBinding returns to
 * TsbTroubleshootingBinding, so it depends on onCreateView having bound one first.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.TsbTroubleshootingBinding
import app.input.ActivityType
import views.onClick
import com.garmin.android.apps.dive.BuildConfig
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.google.firebase.analytics.FirebaseAnalytics
import fragment.binding.FragmentBindingObserver
import dialogs.DialogFactory
import troubleshooting.TroubleshootingAdapter
import troubleshooting.TroubleshootingItemDiffCallback
import troubleshooting.TroubleshootingRow
import views.ViewVisibility
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import android.content.ActivityNotFoundException
import com.garmin.android.apps.dive.ui.common.ButtonDialog

import java.util.Locale

class TsbTroubleshootingFragment : WizardFragment() {

    /**
     * Assigned only in onViewCreated, so any read before the view exists throws; a recreated view
     * gets a new adapter.
     */
    private lateinit var mListAdapter: TroubleshootingAdapter
    /**
     * Receives the binding in onCreateView; getBinding forwards to it.
     */
    private val bindingObserver = FragmentBindingObserver()

    /**
     * Passes the optional block straight to bindingObserver; every call in this class passes null
     * and casts the result.
     */
    fun getBinding(property: (TsbTroubleshootingBinding.() -> Unit)?): ViewBinding {
        return bindingObserver.getBinding(property)
    }

    // Binds the layout's views, failing on the first required one that is missing
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // The view is not attached to group here; the fragment framework attaches the returned
        // view.
        val view = inflater.inflate(R.layout.tsb_troubleshooting, group, false)
        // missingId always names the view being looked up and moves on only after a lookup
        // succeeds, so the exception reports the first view that was absent. For example, if icon
        // and content are found but header is not, missingId is tsb_troubleshooting_header when
        // the throw happens.
        var missingId = R.id.tsb_troubleshooting_icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.tsb_troubleshooting_icon)
        if (icon != null) {
            missingId = R.id.tsb_troubleshooting_content
            // The content and scroll views are only checked for presence; the binding keeps the
            // root, icon, header, list, retry button and toolbar.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.tsb_troubleshooting_content) != null) {
                missingId = R.id.tsb_troubleshooting_header
                val header = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_troubleshooting_header)
                if (header != null) {
                    missingId = R.id.tsb_troubleshooting_list
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tsb_troubleshooting_list)
                    if (list != null) {
                        missingId = R.id.tsb_troubleshooting_scroll
                        if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.tsb_troubleshooting_scroll) != null) {
                            missingId = R.id.tsb_troubleshooting_retry_button
                            val retryButton = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_troubleshooting_retry_button)
                            if (retryButton != null) {
                                missingId = R.id.tsb_troubleshooting_toolbar
                                val toolbar = ViewBindings.findChildViewById<PairingToolbar>(view, R.id.tsb_troubleshooting_toolbar)
                                if (toolbar != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one or this throws ClassCastException.
                                    val binding = TsbTroubleshootingBinding(
                                            view as ConstraintLayout,
                                            icon,
                                            header,
                                            list,
                                            retryButton,
                                            toolbar
                                    )
                                    // The result of bind becomes the fragment's view.
                                    return bindingObserver.bind(binding, this, null)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The adapter is created and filled first because the link callbacks and the list assignment
     * below both use it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
            // The diff callback lets the adapter compare rows when a list is submitted.
            mListAdapter = TroubleshootingAdapter(requireContext(), TroubleshootingItemDiffCallback())
            // The order of this list, not the enum's declaration order, sets the row order. Each
            // item becomes a row from: a title coloured common_white by DialogFactory.formatText,
            // a description, null, the item's help URL, extra link text, and a flag that is true
            // only when getHelpUrl returns null, which holds only for UpdateApp.
            mListAdapter.submitList(
                    listOfNotNull(
                            TroubleshootingItems.PhoneToggleWifi,
                            TroubleshootingItems.RestartSpecificDevice,
                            TroubleshootingItems.AppRestart,
                            TroubleshootingItems.PhoneRestart,
                            TroubleshootingItems.UpdateOS,
                            TroubleshootingItems.UpdateApp,
                            TroubleshootingItems.GarminExpress,
                    )
                            .map { item ->
                                TroubleshootingRow(
                                        DialogFactory.formatText(
                                                        requireContext(),
                                                        R.color.common_white,
                                                        when (item) {
                                                            // The Wi-Fi toggle title is the only title with no
                                                            // format argument.
                                                            TroubleshootingItems.PhoneToggleWifi -> getString(R.string.title_phone_toggle_wi_fi)
                                                            // RestartSpecificDevice and PhoneRestart share the
                                                            // title_restart_device format and differ only in the
                                                            // name filled in.
                                                            TroubleshootingItems.RestartSpecificDevice -> getString(
                                                                    R.string.title_restart_device,
                                                                    "Descent S1"
                                                            )
                                                            // AppRestart and UpdateApp fill their formats with
                                                            // ActivityType.Dive.displayName.
                                                            TroubleshootingItems.AppRestart -> getString(
                                                                    R.string.title_restart_app,
                                                                    ActivityType.Dive.displayName
                                                            )
                                                            // lowercase with Locale.ROOT keeps the phone word
                                                            // independent of the device locale's casing rules,
                                                            // such as the Turkish dotted i.
                                                            TroubleshootingItems.PhoneRestart -> getString(
                                                                    R.string.title_restart_device,
                                                                    getString(R.string.generic_phone)
                                                                            .lowercase(Locale.ROOT)
                                                            )
                                                            // The OS name comes from the android string
                                                            // resource, not from the device.
                                                            TroubleshootingItems.UpdateOS -> getString(
                                                                    R.string.title_update_os,
                                                                    getString(R.string.android)
                                                            )
                                                            TroubleshootingItems.UpdateApp -> getString(
                                                                    R.string.title_update_app,
                                                                    ActivityType.Dive.displayName
                                                            )
                                                            // This title takes two arguments, the device name
                                                            // first and then company_name, so the format string
                                                            // must accept both in that order.
                                                            TroubleshootingItems.GarminExpress -> getString(
                                                                    R.string.title_reset_desktop_app,
                                                                    "Descent S1",
                                                                    getString(R.string.company_name)
                                                            )
                                                        }
                                                ),
                                                when (item) {
                                                    // The descriptions follow the same pattern as the
                                                    // titles. Both when expressions are exhaustive, so a
                                                    // new enum entry needs a branch in each.
                                                    TroubleshootingItems.PhoneToggleWifi -> getString(R.string.description_phone_toggle_wi_fi)
                                                    TroubleshootingItems.RestartSpecificDevice -> getString(
                                                            R.string.description_restart_device,
                                                            "Descent S1"
                                                    )
                                                    TroubleshootingItems.AppRestart -> getString(
                                                            R.string.description_restart_app,
                                                            ActivityType.Dive.displayName
                                                    )
                                                    TroubleshootingItems.PhoneRestart -> getString(
                                                            R.string.description_restart_device,
                                                            getString(R.string.generic_phone)
                                                                    .lowercase(Locale.ROOT)
                                                    )
                                                    TroubleshootingItems.UpdateOS -> getString(
                                                            R.string.description_update_os,
                                                            getString(R.string.android)
                                                    )
                                                    // The store name is passed as a literal string, not
                                                    // a resource.
                                                    TroubleshootingItems.UpdateApp -> getString(R.string.description_update_app, "Play Store")
                                                    // This description takes only company_name, unlike
                                                    // its title, which takes two arguments.
                                                    TroubleshootingItems.GarminExpress ->
                                                        getString(
                                                                R.string.description_reset_desktop_app,
                                                                getString(R.string.company_name)
                                                        )
                                                },
                                        null,
                                        item.getHelpUrl(),
                                                when (item) {
                                                    // Only the GarminExpress row gets extra link text;
                                                    // every other item passes null.
                                                    TroubleshootingItems.GarminExpress ->
                                                        getString(
                                                                R.string.description_troubleshooting_help_link,
                                                                "Descent S1",
                                                                getString(R.string.company_name)
                                                        )
                                                    else -> null
                                                },
                                        item.getHelpUrl() == null
                                )
                            }
            )
        // Opens the clicked URL with ACTION_VIEW.
        mListAdapter.linkClickedCallback = { url ->
            url?.let { startActivityOrShowError(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        // Opens this app's store page using the app_id resource. Like the link callback above,
        // which skips a null URL, it goes through startActivityOrShowError so a missing handler
        // shows a dialog instead of crashing.
        mListAdapter.appStoreCallback = {
            startActivityOrShowError(
                    Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                    if (BuildConfig.DEBUG) {
                                        // Debug builds use their own link format, so a debug
                                        // build's app ID is filled into a separate pattern.
                                        getString(
                                                R.string.debug_play_store_app_link_format,
                                                getString(R.string.app_id)
                                        )
                                    } else {
                                        // Release builds fill app_id into the standard store link
                                        // format.
                                        getString(
                                                R.string.play_store_app_link_format,
                                                getString(R.string.app_id)
                                        )
                                    }
                            )
                    )
            )
        }
        // After the icon is shown, the toolbar back button calls navigateBack, and the list takes
        // both its adapter and its layout manager from the adapter. The header fills
        // placeholder_problem_paring with the device name.
        ViewVisibility.setVisible((getBinding(null) as TsbTroubleshootingBinding).icon, true)
        (getBinding(null) as TsbTroubleshootingBinding).toolbar.setNavigationOnClickListener { navigateBack() }
        (getBinding(null) as TsbTroubleshootingBinding).list.adapter = mListAdapter
        (getBinding(null) as TsbTroubleshootingBinding).list.layoutManager = mListAdapter.createLayoutManager(requireContext())
        (getBinding(null) as TsbTroubleshootingBinding).header.text = "Descent S1".let { name ->
            getString(R.string.placeholder_problem_paring, name)
        }
        (getBinding(null) as TsbTroubleshootingBinding).retryButton.onClick {
            // Retry moves the wizard on, which goes back to connecting to the Wi-Fi network.
            applyStepData(direction = WizardViewModel.WizardDirection.Forward)
        }

        // Logs "pairing_troubleshooting" with DeviceType "buoy" each time onViewCreated runs, so
        // recreating the view logs the event again.
        Bundle()
                .apply { putString("DeviceType", "buoy") }
                .also { args ->
                    FirebaseAnalytics.getInstance(requireContext())
                            .logEvent("pairing_troubleshooting", args)
                }
    }

    /** Starts [intent]; when no app can open it, a dialog says so. */
    private fun startActivityOrShowError(intent: Intent) {
        // Only ActivityNotFoundException is handled; any other failure from startActivity
        // propagates.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The dialog has a message and a single default OK button; after it is shown, no
            // further action follows.
            ButtonDialog(requireContext()).apply {
                messageText = getString(R.string.no_app_to_open_link)
                setFirstButtonDefault(getString(R.string.ok))
            }.show()
        }
    }

    /**
     * Nothing here depends on ordinals, so reordering entries changes neither the rows nor their
     * order.
     */
    private enum class TroubleshootingItems {
        AppRestart,
        PhoneRestart,
        PhoneToggleWifi,
        RestartSpecificDevice,
        UpdateOS,
        UpdateApp,
        GarminExpress;

        /**
         * Returns a help link for each entry and null only for UpdateApp. AppRestart and
         * PhoneRestart return the same link. A null result makes the row's last flag true in
         * onViewCreated.
         */
        fun getHelpUrl(): String? {
            val subject =
                    when (this) {
                        AppRestart -> "https://support.google.com/android/answer/2668665"
                        PhoneRestart -> "https://support.google.com/android/answer/2668665"
                        PhoneToggleWifi -> "https://support.google.com/android/answer/9075847?hl=en&ref_topic=7651297"
                        RestartSpecificDevice -> "https://support.vendor.example/en-US/?faq=A6gOR1U2zDAFqmJVdap6k6"
                        UpdateOS -> "https://support.google.com/android/answer/7680439?hl=en"
                        UpdateApp -> null
                        GarminExpress -> "https://www.vendor.example/en-US/software/express"
                    }
            return subject
        }
    }
}
