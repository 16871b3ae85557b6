/*
 * Shows a gear thumbnail that is either the gear's own image or, when none is attached, the gear
 * type's icon on a background, with an optional corner icon for a failed load or a due date.
 * bindGear sets which views are visible, then starts a coroutine that hands this view and the
 * image media to GearImageLoader. The current load job and the last bound media are shared across
 * bindGear, onAttachedToWindow and onDetachedFromWindow. A load cancelled by detaching therefore
 * starts again when the view is reattached.
 */
package com.garmin.android.apps.dive.ui.gear.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.GearImageIconBinding
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.gear.DueIndicator
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import app.gear.list.GearImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import views.setVisible

/**
 * A container for displaying a gear image thumbnail, which includes displaying an icon if there is
 * no attached gear image or if a gear image could not be loaded.
 */
class GearImageIconView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = GearImageIconBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The running or finished image load. It is null when no image is bound or after an active
     * load was cancelled on detach.
     */
    private var mLoadJob: Job? = null
    /**
     * The media from the latest bindGear call, kept so onAttachedToWindow can restart a cancelled
     * load. It becomes null again when gear without an image is bound.
     */
    private var mPendingImageMedia: ImageMedia? = null

    /**
     * In skeleton mode the image view draws as a placeholder and the icon background is hidden.
     * Clearing the mode shows the background again, even when a real image is bound.
     */
    var asSkeleton = false
        set(value) {
            field = value
            mImageView.asSkeleton = asSkeleton
            mGearBackground.setVisible(!asSkeleton)
        }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        clipChildren = false
        clipToPadding = false
    }

    fun bindGear(failedImageLoad: Boolean?, dueIndicator: DueIndicator?, gearType: GearType, imageMedia: ImageMedia?) {
        mGearIcon.setImageDrawable(gearType.getImage(context))
        mGearIcon.setVisible(imageMedia == null)
        mGearBackground.setVisible(imageMedia == null)
        mImageView.setVisible(imageMedia != null)
        binding.gearImageIconImageCard.setVisible(imageMedia != null)

        // An earlier load is cancelled before a new one starts, so a slow load for previously
        // bound gear cannot land in this view after a rebind.
        mLoadJob?.cancel()
        mLoadJob = null
        mPendingImageMedia = imageMedia
        imageMedia?.let {
            mLoadJob = launchImageLoad(it)
        }

        // Order sets the precedence. A failed load beats either due state, so failedImageLoad =
        // true with PastDue shows ic_error. A null or false failedImageLoad with no due state
        // hides the icon.
        @DrawableRes
        val errorIconId: Int? = when {
            failedImageLoad == true -> R.drawable.ic_error
            dueIndicator == DueIndicator.Approaching -> R.drawable.info
            dueIndicator == DueIndicator.PastDue -> R.drawable.info_alert
            else -> null
        }

        mErrorIcon.setVisible(errorIconId != null)
        errorIconId?.let {
            val errorIcon = ContextCompat.getDrawable(context, it)
            mErrorIcon.setImageDrawable(errorIcon)
        }
    }

    private fun launchImageLoad(imageMedia: ImageMedia): Job =
        GlobalScope.launch(Dispatchers.Main) {
            GearImageLoader(
                view = this@GearImageIconView,
                gearImageMedia = imageMedia
            ).load(this)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val pending = mPendingImageMedia
        // A load restarts only if no job is held. A load that finished before detach keeps its
        // job, so reattaching does not fetch the image again.
        if (pending != null && mLoadJob == null) {
            mLoadJob = launchImageLoad(pending)
        }
    }

    override fun onDetachedFromWindow() {
        mLoadJob?.let {
            // Only a still-running load is cancelled and cleared. That is what lets
            // onAttachedToWindow tell an interrupted load from a finished one.
            if (it.isActive) {
                it.cancel()
                mLoadJob = null
            }
        }
        super.onDetachedFromWindow()
    }

    private val mGearBackground get() = binding.gearImageIconGearBackground
    private val mGearIcon get() = binding.gearImageIconGearIcon
    private val mImageView get() = binding.gearImageIconImage
    /** The view that shows the gear's own image; GearImageLoader loads into it. */
    internal val imageView get() = mImageView
    private val mErrorIcon get() = binding.gearImageIconErrorIcon
}
