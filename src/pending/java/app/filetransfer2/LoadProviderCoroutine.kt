/*
 * Hands the given action to runExclusive of the MutexRunner that the provider's fileListCache
 * returns.
 */
package app.filetransfer2

import app.polling.MutexRunner

class LoadProviderCoroutine(private val provider: MTPFetchedFileProvider, private val action: suspend () -> Unit) {

    suspend operator fun invoke() {
        val fileListCache: MutexRunner = provider.fileListCache.get()
        fileListCache.runExclusive(action)
    }
}
