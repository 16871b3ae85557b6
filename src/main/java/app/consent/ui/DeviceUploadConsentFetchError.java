/*
 * Consent error for a failed device-upload consent fetch, carrying its IOException. Equality, hash
 * and text all come from that exception.
 */
package app.consent.ui;

import errors.ConsentErrorType;

import java.io.IOException;

public final class DeviceUploadConsentFetchError extends ConsentErrorType {
    /**
     * Must be non-null, because equals and hashCode dereference it.
     */
    public final IOException exception;

    public DeviceUploadConsentFetchError(IOException iOException) {
        this.exception = iOException;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // IOException inherits identity equality from Object, so two errors are equal only when
        // they wrap the very same exception instance.
        return (obj instanceof DeviceUploadConsentFetchError) && this.exception.equals(((DeviceUploadConsentFetchError) obj).exception);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeviceUploadConsentFetchError(exception=" + this.exception + ')';
    }
}
