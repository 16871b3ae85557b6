/*
 * Shows an intro screen made of an image and a close icon, with the base activity's action bar,
 * toolbar and bottom bar hidden. onCreate inflates the layout and then calls initViews. initViews
 * picks one of two image drawables from the initializer options, gives both views click listeners
 * that differ only in their second argument, and moves the close icon below the top system window
 * inset.
 */
package com.garmin.realtimesettings.app.deeplinking

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.garmin.realtimesettings.R
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import app.welnonix.init.WelnoNixInitializer
import app.intro.AppIntroClickListener
import app.accessibility.RtsLogger

class JaldaRenAppIntroActivity: SettingsBaseActivity() {

    /**
     * lateinit: reading either view before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ciqAppIntroImage: ImageView
    lateinit var ciqCloseIcon: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.logDebug("onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_iq_app_intro)
        supportActionBar?.hide()
        // These views must exist in the inflated layout, since findViewById returning null would
        // throw here.
        findViewById<View>(R.id.custom_toolbar).visibility = View.GONE
        findViewById<View>(R.id.bottom_bar).visibility = View.GONE
        // Must come after setContentView, because findViewById needs the inflated layout.
        initViews()
    }

    private fun initViews() {
        logger.logDebug("initViews")
        ciqAppIntroImage = findViewById(R.id.ciqAppIntroImage)
        // The alternate image is only used once the initializer's options are set
        val drawable =
            if (WelnoNixInitializer.currentOptions != null &&
                WelnoNixInitializer.getOptions().useAlternateIntroImage
            ) R.drawable.ciq_app_intro_gs
            else R.drawable.ciq_app_intro
        ciqAppIntroImage.setImageResource(drawable)

        ciqAppIntroImage.setOnClickListener(
            AppIntroClickListener(
                this,
                0
            )
        )

        ciqCloseIcon = findViewById(R.id.ciqCloseIcon)
        ciqCloseIcon.setOnClickListener(
            AppIntroClickListener(
                this,
                1
            )
        )

        ViewCompat.setOnApplyWindowInsetsListener(ciqCloseIcon) { v, insets ->
            val params = ciqCloseIcon.layoutParams as ConstraintLayout.LayoutParams
            // Recomputed on every inset dispatch, so a 24 px status bar gives a 36 px top margin.
            params.topMargin = insets.systemWindowInsetTop + 12
            ciqCloseIcon.layoutParams = params
            insets
        }
    }

    companion object {
        /**
         * Exposes logger as a static field for Java callers.
         */
        @JvmField
        val logger = RtsLogger("JaldaRenAppIntroActivity")
    }
}
