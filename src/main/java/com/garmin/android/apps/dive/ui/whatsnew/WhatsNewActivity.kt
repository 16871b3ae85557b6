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
         * Set to true in onCreate; nothing in this class ever sets it back to false.
         */
        var whatsNewShown = false
    }

    lateinit var mBinding: ActivityWhatsNewBinding

    /**
     * The caller receives RESULT_OK with a boolean under "ShowAddGearResultKey". The reader of the
     * result must use the same key string.
     */
    fun finishWithResult(showAddGearResult: Boolean) {
        val resultIntent = Intent()
        resultIntent.putExtra("ShowAddGearResultKey", showAddGearResult)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root is attached only later by setContentView.
        val view = layoutInflater.inflate(2131558532, null, false)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name if the view is absent, so a mismatched layout
        // fails here and not at a later cast.
        val button = ViewBindings.findChildViewById<Button>(view, 2131361905) ?: missingView(2131361905)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362030) ?: missingView(2131362030)
        val imageButton = ViewBindings.findChildViewById<ImageButton>(view, 2131362129) ?: missingView(2131362129)
        val button2 = ViewBindings.findChildViewById<Button>(view, 2131362438) ?: missingView(2131362438)
        val text1 = ViewBindings.findChildViewById<TextView>(view, 2131362988) ?: missingView(2131362988)
        val text2 = ViewBindings.findChildViewById<TextView>(view, 2131362989) ?: missingView(2131362989)
        val text3 = ViewBindings.findChildViewById<TextView>(view, 2131362990) ?: missingView(2131362990)
        val text4 = ViewBindings.findChildViewById<TextView>(view, 2131362991) ?: missingView(2131362991)
        val text5 = ViewBindings.findChildViewById<TextView>(view, 2131362992) ?: missingView(2131362992)

        // The root of the layout must be a LinearLayout, or this cast throws.
        val layout = view as LinearLayout
        mBinding = ActivityWhatsNewBinding(layout, button, imageView, imageButton, button2, text1, text2, text3, text4, text5)
        setContentView(layout)

        val window = window
        // statusBarColor only takes effect when translucent status is cleared and system bar
        // backgrounds are drawn. LAYOUT_FULLSCREEN then lets content sit under the transparent
        // bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        whatsNewShown = true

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
