/*
 * Shows the dive id section: a header, a description, and a sentence that contains a short form of
 * the id. The short form is found again inside the formatted sentence and drawn at medium weight,
 * while the rest keeps the body style. The description is given the digit count of the full id.
 */
package app.tsb.password

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.onboarding3.addSpacerHeight
import app.onboarding3.Utils2
import com.garmin.android.apps.dive.R
import typography.AppTypography
import theme2.ThemeTextStyles

@Composable
fun WifiDiveIdItem(diveId: Long) {
    addSpacerHeight(32f, Modifier)
    Text(
        text = stringResource(R.string.tsb_wifi_dive_id_header),
        style = ThemeTextStyles.mediumWeight(
            ThemeTextStyles.defaultColor(AppTypography.headerStyle, false)
        )
    )
    addSpacerHeight(16f, Modifier)
    // The last argument is the length of the whole id in digits; for example, diveId 1234567890
    // passes "10".
    Text(
        text = stringResource(
            R.string.tsb_wifi_dive_id_description,
            "Descent S1",
            "TSB",
            diveId.toString().length.toString()
        ),
        style = ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    )
    addSpacerHeight(16f, Modifier)
    // The displayed id is "TSB" plus the last six digits of the id. It must be built
    // exactly as it appears in fullString so the search below finds it.
    val diveIdText = Utils2.concatStrings("TSB", diveId.toString().takeLast(6))
    val fullString = stringResource(
        R.string.tsb_wifi_dive_id_text,
        "Descent S1",
        diveIdText
    )
    val builder = AnnotatedString.Builder(fullString)
    // The search is case-sensitive and starts at 0, so the first occurrence of the short id in the
    // sentence is the one that gets styled.
    val index =
        fullString.indexOf(diveIdText, 0, false)
    val highlightedStyle = ThemeTextStyles.mediumWeight(
        ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    ).toSpanStyle()
    // End is exclusive. For example, "TSB567890" found at index 20 is styled over characters 20 to
    // 28.
    val endExclusive = index + diveIdText.length
    builder.addStyle(
        highlightedStyle,
        index,
        endExclusive
    )
    // The base style applies to the whole text; the span above only changes the weight of the id
    // part.
    BasicText(
        text = builder.toAnnotatedString(),
        style = ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    )
    Spacer(modifier = Modifier.height(32.dp))
}
