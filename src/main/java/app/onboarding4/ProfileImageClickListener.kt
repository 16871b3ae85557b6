/*
 * Handles the three profile image actions on ProfileImageStepFragment, chosen by the type fixed at
 * construction. Type 0 opens an avatar selection sheet. Type 1 builds a capture URI if the camera
 * permission is granted, and otherwise asks for that permission. Any other value opens the system
 * photo picker, limited to images.
 */
package app.onboarding4

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import annotations.CommonUtils
import com.garmin.account.onboarding.ui.ProfileImageStepFragment
import com.garmin.photo.ui.AvatarSelectionSheetFragment

class ProfileImageClickListener(
    private val fragment: ProfileImageStepFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val avatarSelectionSheetFragment = AvatarSelectionSheetFragment()
                avatarSelectionSheetFragment.show(
                    fragment.childFragmentManager,
                    avatarSelectionSheetFragment.tag
                )
                return
            }

            1 -> {
                // check camera permission
                val context = fragment.context
                // A null context takes the same branch as a denied permission, so the permission
                // request is made.
                if (context != null &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.imageUri =
                        CommonUtils.createImageCaptureUri(fragment, fragment.mFileProviderAuthority)
                } else { // request the camera permission
                    // The request code 1 comes back to the fragment's permission result handler,
                    // which uses it to tell this request apart from others.
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        1
                    )
                }
            }

            else -> {
                fragment.imagePickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }
    }
}
