/*
 * Builds Material snackbars with app styling. showSnackbar converts its millisecond duration and
 * optional DispatchingCallback, then delegates to createSnackbar. createSnackbar makes the
 * snackbar on the anchor view and sets its background, line limit, colors, tap-to-dismiss and
 * optional action. Neither function calls show(), so the caller must show the returned snackbar.
 */
package app.snackbar

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.R
import com.google.android.material.snackbar.Snackbar
import explore.drawer.compose.DispatchingCallback
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun showSnackbar(
    context: Context,
    anchorView: View,
    message: String,
    buttonLabel: String? = null,
    maxDurationMillis: Int = 4000,
    callback: DispatchingCallback? = null
): Snackbar {
    // Tap-to-dismiss is always off here, and the callback is wrapped to discard its result.
    return createSnackbar(
        context,
        anchorView,
        message,
        buttonLabel,
        maxDurationMillis.toDuration(DurationUnit.MILLISECONDS),
        false,
        callback?.let { cb -> { view: View -> cb(view); Unit } }
    )
}

fun createSnackbar(
    context: Context,
    anchorView: View,
    message: String,
    buttonLabel: String?,
    maxDuration: Duration,
    dismissOnTap: Boolean,
    callback: ((View) -> Unit)?
): Snackbar {
    // The duration is passed as whole milliseconds, so the default of 4000 ms stays 4000.
    val snackbar = Snackbar.make(anchorView, message, maxDuration.inWholeMilliseconds.toInt())
    with(snackbar) {
        view.background = ContextCompat.getDrawable(context, R.drawable.bkgrd_snackbar)
        // The inline action width is capped at 100 dp, converted to pixels for this context.
        setMaxInlineActionWidth(UnitConversions.dpToPx(100, context))
        setTextMaxLines(10)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setActionTextColor(ContextCompat.getColor(context, R.color.sv_title))
        if (dismissOnTap) {
            view.setOnClickListener {
                dismiss()
            }
        }
        // Without a label no action is set, so a callback passed alone is never called.
        if (buttonLabel != null) {
            setAction(buttonLabel) {
                callback?.invoke(it)
            }
        }
    }
    return snackbar
}
