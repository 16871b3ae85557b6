/*
 * Forwards a click on a consent dialog button to the fragment's view model by posting a
 * ConsentActionClicked event with the matching action and the current consent text.
 */
package app.consent.ui

import android.view.View
import com.garmin.android.consent.ui.ConsentViewFragment

class ConsentActionClickListener(
    val fragment: ConsentViewFragment,
    val actionIndex: Int,
) : View.OnClickListener {

    // Index 0 reports the primary action, any other index the secondary one.
    override fun onClick(view: View?) {
        // Until the fragment has consent text loaded, clicks are dropped without posting anything.
        val textDTO = fragment.consentText ?: return
        val viewModel = fragment.viewModel
        when (actionIndex) {
            0 -> viewModel.dialogData.value = ConsentActionClicked(fragment.actionPrimary, textDTO)
            else -> viewModel.dialogData.value = ConsentActionClicked(fragment.actionSecondary, textDTO)
        }
    }
}
