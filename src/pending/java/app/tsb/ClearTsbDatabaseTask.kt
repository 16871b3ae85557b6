package app.tsb

import androidx.room.util.DBUtil

class ClearTsbDatabaseTask() {
  suspend fun run() {
    val dao = TsbRepository.getTsbDao()
    // Runs as a writable transaction, so the delete applies entirely or not at all.
    DBUtil.performSuspending(dao._db, false, true) { dao.deleteAll() }
  }
}
