package app.dispatch;

/**
 * Type of the scheduler handed to the transport runtime.
 */
public interface Scheduler {}
