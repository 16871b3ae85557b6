/*
 * Draws the centre of the readiness gauge. If any of the three risk flags is set, it shows a
 * warning icon. Otherwise it shows the score as a locale-formatted integer, or a missing-value
 * text when there is no sleep data.
 */
package app.readiness2

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import java.text.NumberFormat
import theme2.defaultColor
import theme2.getColors
import theme2.mediumWeight
import typography.AppTypography

@Composable
fun BoxScope.ReadinessGaugeContent(readiness: ReadinessCardData) {
    // Any one flag is enough to replace the score with the icon, so the score stays hidden even
    // when sleep data exists.
    if (readiness.dcsRisk || readiness.tissueLoading || readiness.classificationBlocked) {
        // The icon size is given in sp and converted to dp, so it scales with the user's font size
        // like the text it replaces.
        Icon(
            painterResource(R.drawable.ic_warning_24),
            stringResource(R.string.readiness_alert_icon_description),
            Modifier.size(with(LocalDensity.current) { 24.sp.toDp() }).align(Alignment.Center),
            getColors().warning
        )
    } else {
        val string = if (!readiness.hasSleep) {
            LocalContext.current.getString(R.string.value_missing)
        } else {
            // The integer instance uses the default locale's grouping, so 1234 shows as 1,234 in
            // an English locale.
            NumberFormat.getIntegerInstance().format(readiness.score)
        }
        Text(
            string,
            Modifier.align(Alignment.Center),
            style = AppTypography.gaugeValue.defaultColor().mediumWeight
        )
    }
}
