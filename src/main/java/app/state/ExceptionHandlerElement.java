/*
 * Coroutine context element that handles uncaught coroutine exceptions by discarding them, with no
 * logging and no rethrow.
 */
package app.state;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerElement extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionHandlerElement(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        // do nothing
    }
}
