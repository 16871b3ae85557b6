/*
 * Shows one permission group's request page inside the permission flow and reports the outcome to
 * its parent fragment. The group travels in the fragment arguments from the secondary constructor
 * and is read back in onCreate. onAttach runs before onCreate and stores the parent as the
 * listener, so onCreate can ask the parent to advance at once when every permission in the group
 * is already granted. onViewCreated fills the title, text, icon and buttons from the group's
 * resources. onRequestPermissionsResult turns the grant results into a page move, a phone call
 * listener refresh or a blocked-group entry.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import com.garmin.android.apps.dive.R
import fragment.binding.FragmentBindingObserver
import databinding.FragmentIndividualPermissionRequestBinding
import app.devicesetup.IndividualPermissionClickListener
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import listeners.PermissionRequestListener
import app.dive.util3.AppLogger
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.util.permissions.PermissionGroup
import com.garmin.android.apps.dive.util.permissions.PermissionGroupStatus
import com.garmin.android.gncs.GNCSListenerService
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class IndividualPermissionRequestFragment() : Fragment() {

    /**
     * The binding property below is read through this observer by delegation, and onCreateView
     * hands the observer the inflated binding.
     */
    private val bindingObserver = FragmentBindingObserver()
    private val binding: FragmentIndividualPermissionRequestBinding by bindingObserver

    /**
     * Bundle key under which the secondary constructor stores the group and onCreate reads it
     * back.
     */
    private val extraGroupKey = "EXTRA_GROUP_KEY"
    lateinit var permissionGroup: PermissionGroup
    lateinit var permissionRequestListener: PermissionRequestListener

    /**
     * The framework recreates fragments through the no-argument constructor and restores their
     * arguments, so the group goes into arguments rather than straight into the field; onCreate
     * fills the field.
     */
    constructor(permissionGroup: PermissionGroup) : this() {
        arguments = Bundle().apply {
            putSerializable(extraGroupKey, permissionGroup)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument fails at once with IllegalArgumentException instead of leaving the
        // lateinit field unset.
        permissionGroup =
            arguments?.getParcelable(extraGroupKey) ?: throw IllegalArgumentException(
                "Arguments do not contain a value for $extraGroupKey"
            )

        // This is an opportunity for us to short-circuit and check if the permissions are already granted.
        // If so, we should skip this page and move to the next one.
        val context = requireContext()
        // all returns true for an empty permission list too, so a group with no permissions is
        // skipped just like a fully granted one.
        if (permissionGroup.permissionList.all { permission ->
                ContextCompat.checkSelfPermission(
                    context,
                    permission.permissionManifestName
                ) == PackageManager.PERMISSION_GRANTED
            }
        ) {
            AppLogger.debug2(
                TAG,
                "onCreate: Group ${permissionGroup.name} already granted"
            )
            // The listener is cast to the concrete parent because moveToNextPage is declared
            // there; a parent that is some other PermissionRequestListener makes the cast throw
            // ClassCastException.
            with(permissionRequestListener as PermissionRequestsParentFragment) {
                AppLogger.debug2("PermissionRequestsParentFragment", "permissionGranted: ")
                moveToNextPage()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing parent, or one that is not a PermissionRequestListener, stops the fragment
        // with an exception.
        permissionRequestListener = parentFragment as? PermissionRequestListener
            ?: throw IllegalAccessException("Parent fragment must implement PermissionRequestListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = FragmentIndividualPermissionRequestBinding.inflate(layoutInflater)
        return bindingObserver.bind(inflatedBinding, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each text and the icon are resource ids carried by the group, so one layout serves every
        // group; the description has the app name formatted into it.
        binding.toolbar.text = getString(permissionGroup.individualPageTitle)

        binding.descriptionText.text =
            getString(permissionGroup.individualPageDescription, DiveApp.getAppName())

        binding.iconImage.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                permissionGroup.individualPageIconResId
            )
        )

        binding.allowButton.text = getString(permissionGroup.individualPageAllowButtonText)
        // The two listeners differ only by the index passed: 0 for the allow button and 1 for the
        // deny button.
        binding.allowButton.setOnClickListener(IndividualPermissionClickListener(this, 0))
        binding.denyButton.setOnClickListener(IndividualPermissionClickListener(this, 1))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        AppLogger.debug2(
            TAG,
            "onRequestPermissionsResult: code=[$requestCode], grantResults=[${grantResults.toSet()}]"
        )
        // Only results for this group's request id are handled; any other code goes to the
        // superclass unchanged.
        if (requestCode == permissionGroup.requestId) {
            when (CommonUtils.verifyPermissionResults(grantResults)) {
                // Full and partial grants both advance the flow; phone and call log grants also
                // refresh the phone call listener first.
                PermissionGroupStatus.ALLOWED, PermissionGroupStatus.PARTIALLY_ALLOWED -> {
                    when (permissionGroup) {
                        PermissionGroup.PHONE, PermissionGroup.CALL_LOG -> GNCSListenerService.refreshPhoneCallListener()
                        PermissionGroup.CALENDAR, PermissionGroup.SMS -> {}
                    }
                    with(permissionRequestListener as PermissionRequestsParentFragment) {
                        AppLogger.debug2("PermissionRequestsParentFragment", "permissionGranted: ")
                        moveToNextPage()
                    }
                }
                PermissionGroupStatus.DENIED -> with(permissionRequestListener as PermissionRequestsParentFragment) {
                    AppLogger.debug2("PermissionRequestsParentFragment", "permissionDenied")
                    moveToNextPage()
                }
                // The page does not advance here. moveToNextPage runs only when the dialog button
                // is pressed, and the contains check keeps each group in blockedGroups at most
                // once.
                PermissionGroupStatus.DENIED_DONT_ASK_AGAIN -> {
                    with(permissionRequestListener as PermissionRequestsParentFragment) {
                        AppLogger.debug2("PermissionRequestsParentFragment", "permissionDeniedDoNotAsk")
                        // Remember the group so it is listed on the manage permissions page
                        if (!blockedGroups.contains(permissionGroup)) {
                            blockedGroups.add(permissionGroup)
                        }
                        ButtonDialog(requireContext()).apply {
                            messageText = getString(R.string.permission_blocked_message)
                            setFirstButton(text = getString(R.string.permission_blocked_button), onClick = { moveToNextPage() })
                        }.show()
                    }

                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private const val TAG = "IndividualPermissionRequestFragment"
    }
}
