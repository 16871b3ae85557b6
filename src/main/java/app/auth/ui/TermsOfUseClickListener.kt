/*
 * Handles terms of use clicks. Code 0 hides the content behind the loading bar and passes the
 * fragment's flow to the host's continue action. Any other value posts TermsOfUseCallback(3) to
 * the UI thread.
 */
package app.auth.ui

import android.view.View
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import net.jalvovia.HttpUtils

class TermsOfUseClickListener(
    private val frag: TermsOfUseFrag,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                frag.contentHolder.visibility = View.INVISIBLE
                frag.loadingBar.visibility = View.VISIBLE
                frag.fragListener.setContinueAction(frag.flow)
            }
            else -> {
                HttpUtils.runOnUiThread(frag, TermsOfUseCallback(frag, 3))
            }
        }
    }
}
