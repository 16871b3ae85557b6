/*
 * Supplies a factory whose lambda builds a new OkHttpClient, along with a fixed model class and
 * version 2.
 */
package network

import app.dive.callbacks.DependencyFactory
import app.handler.HandlerKey
import app.state.ChipClickAction
import okhttp3.OkHttpClient
import kotlin.reflect.KClass

class NetworkModule {
    /**
     * Each call returns a new DependencyFactory.
     */
    fun createFactory(): HandlerKey =
        DependencyFactory { OkHttpClient() }

    val modelClass: KClass<ChipClickAction>
        get() = ChipClickAction::class

    val version: Int
        get() = 2
}
