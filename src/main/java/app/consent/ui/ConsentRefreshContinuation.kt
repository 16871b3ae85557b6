/*
 * Runs the view model's password check with the held access token and discards its result.
 */
package app.consent.ui

import com.garmin.android.consent.ui.ConsentViewModel

class ConsentRefreshContinuation(
    val viewModel: ConsentViewModel,
    val accessToken: String,
) {
    suspend operator fun invoke() {
        viewModel.checkPassword2(accessToken)
    }
}
