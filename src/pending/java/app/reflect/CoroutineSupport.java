/*
 * Builds the qualified name kotlin.suspend once, when the class loads, and exposes it as a shared
 * constant for other code.
 */
package app.reflect;

import builtins.PackageConstants;
import core.names.ClassReference;
import core.names.QualifiedName;
import core.names.SimpleName;

public abstract class CoroutineSupport {
    public static final QualifiedName suspendFqName;

    static {
        suspendFqName = new QualifiedName("kotlin.suspend");
        new ClassReference(PackageConstants.ROOT, SimpleName.identifier("suspend"));
    }
}
