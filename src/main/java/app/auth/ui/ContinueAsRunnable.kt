/*
 * Runs as an RxJava Action that loads the session owner's image into the continue-as fragment.
 * Code 0 only loads the image. Any other value also posts ActionRunner(21) for the session to the
 * UI thread. Either way it does nothing without a session.
 */
package app.auth.ui

import com.garmin.android.library.mobileauth.ui.ContinueAsFrag
import app.ui.drag.ActionRunner
import net.jalvovia.HttpUtils

class ContinueAsRunnable(
    private val frag: ContinueAsFrag,
    private val action: Int
) : io.reactivex.functions.Action {

    override fun run() {
        when (action) {
            0 -> {
                val account2 = frag.fragListener.getSession()
                if (account2 != null) {
                    frag.loadCustomerImage(account2.customerImageURL)
                }
            }
            else -> {
                try {
                    val account2 = frag.fragListener.getSession()
                    if (account2 != null) {
                        HttpUtils.runOnUiThread(frag) { ActionRunner(21, frag, account2).invoke() }

                        frag.loadCustomerImage(account2.customerImageURL)
                    }
                } finally {
                    // This is in finally, so ContinueAsUpdater(2) hides progress and shows content
                    // even when there is no session or a step throws.
                    HttpUtils.runOnUiThread(frag, ContinueAsUpdater(frag, 2))
                }
            }
        }
    }
}
