package com.garmin.photo.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.viewbinding.ViewBindings
import app.binding.TextLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import views.setVisible

/**
 * Hosts a [UCropFragment] to crop the image passed by uri and returns the cropped image uri.
 */
internal open class CropImageActivity: AppCompatActivity(), UCropFragmentCallback {

    /** The uri of the image to crop. */
    private val inputUri: Uri by lazy {
        // Missing extras throw IllegalArgumentException on first access. For inputUri that is in
        // loadImage; configuration is first read in onCreate.
        requireNotNull(intent?.getParcelableExtra(ImageUriKey))
    }

    /** Provide the various configurable options to style the Crop view. */
    private val configuration: Configuration by lazy {
        requireNotNull(intent?.getParcelableExtra(ConfigurationKey))
    }

    /**
     * Notify the caller of the result (the cropped image uri), if any, and close the activity.
     */
    open fun finishWithResult(uri: Uri?) {
        // A null uri sets no result, so the caller sees the activity's default result
        // (RESULT_CANCELED unless one was set earlier).
        uri?.let {
            val resultIntent = Intent().apply {
                putExtra(ImageUriKey, it)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    /**
     * Load the input image to a file with Glide; once it is ready the crop is started.
     */
    protected fun loadImage() {
        Glide.with(this)
            .asFile()
            .load(inputUri)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Any load failure closes the screen without a result. Returning false keeps
                    // Glide's own failure handling.
                    finishWithResult(null)
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The loaded file, not the original uri, becomes the crop input.
                    startCrop(this@CropImageActivity, resource.toUri())
                    return false
                }
            })
            .submit()
    }

    /** Show or hide the loading indicator; the crop action is blocked while loading. */
    final override fun loadingProgress(isLoading: Boolean) {
        // Loading and the crop action exclude each other. While loading, the flag is false, so a
        // crop tap is ignored. When loading ends, the action is allowed again.
        cropPending.set(!isLoading)
        progressBar.setVisible(isLoading)
    }

    /**
     * Notify the caller of the cropped image uri and close the activity.
     *
     * @param result The crop result holding the result intent
     */
    final override fun onCropFinish(result: UCropFragment.UCropResult) {
        // Re-enable the action.
        cropPending.set(true)
        // A missing intent or a missing output extra both end in finishWithResult(null).
        val resultIntent = result.mResultData
        val croppedUri = resultIntent?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        finishWithResult(croppedUri)
    }

    /**
     * This does not call super; closing goes through finishWithResult, which calls finish().
     */
    override fun onBackPressed() {
        finishWithResult(null)
    }

    ///////////////////////////////////// Standard Activity Setup /////////////////////////////////

    /** In-house view binding. */
    private lateinit var mBinding: TextLayoutBinding

    /** Loading indicator. */
    private val progressBar: ProgressBar by lazy {
        findViewById(R.id.crop_image_progress)
    }

    /** Allows the crop action in the toolbar only while nothing is loading. */
    private val cropPending: AtomicBoolean = AtomicBoolean(true)

    /** The crop fragment provided by UCrop. We use it to launch the complete action. */
    private lateinit var mFragment: UCropFragment

    // Inflate the layout and set up the toolbar.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_crop_image, null, false)
        // Every required view of the layout must be present.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The return values are discarded; these lookups only fail fast if the layout lacks a
        // required view.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.crop_image_content) ?: missingView(R.id.crop_image_content)
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.ucrop) ?: missingView(R.id.ucrop)
        ViewBindings.findChildViewById<ProgressBar>(view, R.id.crop_image_progress) ?: missingView(R.id.crop_image_progress)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.crop_image_toolbar) ?: missingView(R.id.crop_image_toolbar)
        val root = view as CoordinatorLayout
        mBinding = TextLayoutBinding(root, toolbar, 8)

        setContentView(root)
        with(mBinding.labelView as Toolbar) {
            setBackgroundColor(ContextCompat.getColor(this@CropImageActivity, R.color.crop_toolbar_background))
            setTitleTextColor(ContextCompat.getColor(this@CropImageActivity, R.color.crop_toolbar_title))
            setSupportActionBar(this)

            //Custom the home icon of actionbar.
            val drawable = configuration.homeIcon?.let { homeIcon ->
                ContextCompat.getDrawable(this@CropImageActivity, homeIcon)?.mutate()
            }
            drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this@CropImageActivity, R.color.crop_toolbar_icon),
                PorterDuff.Mode.SRC_IN
            )

            // Without a home icon, the up affordance is hidden entirely.
            if (drawable != null) {
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(drawable)
                }
            } else {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
        }

        supportActionBar?.show()
        // The title is provided by the intent's configuration.
        val titleId = configuration.titleId
        supportActionBar?.title = getString(titleId)
        // A crop fragment restored with the saved state is reused instead of loading again.
        val restored = supportFragmentManager.findFragmentByTag("UCropFragment") as? UCropFragment
        if (restored != null) {
            mFragment = restored
        } else {
            // Show load indicator
            progressBar.setVisible(true)
            // kick the process off.
            loadImage()
        }
    }

    /** Options to style the crop screen. */
    @Keep
    internal data class Configuration(
        // The title string res id.
        val titleId: Int = R.string.crop_image_title,
        // The action string res id.
        val actionTextId: Int = R.string.crop_image_action,
        // The action image res id.
        val actionImageId: Int? = R.drawable.crop_action_image,
        // The home icon displayed in actionbar.
        val homeIcon: Int? = R.drawable.crop_home_icon,
        // The max size of the cropped image; falls back to the screen width.
        val maxImageSize: Int? = null,
        // Whether the crop frame can be resized freely.
        val enabledFreeStyleCropping: Boolean = false,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(titleId)
                writeInt(actionTextId)
                // Nullable values are preceded by a presence flag.
                if (actionImageId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(actionImageId)
                }
                if (homeIcon == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(homeIcon)
                }
                if (maxImageSize == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(maxImageSize)
                }
                writeInt(if (enabledFreeStyleCropping) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Configuration> = object : Parcelable.Creator<Configuration> {
                // Reads must mirror writeToParcel field for field: two ints, then a presence flag
                // plus value for each nullable, then the boolean. For example, actionImageId =
                // null is stored as 0 alone, and 7 as 1 then 7. Any change to one side must be
                // made on the other.
                override fun createFromParcel(parcel: Parcel): Configuration =
                    Configuration(
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() > 0,
                    )

                override fun newArray(size: Int): Array<Configuration?> =
                    arrayOfNulls(size)
            }
        }
    }

    companion object {

        /** Extra key of the image uri, for both the input and the result. */
        internal const val ImageUriKey = "ImageUriKey"
        /** The configuration bundle entry. */
        internal const val ConfigurationKey = "configuration"

        /** The view id for the crop menu item. */
        @IdRes
        internal val cropMenuItemId: Int = View.generateViewId()

        /**
         * Start the image crop activity wrapper, manually inserting the crop [UCropFragment] in
         * this activity content view instead of loading a new activity.
         */
        private fun startCrop(activity: CropImageActivity, uri: Uri) {
            val ucropSelection = Bundle().apply {
                putString(
                    "com.yalantis.ucrop.CompressionFormatName",
                    Bitmap.CompressFormat.PNG.name
                )
                // Root view background and logo color.
                val inactiveColor = ContextCompat.getColor(activity, R.color.crop_inactive)
                putInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", inactiveColor)
                putInt("com.yalantis.ucrop.UcropLogoColor", inactiveColor)
                // Viewfinder color
                val framesColor = ContextCompat.getColor(activity, R.color.crop_frame)
                putInt("com.yalantis.ucrop.CropFrameColor", framesColor)
                // All gestures on each tab.
                putIntArray("com.yalantis.ucrop.AllowedGestures", intArrayOf(3, 3, 3))
                // Hide the crop grid.
                putBoolean("com.yalantis.ucrop.ShowCropGrid", false)
                if (activity.configuration.enabledFreeStyleCropping) {
                    putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                }
            }

            // The custom maxImageSize or a sanity check default for the screen size.
            val maxImageSize = activity.configuration.maxImageSize
                ?: activity.resources.displayMetrics.widthPixels.coerceAtLeast(1080)

            // The name only has one-second resolution, so two crops started in the same second
            // write to the same cache file.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val destinationUri = File(activity.cacheDir, "cropped_image_$timeStamp.png").toUri()

            val cropIntent = Intent().apply {
                setClass(activity, UCropActivity::class.java)
                putExtras(
                    Bundle().apply {
                        putParcelable("com.yalantis.ucrop.InputUri", uri)
                        putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
                        // A 1:1 ratio locks the crop to a square.
                        putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
                        putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
                        // A custom size is still raised to at least 10. For example, 4 becomes 10,
                        // while 0 or a negative value also becomes 10.
                        putInt("com.yalantis.ucrop.MaxSizeX", maxImageSize.coerceAtLeast(10))
                        putInt("com.yalantis.ucrop.MaxSizeY", maxImageSize.coerceAtLeast(10))
                        putAll(ucropSelection)
                    }
                )
            }
            activity.mFragment = UCropFragment().apply {
                arguments = cropIntent.extras
            }
            // This runs from a Glide callback that can arrive after the activity state was saved.
            // A plain commit would throw there, so loss of the transaction is accepted instead.
            activity.supportFragmentManager.beginTransaction()
                .add(R.id.ucrop, activity.mFragment, "UCropFragment")
                .commitAllowingStateLoss()
        }

        /**
         * Put the input extras for this activity.
         *
         * @see Configuration
         */
        internal fun putImageExtras(intent: Intent, imageUri: Uri, configuration: Configuration) {
            intent.putExtra(ImageUriKey, imageUri)
            intent.putExtra(ConfigurationKey, configuration)
        }
    }

    ////////////////////////////////////////// Menu Options ////////////////////////////////////////

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val title = getString(configuration.actionTextId)
        val item = menu.add(0, cropMenuItemId, 0, title)
        configuration.actionImageId?.let { actionId ->
            val actionIcon = ContextCompat.getDrawable(this, actionId)?.mutate()
            actionIcon?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.crop_toolbar_icon),
                PorterDuff.Mode.SRC_IN
            )
            item.icon = actionIcon
        }
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button follows the back path and so returns no result.
            android.R.id.home -> onBackPressed()
            cropMenuItemId -> {
                // compareAndSet lets only the first tap start a crop. Later taps do nothing until
                // loadingProgress(false) or onCropFinish sets the flag back to true.
                if (::mFragment.isInitialized && cropPending.compareAndSet(true, false)) {
                    // The fragment reports the progress and the result through UCropFragmentCallback.
                    mFragment.cropAndSaveImage()
                }
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }
}
