package app.readiness

class ReadinessTableClearer {
    suspend fun run() {
        // Removes every stored readiness row regardless of date.
        ReadinessStore.readinessDao.deleteAll()
    }
}
