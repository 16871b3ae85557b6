/*
 * Drives the permission setup flow as a sequence of child pages inside one frame, one page per
 * permission group that is still denied. The required groups come from the paired device record in
 * the host activity's intent when the fragment attaches, and onViewCreated narrows them to the
 * denied ones. Each IndividualPermissionRequestFragment calls moveToNextPage once its group is
 * settled, which advances currentPageIndex and swaps in the next page. After the last group the
 * flow either shows ManagePermissionsFragment for groups denied with don't-ask-again, or finishes
 * the activity with RESULT_OK. blockedGroups collects those groups across pages and is handed to
 * the manage page as the same list instance.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import fragment.binding.FragmentBindingObserver
import app.binding.FrameBinding
import app.devicesetup.SetupPermissionsListener
import listeners.ManagePermissionsListener
import listeners.PermissionRequestListener
import app.dive.util3.AppLogger
import app.dive.util.CommonUtils
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.util.permissions.PermissionGroup
import java.util.ArrayList
import kotlin.math.max

class PermissionRequestsParentFragment :
    Fragment(),
    PermissionRequestListener,
    ManagePermissionsListener {

    private val bindingObserver = FragmentBindingObserver()
    private val binding: FrameBinding by bindingObserver
    private val tag = TAG

    private lateinit var permissionGroupList: List<PermissionGroup>
    /**
     * Index into permissionGroupList of the page on screen; after moveToNextPage it may equal the
     * list size, which marks the end of the flow.
     */
    var currentPageIndex: Int = 0
    lateinit var setupPermissionsListener: SetupPermissionsListener
    /**
     * Filled by the child pages, each group at most once, and read when the last page is passed.
     */
    val blockedGroups = ArrayList<PermissionGroup>()

    /**
     * Evaluated on first use in onAttach; a missing intent or extra gives null, which is passed on
     * as is.
     */
    private val deviceRecordLazy = lazy { requireActivity().intent?.getParcelableExtra<DeviceRecord>("pairedDeviceKey") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupPermissionsListener =
            context as? SetupPermissionsListener ?: throw IllegalAccessException(
                "$tag: Activity must implement SetupPermissionsListener"
            )
        // Runs on each attach, so the full required list is rebuilt before onViewCreated narrows
        // it again.
        permissionGroupList = CommonHelpers.getRequiredPermissions(deviceRecordLazy.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frameBinding = FrameBinding.inflate(layoutInflater)
        return bindingObserver.bind(frameBinding, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.pairing, null)

        // Narrows the list to the groups still denied, so no page is shown for a group that is
        // already granted.
        val deniedGroups = CommonUtils.getDeniedPermissions(view.context, permissionGroupList)
        AppLogger.debug2(TAG, "onViewCreated: Now we have ${deniedGroups.size} denied permissions")
        permissionGroupList = deniedGroups
        AppLogger.debug2(TAG, "onViewCreated: indexOfCurrentPage=[$currentPageIndex]")
        // keep the index within the bounds of the remaining denied groups
        if (currentPageIndex >= permissionGroupList.size) {
            AppLogger.debug2(
                TAG,
                "onViewCreated: resetting index to groupSize-1: ${permissionGroupList.size - 1}"
            )
            // With index 3 and two denied groups the index becomes 1; with no denied groups it
            // becomes -1, which the max below raises to 0.
            currentPageIndex = permissionGroupList.size - 1
        }
        currentPageIndex = max(currentPageIndex, 0)
        AppLogger.debug2(
            TAG,
            "onViewCreated: permissionGroupList=[${permissionGroupList.toList()}]"
        )

        // Only a fresh start builds the first page; when state is restored, the child fragment
        // manager restores its own pages.
        if (savedInstanceState == null) {
            // add our first page, or the manage permissions fragment if there's no pages
            // we need to detect if we have outstanding permissions or not, to determine which page the user sees

            // pop off the back stack before navigating further
            for (i in 0 until childFragmentManager.backStackEntryCount) {
                AppLogger.debug2(TAG, "popping back stack ")
                // The range is fixed before the first pop, so every entry present at the start is
                // removed, each one synchronously.
                childFragmentManager.popBackStackImmediate()
            }
            // Restart from the first denied group, whatever the clamping above left.
            currentPageIndex = 0
            val firstPage = permissionGroupList.let { groups ->
                if (groups.isEmpty()) {
                    // An empty list makes the manage page show its completion state.
                    ManagePermissionsFragment(ArrayList(groups))
                } else {
                    IndividualPermissionRequestFragment(getCurrentPermissionGroup())
                }
            }
            AppLogger.debug2(
                TAG,
                "onViewCreated: savedInstanceState is null, starting first page")

            // commitNow places the first page synchronously and adds no back stack entry for it.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.flow_fragment_frame,
                    firstPage,
                    null
                )
                .commitNow()
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list; callers in this class call it only when
     * currentPageIndex is within the list.
     */
    fun getCurrentPermissionGroup() = permissionGroupList[currentPageIndex]

    fun moveToNextPage() {
        // With three denied groups, leaving page 2 makes the index 3, which ends the flow.
        currentPageIndex++
        if (currentPageIndex >= permissionGroupList.size) {
            if (blockedGroups.isNotEmpty()) {
                AppLogger.debug2(
                    TAG,
                    "moveToNextPage: " +
                            "all permissions checked but got ${blockedGroups.size} blocked groups")
                // Blocked groups go to the manage page; its back stack entry lets back return to
                // the last request page.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.flow_fragment_frame,
                        ManagePermissionsFragment(blockedGroups),
                        null
                    )
                    .addToBackStack(null)
                    .commit()
            } else {
                AppLogger.debug2(
                    TAG,
                    "moveToNextPage: all permissions checked and no blocked groups, completing")
                // Relies on the host activity stored in onAttach being a
                // DevicePermissionsActivity; any other activity makes the cast throw.
                val activity = setupPermissionsListener as DevicePermissionsActivity
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        } else {
            val nextPage = IndividualPermissionRequestFragment(getCurrentPermissionGroup())
            AppLogger.debug2(
                TAG,
                "moveToNextPage: more permissions to check, starting with currPage ${getCurrentPermissionGroup()}"
            )
            // The group name serves as both the fragment tag and the back stack entry name.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.flow_fragment_frame,
                    nextPage,
                    getCurrentPermissionGroup().name
                )
                .addToBackStack(getCurrentPermissionGroup().name)
                .commit()
        }
    }

    companion object {
        private const val TAG = "PermissionRequestsParentFragment"
    }
}
