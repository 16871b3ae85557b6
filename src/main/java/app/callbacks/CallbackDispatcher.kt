/*
 * Implements three unrelated callback interfaces in one class. The constructor's mode chooses
 * which padding the window-insets callback writes, while the failure and fragment-result callbacks
 * ignore mode. Insets are always returned unconsumed.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import app.dive.util3.AppLogger
import com.google.android.gms.tasks.OnFailureListener

// mode selects which variant of each merged callback runs
class CallbackDispatcher(val mode: Int) : OnApplyWindowInsetsListener, OnFailureListener, FragmentResultListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Mode 1 pads the top, mode 2 pads the bottom, and any other value falls through to the
        // keyboard-aware bottom case.
        when (mode) {
            1 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                val top = insets.top
                // The other three paddings are re-read and kept, so a repeated insets pass
                // overwrites the top edge instead of adding to it.
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            }
            2 -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val bottom = insets.bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            }
            else -> {
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // With the keyboard open (ime 800, bars 48) the padding is 800; when it is closed
                // (ime 0) it is 48.
                val max = Math.max(imeInsets.bottom, systemBarInsets.bottom)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, max)
            }
        }
        return windowInsets
    }

    override fun onFailure(e: Exception) {
        // Every failure logs the same fixed message, and the exception itself is not logged.
        AppLogger.trace2("QrCodeAnalyzer", "Did not find a qr code.")
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getLong("ReviewIdKey")
    }
}
