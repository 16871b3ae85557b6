/*
 * Shows a full-screen onboarding dialog that lists OnboardingItemType entries in a RecyclerView
 * and sets its title and button texts by a DiveOnboardingType argument, accepting only GCM or
 * Intro. onCreateView checks five child views and stores the DeviceOnboardingBinding.
 * onViewCreated attaches the lazily created OnboardingItemAdapter and its layout manager, then
 * bindItems sets the texts, submits the items and wires both buttons. Its data comes from the
 * fragment arguments "ItemTypesKey", "TypeKey" and "DeviceRecordKey".
 */
package com.garmin.android.apps.dive.ui.home.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.Callbacks
import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.ui.dialogs.AbstractDialogListenerFragment
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.DeviceOnboardingBinding
import fragment.binding.FragmentBindingObserver
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import norvefen.OnboardingButtonListener
import norvefen.OnboardingItemAdapter
import norvefen.OnboardingTextLambda

class NorveFenFragment : AbstractDialogListenerFragment() {
    private val viewBindingProperty = FragmentBindingObserver()
    /**
     * Built once by Callbacks with code 15; the same instance serves as recycler adapter, layout
     * manager source and receiver of submitList.
     */
    private val lazyAdapter = lazy(Callbacks(this, 15))

    /**
     * Ignores property and returns the DeviceOnboardingBinding stored in onCreateView, typed as
     * ViewBinding.
     */
    fun getBinding(property: KProperty<*>?): ViewBinding = viewBindingProperty.getBinding<DeviceOnboardingBinding>(null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                // The title-less, transparent window, which outside touches don't close, leaves
                // only the layout's own shape visible.
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            setCanceledOnTouchOutside(false)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // No parent is passed, so the root's layout_ attributes are dropped; onStart makes the
        // window fill the screen.
        val view = inflater.inflate(R.layout.fragment_device_onboarding, null, false)
        // Each required child view must be present before the binding is created
        var missingId = R.id.device_onboarding_connect_button
        val button = ViewBindings.findChildViewById<Button>(view, missingId)
        if (button != null) {
            missingId = R.id.device_onboarding_later_button
            val button1 = ViewBindings.findChildViewById<Button>(view, missingId)
            if (button1 != null) {
                missingId = R.id.device_onboarding_message
                val textView = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (textView != null) {
                    // Checks run connect button, later button, message, recycler, title; with the
                    // recycler missing, the exception names device_onboarding_recycler.
                    missingId = R.id.device_onboarding_recycler
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (recyclerView != null) {
                        missingId = R.id.device_onboarding_title
                        val textView1 = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (textView1 != null) {
                            val binding =
                                DeviceOnboardingBinding(view as ConstraintLayout, button, button1, textView, recyclerView, textView1)
                            return viewBindingProperty.bind(binding, this, null)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart, when the dialog window exists, so the dialog fills the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Without "ItemTypesKey" the recycler gets no adapter and the title and buttons are not
        // set. More than 3 items, for example 4, wrap onto several rows; otherwise they stay on one.
        arguments?.getParcelableArrayList<OnboardingItemType>("ItemTypesKey")?.toList()?.let { safeItems ->
            with((getBinding(null) as DeviceOnboardingBinding).recyclerView) {
                // The adapter is set before the layout manager, which the same adapter creates for
                // this context.
                adapter = lazyAdapter.value as OnboardingItemAdapter
                layoutManager = (lazyAdapter.value as OnboardingItemAdapter).createLayoutManager(requireContext())
                (layoutManager as? FlexboxLayoutManager)?.flexWrap = if (safeItems.size > 3) FlexWrap.WRAP else FlexWrap.NOWRAP
            }
            bindItems(safeItems)
        }
    }

    private fun bindItems(types: List<OnboardingItemType>) {
        // All three arguments must be present; a missing one returns before any text, item or
        // listener is set.
        val type = arguments?.getSerializable("TypeKey") ?: return

        val deviceRecord =
            arguments?.let {
                BundleCompat.getParcelable(it, "DeviceRecordKey", DeviceRecord::class.java)
            } ?: return

        val safeItemTypes: List<OnboardingItemType> = arguments?.getParcelableArrayList<OnboardingItemType>("ItemTypesKey")?.toList() ?: return

        // lifecycleScope cancels this work when the fragment's lifecycle is destroyed; it is
        // launched before the type check below.
        lifecycleScope.launch { OnboardingTextLambda(this@NorveFenFragment, type, deviceRecord).run() }

        // Only GCM and Intro get a title, the two types whose itemTypes list is non-empty; any
        // other DiveOnboardingType throws.
        when (type) {
            // GCM puts the device record's displayName into the title format.
            DiveOnboardingType.GCM -> {
                (getBinding(null) as DeviceOnboardingBinding).title.text =
                    requireContext().getString(
                        R.string.onboarding_migrate_title,
                        deviceRecord.displayName,
                    )
            }
            DiveOnboardingType.Intro -> {
                (getBinding(null) as DeviceOnboardingBinding).title.text =
                    requireContext().getString(
                        R.string.onboarding_title,
                    )
            }
            else -> throw IllegalStateException("This is not a valid type for this page")
        }

        val connectString =
            requireContext().getString(
                R.string.connect_app_name,
            )

        // Only Intro and GCM reach here, so else means GCM; both strings take the connect app name
        // as format argument.
        val primaryButtonText =
            when (type) {
                DiveOnboardingType.Intro -> R.string.onboarding_get_connected_button
                else -> R.string.migrate_connected_button
            }
        (getBinding(null) as DeviceOnboardingBinding).primaryButton.text =
            requireContext().getString(
                primaryButtonText,
                connectString,
            )

        (lazyAdapter.value as OnboardingItemAdapter).submitList(safeItemTypes)

        (getBinding(null) as DeviceOnboardingBinding).primaryButton.setOnClickListener(OnboardingButtonListener(type, this, deviceRecord, 0))

        (getBinding(null) as DeviceOnboardingBinding).secondaryButton.setOnClickListener(OnboardingButtonListener(type, this, deviceRecord, 1))
    }
}
