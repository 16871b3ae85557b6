package app.auth.ui

import android.view.View
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag

/**
 * Action 0 continues as the current account, 1 switches account, any other value shows progress.
 */
class ContinueAsClickListener(
    private val frag: ContinueAsFrag,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> frag.fragListener.onContinueAs()
            1 -> frag.fragListener.onSignInWithAnotherAccount()
            else -> frag.fragListener.showProgress()
        }
    }
}
