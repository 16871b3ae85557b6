/*
 * Callback interface with one method for drawing a layer and one for drawing a glyph together with
 * an update callback.
 */
package app.lottie;

import java.util.ArrayList;

public interface DrawingCallback {
    void drawLayer(ContentType contentType, int i, ArrayList arrayList, ContentType contentType2);

    void drawGlyph(Object obj, o0.c_2 updateGlyphCallback);
}
