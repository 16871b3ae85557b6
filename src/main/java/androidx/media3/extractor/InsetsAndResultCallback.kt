/*
 * Turns window insets into view padding, and also serves as an activity-result callback that
 * discards its result. The kind value picks which edge gets padded. The incoming insets are always
 * returned unchanged, so later listeners still see them.
 */
package androidx.media3.extractor

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Shared callback implementation; [kind] selects which behaviour each callback runs.
 */
class InsetsAndResultCallback(
    val kind: Int,
) : OnApplyWindowInsetsListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // The result is not used.
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            // Kind 6 pads only the top, using the system-bar inset as the new top padding.
            6 -> {
                val topInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top
                view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
                windowInsetsCompat
            }
            else -> {
                // Every other kind pads only the bottom with the navigation-bar inset and keeps
                // the other three paddings as they are.
                val navigationBarHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarHeight)
                windowInsetsCompat
            }
        }
    }
}
