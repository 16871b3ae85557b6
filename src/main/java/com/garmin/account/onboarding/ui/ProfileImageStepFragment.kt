/*
 * Runs the profile image step: it shows a stored, picked, captured or cropped image and passes the
 * chosen Uri to the activity-scoped OnboardingViewModel, whose profileImageUri is read by
 * uploadProfileImage. Every image source ends in onResultUri, which draws the image circle-cropped
 * with Glide and stores the Uri through setImageUri. onViewCreated must run before the delegating
 * overrides or the click handlers work, because it sets the step, the view model and the file
 * provider authority. The crop and avatar overrides forward to the view model's network handler.
 */
package com.garmin.account.onboarding.ui

import android.app.Activity
import com.bumptech.glide.hasPermissions
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.avatar.AvatarImageProvider
import com.bumptech.glide.Glide
import com.garmin.account.onboarding.models.ProfileImageSettingStep
import com.garmin.photo.ui.CropImageIntents
import annotations.CommonUtils
import app.ui.CropResultListener
import app.ui.UriSelectionListener
import com.bumptech.glide.request.RequestOptions
import app.onboarding4.ProfileImageClickListener
import com.garmin.photo.util.AndroidPermission
import animation.period.DeviceSyncWorker

class ProfileImageStepFragment : Fragment(), CropResultListener, UriSelectionListener, AvatarImageProvider {
    /**
     * Registered as a field initializer because the activity result API must be registered before
     * the fragment is started; a cancelled pick returns null and is ignored.
     */
    internal val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { onResultUri(it) }
        }

    private lateinit var mProfileImageStep: ProfileImageSettingStep
    private lateinit var mOnboardingViewModel: OnboardingViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call.
     */
    private var binding: DeviceSyncWorker? = null
    internal var imageUri: Uri? = null
    /**
     * Copied from the config in onViewCreated and used to build the camera capture Uri.
     */
    internal lateinit var mFileProviderAuthority: String

    /**
     * Reads the lateinit view model, so calling it before onViewCreated throws.
     */
    override fun getCropController(): AvatarImageProvider = mOnboardingViewModel.networkHandler

    override suspend fun getAvatarImages() = getCropController().getAvatarImages()

    override fun showErrorAlert(
        exception: Exception,
        context: Context,
        onErrorDialogActionCallback: () -> Unit
    ) {
        getCropController().showErrorAlert(exception, context, onErrorDialogActionCallback)
    }

    override fun onResultUri(uri: Uri) {
        // Returns early when no view is bound, for example when a result arrives after
        // onDestroyView; the Uri is then not stored either.
        val imageView = binding?.fifth as ImageView?
        if (imageView == null) return
        Glide.with(requireContext())
            .`as`(Drawable::class.java)
            .load(uri)
            .apply(RequestOptions.circleCropTransform())
            .circleCrop()
            .into(imageView)
        setImageUri(uri)
    }

    override fun onUriPicked(imgUri: Uri) {
        onResultUri(imgUri)
    }

    /**
     * Keeps two copies: the fragment copy drives the crop request, and the view model copy
     * outlives the fragment and is what gets uploaded.
     */
    private fun setImageUri(uri: Uri?) {
        mOnboardingViewModel.profileImageUri = uri
        imageUri = uri
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not RESULT_OK are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) return
        // Any OK result carrying a Uri under "ImageUriKey" is displayed before the request code is
        // checked.
        data?.let { extras ->
            val imageUri = extras.getParcelableExtra<Uri>("ImageUriKey")
            imageUri?.let {
                onResultUri(it)
            }
        }

        // For code 1 the crop is started on the Uri last stored by setImageUri, such as the
        // capture Uri made in onRequestPermissionsResult; if none was stored, the !! throws.
        when (requestCode) {
            // A photo was taken, so crop it next
            1 -> startActivityForResult(
                CropImageIntents.createCropImageIntent(requireContext(), imageUri!!),
                4
            )
            // The cropped image is returned
            4 -> {
                data?.let { extras ->
                    IntentCompat.getParcelableExtra(extras, "ImageUriKey", Uri::class.java)?.let {
                        onResultUri(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout parameters come from the layout file
        // alone.
        val view = inflater.inflate(R.layout.onboarding_settings_fragment_profile_image, null, false)
        // Bind the required views, reporting the first one that is missing
        var missingId = R.id.onboarding_profile_first_option
        val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.onboarding_profile_first_option)
        if (firstLayout != null) {
            missingId = R.id.onboarding_profile_second_option
            val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.onboarding_profile_second_option)
            if (secondLayout != null) {
                missingId = R.id.onboarding_profile_third_option
                val thirdLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.onboarding_profile_third_option)
                if (thirdLayout != null) {
                    missingId = R.id.onboarding_profile_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.onboarding_profile_title) != null) {
                        missingId = R.id.onboarding_profile_description
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.onboarding_profile_description) != null) {
                            missingId = R.id.onboarding_profile_image
                            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.onboarding_profile_image)
                            if (imageView != null) {
                                // Assumes the layout root is a LinearLayout; any other root throws
                                // ClassCastException.
                                val root = view as LinearLayout
                                binding = DeviceSyncWorker(root, firstLayout, secondLayout, thirdLayout, imageView, 12, false)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views while the fragment itself may stay alive.
        binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With the camera permission granted, a new capture Uri is stored under the file provider
        // authority; otherwise a permission dialog is shown instead.
        if (requestCode == 1) {
            if (requireContext().hasPermissions(AndroidPermission.Camera))
                setImageUri(CommonUtils.createImageCaptureUri<ProfileImageStepFragment>(
                    this@ProfileImageStepFragment,
                    mFileProviderAuthority
                ))
            else com.bumptech.glide.showPermissionDialog(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold a ProfileImageSettingStep under "ProfileImageStepKey"; without
        // it the view fails to set up.
        mProfileImageStep = arguments?.let { configureFragment(it) }
            ?: throw Exception("No ProfileImageSettingStep passed into fragment.")
        // Scoped to the activity, so this is the same instance the activity and other step
        // fragments use.
        mOnboardingViewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
        mFileProviderAuthority = mOnboardingViewModel.config.fileProviderAuthority
        // Have the latest captured image be displayed, or use passed in default image
        setImageUri(mOnboardingViewModel.profileImageUri)
        if (imageUri == null) setImageUri(
            // Default image is set from the picture passed into the step fragment
            Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(mProfileImageStep.defaultProfileImageResId))
                .appendPath(resources.getResourceTypeName(mProfileImageStep.defaultProfileImageResId))
                .appendPath(resources.getResourceEntryName(mProfileImageStep.defaultProfileImageResId))
                .build()
        )
        // Load the image from its Uri unless it is empty
        if (imageUri != Uri.EMPTY) {
            onResultUri(imageUri!!)
        // Otherwise show the default image drawable
        } else (context?.let { context ->
            ContextCompat.getDrawable(context, mProfileImageStep.defaultProfileImageResId)
        }).let {
            (binding?.fifth as ImageView?)?.setImageDrawable(it)
        }

        // Set click listeners
        (binding?.second as View?)?.setOnClickListener(ProfileImageClickListener(this, 0))
        (binding?.third as View?)?.setOnClickListener(ProfileImageClickListener(this, 1))
        (binding?.fourth as View?)?.setOnClickListener(ProfileImageClickListener(this, 2))
    }

    /**
     * Returns null when the key is absent, which onViewCreated turns into an exception.
     */
    private fun configureFragment(it: Bundle): ProfileImageSettingStep? =
        it.getParcelable<ProfileImageSettingStep>("ProfileImageStepKey")
}
