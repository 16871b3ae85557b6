/*
 * Lets the user choose images from the device library or take a new photo with the camera, up to a
 * limit read from the launching intent, and returns the choices as PickedImage parcelables in the
 * result intent. MultiImagePickerViewModel owns the available images and the ordered selected
 * indices, and the activity changes them only while holding the view model's lock. The grid is a
 * ReorderableAdapter over several delegates, refreshed by ObservePickerStateBlock only between
 * onStart and onStop. A camera shot runs from launchCamera, which records the target file in
 * currentPhotoUri, to onActivityResult, which adds that photo to the selection or, in single
 * selection, returns it at once.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReorderableAdapter
import dialogs.DialogFactory
import app.dialog.DialogClickHandler
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.util.addMenuItem
import app.imagegrid.GridSpacingDecoration
import app.imagegrid.LimitedPhotosDelegate
import app.imagegrid.ObservePickerStateBlock
import app.imagegrid.PhotoGridDelegate
import app.imagegrid.PickerResultCallback
import app.ui.adapters2.BindingFactory
import app.ui.adapters2.TextResponsesDelegate
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.concurrent.withLock
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Provides the ability to choose one or more images from the photo library or by taking the photo
 * with the camera.
 */
class MultiImagePickerActivity : BaseActivity() {

  /**
   * An image is either an existing ImageMedia or a new local Uri. The uuid comes from the existing
   * image's imageUUID when it parses; otherwise a random one is made, so two PickedImages built
   * from the same new Uri get different uuids.
   */
  data class PickedImage constructor(
    val existingImage: ImageMedia?,
    val newImagePath: Uri?,
    val uuid: UUID = existingImage?.imageUUID?.let {
      /**
       * A malformed imageUUID throws IllegalArgumentException, which becomes null so the elvis
       * falls through to a random UUID.
       */
      try {
        UUID.fromString(it)
      } catch (e: IllegalArgumentException) {
        null
      }
    } ?: UUID.randomUUID(),
    val lossless: Boolean = false
  ) : Parcelable, CompositeAdapter.RecyclerModel {

    override fun getChangePayload(model: CompositeAdapter.RecyclerModel): Any? {
      return null
    }

    override fun isEqualTo(other: CompositeAdapter.RecyclerModel): Boolean {
      // When this item has no existing image, the other item's existing image is not compared at
      // all; the path, uuid and lossless flag must still match.
      return other is PickedImage &&
        ((this.existingImage == null) || this.existingImage.isEqualTo(other.existingImage)) &&
        this.newImagePath == other.newImagePath &&
        this.uuid == other.uuid &&
        this.lossless == other.lossless
    }

    // A null other never matches; otherwise the comparison is left to
    // ImageMedia.areContentsTheSame.
    private fun ImageMedia.isEqualTo(other: ImageMedia?): Boolean {
      return other != null && this.areContentsTheSame(other)
    }

    // Identity is the uuid alone, so an item whose content changed but kept its uuid is treated as
    // the same row being updated.
    override fun isTheSameAs(other: CompositeAdapter.RecyclerModel): Boolean {
      return other is PickedImage && this.uuid == other.uuid
    }

    override fun describeContents(): Int {
      return 0
    }

    // Writes, in order: a 0/1 presence flag and then the existing image when present, the Uri, the
    // UUID as Serializable, and lossless as 0/1. Whatever reads the parcel must take the fields in
    // this same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
      val existingImage = existingImage
      if (existingImage == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        existingImage.writeToParcel(dest, flags)
      }
      dest.writeParcelable(this.newImagePath, flags)
      dest.writeSerializable(this.uuid)
      dest.writeInt(if (this.lossless) 1 else 0)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PickedImage> = PickedImageCreator()
    }

    // Prefers the existing image's small thumbnail URL; when there is none, the new image path is
    // used, and the value is null when neither exists.
    val uri: Uri?
      get() = existingImage?.getImage(ImageVersion.SmallThumbnail)?.url?.let { Uri.parse(it) }
        ?: newImagePath
  }

  /**
   * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var mViewModel: MultiImagePickerViewModel

  /**
   * registerForActivityResult must run before the activity reaches STARTED, which a property
   * initializer guarantees.
   */
  val multiPickLauncher = registerForActivityResult(
    ActivityResultContracts.PickMultipleVisualMedia(),
    PickerResultCallback(this, 3)
  )

  val singlePickLauncher = registerForActivityResult(
    ActivityResultContracts.PickVisualMedia(),
    PickerResultCallback(this, 0)
  )

  private var currentPhotoUri: Uri? = null
  private var pickerStateJob: Job? = null
  /**
   * onActivityResult compares against this code to recognise the camera's answer.
   */
  private val cameraRequestCode = RequestCodeGenerator.nextRequestCode()

  private val permissionRequestCode = RequestCodeGenerator.nextRequestCode()

  /** The request code whose grant onRequestPermissionsResult answers by opening the camera. */
  val cameraPermissionRequestCode: Int
    get() = permissionRequestCode

  /**
   * Lazy because the view exists only after setContentLayout in onCreate.
   */
  private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

  private val permissionRequestHolder = BindingFactory(1)

  private val permissionRequestHolder7 = BindingFactory(7)

  private val permissionRequestHolder8 = BindingFactory(8)

  private val pickerAdapterHolder = TextResponsesDelegate(PickerResultCallback<Any?>(this, 2), 2)

  // The picked-photo grid rows; a picked photo is reported to the callback of mode 1.
  private val selectionAdapter by lazy { PhotoGridDelegate(this, PickerResultCallback<Any?>(this, 1)) }

  // The row that lets the user pick more photos when access is limited.
  private val resultsView by lazy { LimitedPhotosDelegate(this) }

  val adapter by lazy {
    ReorderableAdapter(
      this,
      listOf(
        permissionRequestHolder,
        permissionRequestHolder7,
        permissionRequestHolder8,
        pickerAdapterHolder,
        selectionAdapter,
        resultsView
      ),
      null
    )
  }

  /**
   * The orientation is vertical for single selection and horizontal otherwise; it is lazy because
   * it needs resources and the intent.
   */
  val gridLayoutManager by lazy {
    GridLayoutManager(
      this,
      resources.getInteger(R.integer.single_image_picker_column_count),
      if (isSingleSelection) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
      false
    )
  }

  /**
   * With no extra given this defaults to 10. A limit of 1 means single selection: a vertical grid
   * and no Next menu item.
   */
  private val maxSelectionCount by lazy { intent.getIntExtra(MAX_SELECTION_KEY, 10) }

  val isSingleSelection: Boolean
    get() = maxSelection == 1

  val maxSelection: Int
    get() = maxSelectionCount

  /**
   * The order matters: the layout must be set before recyclerView is looked up, and mViewModel
   * must exist before menus or results use it. Passing savedInstanceState lets the factory restore
   * the saved selection.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentLayout(R.layout.activity_multi_image_picker, ActionBarHomeType.Close)

    val factory = MultiImagePickerViewModelFactory(
      mExistingImages = initialImages,
      startWithoutSelection = isSingleSelection,
      maxSelected = maxSelectionCount,
      savedState = savedInstanceState
    )

    mViewModel = ViewModelProvider(this, factory)[MultiImagePickerViewModel::class.java]

    title = getString(
      if (isSingleSelection) R.string.multi_image_picker_single_title
      else R.string.multi_image_picker_title
    )

    recyclerView.adapter = adapter
    recyclerView.layoutManager = gridLayoutManager

    // One dp in pixels, rounded; at density 2.75 this is 2.75, which rounds to 3 px.
    val dividerHeightPixels =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        .roundToInt()

    recyclerView.addItemDecoration(
      GridSpacingDecoration(
        activity = this,
        spacing = dividerHeightPixels
      )
    )

    // Restores the camera target so that a photo whose result arrives after recreation can still
    // be found.
    savedInstanceState?.getString(CURRENT_PHOTO_PATH_KEY)?.let {
      currentPhotoUri = Uri.parse(it)
    }

    maxSelection
    mViewModel.getSelectedImages().size
  }

  /**
   * Only multi selection gets a Next item; returning true lets the menu be shown.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    if (!isSingleSelection) {
      menu.addMenuItem(
        this,
        MENU_IMAGE_PICKER,
        0,
        getString(R.string.button_next),
        MenuUtils.DisplayOption.Fit
      )
    }

    return true
  }

  /**
   * Home works like back and returns nothing, while Next returns the current selection. The method
   * returns true for every item, including ones it does not handle.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
      }
      MENU_IMAGE_PICKER -> {
        finishWithImages(mViewModel.getSelectedImages())
      }
    }

    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only a successful camera result with a recorded target Uri is handled; anything else is
    // ignored.
    if (requestCode == cameraRequestCode) {
      if (resultCode == Activity.RESULT_OK) {
        currentPhotoUri?.let { uri ->
          val pickedImage = PickedImage(null, uri)
          if (isSingleSelection) {
            finishWithImages(arrayListOf(pickedImage))
          } else {
            // The lock keeps the index remapping and the state replacement together with respect
            // to other code that takes the same lock.
            mViewModel.lock.withLock {
              val current = mViewModel.availableImagesState.value

              if (current == null) {
                // With no state loaded yet, the photo is kept on the view model instead of being
                // inserted.
                mViewModel.pendingImage = pickedImage
              } else {
                val recentlyTakenSelectableImages = current.recentlyTakenImages
                // The new photo goes at the end of the recently taken list, so its overall index
                // equals that list's current size.
                val indexToInsert = recentlyTakenSelectableImages.size

                val shiftedIndices = ArrayList<Int>()
                val indicesRemapped = ArrayList<Int>()
                // Selected indices at or after the insertion point move up by one. For example,
                // with 2 recently taken images and selection [0, 3, 5], the result is [0, 4, 6],
                // and appending the new photo gives [0, 4, 6, 2].
                for (index in mViewModel.selectedIndices) {
                  if (index >= indexToInsert) {
                    shiftedIndices.add(index - indexToInsert + 1)
                    indicesRemapped.add(index + 1)
                  } else {
                    indicesRemapped.add(index)
                  }
                }
                indicesRemapped.add(indexToInsert)

                mViewModel.selectedIndices = indicesRemapped

                val newSelectableImages =
                  recentlyTakenSelectableImages.toMutableList().apply {
                    // The new image's selectedIndex is its position in the selection order, which
                    // is the last slot; in the example above that is 3.
                    add(
                      SelectableImage(
                        pickedImage,
                        mViewModel.selectedIndices.lastIndex
                      )
                    )
                  }

                newSelectableImages.forEachIndexed { index, selectableImage ->
                  newSelectableImages[index] = selectableImage.copy(
                    selectedIndex = selectableImage.selectedIndex?.let { it }
                  )
                }

                // Assigning a new copy to the state, rather than changing the list in place, is
                // what lets observers see the change.
                mViewModel.availableImagesState.value =
                  current.copy(recentlyTakenImages = newSelectableImages)

                AppLogger.info("MultiImagePickerViewModel", "Added photo.")
              }
            }
          }
        }
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    if (requestCode == permissionRequestCode) {
      // An empty grantResults, as when the request is interrupted, counts as a denial.
      if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        DialogFactory.createBuilder(this)
          .setTitle(R.string.permission_image_title)
          .setMessage(R.string.permission_image_message)
          .setCancelable(true)
          // The cancel button only closes the dialog.
          .setNegativeButton(R.string.button_cancel, null)
          .setPositiveButton(
            R.string.permission_title,
            DialogClickHandler(this, 0)
          )
          .show()
      } else {
        launchCamera()
      }
    } else {
      // Other request codes go to the base class.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  /**
   * The selection is saved as identifiers (existing UUIDs and local URIs) rather than raw indices,
   * together with the pending camera target.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString(CURRENT_PHOTO_PATH_KEY, currentPhotoUri?.toString())

    mViewModel.lock.withLock {
      // With no state loaded, only the camera target is saved.
      val availableImages = mViewModel.availableImagesState.value ?: return@withLock

      val selectedExistingImageUUIDs = arrayListOf<String>()
      val selectedLocalImageUris = arrayListOf<String>()

      val numExistingImages = availableImages.existingImages.size
      val numRecentlyTaken = availableImages.recentlyTakenImages.size

      // Indices below existing plus recently taken count go here. Recently taken images come first,
      // so the index less their count picks the existing image; mapNotNull drops those that find
      // none (the recently taken ones) or have no pickedImage.
      val existingSelectionIndices = mViewModel.selectedIndices.filter {
        it - numExistingImages - numRecentlyTaken < 0
      }

      val localSelectionIndices = mViewModel.selectedIndices.filter {
        it - numExistingImages - numRecentlyTaken >= 0
      }

      existingSelectionIndices
        .mapNotNull {
          availableImages.existingImages.getOrNull(it - numRecentlyTaken)
        }
        .mapNotNull {
          it.pickedImage
        }
        .mapTo(selectedExistingImageUUIDs) {
          it.uuid.toString()
        }

      // Local indices are offset by both counts. With 2 recently taken and 3 existing images,
      // index 6 maps to localImages[1]; entries without a pickedImage or a newImagePath are
      // dropped.
      localSelectionIndices
        .mapNotNull {
          availableImages.localImages.getOrNull(it - numExistingImages - numRecentlyTaken)
        }
        .mapNotNull {
          it.pickedImage
        }
        .mapNotNull {
          it.newImagePath
        }
        .mapTo(selectedLocalImageUris) {
          it.toString()
        }

      outState.putStringArrayList(EXISTING_SELECTED_KEY, selectedExistingImageUUIDs)
      outState.putStringArrayList(LOCAL_SELECTED_KEY, selectedLocalImageUris)
    }

    // Called after the puts, so that the base class and any saved state registered with it run
    // after this data is written.
    super.onSaveInstanceState(outState)
  }

  /**
   * A fresh collection job starts on each start, and onStop cancels it, so the grid only updates
   * while the activity is visible.
   */
  override fun onStart() {
    super.onStart()

    // Each picker state rebuilds the grid items.
    pickerStateJob = lifecycleScope.launch { ObservePickerStateBlock(this@MultiImagePickerActivity).invoke(this) }
  }

  override fun onStop() {
    pickerStateJob?.cancel()
    pickerStateJob = null
    super.onStop()
  }

  /**
   * Does nothing when no app handles image capture. The file: Uri is kept for reading the result
   * later, while the camera app receives a FileProvider content Uri. If creating the file fails,
   * the camera is silently not launched.
   */
  fun launchCamera() {
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).let { intent ->
      intent.resolveActivity(packageManager)?.also {
        val photoFile: File? = try {
          // SimpleDateFormat uses the default locale here. createTempFile adds random characters
          // after the prefix, so names stay unique even within the same second.
          val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
          val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)

          File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).also {
            currentPhotoUri = Uri.fromFile(it)
          }
        } catch (ex: Exception) {
          null
        }
        photoFile?.also {
          // getUriForFile throws IllegalArgumentException when the file lies outside the paths
          // configured for this authority.
          val photoURI: Uri = FileProvider.getUriForFile(
            this,
            "com.garmin.android.apps.dive.fileprovider",
            it
          )
          intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
          startActivityForResult(intent, cameraRequestCode)
        }
      }
    }
  }

  /**
   * Copies the list into a new ArrayList, sets RESULT_OK with it under PICKED_IMAGES_KEY, and
   * closes the activity.
   */
  fun finishWithImages(pickedImages: ArrayList<PickedImage>) {
    val data = Intent().apply {
      putParcelableArrayListExtra(PICKED_IMAGES_KEY, pickedImages.toCollection(arrayListOf()))
    }
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  /**
   * Empty when the launching intent carries no initial images.
   */
  private val initialImages by lazy {
    intent.getParcelableArrayListExtra<PickedImage>(INITIAL_IMAGES_KEY).orEmpty()
  }

  /** Tells the user that no more images can be chosen (the grid's add rows call this). */
  fun showSelectionLimitReached() = showMaxSelectionDialog()

  /**
   * The body string needs one format slot, which gets the limit formatted for the locale, for
   * example 1000 shown as "1,000" in a US locale. The OK button's action is empty.
   */
  private fun showMaxSelectionDialog() {
    ButtonDialog(this).apply {
      titleText = context.getString(R.string.device_image_picker_max_photos_reached_title)
      messageText = context.getString(R.string.device_image_picker_max_photos_reached_body).format(
        NumberFormat.getIntegerInstance().format(maxSelection)
      )
      setFirstButton(text = getString(R.string.button_ok)) { }
      show()
    }
  }

  /**
   * INITIAL_IMAGES_KEY and MAX_SELECTION_KEY are read from the launching intent, and
   * PICKED_IMAGES_KEY is used in the result. The remaining keys belong to the saved-state bundle.
   */
  companion object {

    private const val CURRENT_PHOTO_PATH_KEY = "CurrentPhotoPathKey"

    private const val LOCAL_SELECTED_KEY = "MultiImagePickerViewModel_localSelected"

    private const val INITIAL_IMAGES_KEY = "ExistingImagesKey"

    private const val MAX_SELECTION_KEY = "MaxSelectedImagesKey"

    /**
     * generateViewId returns an id that cannot clash with resource-generated ids; it is computed
     * once per process.
     */
    private val MENU_IMAGE_PICKER = View.generateViewId()

    private const val PICKED_IMAGES_KEY = "PickedImagesKey"

    private const val EXISTING_SELECTED_KEY = "MultiImagePickerViewModel_existingSelected"
  }
}
