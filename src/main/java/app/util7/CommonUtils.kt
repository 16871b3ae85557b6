package app.util7

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.compose.ColorPalette
import theme.DarkGdsPalette
import theme.GdsPalette
import theme.LightGdsPalette

/** The ten-colour palette of the light theme, a new instance on each call. */
fun createColorPalette(): ColorPalette = paletteOf(LightGdsPalette)

/** The ten-colour palette of the dark theme, a new instance on each call. */
fun createDarkColorPalette(): ColorPalette = paletteOf(DarkGdsPalette)

/**
 * The slots follow the positional names of GdsPalette (first = text, third = action, fifth =
 * background, sixth = danger, seventh = success); the tenth is the brand colour that the themes
 * put on primary, buttons and toggles.
 */
private fun paletteOf(colors: GdsPalette) = ColorPalette(
    colors.firstColor,
    colors.textSecondary,
    colors.thirdColor,
    colors.outline,
    colors.fifthColor,
    colors.sixthColor,
    colors.seventhColor,
    colors.warning,
    colors.surface,
    colors.primary
)

/** The given elements without the nulls, in order (the vararg form of listOfNotNull). */
fun <T : Any> listOfNotNullVarargs(vararg elements: T?): List<T> = elements.filterNotNull()

/** Compares two nullable values; null sorts first (as compareValues). */
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

/** A read-only list of the one [element]. */
fun <T> singletonListOf(element: T): List<T> = listOf(element)

/** A read-only list of the one [element]. */
fun <T> listOfSingle(element: T): List<T> = listOf(element)

/** The list of [element], or an empty list when it is null. */
fun <T : Any> listOfNullable(element: T?): List<T> = listOfNotNull(element)

/** Thrown when an index counted in an Int passes Int.MAX_VALUE. */
fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

/** True when the text has at least three characters; a null text has none. */
fun String?.isAtLeastThreeChars(): Boolean = this != null && length >= 3

/**
 * Tells the smart-notification listener whether the phone permissions it needs are granted: when
 * none is missing it broadcasts ACTION_PERMISSIONS_GRANTED to this app, which enables the phone
 * call listener; else it does nothing, and the listener stays off.
 */
fun sendMissingPermissionsBroadcast(context: Context) {
    val missing = listOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_CONTACTS
    ).filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) {
        context.sendBroadcast(
            Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED").setPackage(context.packageName)
        )
    }
}
