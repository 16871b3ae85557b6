/*
 * Callback that hides the welcome fragment's environment label for kind 0; for any other kind it
 * shows the label with the name of the fragment's region.
 */
package app.auth.ui

import android.view.View
import com.garmin.android.library.mobileauth.ui.WelcomeFrag

class EnvironmentLabelAction(private val fragment: WelcomeFrag, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.environmentTextView.visibility = View.GONE
            else -> {
                fragment.environmentTextView.text = fragment.region?.name

                fragment.environmentTextView.visibility = View.VISIBLE
            }
        }
    }
}
