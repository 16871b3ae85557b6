/*
 * Renders the dive shop block of a certification: a header followed by rows for name, address and
 * website. Each row reads the certification from the data object and substitutes the localized
 * no-info text when the certification or that field is null.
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

class DiveShopInfoContent(
    private val uiState: DiverMiviVelDataObject
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HeaderRow(
            title = stringResource(id = R.string.dive_shop_header_title),
        )

        // The safe call plus elvis covers two cases, getCertification() returning null and a null
        // diveShopName; either one yields the no_info_added string.
        TitleAndTextVerticalDisplayRow(
            label = stringResource(id = R.string.dive_shop_name_title),
            text = uiState.getCertification()?.diveShopName ?: LocalContext.current.getString(
                R.string.no_info_added
            )
        )

        TitleAndTextVerticalDisplayRow(
            label = stringResource(id = R.string.address_title),
            text = uiState.getCertification()?.diveShopAddress ?: LocalContext.current.getString(
                R.string.no_info_added
            )
        )

        // An empty but non-null website string is shown as it is, since only null triggers the
        // fallback.
        TitleAndTextVerticalDisplayRow(
            label = stringResource(id = R.string.website_title),
            text = uiState.getCertification()?.diveShopWebsite ?: LocalContext.current.getString(
                R.string.no_info_added
            )
        )

    }
}


}
