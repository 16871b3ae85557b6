/*
 * Creates a fresh MemorySink on each call; one shared instance serves as the factory.
 */
package app.transfer

import app.transfer.InMemoryDataSink

internal class InMemorySinkFactory : () -> Any {

    override fun invoke(): Any {
        return app.io.MemorySink()
    }

    companion object {
        val instance: () -> Any = InMemorySinkFactory()
    }
}
