package app.http;

/**
 * Component that can report whether it runs and be shut down.
 */
public interface Lifecycle2 {
    boolean isRunning();

    void shutdown();
}
