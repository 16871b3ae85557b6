package app.dispatch3;

/**
 * Immutable record of one registered Multi-Link service: its service id, whether the device
 * accepted reliable transfer for it, and the handle its packets use.
 */
public final class ServiceInfo {
    public final int serviceId;
    public final boolean reliable;
    public final int handle;

    public ServiceInfo(int serviceId, boolean reliable, int handle) {
        this.serviceId = serviceId;
        this.reliable = reliable;
        this.handle = handle;
    }
}
