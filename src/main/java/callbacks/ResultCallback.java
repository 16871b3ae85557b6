/*
 * Receives an operation's outcome: an error message with its cause, or a result object.
 */
package callbacks;

public interface ResultCallback {
    void onError(String errMsg, Throwable throwable);
    void onSuccess(Object result);
}
