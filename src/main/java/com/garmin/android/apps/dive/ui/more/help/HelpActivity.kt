/*
 * Help menu with three rows. The third row opens DiagnosticReportActivity for a result, the second
 * opens ProductSupportActivity, and HelpItemClick handles the first. When the diagnostic report
 * returns RESULT_OK, a snackbar confirms that feedback was sent. The request code is created once
 * in the companion, so every HelpActivity instance shares it, and it does not need to be saved
 * across recreation.
 */
package com.garmin.android.apps.dive.ui.more.help

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.diagnostic.support.HelpItemClick
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import rowbindings.ThreeViewBinding
import views.ViewVisibility.setClickAction

class HelpActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after all three rows are found.
     */
    lateinit var mBinding: ThreeViewBinding
    /**
     * Lets onActivityResult match the result coming back from DiagnosticReportActivity.
     */
    val requestCode = REQUEST_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_help)

        // Bind the layout's views; a missing view fails with its resource name
        var id = R.id.help_row_1
        val firstRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
        if (firstRow != null) {
            id = R.id.help_row_2
            val secondRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
            if (secondRow != null) {
                id = R.id.help_row_3
                val thirdRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                if (thirdRow != null) {
                    // Here help_row_1 to help_row_3 map directly to first through third.
                    mBinding = ThreeViewBinding(view as LinearLayout, firstRow, secondRow, thirdRow, 11)

                    title = getString(R.string.help)

                    // The request code is what lets onActivityResult tell this screen's result
                    // apart from others.
                    setClickAction(mBinding.third as TitleSubtitleRow) {
                        val intent = Intent(this@HelpActivity, DiagnosticReportActivity::class.java)
                        startActivityForResult(
                            intent, requestCode
                        )
                    }

                    setClickAction(mBinding.second as TitleSubtitleRow) {
                        val intent = Intent(this@HelpActivity, ProductSupportActivity::class.java)
                        startActivity(intent)
                    }

                    setClickAction(mBinding.first as TitleSubtitleRow, HelpItemClick(this@HelpActivity, 1))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * super is called only for other request codes. A non-OK result from the diagnostic report
     * shows nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check which request we're responding to
        when (requestCode) {
            // this. is needed because the requestCode parameter shadows the property. Without it,
            // the branch would compare the parameter with itself and always match.
            this.requestCode -> {
                if (resultCode == RESULT_OK) {
                    showMessageSnackbar(getString(R.string.feedback_sent_msg))
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object {
        /**
         * Drawn once, when the companion is initialized, and then reused for the life of the
         * process.
         */
        private val REQUEST_CODE = RequestCodeGenerator.nextRequestCode()
    }
}
