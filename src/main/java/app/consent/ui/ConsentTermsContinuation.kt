/*
 * Suspends on the view model's delete-data screen text call and posts its result straight to
 * textData.
 */
package app.consent.ui

import com.garmin.android.consent.ui.ConsentViewModel

class ConsentTermsContinuation(
    val viewModel: ConsentViewModel,
) {
    suspend operator fun invoke() {
        val liveData = viewModel.textData
        liveData.value = viewModel.callDeleteDataScreenText2()
    }
}
