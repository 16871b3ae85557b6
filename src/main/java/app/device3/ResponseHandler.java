package app.device3;

/**
 * Receives the outcome of a settings request (such as setting the current time) sent to a device;
 * the sender reports through the handler that it wraps.
 */
public interface ResponseHandler {
}
