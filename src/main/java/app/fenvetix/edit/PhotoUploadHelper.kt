/*
 * Tracks the images picked for an item and uploads the new ones. setPickedImages builds
 * pickedImages and progressItems as index-aligned lists, and restartUploads or retryUpload start
 * one async job per new image in a shared supervisor scope, recorded in uploadJobs by image uuid.
 * collectImageMedia then merges the kept existing images with the uploaded media keys, in picked
 * order.
 */
package app.fenvetix.edit

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.net.Uri
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.ProgressInfo
import com.garmin.android.apps.dive.ui.common.ProgressState
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

class PhotoUploadHelper(
    private val handler: ItemListProvider,
    private val category: MediaServiceCategory,
    val allowMultiple: Boolean
) {
    // Photos
    @set:JvmName("setPickedImagesProperty")
    var pickedImages: ArrayList<PickedImage>? = null

    // Photo uploads
    var uploadJobs: LinkedHashMap<UUID, Deferred<*>>? = null

    /**
     * Holds one carousel entry per picked image in the same order, so one index refers to the same
     * image in both lists.
     */
    var progressItems: MutableList<CarouselLocalImage>? = null
        private set

    /**
     * A SupervisorJob keeps one failed upload from cancelling the other uploads in this scope.
     */
    private val scope: CoroutineScope =
        CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

    /**
     * Cancel all upload jobs.
     */
    fun cancelUploads() {
        uploadJobs?.values?.forEach { it.cancel() }
        // With the map null, later startUpload calls do not record their jobs until restartUploads
        // creates a new map.
        uploadJobs = null
    }

    fun removePickedImage(index: Int) {
        val image = pickedImages?.removeAt(index)
        // Both lists drop the same index so they stay aligned.
        progressItems?.removeAt(index)

        val uuid = image?.uuid
        if (uuid != null) {
            uploadJobs?.get(uuid)?.cancel()
        }
        if (uploadJobs != null && uuid != null) {
            uploadJobs?.remove(uuid)
        }
    }

    /**
     * Uploads all picked images that need to be uploaded.
     *
     * @return A list of uuid and uploaded media pair or `null` if there are no picked images.
     */
    suspend fun uploadPickedImages(context: Context): List<Pair<UUID, UploadedMedias?>>? {
        AppLogger.debug2("PhotosHelper", "Uploading picked images: {$pickedImages}")

        // A null list returns null, while an empty list still goes on to awaitPhotoUploads.
        if (pickedImages == null) return null

        return awaitPhotoUploads(this, context)
    }

    /**
     * Returns the picked images as image media, using the uploaded media uuid for new images.
     */
    fun collectImageMedia(uploadedMedias: List<Pair<UUID, UploadedMedias?>>): ArrayList<ImageMedia> {
        val imageMedia = ArrayList<ImageMedia>()

        pickedImages?.forEach { image ->
            val existingImage = image.existingImage
            if (existingImage != null) {
                imageMedia.add(existingImage)
            } else if (image.newImagePath != null) {
                // A uuid with no upload pair gives index -1, so getOrNull returns null and the
                // image is left out, as is one whose upload has no media uuid.
                val index = uploadedMedias.indexOfFirst { it.first == image.uuid }
                val uploadedMedia = uploadedMedias.getOrNull(index)?.second
                val key = uploadedMedia?.uploadedMedia?.firstOrNull()?.mediaUuid
                if (key != null) {
                    imageMedia.add(ImageMedia(key, null, null, null, null, null, null, null))
                }
            }
        }

        return imageMedia
    }

    /**
     * Counts a change when the sizes differ, when any image is new, or when an existing image
     * differs from the handler item at the same index; for example items [A, B] against picked [A,
     * C] gives true.
     */
    fun hasChanges(): Boolean {
        val items = handler.getItems() ?: emptyList<ImageMedia?>()

        var result = false

        if (pickedImages == null) return false

        if (pickedImages?.size != items.size) result = true

        pickedImages?.forEachIndexed { index, pickedImage ->
            if (pickedImage.newImagePath != null) {
                result = true
            }
            if (pickedImage.existingImage != null) {
                // compare items
                if (items.size > index && items[index] != pickedImage.existingImage) {
                    result = true
                }
            }
        }

        return result
    }

    /**
     * An index out of range or an image without a new path leaves everything unchanged.
     */
    fun retryUpload(index: Int, context: Context) {

        val pickedImage = pickedImages?.getOrNull(index) ?: return
        val newImagePath = pickedImage.newImagePath ?: return

        // The stale entry is removed so startUpload can store the new job under the same uuid.
        uploadJobs?.remove(pickedImage.uuid)

        startUpload(
            context,
            newImagePath,
            pickedImage.uuid,
            category,
            pickedImage.lossless
        )
    }

    fun setPickedImages(it: ArrayList<PickedImage>?) {

        pickedImages = it
        // Each entry uses the new image's URI when present, otherwise the existing image's small
        // thumbnail url and key; an image with neither makes the !! throw.
        progressItems = pickedImages?.map { pickedImage ->
            val existingImage = pickedImage.existingImage
            val thumbnailUrl = existingImage?.getImage(ImageVersion.SmallThumbnail)
            CarouselLocalImage(
                path = pickedImage.newImagePath?.toString()
                    ?: thumbnailUrl!!.url,
                key = pickedImage.newImagePath?.toString()
                    ?: thumbnailUrl!!.key,
                uuid = pickedImage.uuid,
            )
        }?.toMutableList()

    }

    private fun startUpload(
        context: Context,
        newImagePath: Uri,
        uuid: UUID,
        category: MediaServiceCategory,
        lossless: Boolean
    ) {

        // If no progress item matches, no progress is posted and the listener and starter receive
        // null.
        val progress = progressItems?.find { it.uuid == uuid }
        progress?.liveData?.postValue(
            ProgressInfo(
                state = ProgressState.InProgress,
                percentage = 0f
            )
        )

        val progressListener = UploadProgressListener(progress)

        val uploadImage = UploadDiveImageStarter(
            context,
            newImagePath,
            category,
            lossless,
            progressListener,
            this,
            progress
        )
        // async lets the job's result be awaited; the updater runs in its own coroutine with the
        // same job.
        val uploadJob = scope.async { uploadImage.start() }
        uploadJobs?.put(uuid, uploadJob)

        val updater = UploadedImageUpdater(uploadJob, progress, this, uuid)
        scope.launch { updater.update() }
    }

    fun restartUploads(context: Context) {

        // Cancelling first keeps a restart from leaving earlier jobs running next to the new ones.
        cancelUploads()

        if (!hasChanges()) return

        uploadJobs = LinkedHashMap()

        // Only images with a new path and no existing image are uploaded; kept images need no
        // upload.
        pickedImages?.filter { it.newImagePath != null && it.existingImage == null }
            ?.forEach { pickedImage ->

                startUpload(
                    context,
                    pickedImage.newImagePath!!,
                    pickedImage.uuid,
                    category,
                    pickedImage.lossless
                )
            }
    }
}
