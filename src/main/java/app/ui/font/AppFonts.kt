/*
 * Defines one Compose font family from Roboto and Nunito Sans resources at normal and medium
 * weights. @JvmField lets Java read it as a plain field.
 */
package app.ui.font

import com.garmin.android.apps.dive.R

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object AppFonts {
    @JvmField
    val family = FontFamily(
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_medium, FontWeight.Medium),
        Font(R.font.nunito_sans_regular, FontWeight.Normal),
        Font(R.font.nunito_sans_bold, FontWeight.Medium),
    )
}
