package app.allebex

class SyncFinishCoroutine(val coordinator: SyncCoordinator) {
    /**
     * Suspends until the coordinator's sync start resolves and hands back its result.
     */
    suspend fun run(): Any? { return coordinator.awaitSyncStart() }
}
