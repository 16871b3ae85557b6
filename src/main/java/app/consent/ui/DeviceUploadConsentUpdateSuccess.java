/*
 * View state reporting that a device-upload consent change succeeded, with the flag it ended on.
 * That flag alone decides equality, hash and text, so two successes with the same flag are equal.
 */
package app.consent.ui;

public final class DeviceUploadConsentUpdateSuccess extends ConsentViewState {
    public final boolean deviceUploadEnabled;

    public DeviceUploadConsentUpdateSuccess(boolean z) {
        this.deviceUploadEnabled = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DeviceUploadConsentUpdateSuccess) && this.deviceUploadEnabled == ((DeviceUploadConsentUpdateSuccess) obj).deviceUploadEnabled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.deviceUploadEnabled);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeviceUploadConsentUpdateSuccess(deviceUploadEnabled=" + this.deviceUploadEnabled + ')';
    }
}
