/*
 * Custom view that shows a scanned device's photo, or a Lottie placeholder when there is none,
 * plus a ring showing scan progress. bindConfig picks between showPhoto and
 * showPlaceholderAnimation from the DeviceScanKey. showPhoto uses the ImageCache bitmap when there
 * is one; otherwise it shows the family icon and starts PairingPhotoLoader in the caller's
 * lifecycleScope. That job is kept in photoJob, so each later showPhoto or
 * showPlaceholderAnimation call cancels it. setRingState swaps the ring image and its rotation and
 * skips repeated states.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceScanKey
import com.garmin.android.apps.dive.ui.devicesetup.scanning.NoPhoto
import com.garmin.android.apps.dive.ui.devicesetup.scanning.Photo
import app.devices4.ImageCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.devices3.DeviceBinding
import app.pairing3.PairingPhotoLoader
import views.setVisible
import kotlin.time.Duration.Companion.seconds

class PairingDevicePhoto @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Starts null, so the first setRingState call, made from init with Hidden, is never skipped.
     */
    @set:JvmName("setRingStateProperty")
    var ringState: RingState? = null
    /**
     * Holds the inflated child views; the code reads secondary as the photo ImageView, lookup as
     * the Lottie view and tag as the ring ImageView.
     */
    val binding: DeviceBinding
    var photoJob: Job? = null

    enum class RingState {
        Hidden,
        Searching,
        Found
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pairing_device_photo, this)
        val photoImage = ViewBindings.findChildViewById<ImageView>(this, R.id.pairing_device_photo_image)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pairing_device_photo_image))
        val lottieAnim = ViewBindings.findChildViewById<LottieAnimationView>(this, R.id.pairing_device_photo_animation)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pairing_device_photo_animation))
        val ring = ViewBindings.findChildViewById<ImageView>(this, R.id.pairing_device_photo_ring)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pairing_device_photo_ring))
        binding = DeviceBinding(this, photoImage, lottieAnim, ring, 24)
        setRingState(RingState.Hidden)
    }

    fun bindConfig(config: DeviceScanKey, owner: LifecycleOwner) {
        when (config) {
            is Photo -> showPhoto(
                config.url,
                config.family,
                owner
            )
            NoPhoto -> showPlaceholderAnimation()
        }
    }

    fun showPhoto(url: String?, familyPlaceholder: DeviceFamily, owner: LifecycleOwner) {
        // A null url also misses the cache, so it takes the placeholder path, and the loader is
        // still started with a null url.
        val cachedPhoto = url?.let { ImageCache.getCachedBitmap(it) }
        binding.apply {

            // Stops a load started by an earlier call before this call picks the image.
            photoJob?.cancel()
            val drawable: Drawable?
            if (cachedPhoto == null) {
                // Show the family placeholder while the photo loads
                drawable = AppCompatResources.getDrawable(context, familyPlaceholder.getIconResId())
                (secondary as ImageView).setImageDrawable(drawable)
                // The loader gets this view and the placeholder drawable, and the job is cancelled
                // along with the owner's lifecycle scope.
                photoJob = owner.lifecycleScope.launch { PairingPhotoLoader(url, this@PairingDevicePhoto, drawable).load() }
            } else {
                (secondary as ImageView).setImageBitmap(cachedPhoto)
            }

            (lookup as LottieAnimationView).setVisible(false)
            (secondary as ImageView).setVisible(true)
        }
    }

    fun showPlaceholderAnimation() {
        photoJob?.cancel()
        (binding.secondary as ImageView).setVisible(false)
        (binding.lookup as LottieAnimationView).setVisible(true)
    }

    fun setRingState(state: RingState) {
        // Without this check, setting Searching again would reload and restart the rotation
        // animation.
        if (ringState == state) return
        ringState = state

        (binding.tag as ImageView).apply {
            when (state) {
                // Gone, so the ring takes no layout space.
                RingState.Hidden -> isGone = true
                RingState.Searching -> {
                    isVisible = true
                    setImageResource(R.drawable.pairing_ring)
                    val rotateAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.scanning_rotate_clockwise)
                    // 1.5 seconds gives a rotation duration of 1500 ms.
                    rotateAnimation.duration = 1.5.seconds.inWholeMilliseconds
                    setAnimation(rotateAnimation)
                }
                RingState.Found -> {
                    isVisible = true
                    // Stops the Searching rotation before the completed ring is shown.
                    clearAnimation()
                    setImageResource(R.drawable.pairing_ring_complete)
                }
            }
        }
    }
}
