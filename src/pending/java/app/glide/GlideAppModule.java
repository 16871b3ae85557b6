/*
 * Base for Glide configuration. By default applyOptions leaves the builder unchanged, and manifest
 * module parsing stays on unless a subclass returns false.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideAppModule {

    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Optional.
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }

}
