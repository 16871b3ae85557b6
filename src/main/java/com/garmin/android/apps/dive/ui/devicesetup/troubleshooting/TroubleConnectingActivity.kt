/*
 * Shows a screen of three title/subtitle rows, each of which opens a troubleshooting flow through
 * a TroubleshootingTypeClickListener built with this activity and an index of 0, 1 or 2. onCreate
 * inflates the layout and looks up the rows one at a time. Only when all three are found does it
 * build the binding, set the screen title, fill in the second row's text and attach the listeners.
 * Otherwise it throws.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.R.string
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import troubleshooting.TroubleshootingTypeClickListener

class TroubleConnectingActivity : BaseActivity() {

    /**
     * Assigned only on the success path of onCreate, so reading it before then, or after a failed
     * lookup, throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_trouble_connecting)
        // Bind the three required rows; a missing one is reported by its resource name
        var missingId = R.id.trouble_connecting_first_row
        val firstRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, missingId)
        if (firstRow != null) {
            // missingId is moved forward before each lookup, so if a lookup fails, the exception
            // names the first row that is absent.
            missingId = R.id.trouble_connecting_second_row
            val secondRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, missingId)
            if (secondRow != null) {
                missingId = R.id.trouble_connecting_third_row
                val thirdRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, missingId)
                if (thirdRow != null) {
                    mBinding = DeviceBinding(view as ConstraintLayout, firstRow, secondRow, thirdRow, 15)
                    // The title is set only after the binding exists, so a failed lookup leaves
                    // the screen untitled before the throw.
                    setTitle(getString(string.devicePairingActivity_trouble_connecting))

                    (mBinding.lookup as TitleSubtitleRow).setOnClickListener(
                        TroubleshootingTypeClickListener(
                            this,
                            0
                        )
                    )

                    (mBinding.secondary as TitleSubtitleRow).setupConfig(
                        ItemConfig(
                            getString(
                                string.deviceSetupFeature_troubleshootingScreenTwo,
                                "${getString(string.appExShortName)} ${getString(string.access_version_transmitter)}"
                            )
                        )
                    )
                    (mBinding.secondary as TitleSubtitleRow).setOnClickListener(
                        TroubleshootingTypeClickListener(
                            this,
                            1
                        )
                    )

                    (mBinding.tag as TitleSubtitleRow).setOnClickListener(
                        TroubleshootingTypeClickListener(
                            this,
                            2
                        )
                    )
                    // Returning here skips the throw below, which is only reached when one of the
                    // rows is null.
                    return
                }
            }
        }
        // getResourceName turns the failing ID into its resource name, so the message shows which
        // layout view is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
