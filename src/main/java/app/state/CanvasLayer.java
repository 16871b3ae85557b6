/*
 * Contract for a layer that reports visibility, width, height and a long size, and draws itself
 * onto a Canvas.
 */
package app.state;

import android.graphics.Canvas;

public interface CanvasLayer {
    boolean isVisible();
    void draw(Canvas canvas);
    int getHeight();
    long getSize();
    int getWidth();
}
