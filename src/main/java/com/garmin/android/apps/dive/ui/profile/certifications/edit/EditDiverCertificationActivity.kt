/*
 * Runs the screen for adding or editing a diver certification, which is stored as a Gear item. The
 * gear comes either from the "ExistingGear" intent extra or, when given an id, from the view model
 * loading it in the background. That gear fills the view model's form state and the list of picked
 * images, which the Compose content then shows. Image picking, QR scanning and cropping start
 * through three launchers, and each result goes to ActivityResultHandler with its own code. Back,
 * up and Done all go through the view model: back or up checks buildGear and hasChanges before
 * closing, and a successful save calls onGearSaved.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit

import app.certification.edit.EditCertificationActions
import app.dive.adapter.DelegatingAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.ImageClickHandler
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter.ViewType
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.photo.ui.CropImageActivity
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment.Item
import com.garmin.reusablecomponents.ui.ContentType
import app.flow.Providers
import app.certification.edit.CertificationContentLambda
import app.certification.edit.formatDateFromMillis
import app.certification.edit.ActivityResultHandler
import app.clicks.ObserverRouter
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerIntents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.util.addMenuItem

class EditDiverCertificationActivity :
    BaseActivity(),
    ImageClickHandler,
    ContentType {

    val viewModel: EditDiverCertificationViewModel by viewModels()
    var saveRequested = false
    val saveRequestState = mutableStateOf(false)

    /**
     * Image list built from the loaded gear. When an image is deleted, the same index is removed
     * here and in pickedImages, so the two lists must stay in step.
     */
    var originalImages: ArrayList<MultiImagePickerActivity.PickedImage> = arrayListOf()
    /**
     * Index into the repository's picked images, set when an image is tapped and read once by
     * onItemSelected when the action sheet answers.
     */
    private var pendingImageIndex: Int? = null

    /**
     * The result is handled by ActivityResultHandler with code 0, which tells it apart from the QR
     * scanner (1) and the crop (2).
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityResultHandler(this, 0).onActivityResult(result)
        }

    // Started for the QR code scanner; the scanned address becomes the certification's QR code.
    val mediaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityResultHandler(this, 1).onActivityResult(result)
        }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityResultHandler(this, 2).onActivityResult(result)
        }

    /**
     * Enabled from the start, so the system back gesture runs the same unsaved-changes check as
     * the toolbar's up button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    var selectedImages: ArrayList<MultiImagePickerActivity.PickedImage> = arrayListOf()
    val extraImages: ArrayList<MultiImagePickerActivity.PickedImage> = arrayListOf()
    var pickedImages: ArrayList<MultiImagePickerActivity.PickedImage> = arrayListOf()

    companion object {
        // The id is generated at runtime so it cannot clash with the ids in the resource files.
        // onOptionsItemSelected compares against it.
        val doneMenuItemId: Int = View.generateViewId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The duplicate flag is also read by populateFromGear, which removes the gear's own images
        // for a duplicate. That is why it must be set before either path calls populateFromGear.
        viewModel.hasPendingSave = intent.getBooleanExtra("isDuplicate", false)

        val existingGear = IntentCompat.getParcelableExtra(intent, "ExistingGear", Gear::class.java)
        // -1 stands for "no id given", and it is the value checked below before any load starts.
        val gearId = intent.getLongExtra("gearIdKey", -1L)

        existingGear?.let { populateFromGear(it) }

        val titleRes = if (existingGear != null) R.string.edit_item_title else R.string.add_item_title
        title = getString(titleRes, getString(R.string.item_cert))

        val composeView = setComposeContent(
            content = {
                CertificationContentLambda(this@EditDiverCertificationActivity, gearId, 0)
                    .invoke(currentComposer, 0)
            }
        )

        // The placeholder ServerResponse makes gearState non-null before the IO load starts. A
        // recreated activity that gets the same view model therefore skips the load and only
        // collects the state again.
        if (gearId != -1L) {
            val vm = viewModel
            val gearStateValue = vm.gearState
            if (gearStateValue.value == null) {
                gearStateValue.compareAndSet(null, ServerResponse())
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.loadGear(gearId)
                }
            }

            // A response's result stays null until the load finishes. Posting to the compose view
            // queues populateFromGear on the main thread.
            collectFlow(viewModel.gearStateReadOnly, null) { response ->
                response?.result?.let { gear -> composeView.post { populateFromGear(gear) } }
            }
        }

        viewModel.saveResult.observe(this, ObserverRouter(this, 6))

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.addMenuItem(
            this,
            doneMenuItemId,
            0,
            getString(R.string.done),
            MenuUtils.DisplayOption.Fit
        )
        return true
    }

    /**
     * Done only raises the two save flags, and the Compose content performs the save. The method
     * returns false in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> handleBackNavigation()
            doneMenuItemId -> {
                saveRequested = true
                saveRequestState.value = true
            }
        }
        return false
    }

    internal fun handleBackNavigation() {
        val vm = viewModel
        val currentGear = vm.buildGear()

        // If buildGear returns null, the screen closes without a prompt. Field or image changes
        // hand off to DelegatingAdapter; discarding cancels the uploads, clears the cached images
        // and finishes (EditCertificationActions 0).
        if (currentGear != null && (vm.hasChanges(currentGear) || vm.repository.hasChanges())) {
            // The adapter's constructor names the JVM function type, which a Kotlin lambda type
            // does not match at compile time.
            val onDiscard = object : kotlin.jvm.functions.Function0<Unit> {
                override fun invoke() { EditCertificationActions(this@EditDiverCertificationActivity, 0).invoke() }
            }
            DelegatingAdapter(this, onDiscard)
        } else {
            // No changes, navigate back
            finish()
        }
    }

    private fun populateFromGear(existingItem: Gear) {
        // A duplicate's own media start empty; the original's images come back below as picked
        // images and are uploaded again on save.
        val activeGear = if (viewModel.hasPendingSave) {
            // Only the images list is replaced. All other fields are copied from the given gear.
            existingItem.copy(media = existingItem.media.copy(images = emptyList()))
        } else {
            existingItem
        }

        val gearFields = activeGear.gearField?.fields
        val currentEntry = gearFields as? DiverCertification
        val factory = Providers.json
        // The JSON of the active gear is kept as the baseline, and later change checks can compare
        // the form against it.
        viewModel.serializedOriginal = factory.encodeToString(
            Gear.serializer(),
            activeGear
        )
        val gearStateState = viewModel.gearState
        val serialized = viewModel.serializedOriginal
        val decoded = if (serialized != null) {
            try {
                // Decoding with a nullable serializer gives a separate Gear instance, not the one
                // that was serialized. If decoding fails, the error is logged and the result is
                // null.
                factory.decodeFromString(Gear.serializer().nullable, serialized)
            } catch (e: Exception) {
                Log.e("Serialization", "Decode failed. " + e.message)
                null
            }
        } else {
            null
        }
        // compareAndSet only writes while gearState is still null. On the load path, gearState
        // already holds the placeholder or the loaded response, so the value there stays as it is.
        gearStateState.compareAndSet(null, ServerResponse(result = decoded))
        viewModel.serviceIntervalDaysState.value = activeGear.serviceIntervalDays
        viewModel.selectedImageState.value = currentEntry?.certificationQRCode
        val dateValue = formatDateFromMillis(currentEntry?.certificationDate?.millis)
        viewModel.timestampState.value = dateValue
        val expiryValue = formatDateFromMillis(activeGear.lastServiceDate?.millis)
        viewModel.expiryDateText.value = expiryValue
        val issueValue = formatDateFromMillis(activeGear.nextServiceDate?.millis)
        viewModel.issueDateText.value = issueValue

        // The images come from existingItem, not activeGear, so a duplicate still gets the
        // original's images as picked images.
        val list = existingItem.media.images
        val collection = arrayListOf<MultiImagePickerActivity.PickedImage>()
        val imageIterator = list.iterator()
        while (imageIterator.hasNext()) {
            val imageMedia = imageIterator.next()
            val largeImage = imageMedia.getImage(ImageVersion.Large)
            val imageUrl = largeImage?.url
            // An image is skipped if it has no Large version or that version has no url. For
            // example, three images where one lacks Large give two picked images.
            val pickedImage = if (largeImage != null && imageUrl != null) {
                val parsedUri = Uri.parse(imageUrl)
                PickedImage(null, parsedUri)
            } else {
                null
            }
            pickedImage?.let { collection.add(it) }
        }

        // Each list gets its own copy, so removing an item from one list does not change the
        // others.
        originalImages = ArrayList(collection)
        pickedImages = ArrayList(collection)
        // With skipRefresh set to true, loaded images are shown without restarting uploads.
        updateImages(ArrayList(collection), true)
    }

    /**
     * The selected item is not checked. Any answer while an index is pending deletes the image at
     * that index.
     */
    override fun onItemSelected(item: Item?) {
        val index = pendingImageIndex
        if (index != null) {
            val repositoryImages = viewModel.repository.pickedImages
            val imageToDelete = repositoryImages?.getOrNull(index)

            // An index outside the repository list gives null from getOrNull, and then nothing is
            // removed.
            if (imageToDelete != null) {
                viewModel.repository.removePickedImage(index)
                viewModel.images.value = viewModel.repository.progressItems?.toList()

                viewModel.deleteCachedImage(this, imageToDelete)

                originalImages.removeAt(index)
                pickedImages.removeAt(index)
            }
        }
        // The index is cleared in every case, so an old tap can never delete an image later.
        pendingImageIndex = null
    }

    override fun onImageClick(
        position: Int,
        type: ViewType,
        view: View,
        isSelected: Boolean
    ) {
        when (type) {
            ViewType.AddButton -> {
                // The picker gets the current picks, so it opens with them already chosen.
                val intent = MultiImagePickerIntents.createIntent(
                    this,
                    viewModel.repository.pickedImages?.toList() ?: emptyList(),
                    5
                )
                imagePickerLauncher.launch(intent)
            }

            ViewType.Image -> {
                // The tapped position is one higher than the index in the repository list. For
                // example, position 3 stands for picked image 2.
                pendingImageIndex = position - 1
                val items = listOf(
                    Item("delete", getString(R.string.delete_action))
                )
                val sheet = BottomActionSheetFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("ItemsKey", ArrayList(items))
                    }
                }
                sheet.show(supportFragmentManager, sheet.tag)
            }

            else -> {}
        }
    }

    fun launchImageCrop(firstImage: MultiImagePickerActivity.PickedImage) {
        // Without a uri there is nothing to crop, so no crop screen is launched.
        val sourceUri = firstImage.uri ?: return

        // The title depends on whether exactly one image is selected. If one is selected, the
        // primary crop title is used; for zero or two or more, the general certification title is
        // used.
        val timestampTitle = if (selectedImages.size == 1) {
            R.string.certificate_timestamp_primary_crop_title
        } else {
            R.string.certification_crop_title
        }

        val iconRes = R.drawable.btn_check_on

        val config = CropImageActivity.Configuration(
            titleId = timestampTitle,
            actionImageId = iconRes
        )

        val intent = Intent(this, CertificationImageCropActivity::class.java)
        CropImageActivity.putImageExtras(intent, sourceUri, config)
        cropLauncher.launch(intent)
    }

    /** Hands the saved [gear] back to the caller under "ExistingGear" and closes the screen. */
    fun onGearSaved(gear: Gear) {
        setResult(RESULT_OK, Intent().putExtra("ExistingGear", gear))
        finish()
    }

    fun updateImages(
        images: ArrayList<MultiImagePickerActivity.PickedImage>,
        skipRefresh: Boolean
    ) {
        // The repository holds the picked images. viewModel.images only shows its progress items,
        // so the two are set in this order.
        viewModel.repository.setPickedImages(images)

        viewModel.images.value = viewModel.repository.progressItems?.toList()

        // If skipRefresh is false, the uploads restart for the new set of images.
        if (!skipRefresh) {
            viewModel.repository.restartUploads(this)
        }
    }

}
