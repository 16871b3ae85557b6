package exchange

import app.auth.response.ResponseEmitter

/** One step of a sign-in exchange: it runs and reports its result to the emitter. */
fun interface ExchangeSource {
    fun subscribe(emitter: ResponseEmitter)
}

/**
 * Runs a step on the calling thread and hands back the value it reported. A failure it reported
 * or threw is thrown to the caller.
 */
class ExchangeTask(private val source: ExchangeSource) {
    fun execute(): Any? {
        val emitter = ResponseEmitter()
        source.subscribe(emitter)
        return emitter.result()
    }

    fun call(): Any? = execute()
}
