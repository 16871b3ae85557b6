/*
 * Two callbacks marking start and stop, with no data passed.
 */
package app.device3;

public interface SimpleListener {
    void onStart();
    void onStop();
}
