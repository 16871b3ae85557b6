/*
 * Holds one process-wide built-ins instance, created during class initialisation with its own
 * locked storage labelled FallbackBuiltIns. The platform declaration filter is always DEFAULT.
 */
package builtins.jvm;

import platform.DeclarationFilter;
import platform.DeclarationFilters;

import builtinsbase.BuiltInsBase;

import storage.LockedStorage;

public final class FallbackBuiltIns extends BuiltInsBase {
    public static final FallbackBuiltIns instance;

    static {
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new LockedStorage("FallbackBuiltIns"));
        // initModule runs before the static field is assigned, so the published instance already
        // has its module set up.
        builtIns.initModule(true);
        instance = builtIns;
    }

    public FallbackBuiltIns(LockedStorage storageManager) {
        super(storageManager);
    }

    @Override
    public final DeclarationFilter getPlatformDeclarationFilter() {
        return DeclarationFilters.DEFAULT;
    }
}
