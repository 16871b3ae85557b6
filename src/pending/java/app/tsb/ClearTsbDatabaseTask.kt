package app.tsb


class ClearTsbDatabaseTask() {
  suspend fun run() {
    val dao = TsbRepository.getTsbDao()
    // Runs as a writable transaction, so the delete applies entirely or not at all.
    dao.deleteAll()
  }
}
