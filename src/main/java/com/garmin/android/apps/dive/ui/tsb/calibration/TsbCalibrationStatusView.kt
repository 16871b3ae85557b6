/*
 * Renders a calibration result screen from a single status value. It shows a fixed illustration at
 * the top, then a tinted status icon and message text that both depend on whether the status
 * equals Success. Any status other than Success falls into the same failure layout, so new status
 * values show that layout unless the three Success checks are changed together. The composable
 * keeps no state of its own and redraws with whatever status the caller passes.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.DiveTheme

@Composable
fun TsbCalibrationStatusView(status: TsbCalibrationStatusFragment.Status) {
    // The outer column fills the screen with 16dp side margins and stacks its children from the
    // top, centred horizontally.
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The row spans the full width so that Center arrangement centres the 220dp square image;
        // the 44dp top padding sets its distance from the top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 44.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.tsb_calibration_status_view_drawable_0397),
                contentDescription = "",
                modifier = Modifier
                    .width(220.dp)
                    .height(220.dp),
            )
        }
        // The icon and its tint below use separate Success checks, so change them together to keep
        // the icon and its colour matched.
        val statusIconRes = if (status == TsbCalibrationStatusFragment.Status.Success) R.drawable.tsb_calibration_status_view_drawable_03ae else R.drawable.tsb_calibration_status_view_drawable_0295
        // Padding comes after the 64dp size, so the 8dp top padding sits inside the box and leaves
        // the icon content 56dp of height.
        Icon(
            painter = painterResource(id = statusIconRes),
            contentDescription = "",
            modifier = Modifier
                .width(64.dp)
                .height(64.dp)
                .padding(top = 8.dp),
            tint = if (status == TsbCalibrationStatusFragment.Status.Success) {
                DiveTheme.colors.success
            } else {
                DiveTheme.colors.error
            },
        )
        // The 16dp spacing only has an effect in the failure branch, because only that branch
        // emits two texts.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (status == TsbCalibrationStatusFragment.Status.Success) {
                // The string resource is formatted with a fixed literal argument that fills its
                // placeholder.
                Text(
                    text = stringResource(id = R.string.tsb_calibration_status_view_string_1103, "Descent S1"),
                    textAlign = TextAlign.Center,
                    style = DiveTheme.textStyle(DiveTheme.typography.body),
                )
            } else {
                // The failure case shows two paragraphs in order, separated by the column's 16dp
                // spacing.
                Text(
                    text = stringResource(id = R.string.tsb_calibration_status_view_string_017f),
                    textAlign = TextAlign.Center,
                    style = DiveTheme.textStyle(DiveTheme.typography.body),
                )
                Text(
                    text = stringResource(id = R.string.tsb_calibration_status_view_string_047f),
                    textAlign = TextAlign.Center,
                    style = DiveTheme.textStyle(DiveTheme.typography.body),
                )
            }
        }
    }
}
