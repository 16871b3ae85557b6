/*
 * Back handler for the pool size editor. It reads the selected row and, for a custom row,
 * validates the typed length against the unit's maximum. An invalid value shows a dialog and keeps
 * the editor open. Otherwise it sets RESULT_OK with the length and unit flag and finishes the
 * activity.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import java.text.NumberFormat

/**
 * Enabled from construction, so every back press while it is registered goes through
 * handleOnBackPressed.
 */
class PoolSizeBackCallback(private val activity: PoolSizeLengthEditorActivity) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        var poolLength: Float? = null
        var unitMetric = activity.isUnitMetric.value

        // With no row selected, poolLength stays null, and RESULT_OK is still returned with a null
        // length.
        activity.selectedRow.value?.let {
            poolLength =
                when (it) {
                    PoolSizeLengthEditorActivity.PoolLengthRow.Custom -> {
                        // A custom row with no typed length yields null rather than an error.
                        activity.customLength.value?.let { customLengthFloat ->
                            if (!(customLengthFloat >= 0f &&
                                    (if (unitMetric) customLengthFloat <= 150f
                                    else customLengthFloat <= 164f))
                            ) {
                                val maxPoolSize =
                                    if (activity.isUnitMetric.value) 150f
                                    else 164f
                                val unit =
                                    if (activity.isUnitMetric.value) {
                                        PoolSizeLengthEditorActivity.PoolLengthUnit.Meters
                                    } else {
                                        PoolSizeLengthEditorActivity.PoolLengthUnit.Yards
                                    }
                                // Maximum length combined with its unit label
                                val maxPoolSizeText =
                                    activity.getString(
                                        R.string.pool_size_max_length_format,
                                        NumberFormat.getIntegerInstance().format(maxPoolSize),
                                        unit.getName(activity),
                                    )

                                ButtonDialog(activity).apply {
                                        titleText =
                                            activity.getString(R.string.Poolsize_CustomLengthInput_Invalid_title)
                                        messageText =
                                            activity.getString(
                                                R.string.Poolsize_CustomLengthInput_Invalid_description,
                                                maxPoolSizeText,
                                            )
                                        setFirstButtonDefault(activity.getString(R.string.Global_BodyText_OK))
                                    }
                                    .show()
                                // Returning here leaves the activity open and sets no result, so
                                // the user can correct the value.
                                return
                            } else {
                                customLengthFloat
                            }
                        }
                    }
                    else -> {
                        // Preset rows carry their own fixed length.
                        it.length
                    }
                }
        }

        // Callers read the extras "PoolSizeLength" and "IsUnitMetric". The unit flag is read again
        // here, not taken from unitMetric.
        activity.setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("PoolSizeLength", poolLength)
                putExtra("IsUnitMetric", activity.isUnitMetric.value)
            },
        )
        activity.finish()
    }
}
