package app.allebex

class SyncFinishCoroutine(val coordinator: SyncCoordinator) {
    /**
     * Suspends until coordinator.job.t() returns and hands back its result.
     */
    suspend fun run(): Any? { return coordinator.job.t() }
}
