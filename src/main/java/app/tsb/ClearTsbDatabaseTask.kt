/*
 * Clears the TSB DAO through deleteAll; it can be run directly or as a suspend scope lambda.
 */
package app.tsb


class ClearTsbDatabaseTask() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

  suspend fun run() {
    val dao = TsbRepository.getTsbDao()
    dao.deleteAll()
  }
}
