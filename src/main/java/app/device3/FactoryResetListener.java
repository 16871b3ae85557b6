/*
 * Callbacks reporting that a factory reset request went through or failed.
 */
package app.device3;

public interface FactoryResetListener {
    void onFactoryResetRequested();

    void onFactoryResetRequestFailure();
}
