/*
 * An annotation argument whose value is an enum constant, with its name held by ReflectedTypeBase.
 */
package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import structure.AnnotationArgument;

public final class EnumElement extends ReflectedTypeBase implements AnnotationArgument {
    public final Enum value;

    public EnumElement(Name source,Enum value) {
        super(source);
        this.value = value;
    }
}
