package app.diver.list;

import annotations.CommonUtils;

/**
 * Failed result that keeps the exception which caused it.
 */
public final class ErrorResult
    extends CommonUtils {
    public final Exception cause;

    public ErrorResult(Exception exception) {
        this.cause = exception;
    }
}
