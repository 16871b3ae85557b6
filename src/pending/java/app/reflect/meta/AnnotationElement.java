/*
 * An annotation argument whose value is itself an Annotation; the argument's name is kept by
 * ReflectedTypeBase and the annotation is kept here.
 */
package app.reflect.meta;

import kotlin.reflect.jvm.internal.impl.name.Name;

import structure.AnnotationArgument;

import java.lang.annotation.Annotation;

public final class AnnotationElement extends ReflectedTypeBase implements AnnotationArgument {
    public final Annotation annotation;

    public AnnotationElement(Name source, Annotation annotation) {
        super(source);
        this.annotation = annotation;
    }
}
