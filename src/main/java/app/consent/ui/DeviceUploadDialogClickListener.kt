/*
 * Handles clicks on the device upload dialog, choosing behavior by the mode fixed at construction.
 * Mode 0 asks the child fragment tagged "DeviceUploadViewFragment", if the host holds one, to show
 * its upload switch, then dismisses the dialog. Any other mode replaces the host's consent
 * container with a new ConsentFeatureFragment, set for the upload consent type and automatic
 * device upload, and pushes it onto the back stack.
 */
package app.consent.ui

import android.content.DialogInterface
import android.os.Bundle
import com.garmin.android.consent.ui.ConsentFeatureFragment
import com.garmin.android.consent.ui.DeviceUploadConsentFragment
import com.garmin.android.consent.ui.DeviceUploadViewFragment
import consent.repository.ConsentTypeId

/**
 * The click listener for the buttons of the device upload dialog; mode 0 handles one button,
 * any other mode the other one.
 */
class DeviceUploadDialogClickListener(
    private val fragment: DeviceUploadConsentFragment,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The which argument is ignored; only the mode picks the branch, so each button needs its
        // own listener instance.
        when (mode) {
            0 -> {
                // Notify the DeviceUploadViewFragment and close this dialog.
                val viewFragment =
                    fragment.childFragmentManager.findFragmentByTag("DeviceUploadViewFragment") as DeviceUploadViewFragment?

                if (viewFragment != null) {
                    // Skipped when no fragment has that tag, yet the dialog is still dismissed.
                    viewFragment.showUploadSwitch()
                }
                dialogInterface.dismiss()
            }
            else -> {
                // Launch the ConsentFeatureFragment with the UPDATE_DEVICE_UPLOAD_AUTOMATICALLY action.
                val consentFragment = ConsentFeatureFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("extra_consent_type_id", ConsentTypeId.DI_CONNECT_UPLOAD)
                        putParcelable("extra_consent_status", null)
                        putParcelable("extra_consent_text_dto", null)
                        putSerializable(
                            "extra_device_upload_action",
                            DeviceUploadAction.UPDATE_DEVICE_UPLOAD_AUTOMATICALLY
                        )
                    }
                }

                fragment.childFragmentManager.beginTransaction()
                    .run {
                        replace(
                            R.id.consent_feature_fragment_container_view,
                            consentFragment
                        )
                        // Back navigation pops this transaction and restores the container's
                        // previous fragment.
                        addToBackStack("ConsentFeatureFragment")
                        commit()
                    }
            }
        }
    }
}
