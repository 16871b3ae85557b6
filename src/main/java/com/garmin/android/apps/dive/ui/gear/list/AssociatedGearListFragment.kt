/*
 * Shows the gear linked to one dive. onCreate takes a DiveDetail out of DeepCopyCache, passes its
 * gear to a child GearListFragment as arguments, and keeps the detail for later add-gear requests.
 * The view holds two Compose areas, an add-gear button and an empty state, and an observer on the
 * shared GearListViewModel writes into bottomButtonVisibility whether the associated gear list is
 * null or empty. Tapping add builds a select-gear intent that must first pass the GDPR-delete
 * check, and tapping a gear item opens its detail screen; both screens report back through the two
 * result launchers.
 */
package com.garmin.android.apps.dive.ui.gear.list

import app.binding.AssociatedGearBinding
import app.dive.util3.DeepCopyCache
import app.gdpr.GdprDeleteUtil
import app.gear.list.AssociatedGearResultCallback
import app.gear.list.GearListListener
import app.helpers.PairingHelper
import app.auth4.LiveDataObserver
import app.ui.emptystate.EmptyStateWithIcon
import fragment.binding.FragmentBindingObserver
import icons.DiveIcons
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel

/**
 * A [Fragment] listing the gear associated with a dive and letting the user add more.
 */
class AssociatedGearListFragment : Fragment(), GearListListener {

    /**
     * Scoped to the host activity, so other fragments of that activity share it; its
     * associatedGears LiveData drives bottomButtonVisibility.
     */
    internal val gearListViewModel by activityViewModels<GearListViewModel>()
    /**
     * Also activity-scoped; while its summaryFlow holds true, the add-gear button is not drawn.
     */
    private val diveDataViewModel by activityViewModels<DiveDataViewModel>()
    private val bindingDelegate = FragmentBindingObserver()
    /**
     * Reads through bindingDelegate, which onCreateView fills through bind, so binding is used
     * only from onViewCreated onward.
     */
    private val binding: AssociatedGearBinding by bindingDelegate
    private lateinit var mEditGearResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var mSelectGearResultLauncher: ActivityResultLauncher<Intent>
    internal val bottomButtonVisibility = kotlinx.coroutines.flow.MutableStateFlow(true)

    /**
     * Set only in onCreate, and only when the cache yields a DiveDetail; reads check hasDetail
     * first so a missing detail never throws UninitializedPropertyAccessException.
     */
    internal lateinit var mDetail: DiveDetail
    internal val hasDetail: Boolean get() = ::mDetail.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both launchers are registered before the early return below, so they exist even when no
        // dive detail is found.
        // A selection replaces the dive's gear with the selected list; a result from the detail
        // screen inserts, updates or removes that gear. Cancelled results change nothing.
        mSelectGearResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            AssociatedGearResultCallback(this, 0).onActivityResult(result)
        }

        mEditGearResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            AssociatedGearResultCallback(this, 1).onActivityResult(result)
        }
        // A value that is not a DiveDetail, including null, counts as missing, and the fragment
        // then adds no child list.
        val detailKey = DeepCopyCache.take("associatedGearDetailKey")
        val detail  = detailKey as? DiveDetail
        if(detail == null)
            return

        this.mDetail = detail

        val associatedGearListFragment = GearListFragment()
        val arguments = Bundle()
        // The child list learns it is the Associated tab from the ordinal; when diveGears is null,
        // the array argument is null.
        arguments.putInt("TypeKey", GearTabType.Associated.ordinal)
        arguments.putParcelableArray("AssociatedGearKey", detail.diveGears?.toTypedArray())
        associatedGearListFragment.arguments = arguments

        // This is committed in onCreate, before the view exists, so the child attaches into
        // R.id.gear_list_fragment once the layout has been inflated.
        childFragmentManager.beginTransaction()
            .replace(R.id.gear_list_fragment, associatedGearListFragment)
            .commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingDelegate.bind(AssociatedGearBinding.inflate(inflater), this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bottomButtonView always gets true here, so the button always shows the add-to-dive
        // label.
        binding.button.setContent { bottomButtonView(true) }
        binding.emptyView.setContent { emptyStateView() }
        // viewLifecycleOwner ends the observer together with the view, not the fragment. For
        // example, an empty list sets true and a list of two items sets false.
        LiveDataObserver.observeFresh(gearListViewModel.associatedGears, viewLifecycleOwner) { gear ->
            bottomButtonVisibility.value = gear.isNullOrEmpty()
        }
    }

    @Composable
    internal fun bottomButtonView(isDiveLinked: Boolean) {
        // collectAsState recomposes this whenever summaryFlow changes, so the button appears and
        // disappears with it.
        if (!diveDataViewModel.summaryFlow.collectAsState().value) {
            // true selects gear_add_to_dive_button and false selects dive_add_gear_button.
            val addGearButtonText: String = stringResource(if (isDiveLinked) R.string.gear_add_to_dive_button else R.string.dive_add_gear_button)
            PrimaryButton(
                text = addGearButtonText,
                onClick = this::onAddGear,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Large
            )
        }
    }

    @Composable
    internal fun emptyStateView() {
        val modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()

        EmptyStateWithIcon(
            contentIcon = DiveIcons.gear(),
            title_static = stringResource(R.string.dive_associated_gear_empty_state_title),
            message = stringResource(R.string.gear_empty_state_message_generic),
            modifier = modifier
        )
    }

    override fun onAddGear(){
        // Returns quietly when onCreate found no detail; otherwise the dive's current diveGears
        // and the detail itself go into the intent.
        if (!hasDetail) return
        val intent: BlockedByGDPRDeleteIntent<SelectGearActivity> = PairingHelper.selectGearIntent(requireContext(), mDetail.diveGears, mDetail)
        // Nothing is launched when no intent comes back
        val launchIntent = GdprDeleteUtil.resolveBlockedIntent(requireContext(), intent) ?: return
        mSelectGearResultLauncher.launch(launchIntent)
    }

    /**
     * Opens the detail screen for the tapped gear, marked as linked to a dive; its result comes
     * back through mEditGearResultLauncher.
     */
    override fun onGearSelected(summary: GearSummary) {
        val intent = Intent(requireContext(), GearDetailActivity::class.java)
        intent.putExtra("GearSummaryKey", summary)
        intent.putExtra("IsDiveLinkedKey", true)
        mEditGearResultLauncher.launch(intent)
    }

    /**
     * This screen ignores device events.
     */
    override fun onDeviceSelected(diveDevice: DiveDeviceInfo) {
        // noop
    }

    override fun onDeviceRemoved(diveDevice: DiveDeviceInfo) {
        // noop
    }
}
