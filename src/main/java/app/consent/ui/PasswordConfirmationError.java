/*
 * Consent error for a failed password confirmation, carrying its IOException. Equality, hash and
 * text all come from that exception.
 */
package app.consent.ui;

import errors.ConsentErrorType;

import java.io.IOException;

public final class PasswordConfirmationError extends ConsentErrorType {
    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    public final IOException exception;

    public PasswordConfirmationError(IOException iOException) {
        this.exception = iOException;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // IOException inherits identity equality from Object, so two errors match only when they
        // wrap one exception instance.
        return (obj instanceof PasswordConfirmationError) && this.exception.equals(((PasswordConfirmationError) obj).exception);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PasswordConfirmationError(exception=" + this.exception + ')';
    }
}
