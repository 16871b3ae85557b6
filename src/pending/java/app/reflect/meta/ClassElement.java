/*
 * An annotation argument whose value is a Class object, with its name held by ReflectedTypeBase.
 */
package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import structure.AnnotationArgument;

public final class ClassElement extends ReflectedTypeBase implements AnnotationArgument {
    public final Class<?> type;

    public ClassElement(Name source, Class<?> type) {
        super(source);
        this.type = type;
    }
}
