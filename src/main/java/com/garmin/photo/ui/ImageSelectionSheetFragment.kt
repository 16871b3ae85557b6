/*
 * Shows a bottom sheet with camera, avatar-album and gallery sources and hands the chosen image
 * uri to the hosting activity, which must implement CropResultListener. Gallery picks come back
 * through the photo-picker launcher and go straight to onUriPicked. Results with request code 1
 * are treated as camera captures and are first sent to CropImageActivity under code 4; only the
 * cropped uri from that second result is forwarded. mCameraPhotoUri is shared by the click
 * handlers, the permission result, instance-state saving and the camera result. Avatar listing and
 * error alerts are delegated to the listener's crop controller.
 */
package com.garmin.photo.ui

import com.garmin.photo.util.AndroidPermission
import com.bumptech.glide.hasPermissions
import app.ui.CropResultListener
import app.ui.UriSelectionListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import annotations.CommonUtils
import app.ui.avatar.AvatarImageProvider
import com.garmin.photo.networking.dtos.AvatarsDTO
import binding.ImageSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ImageSelectionSheetFragment : BottomSheetDialogFragment(), UriSelectionListener, AvatarImageProvider {

    /**
     * Set only between onCreateView and onDestroyView; the click wiring reads it with safe calls,
     * so nothing is wired when it is null.
     */
    private var binding: ImageSelectionBinding? = null
    /**
     * The uri a camera capture writes to, later passed to the cropper; it must survive recreation,
     * hence the save and restore around it.
     */
    private lateinit var mCameraPhotoUri: Uri
    private lateinit var mFileProviderAuthority: String
    /**
     * Taken from the hosting activity in onViewCreated; every delegating method here assumes that
     * assignment happened.
     */
    private lateinit var mImageSelectionListener: CropResultListener

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, as AndroidX requires; the picker yields null when the user picks nothing, and that
     * null is forwarded too.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onUriPicked(uri)
        }

    override suspend fun getAvatarImages(): AvatarsDTO? {
        return mImageSelectionListener.getCropController().getAvatarImages()
    }

    /**
     * Passes the uri through unchanged, including null, and closes the sheet either way.
     */
    override fun onUriPicked(uri: Uri?) {
        mImageSelectionListener.onResultUri(uri)
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored and leaves the sheet open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    //To crop the image captured from camera
                    val croppingIntent = CropImageIntents.createCropImageIntent(requireContext(), mCameraPhotoUri)
                    // Code 4 ties this launch to the branch below that reads the cropped uri.
                    startActivityForResult(croppingIntent, 4)
                }
                4 -> {
                    //take the cropped image uri returned from CropImageActivity and put the result there.
                    data?.getParcelableExtra<Uri>("ImageUriKey")?.let {
                        mImageSelectionListener.onResultUri(it)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the three rows by hand, checking them in a fixed order. missingId is moved forward
        // before each lookup, so an exception names the first row not found. For example, if the
        // camera row exists but the albums row does not, the message names image_selection_albums.
        val view = inflater.inflate(R.layout.fragment_image_selection_sheet, null, false)
        // id of the first missing child view, reported below
        var missingId = R.id.image_selection_camera
        val cameraItem = ViewBindings.findChildViewById<TextView>(view, R.id.image_selection_camera)
        if (cameraItem != null) {
            missingId = R.id.image_selection_albums
            val xalbumsItem = ViewBindings.findChildViewById<TextView>(view, R.id.image_selection_albums)
            if (xalbumsItem != null) {
                missingId = R.id.image_selection_gallery
                val galleryItem = ViewBindings.findChildViewById<TextView>(view, R.id.image_selection_gallery)
                if (galleryItem != null) {
                    // The layout root is cast to LinearLayout, so the layout must use one as its
                    // root.
                    val root = view as LinearLayout
                    val binding = ImageSelectionBinding(root, cameraItem, xalbumsItem, galleryItem)
                    this.binding = binding
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the sheet from holding on to the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; when the camera permission is now granted, a fresh
        // capture uri replaces the stored one, otherwise the permission dialog is shown.
        if (requestCode == 1) {
            //If permission is granted proceed for camera capturing
            if (requireContext().hasPermissions(AndroidPermission.Camera)) {
                mCameraPhotoUri =
                    CommonUtils.createImageCaptureUri(this, mFileProviderAuthority)
            } else {
                com.bumptech.glide.showPermissionDialog(requireContext())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The check guards the case where the uri was never assigned, for example when
        // onViewCreated returned early.
        if (::mCameraPhotoUri.isInitialized) outState.putParcelable("CameraPhotoUriKey", mCameraPhotoUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFileProviderAuthority = arguments?.getString("FileProviderAuthorityKey") ?: ""
        // Returns before any click listener is set if the activity is not a CropResultListener,
        // leaving every row inert.
        mImageSelectionListener = activity as? CropResultListener ?: return
        // Restores the uri saved in onSaveInstanceState, so a camera result that arrives after
        // recreation still crops the right file.
        mCameraPhotoUri = savedInstanceState?.getParcelable("CameraPhotoUriKey") ?: Uri.parse("")
        binding?.cameraItem?.setOnClickListener {
            // The block given here stores a new capture uri for the camera result branch to crop.
            requireContext().onCameraOptionClick {
                mCameraPhotoUri = CommonUtils.createImageCaptureUri(this, mFileProviderAuthority)
            }
        }
        binding?.galleryItem?.setOnClickListener {
            requireContext().onGalleryOptionClick {
                //Launch the gallery
                pickMediaLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
        }
        binding?.xalbumsItem?.setOnClickListener {
            // Passes this fragment as the AvatarImageProvider, so the picker gets avatars and
            // error alerts through the delegating methods here.
            mImageSelectionListener.getCropController().launchAvatarImagePicker(this)
        }
    }

    override fun showErrorAlert(
        exception: Exception,
        activityContext: Context,
        dismissCallback: () -> Unit
    ) {
        mImageSelectionListener.getCropController().showErrorAlert(
            exception = exception,
            activityContext = activityContext,
            dismissCallback = dismissCallback
        )
    }
}
