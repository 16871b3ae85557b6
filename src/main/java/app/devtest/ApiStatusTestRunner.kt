package app.devtest

import app.diver.list.Endpoint
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel
import kotlinx.coroutines.coroutineScope

class ApiStatusTestRunner(val api: String, val model: TestApiStatusViewModel) {
    suspend fun run() {
        val signIn = Endpoint.LoadSignIn
        // Hands api and model to CheckUrlCoroutine and runs it in a coroutineScope.
        coroutineScope {
            CheckUrlCoroutine(
                api,
                model
            )()
        }
    }
}
