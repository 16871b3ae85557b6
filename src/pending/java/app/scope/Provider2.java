/*
 * Lookup contract: get declarations by kind filter and name predicate, or get a classifier by
 * name.
 */
package app.scope;

import kotlin.jvm.functions.Function1;

import java.util.Collection;

public interface Provider2 {
    Collection declaredFor(DescriptorKindFilter kindFilter, Function1 nameFilter);

    yf.h classifierFor(kotlin.reflect.jvm.internal.impl.name.Name name, Gf.a_2 location);
}
