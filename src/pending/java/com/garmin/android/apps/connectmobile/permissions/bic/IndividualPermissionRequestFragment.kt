/*
 * Shows one permission group's explanation page, asks for that group's runtime permissions and
 * reports the result to the parent fragment. onAttach captures the parent as a
 * PermissionRequestListener before onCreate runs. onCreate reads the group from the arguments and
 * may call the listener right away if every permission is already granted. onViewCreated fills the
 * page from the group's resource ids, and the primary button starts the request.
 * onRequestPermissionsResult turns the grant array for the group's requestId into a
 * PermissionGroupStatus and chooses the matching listener callback.
 */
package com.garmin.android.apps.connectmobile.permissions.bic

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garmin.android.apps.connectmobile.util.permissions.PermissionGroup
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.util.permissions.PermissionGroupStatus
import com.garmin.reusablecomponents.ViewBindingHolderImpl
import lib.mobile.binding.ViewBindingHolder
import lib.mobile.core.app.common.databinding.FragmentIndividualPermissionRequestBinding
import app.dive.util3.AppLogger as Logger
import lib.mobile.core.app.common.util.permissions.PermissionRequestTracker
import lib.mobile.core.app.ui.permissions.request.PermissionRequestListener

internal class IndividualPermissionRequestFragment : Fragment(),
    ViewBindingHolder<FragmentIndividualPermissionRequestBinding> {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Both ViewBindingHolder members delegate here, so requireBinding works only after
     * onCreateView has passed a binding to initBinding.
     */
    private val bindingHolder = ViewBindingHolderImpl<FragmentIndividualPermissionRequestBinding>()

    override fun requireBinding(
        onBound: ((FragmentIndividualPermissionRequestBinding) -> Unit)?
    ): FragmentIndividualPermissionRequestBinding =
        bindingHolder.requireBinding(onBound)

    override fun initBinding(
        binding: FragmentIndividualPermissionRequestBinding,
        fragment: Fragment,
        onBound: ((FragmentIndividualPermissionRequestBinding) -> Unit)?
    ): View =
        bindingHolder.initBinding(binding, fragment, onBound)

    /**
     * Arguments key under which the caller must put the Parcelable PermissionGroup. If it is
     * absent, requireNotNull in onCreate throws IllegalArgumentException with the message below.
     */
    private val extraGroupKey = "EXTRA_GROUP_KEY"

    private lateinit var permissionGroup: PermissionGroup
    private lateinit var permissionRequestListener: PermissionRequestListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = parentFragment
        // The parent fragment must implement the listener, not the activity, so this fragment has
        // to be added as a child fragment. Otherwise attaching throws.
        permissionRequestListener = fragment as? PermissionRequestListener
            ?: throw IllegalAccessException("Parent fragment must implement PermissionRequestListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionGroup = requireNotNull(arguments?.getParcelable<PermissionGroup>(extraGroupKey)) {
            "Arguments do not contain a value for $extraGroupKey"
        }

        // check if we need to proceed to next group
        val context = requireContext()
        // all returns true for an empty permissionList, so a group with no permissions counts as
        // already granted and is skipped.
        val allGranted = permissionGroup.permissionList.all {
            ContextCompat.checkSelfPermission(context, it.permission) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            Logger.debug(IndividualPermissionRequestFragment::class.java.simpleName,
                "onCreate: Group ${permissionGroup.name} already granted")
            // This runs in onCreate, before any view exists. The fragment still goes on to create
            // its view, and the parent decides what is shown next.
            permissionRequestListener.onProceedToNextGroup()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container. initBinding stores the binding in bindingHolder, which
        // is why the requireBinding calls in onViewCreated succeed.
        val binding = FragmentIndividualPermissionRequestBinding.inflate(layoutInflater)
        return initBinding(binding, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Logger.debug(IndividualPermissionRequestFragment::class.java.simpleName,
            "onRequestPermissionsResult: code=[$requestCode], grantResults=[${grantResults.toSet()}]")
        // Only results carrying this group's requestId, the code sent by the primary button, are
        // handled here. Other codes go to super.
        if (requestCode == permissionGroup.requestId) {
            // An empty grantResults array is treated as DENIED rather than as a grant.
            val status = if (grantResults.isNotEmpty()) {
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    PermissionGroupStatus.ALLOWED
                } else if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    PermissionGroupStatus.PARTIALLY_ALLOWED
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    Logger.debug("PermissionUtil",
                        "verifyResults: time taken=[${currentTimeMillis - PermissionRequestTracker.requestTimeMillis}], threshold=[350]")
                    val requestTimeMillis = PermissionRequestTracker.requestTimeMillis
                    // A denial arriving within the threshold after the request counts as "don't ask again"
                    if (requestTimeMillis != -1L && currentTimeMillis - requestTimeMillis < 350L) {
                        PermissionGroupStatus.DENIED_DONT_ASK_AGAIN
                    } else {
                        PermissionGroupStatus.DENIED
                    }
                }
            } else {
                PermissionGroupStatus.DENIED
            }
            when (status) {
                PermissionGroupStatus.PARTIALLY_ALLOWED, PermissionGroupStatus.ALLOWED ->
                    permissionRequestListener.onProceedToNextGroup()
                PermissionGroupStatus.DENIED ->
                    permissionRequestListener.onPermissionDenied(permissionGroup)
                PermissionGroupStatus.DENIED_DONT_ASK_AGAIN ->
                    permissionRequestListener.onPermissionPermanentlyDenied()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().permissionRequestHeaderTextView.text = getString(permissionGroup.individualPageTitle)
        // The description string is formatted with the app name as its single argument.
        requireBinding().permissionRequestBodyTextView.text =
            getString(permissionGroup.individualPageDescription, DiveApp.appName())
        requireBinding().permissionRequestImage.setImageDrawable(
            ContextCompat.getDrawable(view.context, permissionGroup.individualPageIconResId))
        requireBinding().permissionRequestPrimaryButton.text = getString(permissionGroup.individualPageAllowButtonText)
        requireBinding().permissionRequestPrimaryButton.setOnClickListener {
            // Requests every permission of the group in one call. The grants come back to
            // onRequestPermissionsResult under the same requestId.
            requestPermissions(permissionGroup.stringPermissionList.toTypedArray(), permissionGroup.requestId)
        }

        requireBinding().permissionRequestSecondaryButton.setOnClickListener {
        }
    }
}
