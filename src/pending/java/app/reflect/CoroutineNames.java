/*
 * Holds the qualified name of the experimental coroutines Continuation class as a shared constant.
 */
package app.reflect;

import core.names.QualifiedName;

public abstract class CoroutineNames {
    public static final QualifiedName continuationClassId;

    static {
        continuationClassId = new QualifiedName("kotlin.coroutines.experimental.Continuation");
    }
}
