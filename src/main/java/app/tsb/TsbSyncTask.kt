/*
 * Refreshes Descent S1 info through TsbRepository and asks it to cache the result.
 */
package app.tsb

class TsbSyncTask() {
  suspend fun run() {
    TsbRepository.getDescentS1Info(shouldCache = true)
  }
}
