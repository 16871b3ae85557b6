/*
 * Shows the devices found during setup as a list below a fixed image and title. Devices arrive
 * from the step arguments in onViewCreated and from later scan results in handleScanResult. Both
 * paths go through addFoundDevices, which drops ids it already holds, appends the rest to
 * foundDevices and republishes the whole list as wizard step data. After each merge,
 * buildListItems rebuilds every row and the result is resubmitted to deviceAdapter. The binding
 * stored in onCreateView must exist before onViewCreated reads it back.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DeviceImageModel
import com.garmin.android.apps.dive.ui.common.ScannedDeviceModel
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import databinding.DevicesFoundBinding
import app.header.SectionHeaderDelegate
import app.header.SectionHeaderItem
import app.ui.adapters2.BindingFactory
import app.devicescan.prereq.PrereqResolveState
import app.alert.SpacerModel

class MultipleDevicesFoundFragment : BaseDeviceScanFragment() {

    private val bindingDelegate = FragmentBindingObserver()
    /**
     * Kept in step with foundDeviceIds: the same order, one id per device, and both lists are only
     * ever appended to.
     */
    private val foundDevices = ArrayList<DisplayedDevice>()
    private val foundDeviceIds = ArrayList<Long>()

    /** The row delegates of [deviceAdapter]: scanned devices, spacers, the device photo and the title. */
    val pairingAdapter by lazy(MultipleDevicesFoundViewHolderFactoryProvider(this))
    val sizeCache = BindingFactory(8)
    val itemCache = BindingFactory(5)
    val labelCache = SectionHeaderDelegate()

    private val deviceAdapter by lazy(MultipleDevicesFoundAdapterProvider(this))

    /**
     * Only DevicesFound carries devices. Every other result leaves the list untouched.
     */
    override fun handleScanResult(scanResult: ScanDevicesState) {
        val newDevices = when (scanResult) {
            is DevicesFound -> scanResult.devices
            NoDevices -> null
        } ?: return

        addFoundDevices(newDevices)
        // The full row list, header rows included, is rebuilt and resubmitted, not just the new
        // rows.
        deviceAdapter.submitList(buildListItems(), null)
    }

    fun addFoundDevices(devices: List<DisplayedDevice>) {
        // Skip devices that are already shown.
        val distinctDevices = devices.filter { it.deviceDTO.deviceId !in foundDeviceIds }
        foundDeviceIds.addAll(distinctDevices.map { it.deviceDTO.deviceId })
        foundDevices.addAll(distinctDevices)
        // This runs even when no device passed the filter, so the step data is set again to the
        // same accumulated list.
        applyStepData(
            mapOf(
                "discoveredDevice" to foundDevices
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.devices_found, null,
            false
        )
        val layout = view as ConstraintLayout
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names the first missing view. For example, if only the button is absent,
        // it names multiple_devices_found_missing_button.
        var id = R.id.multiple_devices_found_list
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.multiple_devices_found_missing_button
            val button = ViewBindings.findChildViewById<Button>(view, id)
            if (button != null) {
                id = R.id.multiple_devices_found_toolbar
                val toolbar = ViewBindings.findChildViewById<PairingToolbar>(view, id)
                if (toolbar != null) {
                    val binding = DevicesFoundBinding(layout, recyclerView, button, toolbar)
                    // The binding is stored in bindingDelegate, and onViewCreated reads it back
                    // with getBinding.
                    return bindingDelegate.bind(binding, this, null)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = bindingDelegate.getBinding<DevicesFoundBinding>(null)

        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        binding.button.setOnClickListener(MultipleDevicesClickListener(this, 1))

        // The adapter is attached before the first submit, so the header rows show even before any
        // device is known.
        deviceAdapter.attach(binding.recyclerView)
        deviceAdapter.submitList(buildListItems(), null)

        // These are the devices handed over by MultipleDevicesFoundStep under this key; they are
        // merged and the list is resubmitted.
        val existingDevices =
            arguments?.getParcelableArrayList<DisplayedDevice>("mExistingDevicesKey")
        if (existingDevices != null) {
            addFoundDevices(existingDevices)
            deviceAdapter.submitList(buildListItems(), null)
        }
    }

    /**
     * Rows come in a fixed order: image, spacer, title, spacer, then one ScannedDeviceModel per
     * found device, so device rows start at index 4. requireContext throws if the fragment is not
     * attached.
     */
    fun buildListItems(): ArrayList<Any> {
        return ArrayList<Any>().apply {
            add(DeviceImageModel())
            val imageToTitleSpacing = resources.getDimensionPixelSize(R.dimen.spacing_8x)
            add(
                SpacerModel(
                    imageToTitleSpacing,
                    "ImageToTextSpacing"
                )
            )
            val title = requireContext().getString(R.string.dvp_multiple_devices_found_title)
            val titleItem = SectionHeaderItem(title, title)
            titleItem.styler = { textView -> ComponentActionLambda(14)(textView) }
            add(titleItem)
            val titleToAdapterSpacing = resources.getDimensionPixelSize(R.dimen.spacing_8x)
            add(
                SpacerModel(
                    titleToAdapterSpacing,
                    "TextToAdapterSpacing"
                )
            )
            addAll(foundDevices.map { ScannedDeviceModel(it) })
        }
    }

    /**
     * Any prerequisite state, whatever its value, returns to the previous step.
     */
    override fun onResolveState(status: PrereqResolveState) {
        navigateBack()
    }
}
