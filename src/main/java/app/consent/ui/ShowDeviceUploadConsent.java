/*
 * View state asking the screen to show the device-upload consent with its current enabled flag.
 * The flag alone decides equality, hash and text.
 */
package app.consent.ui;

public final class ShowDeviceUploadConsent extends ConsentViewState {
    public final boolean deviceUploadEnabled;

    public ShowDeviceUploadConsent(boolean z) {
        this.deviceUploadEnabled = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two states with the same flag are equal, so ShowDeviceUploadConsent(false) equals
        // another ShowDeviceUploadConsent(false).
        return (obj instanceof ShowDeviceUploadConsent) && this.deviceUploadEnabled == ((ShowDeviceUploadConsent) obj).deviceUploadEnabled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.deviceUploadEnabled);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ShowDeviceUploadConsent(deviceUploadEnabled=" + this.deviceUploadEnabled + ')';
    }
}
