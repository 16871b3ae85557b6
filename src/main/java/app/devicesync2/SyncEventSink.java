package app.devicesync2;

/**
 * Where the sync service's events for one device go: the id is the unit id of that device, -1
 * while no device is set.
 */
public final class SyncEventSink {
    private volatile long id = -1L;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
