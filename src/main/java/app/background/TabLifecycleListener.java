/*
 * Two no-argument callbacks, onStart and onStop, that an implementer must both supply.
 */
package app.background;

public interface TabLifecycleListener {
    void onStart();

    void onStop();
}
