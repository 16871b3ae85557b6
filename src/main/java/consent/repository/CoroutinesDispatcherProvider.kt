/*
 * Groups the main, computation and IO coroutine dispatchers into one value, and each one can be
 * replaced through the constructor.
 */
package consent.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutinesDispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val computation: CoroutineDispatcher = Dispatchers.Default,
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
)
