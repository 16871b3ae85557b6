/*
 * Base fragment that sets up the shared sign-in screen chrome. onAttach takes the host activity as
 * AuthViewCallbacks, and onViewCreated then uses it. The toolbar gets the subclass's title and, on
 * every screen except ChinaPrivacyConsentFrag, a tinted back arrow. When useBackgroundImage is
 * true, the image at the host's background index is shown, with a colored overlay above it if
 * hasOverlay is true.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import app.util3.AuthenticationHelper
import app.auth.ui.AuthViewCallbacks
import app.auth.ui.ScreenNameProvider
import app.sessionhistory.DispatchingClickListener

abstract class MobileAuthBgBlurCapableFrag : Fragment() {
    val logger by lazy(ScreenNameProvider.BG_BLUR)
    lateinit var fragListener: AuthViewCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast is unchecked, so a host activity that does not implement AuthViewCallbacks
        // throws ClassCastException here.
        fragListener = activity as AuthViewCallbacks
    }

    /**
     * Initializes the toolbar, and either the background image or the overlay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view.findViewById<Toolbar>(R.id.mobile_auth_toolbar)) {
            findViewById<TextView>(R.id.mobile_auth_screen_title_text).text = getTitleText()

            // ChinaPrivacyConsentFrag gets neither a navigation icon nor a click handler.
            if (this@MobileAuthBgBlurCapableFrag !is ChinaPrivacyConsentFrag) {
                val backIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_24dp)!!
                    .also { d -> DrawableCompat.setTint(d, ContextCompat.getColor(context, R.color.colorPrimary)) }
                setNavigationIcon(backIcon)
                setNavigationContentDescription(R.string.dialog_msg_error_general_with_brand_code)
                setNavigationOnClickListener(DispatchingClickListener(this@MobileAuthBgBlurCapableFrag, 25))
            }
        }

        // Subclasses that return false get only the toolbar setup.
        if (!useBackgroundImage()) return

        val config = AuthenticationHelper.getConfig()
        val backgroundImages = config.backgroundImages!!

        if (backgroundImages.length() > 0) {
            // ChinaPrivacyConsentFrag always shows the first image. Other screens use the host's
            // index, and -1 means no image. For example, index 2 shows the third entry, and an
            // entry that is not a resource resolves to ID 0.
            val i = if (this is ChinaPrivacyConsentFrag) 0 else fragListener.getBackgroundIndex()
            if (i != -1) {
                view.findViewById<ImageView>(R.id.mobile_auth_background_image).let {
                    it.visibility = View.VISIBLE
                    it.setImageDrawable(ContextCompat.getDrawable(requireContext(), backgroundImages.getResourceId(i, 0)))
                }

                // The overlay is shown only together with an image, never on its own.
                if (hasOverlay()) {
                    with(view.findViewById<View>(R.id.mobile_auth_overlay)) {
                        setBackgroundColor(config.backgroundColor)
                        visibility = View.VISIBLE
                    }
                }
            }
        } else {
            logger.warn("useBackgroundImage is TRUE, but app's mobile_auth_config.xml does not define 'ssoBackgroundImageResIds'.")
        }
    }

    abstract fun getTitleText(): CharSequence
    abstract fun onBackgroundReady()
    abstract fun hasOverlay(): Boolean
    abstract fun useBackgroundImage(): Boolean
}
