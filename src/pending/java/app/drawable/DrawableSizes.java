/*
 * Converts a Drawable's intrinsic dimensions into a packed Compose Size. A negative width or
 * height, which Android reports when a drawable has no intrinsic size, gives Size.Unspecified.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;

import app.theme3.DefaultValueProvider;

import sync.LazyMode;

import lazyinit.Lazies;

public abstract class DrawableSizes {
    public static final Object lazySizeHolder = Lazies.create(LazyMode.NONE, new DefaultValueProvider(19));

    public static final long intrinsicSizeOf(Drawable drawable) {
        // Example: 24 by -1 gives Unspecified; 24 by 16 gives Size(24f, 16f).
        return (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) ? Size.Companion.getUnspecified_NH_jbRc() : SizeKt.Size(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
