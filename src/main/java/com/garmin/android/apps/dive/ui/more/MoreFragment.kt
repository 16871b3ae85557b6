/*
 * Builds the "More" menu screen: onCreateView resolves every row view by id into a
 * MoreFragmentBinding stored in bindingHelper, and onViewCreated then sets each row's title,
 * visibility and click handler. The broadcast receiver is registered when the view is created and
 * unregistered when it is destroyed. On each resume the fragment re-observes the connected TSB
 * state and decides whether the notifications row shows, based on connected devices' event-sharing
 * support or the loaded profile. Permission results with this fragment's request code either open
 * the TSB screen or show an error dialog.
 */
package com.garmin.android.apps.dive.ui.more

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.devicebroadcast.DeviceBroadcastRegistry
import callbacks.BindingCallback
import app.smart.handlers.EventSharingHandler
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.android.apps.dive.util.permissions.PermissionGroupStatus
import com.garmin.proto.generated.GDIEventSharingProto
import config2.ServerEnvironment
import app.device.GdiClient
import app.dive.util.CommonUtils
import dialogs.DialogFactory
import fragment.binding.FragmentBindingObserver
import livedata.observeData
import app.more.MoreClickListener
import app.more.MoreMenuAction2
import app.more.MoreMenuAction
import app.clicks.ObserverRouter
import app.dive.lambdas.AppBroadcastReceiver
import app.tsb.TsbConnectionManager
import app.tsb.TsbNavigator
import app.lifecycle3.UnitConversions
import app.dive.util3.LocationUtil
import app.dive.util3.SsoUtil
import app.binding.MoreFragmentBinding
import views.ViewVisibility

class MoreFragment : Fragment(), BackNavigableFragment {
    val bindingHelper = FragmentBindingObserver()
    /**
     * Reads the binding through bindingHelper, so it is only usable after onCreateView has handed
     * the binding to bindingHelper.bind.
     */
    private val binding get() = getViewBinding(null) as MoreFragmentBinding
    /**
     * asLiveData collects the connected TSB flow only while the LiveData has an active observer.
     */
    val tsbLiveData = TsbConnectionManager.connectedTsbState.asLiveData()
    val profileViewModel: ProfileViewModel by lazy {
        ProfileViewModel()
    }
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so each created view pairs
     * one registration with one unregistration.
     */
    val lifecycleObserver = AppBroadcastReceiver(this, 13)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.more_fragment, null, false)
        // Each lookup first stores its id, so a missing view is reported by that id
        var missingId = R.id.more_title
        // The labelled do-while(false) runs once: any lookup that finds nothing breaks to the
        // throw below, while a complete set returns from inside the block.
        bind@ do {
            // The title view must exist, but it is not passed to the binding.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.more_about_row
            val aboutRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_hidden_row
            val hiddenRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_dive_readiness_row
            val diveReadinessRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_notifications_row
            val notificationsRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_alerts_row
            val alertsRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_units_row
            val unitsRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_sensors_row
            val sensorsRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_china_row
            val chinaRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: break@bind
            missingId = R.id.more_sharing_row
            val sharingRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_account_row
            val accountRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_tsb_row
            val tsbRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_version_row
            val versionRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, missingId) ?: break@bind
            missingId = R.id.more_profile_row
            val profileRow = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, missingId) ?: break@bind
            missingId = R.id.more_fenve_tix_row
            val fenveTixRow = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, missingId) ?: break@bind
            missingId = R.id.more_devices_row
            val devicesRow = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, missingId) ?: break@bind
            // Arguments must follow the binding constructor's order; the cast fails with
            // ClassCastException if the layout root is not a LinearLayout.
            val moreBinding = MoreFragmentBinding(
                view as LinearLayout, aboutRow, hiddenRow, diveReadinessRow, notificationsRow, alertsRow,
                unitsRow, sensorsRow, chinaRow, scrollView, sharingRow, accountRow, tsbRow, versionRow,
                profileRow, fenveTixRow, devicesRow
            )
            // The helper keeps this binding, which getViewBinding and scrollToTop read back later.
            return bindingHelper.bind(moreBinding, this, null)
        } while (false)
        // Reached only through a break, for example naming more_units_row if that row is absent
        // from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DeviceBroadcastRegistry.unregisterReceiver2(lifecycleObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // The TSB row title is filled with "Descent S1", and its icon is sized to 20 dp converted
        // to pixels and tinted with the onSurface color.
        with(binding.tsbRow) {
            val tsb = ContextCompat.getDrawable(context, R.drawable.ic_tsb)
            val color = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.onSurface))
            val title = getString(R.string.s1_desc, "Descent S1")
            setConfig(RowConfig(title, icon = tsb, iconSize = UnitConversions.dpToPx(20, requireContext()), iconTintList = color))
            ViewVisibility.setClickAction(binding.tsbRow, MoreMenuAction2(this@MoreFragment, context, 1))
        }

        DeviceBroadcastRegistry.registerReceiver2(lifecycleObserver)

        // Profile data for the signed-in account arrives through profileFlow, which is collected
        // at the end of this method.
        profileViewModel.loadActivity(SsoUtil.getAccountId())

        // One MoreClickListener class serves five rows, told apart by code: hidden 0, account 1,
        // FenveTix 2, profile 3, devices 4.
        binding.fenveTixRow.setOnClickListener(MoreClickListener(this, 2))
        binding.profileRow.setOnClickListener(MoreClickListener(this, 3))
        binding.devicesRow.setOnClickListener(MoreClickListener(this, 4))

        // MoreMenuAction2 codes are units 0, TSB 1 and dive readiness 2, while MoreMenuAction
        // below uses alerts 1, sharing 2, sensors 3 and about 4.
        ViewVisibility.setClickAction(binding.unitsRow, MoreMenuAction2(this, context, 0))

        // Only the click handler is set here; whether this row is visible is decided by
        // updateDiveReadinessToggle on each resume.
        binding.notificationsRow.setOnClickListener(DeviceClickListener(23, this, context))
        ViewVisibility.setClickAction(binding.alertsRow, MoreMenuAction(this, 1))
        ViewVisibility.setClickAction(binding.sharingRow, MoreMenuAction(this, 2))
        ViewVisibility.setClickAction(binding.sensorsRow, MoreMenuAction(this, 3))
        ViewVisibility.setClickAction(binding.aboutRow, MoreMenuAction(this, 4))

        // Checked once per view creation, so a change in verification shows only after the view is
        // recreated.
        ViewVisibility.setVisible(binding.diveReadinessRow, SsoUtil.isAccountVerified())
        ViewVisibility.setClickAction(binding.diveReadinessRow, MoreMenuAction2(this, context, 2))

        binding.versionRow.setupConfig(ItemConfig(getString(R.string.app_version), "3.1.1"))

        // The China row shows only when the service configuration is ServerEnvironment.CHINA and
        // is GONE otherwise.
        binding.chinaRow.visibility = if (SsoUtil.getServiceConfig() == ServerEnvironment.CHINA) View.VISIBLE else View.GONE

        // This row starts GONE, yet it still receives an empty title and the code-0 listener.
        binding.hiddenRow.visibility = View.GONE
        requireContext()
        binding.hiddenRow.setupConfig(ItemConfig(""))
        binding.hiddenRow.setOnClickListener(MoreClickListener(this, 0))

        // The account row's subtitle is the SSO display name.
        binding.accountRow.setupConfig(ItemConfig(getString(R.string.account_name), SsoUtil.getDisplayName()))
        binding.accountRow.setOnClickListener(MoreClickListener(this, 1))

        // ExploreFlowCollector2 with code 15 receives profileFlow values, and
        // CommonUtils.launchInViewLifecycle ties that collection to this fragment's view.
        CommonUtils.launchInViewLifecycle(this, profileViewModel.profileFlow, ExploreFlowCollector2(this, 15))
    }

    override fun onResume() {
        super.onResume()
        updateDiveReadinessToggle()
        // A new ObserverRouter is created on every resume, so clearing the old observers first
        // stops each change from being delivered once per earlier resume.
        tsbLiveData.removeObservers(viewLifecycleOwner)
        observeData(tsbLiveData, viewLifecycleOwner, ObserverRouter(this, 29))
    }

    /**
     * The notifications row shows if any connected device's EventSharingHandler supports
     * DIVE_READINESS_CHANGE, or if the profile reports hasDiveReadiness. For example, with no
     * connected devices and no profile value yet, the row is hidden.
     */
    fun updateDiveReadinessToggle() {
        var eventSharingHandler: EventSharingHandler? = null

        // forEach is inline, so return@loop leaves the whole run block at the first matching
        // device and skips the remaining profiles.
        run loop@ {
            GdiClient.getInstance().connectionManager.deviceStore.getConnectedProfiles().forEach { profileId ->
                GdiClient.getInstance().getCapability(profileId.macAddress, EventSharingHandler::class.java)?.let {
                    if (it.supportedAlerts.contains(GDIEventSharingProto.AlertType.DIVE_READINESS_CHANGE)) {
                        eventSharingHandler = it
                        return@loop
                    }
                }
            }
        }

        // A profile value that is still null counts as having no dive readiness.
        if (eventSharingHandler == null && !(profileViewModel.profileFlow.value?.hasDiveReadiness ?: false)) {
            ViewVisibility.setVisible(binding.notificationsRow, false)
        } else {
            ViewVisibility.setVisible(binding.notificationsRow, true)
        }
    }

    /** Called for each loaded profile: the notifications row depends on it. */
    fun refresh() {
        updateDiveReadinessToggle()
    }

    /**
     * The callback goes to bindingHelper unchanged, and the result is cast to MoreFragmentBinding.
     */
    fun getViewBinding(callback: BindingCallback?): ViewBinding {
        return bindingHelper.getBinding(callback) as MoreFragmentBinding
    }

    /**
     * The safe calls make this a no-op when no binding is held, for example before the view
     * exists.
     */
    override fun scrollToTop() {
        (bindingHelper.binding as MoreFragmentBinding?)?.scrollView?.smoothScrollTo(0, 0)
    }

    fun onRefreshRequested() {
        // Do nothing
    }

    /**
     * These are the coarse and fine location permissions that a request under
     * permissionRequestCode asks for.
     */
    val requiredPermissions: List<AndroidPermission> = listOf(
        AndroidPermission.CoarseLocation,
        AndroidPermission.FineLocation,
    )

    /**
     * onRequestPermissionsResult compares against this value of 200, and other codes go to the
     * superclass.
     */
    val permissionRequestCode: Int by lazy {
        200
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            // If the fragment is detached, context is null and the result is dropped.
            val context = context ?: return
            // ALLOWED and PARTIALLY_ALLOWED are handled the same way, and DENIED does nothing.
            when (CommonUtils.verifyPermissionResults(grantResults)) {
                PermissionGroupStatus.ALLOWED, PermissionGroupStatus.PARTIALLY_ALLOWED -> {
                    // The TSB activity starts only when a connected TSB state is present; with a
                    // null value nothing opens.
                    TsbConnectionManager.connectedTsbState.value?.let { tsb ->
                        startActivity(TsbNavigator.createTsbIntent(context, tsb, false))
                    }
                }
                PermissionGroupStatus.DENIED_DONT_ASK_AGAIN -> {
                    // The error dialog is shown only for a permanent denial, since the system will
                    // not ask again.
                    DialogFactory.showErrorDialog(requireActivity(), LocationUtil.getDescentS1Name(context), LocationUtil.getS1Name(context), null)
                }
                PermissionGroupStatus.DENIED -> {
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun onTabReselected() {
    }

    /**
     * Always false, so this screen never reports itself as collapsible.
     */
    val isCollapsible: Boolean
        get() = false
}
