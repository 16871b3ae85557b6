/*
 * Callback that applies enabled to a fragment's buttons. Kind 0 treats the fragment as
 * TermsOfUseFrag and updates its next button; any other kind treats it as WelcomeFrag.
 */
package app.auth.ui

import androidx.fragment.app.Fragment
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.ui.WelcomeFrag

class FragmentStateAction(private val kind: Int, private val fragment: Fragment, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (fragment as TermsOfUseFrag).updateNextButton(enabled)
            else -> (fragment as WelcomeFrag).setButtonsEnabled(enabled)
        }
    }
}
