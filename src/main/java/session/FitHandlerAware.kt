package session

import app.fit.FitHandler

/**
 * A GFDI handler that sends FIT data through the connection's [FitHandler]; the session hands it
 * over before the handler is started.
 */
interface FitHandlerAware {
    fun setFitHandler(fitHandler: FitHandler)
}
