/*
 * A ResultState variant that carries the exception behind a failed result.
 */
package app.diver.list;

import app.result.ResultState;

public final class ErrorResult
    extends ResultState {
    public final Exception cause;

    public ErrorResult(Exception exception) {
        this.cause = exception;
    }
}
