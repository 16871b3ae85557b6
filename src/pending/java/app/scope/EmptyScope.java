/*
 * Singleton scope with no members: each of its three name queries returns the shared empty set.
 */
package app.scope;

import kotlin.collections.EmptySet;

import java.util.Set;

public final class EmptyScope extends ApiRequest {
    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    public final Set functionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set variableNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set syntheticNames() {
        return EmptySet.INSTANCE;
    }
}
