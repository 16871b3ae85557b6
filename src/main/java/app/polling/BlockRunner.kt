/*
 * Holds a suspending block; run() calls it and returns its result.
 */
package app.polling

internal class BlockRunner<T>(private val block: suspend () -> T) {

    suspend fun run(): T {

        return block()
    }
}
