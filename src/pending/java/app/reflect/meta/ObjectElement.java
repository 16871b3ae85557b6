/*
 * An annotation argument whose value can be any Object, with its name held by ReflectedTypeBase.
 */
package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import structure.AnnotationArgument;

public final class ObjectElement extends ReflectedTypeBase implements AnnotationArgument {
    public final Object value;

    public ObjectElement(Name name, Object value) {
        super(name);
        this.value = value;
    }
}
