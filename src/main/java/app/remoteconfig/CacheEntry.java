package app.remoteconfig;

/**
 * One cached remote-config response, as ConfigCache stores it: key (the request URL), version (the
 * HTTP status code), source (the status message), headers (name to list of values) and body.
 */
public final class CacheEntry {
    public final int kind;
    public Object key;
    public int version;
    public Object source;
    public Object headers;
    public Object body;

    public CacheEntry(int kind) {
        this.kind = kind;
    }

    // Ephemeris transfer queue role (kind 1), a device-protocol stand-in: it holds the segment
    // files that EphemerisDataHandler queues for the device. The data message that would carry a
    // file to the device is shown in no app file and is not rebuilt, so nothing is sent.
    public Object state;
    public Object listener;
    public org.slf4j.Logger logger;
    public java.util.Queue<Object> transferQueue;
    public Object resultConsumer;

    public CacheEntry(Object state, Object listener, org.slf4j.Logger logger) {
        this.kind = 1;
        this.state = state;
        this.listener = listener;
        this.logger = logger;
        this.transferQueue = new java.util.concurrent.ConcurrentLinkedQueue<>();
    }

    /** Stops sending; the stand-in sends nothing, so there is nothing to stop. */
    public void stop() {
    }

    /** Would send the head file's block at offset with the given sequence; sends nothing. */
    public void sendNext(int sequence, int offset) {
        logger.debug("ephemeris transfer not sent (device protocol not rebuilt): " + transferQueue.size() + " queued");
    }
}
