/*
 * Consent action raised when device upload is switched on or off. ConsentFragmentObserver answers
 * it by calling updateDeviceUpload with this flag.
 */
package app.consent.ui;

public final class DeviceUploadToggled extends ConsentAction {
    public final boolean enabled;

    public DeviceUploadToggled(boolean z) {
        this.enabled = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal whenever the flags match, so two DeviceUploadToggled(true) values compare equal.
        return (obj instanceof DeviceUploadToggled) && this.enabled == ((DeviceUploadToggled) obj).enabled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DeviceUploadToggled(enabled=" + this.enabled + ')';
    }
}
