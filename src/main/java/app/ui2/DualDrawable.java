/*
 * Draws a two-layer icon: a white circle background recoloured to tintColor, with a white
 * foreground image drawn over it untinted. Both layers always share the bounds passed to either
 * setBounds overload, and padding comes from the background. Setting alpha or a colour filter
 * throws.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garmin.android.apps.dive.R;

public final class DualDrawable extends Drawable {

    public final Drawable backgroundDrawable;

    public final Drawable foregroundDrawable;

    /**
     * -1 as an ARGB int is opaque white, so an untouched instance draws a white circle.
     */
    public int tintColor = -1;

    public DualDrawable(Context context) {
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.icon_circle_white);
        foregroundDrawable = ContextCompat.getDrawable(context, R.drawable.drawable_fernandina_dual_foreground_white);
    }

    @Override
    public void draw(Canvas canvas) {
        // Tint only the background's pixels, then draw the foreground on top
        Rect layerBounds = backgroundDrawable.getBounds();
        // The offscreen layer, limited to the background bounds, keeps the SRC_IN fill from
        // touching pixels already on the canvas.
        int layerSave = canvas.saveLayer(layerBounds.left, layerBounds.top, layerBounds.right, layerBounds.bottom, null);
        backgroundDrawable.draw(canvas);
        // SRC_IN keeps tintColor only where the background drew pixels, turning the circle that
        // colour.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        canvas.restoreToCount(layerSave);
        // Drawn after the layer is restored, so the tint never reaches the foreground.
        foregroundDrawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return backgroundDrawable.getPadding(padding);
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(Rect bounds) {
        backgroundDrawable.setBounds(bounds);
        foregroundDrawable.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        backgroundDrawable.setBounds(left, top, right, bottom);
        foregroundDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

}
