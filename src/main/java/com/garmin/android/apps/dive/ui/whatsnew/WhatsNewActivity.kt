/*
 * Inflates a full-screen layout, binds its views by hand and draws the content beneath a
 * transparent status bar. Each of the three buttons gets a WhatsNewClickListener with its own
 * integer. finishWithResult closes the screen with RESULT_OK and a Boolean extra under
 * "ShowAddGearResultKey". The companion's whatsNewShown flag is set to true in onCreate and shared
 * by every instance in the process.
 */
package com.garmin.android.apps.dive.ui.whatsnew

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ActivityWhatsNewBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import app.dive.util3.AppVersion
import app.whatsnew.WhatsNewClickListener

/**
 * Full screen describing the what's new features.
 */
class WhatsNewActivity : BaseActivity() {

    companion object {
        /** Version tag of the what's new content. */
        @JvmField
        val versionTag = AppVersion("2.0")

        /**
         * Held in the companion, so it lasts for the process only; nothing here sets it back to
         * false.
         */
        var whatsNewShown = false
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityWhatsNewBinding

    /**
     * The caller reads the Boolean back from the result intent with the same
     * "ShowAddGearResultKey" key.
     */
    fun finishWithResult(showAddGearResult: Boolean) {
        val resultIntent = Intent()
        resultIntent.putExtra("ShowAddGearResultKey", showAddGearResult)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a null parent, the root's XML layout params are not applied here; setContentView
        // gives it full-window params later.
        val view = layoutInflater.inflate(R.layout.activity_whats_new, null, false)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name if the view is absent, so a mismatched layout
        // fails here and not at a later cast.
        val button = ViewBindings.findChildViewById<Button>(view, R.id.add_gear_button) ?: missingView(R.id.add_gear_button)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.background_image) ?: missingView(R.id.background_image)
        val imageButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.close_button) ?: missingView(R.id.close_button)
        val button2 = ViewBindings.findChildViewById<Button>(view, R.id.maybe_later_button) ?: missingView(R.id.maybe_later_button)
        val text1 = ViewBindings.findChildViewById<TextView>(view, R.id.whats_new_text_1) ?: missingView(R.id.whats_new_text_1)
        val text2 = ViewBindings.findChildViewById<TextView>(view, R.id.whats_new_text_2) ?: missingView(R.id.whats_new_text_2)
        val text3 = ViewBindings.findChildViewById<TextView>(view, R.id.whats_new_text_3) ?: missingView(R.id.whats_new_text_3)
        val text4 = ViewBindings.findChildViewById<TextView>(view, R.id.whats_new_text_4) ?: missingView(R.id.whats_new_text_4)
        val text5 = ViewBindings.findChildViewById<TextView>(view, R.id.whats_new_text_5) ?: missingView(R.id.whats_new_text_5)

        // The cast requires the layout's root to be a LinearLayout, or it throws
        // ClassCastException.
        val layout = view as LinearLayout
        // The constructor takes the root and then the child views in a fixed order, so the
        // arguments must follow that order.
        mBinding = ActivityWhatsNewBinding(layout, button, imageView, imageButton, button2, text1, text2, text3, text4, text5)
        setContentView(layout)

        val window = window
        // Window.statusBarColor takes effect only without FLAG_TRANSLUCENT_STATUS and with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags change before the color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar, so the transparent bar
        // shows the content beneath it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        // Set once the views are bound, so the flag is true whenever this screen has been created.
        whatsNewShown = true

        // The integers 0, 1 and 2 passed to the listeners give each button a distinct value.
        mBinding.addGearButton.setOnClickListener(
            WhatsNewClickListener(
                this,
                0
            )
        )
        mBinding.maybeLaterButton.setOnClickListener(
            WhatsNewClickListener(
                this,
                1
            )
        )
        mBinding.closeButton.setOnClickListener(WhatsNewClickListener(this, 2))

    }
}
