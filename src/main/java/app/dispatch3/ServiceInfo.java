package app.dispatch3;

/**
 * Immutable per-handle record of the enabled flag and status.
 */
public final class ServiceInfo {
    public final int handle;
    public final boolean enabled;
    public final int status;

    public ServiceInfo(int handle, boolean enabled, int status) {
        this.handle = handle;
        this.enabled = enabled;
        this.status = status;
    }
}
