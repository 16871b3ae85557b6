package app.dive.util3

import Hg.E_2
import kotlinx.coroutines.CoroutineScope

class ClearLocalDataTask {
    suspend fun run(scope: CoroutineScope) {
        // Each call builds a new DataGrid and hands its run to E_2.Q.
        E_2.Q { DataGrid().run() }
    }
}
