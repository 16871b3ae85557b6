/*
 * Lists four task states: started, finished with success, finished with failure, and skipped.
 */
package app.device;

public enum TaskStatus {
    STARTED,
    FINISHED_WITH_SUCCESS,
    FINISHED_WITH_FAILURE,
    SKIPPED
}
