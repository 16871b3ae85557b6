/*
 * Shows a caption such as "12/100" for a text field's length against its limit. The visible text
 * and the screen-reader description come from two string resources, so each can word and format
 * the numbers its own way.
 */
@file:JvmName("CharacterCountText")

package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import theme2.ThemeTextStyles
import typography.AppTypography
import java.text.NumberFormat

@Composable
fun CharacterCountText(
    modifier: Modifier = Modifier,
    text: String,
    maxLength: Int
) {
    // Grouping is off so that 1000 is shown as "1000", not "1,000". The formatter uses the default
    // locale's digits and is rebuilt on each recomposition.
    val formattedLength = NumberFormat.getIntegerInstance().apply { isGroupingUsed = false }
    val characterCountLabel = stringResource(
        id = com.garmin.android.apps.dive.uicommon.R.string.Common_CharCountLabelX_CountY_MaxLengthZ,
        formattedLength.format(text.length),
        formattedLength.format(maxLength)
    )
    // Raw Ints are passed here, so the resource's own format specifiers decide how the spoken
    // numbers appear.
    val a11yCharacterCountLabel = stringResource(
        id = com.garmin.android.apps.dive.uicommon.R.string.Common_A11YCharCountLabelX_CountY_MaxLengthZ,
        text.length,
        maxLength
    )
    Text(
        modifier = modifier.semantics { contentDescription = a11yCharacterCountLabel },
        text = characterCountLabel,
        style = ThemeTextStyles.secondaryColor(AppTypography.caption)
    )
}
