/*
 * Wraps an IOException as a failed ConsentResult, with equality, hash and text all based on that
 * exception.
 */
package consent.repository;

import java.io.IOException;

public final class ErrorResult extends ConsentResult {
    public final IOException exception;

    public ErrorResult(IOException iOException) {
        this.exception = iOException;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        // For an IOException that keeps Object's equals, two results are equal only when they hold
        // the very same exception. A null exception makes equals and hashCode throw
        // NullPointerException.
        return this.exception.equals(errorResult.exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(exception=" + this.exception + ')';
    }
}
