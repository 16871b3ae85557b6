/*
 * Renders the gear service block: a header, then rows for last service date, service interval and
 * next service date, all read from the data object's gearItem. Each row falls back to the
 * localized no-info text when gearItem or the specific field is null. Dates use the short date
 * style of the default locale.
 */
package certifications.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import mivivel.DiverMiviVelDataObject
import java.text.DateFormat

class GearServiceInfoContent(
    private  val uiState: DiverMiviVelDataObject
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRow(title = stringResource(id = R.string.gear_service_text)
        )
        TitleAndTextVerticalDisplayRow(

            label = stringResource(id = R.string.last_gear_service),
            text = uiState.gearItem?.let{ gearItem ->
                gearItem.lastServiceDate?.let { lastServiceDate ->
                    val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                    // The millis value goes to DateFormat.format(Object), which formats a Number
                    // as epoch milliseconds without first building a Date.
                    dateFormat.format(lastServiceDate.millis)
                }
            } ?: LocalContext.current.getString(R.string.no_info_added)
        )
        TitleAndTextVerticalDisplayRow(

            text = uiState.gearItem?.let { gearItem->
                gearItem.serviceIntervalDays?.let{ days ->
                    // Interval in whole years
                    val interval = days / 365
                    // Integer division drops the remainder: 400 days gives 1 and the one_year
                    // text, 730 gives 2 and interval_value filled with "2", and anything under 365
                    // gives 0.
                    when (interval) {
                        1 -> stringResource(R.string.one_year)
                        else  -> stringResource(R.string.interval_value, interval.toString())
                    }
                }
            } ?: LocalContext.current.getString(R.string.no_info_added),
            label = stringResource(id = R.string.service_interval_title),

            )
        TitleAndTextVerticalDisplayRow(

            label = stringResource(id = R.string.gear_service_text),
            text = uiState.gearItem?.let{ gearItem ->
                gearItem.nextServiceDate?.let { lastServiceDate ->
                    val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                    // Same formatting as the last-service row, applied here to nextServiceDate.
                    dateFormat.format(lastServiceDate.millis)
                }
            } ?: LocalContext.current.getString(R.string.no_info_added)
        )

    }
}


}
