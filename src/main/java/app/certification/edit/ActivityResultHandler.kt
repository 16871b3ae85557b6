package app.certification.edit

import android.app.Activity.RESULT_OK
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity

/**
 * Handles activity results for EditDiverCertificationActivity.
 * kind = 0 -> picked images, 1 -> scanned QR code, otherwise -> cropped image
 */
class ActivityResultHandler(
    private val activity: EditDiverCertificationActivity,
    private val kind: Int,
) : ActivityResultCallback<Any> {
    /**
     * Every branch casts the result to ActivityResult, so any other result type throws
     * ClassCastException. The kind is fixed per instance, so each launcher needs its own handler.
     */
    override fun onActivityResult(res: Any) {
        when (kind) {
            0 -> {
                /**
                 * This is the result handler for EditDiverCertificationActivity
                 */
                val res = res as ActivityResult
                // A cancelled pick or a missing data intent leaves all image lists untouched.
                if (res.resultCode == RESULT_OK && res.data != null) {
                    // Handle selected images
                    val pickedImagesKey =
                        IntentCompat.getParcelableArrayListExtra(
                            res.data!!,
                            "PickedImagesKey",
                            MultiImagePickerActivity.PickedImage::class.java
                        )
                            ?: throw IllegalArgumentException("Null pickedImagesKey from intent")

                    // Keep previously picked images that are still selected
                    val originalAndUnselectedImages = activity.pickedImages.filter { image ->
                        // Check if the image's URI is not present in the newly selected images list
                        // But check only for file or content URIs
                        if (image.uri == null || (image.uri?.scheme != "file" && image.uri?.scheme != "content")) {
                            // Images with no URI or with a scheme other than file or content are
                            // always kept, whatever the new selection holds.
                            true
                        } else {
                            pickedImagesKey.map { it.uri }.none { it == image.uri }
                        }
                    }
                    // Handle newly added images
                    val newlyAddedImages = pickedImagesKey.filter { image ->
                        // Check if the image was not in previously selected images
                        // But check only for file or content URIs
                        if (image.uri?.scheme != "file" && image.uri?.scheme != "content") {
                            // Only file or content URIs can count as newly added, so other images
                            // are never queued for cropping.
                            false
                        } else {
                            originalAndUnselectedImages.map { it.uri }.none { it == image.uri }
                        }
                    }
                    // selectedImages becomes the crop queue. The cropped-image branch consumes it
                    // from the front.
                    activity.selectedImages = ArrayList(newlyAddedImages)

                    // If the selected list of images has changed
                    if (activity.originalImages != pickedImagesKey) {
                        // List equality compares element by element, so the same images in a
                        // different order also count as a change.
                        activity.originalImages = ArrayList(pickedImagesKey)
                        // Reset the pickedImages list
                        activity.pickedImages.apply {
                            clear()
                            addAll(originalAndUnselectedImages)
                            activity.updateImages(
                                ArrayList(activity.pickedImages),
                                true
                            )
                        }
                    }

                    // Starts the crop chain with the head of the queue. An empty queue launches
                    // nothing.
                    activity.selectedImages.firstOrNull()?.let { nextImage ->
                        activity.launchImageCrop(nextImage)
                    }
                }
            }

            1 -> {
                /**
                 * This is the result handler for EditDiverCertificationActivity
                 */
                val res = res as ActivityResult
                if (res.resultCode == RESULT_OK && res.data != null) {
                    val stringResult = res.data!!.getStringExtra("QrCodeAddressKey")
                    activity.viewModel.selectedImageState.value = stringResult
                }
            }

            else -> {
                /**
                 * This is the cropped image result handler for EditDiverCertificationActivity
                 */
                val res = res as ActivityResult
                if (res.resultCode == RESULT_OK && res.data != null) {
                    val croppedUri = IntentCompat.getParcelableExtra(res.data!!, "croppedUriKey", Uri::class.java)

                    // A result without a croppedUriKey extra changes no state.
                    croppedUri?.let {
                        // Remove the image from the selection list
                        activity.selectedImages.apply {
                            // The head of the queue is taken to be the image just cropped.
                            // removeAt(0) on an empty queue throws IndexOutOfBoundsException.
                            removeAt(0)
                        }

                        // Add the image to the cropped images list
                        activity.extraImages.apply {
                            // Cropped results collect in extraImages until the queue is empty.
                            add(MultiImagePickerActivity.PickedImage(null, it))
                        }

                        // Get the next image to crop
                        activity.selectedImages.firstOrNull()?.let { nextImage ->
                            activity.launchImageCrop(nextImage)
                            // Leaves onActivityResult so that pickedImages is updated only after
                            // the last crop returns.
                            return // avoid below code to execute first before launching
                        }

                        // No images left to crop, so update the main pickedImages
                        activity.pickedImages.addAll(activity.extraImages.toList())
                        activity.updateImages(
                            ArrayList(activity.pickedImages),
                            false
                        )

                        // Clear cropped images list
                        activity.extraImages.clear()
                    }
                } else {
                    // If user cancels the crop activity, put the previous image back to the front of the selected images list
                    if (activity.extraImages.isNotEmpty()) {
                        // Runs only after at least one crop has finished. Example: 3 pickedImages
                        // and 2 extraImages give index 4 into originalImages. An index beyond
                        // originalImages does nothing.
                        val index = activity.pickedImages.size + activity.extraImages.size - 1
                        val uri = activity.originalImages.getOrNull(index)

                        uri?.let {
                            activity.selectedImages.apply {
                                add(0, it)
                            }
                            // Re-queues the image at the front and reopens the crop. The last
                            // buffered crop is then dropped, so it must be redone.
                            activity.launchImageCrop(it)

                            // Remove the last cropped image from the list
                            activity.extraImages.removeAt(activity.extraImages.size - 1)
                        }
                    }
                }
            }
        }
    }
}
