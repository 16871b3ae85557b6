/*
 * Carries a built-ins module as a single final reference.
 */
package builtins.jvm;

import descriptors.BuiltInsModule;

public final class BuiltInsHolder {
    public final BuiltInsModule jvmBuiltIns;

    public BuiltInsHolder(BuiltInsModule jvmBuiltIns) {
        this.jvmBuiltIns = jvmBuiltIns;
    }
}
