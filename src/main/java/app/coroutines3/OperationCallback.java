/*
 * Reports how a queued operation ended: success, or failure with its exception.
 */
package app.coroutines3;

public interface OperationCallback {
    void onFailure(Exception e);

    void onSuccess();
}
