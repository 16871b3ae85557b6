package app.dive.util3

import kotlinx.coroutines.CoroutineScope

class ClearLocalDataTask {
    suspend fun run(scope: CoroutineScope) {
        // Each call builds a new DataGrid and hands its run to E_2.Q.
        kotlinx.coroutines.coroutineScope { DataGrid().run() }
    }
}
