/*
 * Shows one centered text label whose string resource depends on the given Gender, in the app's
 * label typography. The caller's modifier is kept, with padding and centering added to it.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment.Gender
import typography.AppTypography

@Composable
fun GenderToggleContent(modifier: Modifier, gender: Gender) {
    Box {
        // The when has no else branch, so adding a Gender constant will not compile until it gets
        // a string here.
        Text(
            text = when (gender) {
                Gender.Female -> stringResource(R.string.zero)
                Gender.Male -> stringResource(R.string.one)
            },
            modifier = modifier
                .padding(all = 16.dp)
                .align(Alignment.Center),
            style = AppTypography.labelStyle,
            textAlign = TextAlign.Center,
        )
    }
}
