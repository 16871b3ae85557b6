/*
 * Click listener for the welcome fragment, with kind picking the action. Kind 0 hides progress, 1
 * reloads, 2 opens a selection dialog, 3 finishes authentication, and any other kind cancels
 * through the fragment listener.
 */
package app.auth.ui

import android.view.View
import app.adapters.MultiAdapter
import app.prompts.SelectionDialog
import com.garmin.android.library.mobileauth.ui.WelcomeFrag

class WelcomeClickListener(private val fragment: WelcomeFrag, private val kind: Int) : View.OnClickListener {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> fragment.fragListener.hideProgress()
            1 -> fragment.fragListener.reload()
            2 ->
                SelectionDialog.create(fragment.requireContext(), MultiAdapter(fragment, 23)).let {
                    it.show()
                    fragment.dialog = it
                }
            3 -> fragment.fragListener.finishAuth()
            else -> fragment.fragListener.cancel()
        }
    }
}
