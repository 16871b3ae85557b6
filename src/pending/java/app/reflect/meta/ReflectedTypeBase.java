package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import structure.AnnotationArgument;

/**
 * Base of the annotation arguments, holding the argument's name.
 */
public abstract class ReflectedTypeBase implements AnnotationArgument {
    /**
     * The argument's name, passed through by every subclass.
     */
    public final Name source;

    public ReflectedTypeBase(Name source) {
        this.source = source;
    }
}
