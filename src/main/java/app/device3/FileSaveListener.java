package app.device3;

/**
 * Receives the progress and the outcome of saving a file to a device; the file manager reports
 * through the handler that the listener wraps.
 */
public interface FileSaveListener {
}
