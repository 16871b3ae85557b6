/*
 * Receives animation lifecycle events: start, stop, and float progress updates.
 */
package ui.animation;

public interface AnimationCallback {
    void onProgress(float progress);

    void onStart();

    void onStop();
}
