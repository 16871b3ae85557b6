/*
 * Extends Provider2 with the full sets of function, variable and synthetic names and with per-name
 * lookups of functions and variables. Its DEFAULT constant equals Empty.INSTANCE.
 */
package app.scope;

import java.util.Collection;
import java.util.Set;

public interface ScopeProvider extends Provider2 {

    Empty DEFAULT = Empty.INSTANCE;

    Set functionNames();
    Collection functionsFor(kotlin.reflect.jvm.internal.impl.name.Name name, Gf.a_2 location);
    Set variableNames();
    Collection variablesFor(kotlin.reflect.jvm.internal.impl.name.Name name, Gf.c_2 location);
    Set syntheticNames();
}
