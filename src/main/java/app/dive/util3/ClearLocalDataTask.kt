package app.dive.util3

import kotlinx.coroutines.CoroutineScope

class ClearLocalDataTask {
    suspend fun run(scope: CoroutineScope) {
        // Each call builds a new DataGrid and waits for its run.
        kotlinx.coroutines.coroutineScope { DataGrid().run() }
    }
}
