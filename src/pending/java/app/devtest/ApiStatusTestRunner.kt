package app.devtest

import app.diver.list.Endpoint
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel
import coroutines.CoroutineLauncher

class ApiStatusTestRunner(val api: String, val model: TestApiStatusViewModel) {
    suspend fun run() {
        val signIn = Endpoint.LoadSignIn
        // Hands api and model to ActivityAction and runs it through the shared coroutine launcher.
        CoroutineLauncher.runInScope(
            ActivityAction(
                api,
                model,
                null
            )
        )
    }
}
