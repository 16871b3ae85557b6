/*
 * Consent error for a failed device-upload consent update, carrying its IOException. Equality,
 * hash and text all come from that exception.
 */
package app.consent.ui;

import errors.ConsentErrorType;

import java.io.IOException;

public final class DeviceUploadConsentUpdateError extends ConsentErrorType {
    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    public final IOException exception;

    public DeviceUploadConsentUpdateError(IOException iOException) {
        this.exception = iOException;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // IOException inherits identity equality from Object, so two errors are equal only when
        // they share one exception instance.
        return (obj instanceof DeviceUploadConsentUpdateError) && this.exception.equals(((DeviceUploadConsentUpdateError) obj).exception);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeviceUploadConsentUpdateError(exception=" + this.exception + ')';
    }
}
