package app.di;

import android.content.Context;

public final class PackageNameProvider implements ScopedProvider {

    public final int kind;
    public final Object source;

    public PackageNameProvider(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    // Kind 0 hands out the held object; any other kind reads the package name
    // of the context held by the wrapped provider.
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return source;
            default:
                {
                    // For a non-zero kind, source must be a PackageNameProvider that holds a
                    // Context, or the casts fail.
                    String packageName = ((Context) ((PackageNameProvider) source).source)
                            .getPackageName();
                    // A null package name is an error, never returned.
                    if (packageName == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return packageName;
                }
        }
    }
}
