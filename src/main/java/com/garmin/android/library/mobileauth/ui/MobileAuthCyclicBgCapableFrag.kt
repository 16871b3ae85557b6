/*
 * Base fragment that shows the configured background images behind a screen. With no images the
 * view is left empty, one image is shown still, and two or more are wrapped in a CrossfadeDrawable
 * that cycles through them. onViewCreated sets the animating flag, which tells onResume whether to
 * restart the crossfade from the first image. The host's AuthViewCallbacks, taken in onAttach, is
 * told which image index is showing. onDestroyView detaches the drawable and clears the image view
 * so the drawable no longer refers to the destroyed view.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util3.AuthenticationHelper
import app.auth.ui.AuthViewCallbacks
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CallbackDispatcher
import ui.crossfade.CrossfadeDrawable
import app.dive.tsbstats.LongClickHandler

/**
 * Base fragment for screens that cycle through background images.
 */
abstract class MobileAuthCyclicBgCapableFrag : Fragment() {
    lateinit var backgroundImage: ImageView
    var animating = false
    lateinit var fragListener: AuthViewCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement AuthViewCallbacks fails here with a message naming
            // its class.
            fragListener = context as AuthViewCallbacks
        } catch (ex: ClassCastException) {
            throw ClassCastException("Activity [${requireActivity().localClassName}] must implement AuthViewCallbacks.")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("MA#CyclicBgCapableFrag", "onDestroyView")

        // Clearing the callback stops the drawable from invalidating the view once that view is
        // gone.
        backgroundImage.drawable?.callback = null
        backgroundImage.setImageDrawable(null)
        backgroundImage.background = null
    }

    override fun onResume() {
        super.onResume()

        // restart animation if we're currently cycling through slides
        if (animating) {
            (backgroundImage.drawable as CrossfadeDrawable).run {
                // The restart fades to full alpha (255) over 1000 ms starting now, with phase 1
                // and index 0. The host is also told index 0 so that it matches the first image.
                targetAlpha = 255
                durationMs = 1000
                startTime = SystemClock.uptimeMillis()
                phase = 1
                currentIndex = 0
                // onViewCreated built this listener with this fragment, so its receiver is cast
                // back to reach fragListener.
                cycleListener?.apply {
                    (receiver as MobileAuthCyclicBgCapableFrag).fragListener.setBackgroundIndex(0)
                }
                invalidateSelf()
            }
        }
    }

    /**
     * Initializes the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View?>(R.id.dialog_error_textview)?.apply {
            setOnLongClickListener(LongClickHandler(this@MobileAuthCyclicBgCapableFrag, 1))
        }

        backgroundImage = view.findViewById(R.id.mobile_auth_background_image)
        val backgroundImages = AuthenticationHelper.getConfig().backgroundImages!!

        // The image count picks the mode. For example, three entries load three drawables into the
        // crossfade and set animating to true.
        when (backgroundImages.length()) {
            // No images: the view is cleared, and neither animating nor the host's index is
            // changed.
            0 -> backgroundImage.setImageDrawable(null)
            1 -> {
                // single background
                animating = false
                fragListener.setBackgroundIndex(0)
                // A single image is loaded through the application context and reported to the
                // host as index 0. A missing entry resolves to resource ID -1.
                backgroundImage.setImageDrawable(ContextCompat.getDrawable(requireActivity().applicationContext, backgroundImages.getResourceId(0, -1)))
            }
            else -> {
                // crossfading background for multiple images
                animating = true
                val drawables = arrayOfNulls<Drawable>(backgroundImages.length())

                for (i in drawables.indices) {
                    drawables[i] = ContextCompat.getDrawable(requireActivity().applicationContext, backgroundImages.getResourceId(i, -1))
                }

                backgroundImage.setImageDrawable(CrossfadeDrawable(drawables).apply {
                    // The crossfade starts at alpha 0 and holds each image for 3000 ms. Bitmap
                    // images are drawn centered rather than stretched.
                    currentAlpha = 0
                    this.drawables = drawables
                    holdMs = 3000
                    drawables.filterIsInstance<BitmapDrawable>().forEach { d -> d.gravity = Gravity.CENTER }
                    cycleListener = CallbackDispatcher(this@MobileAuthCyclicBgCapableFrag, 29)
                })
            }
        }
    }
}
