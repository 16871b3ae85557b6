package app.device3;

/**
 * Receives the result of listing a device's files; the file manager hands the result to the
 * callback that the listener wraps.
 */
public interface FileListListener {
}
